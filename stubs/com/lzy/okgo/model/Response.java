/* Stand-in for OkGo (not served): the result of a request; body is the same value as a. */
package com.lzy.okgo.model;

public class Response<T> extends e.z.a.h.a<T> {
    public T body;
}
