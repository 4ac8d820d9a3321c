/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> { Task<TContinuationResult> then(TResult result) throws Exception; }
