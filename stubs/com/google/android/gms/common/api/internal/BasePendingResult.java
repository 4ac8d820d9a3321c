/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

public abstract class BasePendingResult<R> extends com.google.android.gms.common.api.PendingResult<R> {
}
