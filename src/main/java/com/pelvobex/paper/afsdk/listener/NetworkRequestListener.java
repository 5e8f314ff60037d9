/*
 * Reports a network request's outcome: response text, or an error message.
 */
package com.pelvobex.paper.afsdk.listener;

public interface NetworkRequestListener {
    void onSuccess(String response);

    void onFailed(String errorMsg);
}
