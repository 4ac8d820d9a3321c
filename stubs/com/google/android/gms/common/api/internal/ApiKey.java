/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

/** Identifies an API within the manager (compared by identity). */
public final class ApiKey<O> {
}
