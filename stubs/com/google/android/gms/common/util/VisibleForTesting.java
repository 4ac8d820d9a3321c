/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.common.util;

/** Marks code made visible for tests. */
public @interface VisibleForTesting {
}
