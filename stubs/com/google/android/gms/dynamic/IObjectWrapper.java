/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.dynamic;

/** An object handed across a service boundary. */
public interface IObjectWrapper {
}
