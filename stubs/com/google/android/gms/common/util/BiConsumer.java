/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
