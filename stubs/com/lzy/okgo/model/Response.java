/* Stand-in for OkGo (not served): the result of a request; body() is the body and
 * isSuccessful() tells success. */
package com.lzy.okgo.model;

public class Response<T> {
    public T body;
    public int code;
    public Throwable exception;

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return exception == null && code >= 200 && code < 300;
    }
}
