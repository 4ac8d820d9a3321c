/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.util;

/** Marks code made visible for tests. */
public @interface VisibleForTesting {
}
