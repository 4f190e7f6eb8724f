/*
 * Wraps a value with a success flag. The private constructor means only success and error create
 * one, so an error always carries null data.
 */
package com.elderen.findnow.result;

/**
 * The outcome of a load: success with its data, or an error with none.
 */
public class Resource<T> {
    private final boolean success;
    private final T data;

    private Resource(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<T>(true, data);
    }

    public static <T> Resource<T> error() {
        return new Resource<T>(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null for an error; a success holds whatever it was given, null included.
     */
    public T getData() {
        return data;
    }
}
