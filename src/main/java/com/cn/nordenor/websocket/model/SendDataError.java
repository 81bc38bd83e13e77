/*
 * Records one failed send: the data wrapped in a Request, plus the cause. After release both
 * getters return null, and toString prints null for them.
 */
package com.cn.nordenor.websocket.model;

/**
 * 一次发送失败：未能发出的请求与原因。
 */
public class SendDataError {
    private Request errorRequest;
    private Throwable cause;

    public static class Request {
        private Object requestData;

        public Request(Object requestData) {
            this.requestData = requestData;
        }

        public Object getRequestData() {
            return requestData;
        }
    }

    public SendDataError(Object requestData, Throwable cause) {
        this.errorRequest = new Request(requestData);
        this.cause = cause;
    }

    public Request getErrorRequest() {
        return errorRequest;
    }

    public Throwable getCause() {
        return cause;
    }

    public void release() {
        errorRequest = null;
        cause = null;
    }

    @Override
    public String toString() {
        // The check for null keeps toString usable after release has dropped the request.
        return "SendDataError{request=" + (errorRequest == null ? null : errorRequest.getRequestData())
                + ", cause=" + cause + "}";
    }
}
