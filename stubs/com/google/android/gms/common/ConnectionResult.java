// Stand-in for Play services' connection result (not served by Maven Central).
package com.google.android.gms.common;

/**
 * Has no error code, unlike the real class.
 */
public class ConnectionResult {
}
