/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> { TContinuationResult then(Task<TResult> task) throws Exception; }
