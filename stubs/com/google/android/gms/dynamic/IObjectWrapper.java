/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.dynamic;

/** An object handed across a service boundary. */
public interface IObjectWrapper {
}
