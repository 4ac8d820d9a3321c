/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.common.api.internal;

/** Identifies an API within the manager (compared by identity). */
public final class ApiKey<O> {
}
