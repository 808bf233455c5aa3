/* Stand-in for the unpublished com.sdk request builder: holds a request code and a target class. */
package com.sdk.request;

public final class Request {
    private int code;
    private Class<?> target;

    private Request() {
    }

    public static Request create() {
        return new Request();
    }

    public Request withCode(int code) {
        this.code = code;
        return this;
    }

    public Request withTarget(Class<?> target) {
        this.target = target;
        return this;
    }

    public int getCode() {
        return code;
    }

    public Class<?> getTarget() {
        return target;
    }
}
