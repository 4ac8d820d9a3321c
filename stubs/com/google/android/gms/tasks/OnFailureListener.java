/* Stand-in for Play Services internals (tasks API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.tasks;

public interface OnFailureListener { void onFailure(Exception e); }
