/*
 * Reports a send: success with or without a message, or an error message.
 */
package com.pelvobex.paper.afsdk.listener;

public interface OnSendListener {
    void onSendSuccess(String msg);

    void onSendSuccess();

    void onSendError(String msg);
}
