/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

public interface OnFailureListener { void onFailure(Exception e); }
