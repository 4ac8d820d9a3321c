/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.internal.measurement;

/** Receives a bundle of results from the measurement service. */
public interface zzcf {
    void zzb(android.os.Bundle result);
}
