/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.dynamic;

/** Wraps an object to hand it to a service. */
public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }
}
