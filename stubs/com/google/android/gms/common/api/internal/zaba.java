/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

/** One state of a client state manager; operations belong to the state they were queued in. */
public class zaba {
}
