/*
 * Single-method interface, marked with HostMarker, that receives a ConnectionFailure value.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface ConnectionFailureListener {

  void onConnectionFailed(ConnectionFailure error);
}
