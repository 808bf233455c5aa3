/*
 * Callback interface with one method that receives a ResultPayload.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface ResultListener {
    void onResult(ResultPayload result);
}
