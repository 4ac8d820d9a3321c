/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> { void onComplete(Task<TResult> task); }
