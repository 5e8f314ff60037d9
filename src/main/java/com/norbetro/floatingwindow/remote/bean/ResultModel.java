/*
 * Wraps a server response: a result code that isOk compares with YDServer.RESULT_SUC, a message,
 * and the typed data payload, all filled through the setters.
 */
package com.norbetro.floatingwindow.remote.bean;

import com.norbetro.floatingwindow.remote.YDServer;

/** YDServer 的返回：result_code、result_message、data */
public class ResultModel<T> {

    private int resultCode;
    private String resultMessage;
    private T data;

    /**
     * Only the code decides success; data is set separately and may still be null when this
     * returns true.
     */
    public boolean isOk() {
        return resultCode == YDServer.RESULT_SUC;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
