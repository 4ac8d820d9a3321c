/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.common.api.internal;

public abstract class BasePendingResult<R> extends com.google.android.gms.common.api.PendingResult<R> {
}
