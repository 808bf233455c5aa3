/*
 * Formats a TransportContextData as text; because of the cast in toString, any other subclass
 * throws ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import android.util.Base64;

public abstract class TransportContextBase {
    @Override
    public final String toString() {
        TransportContextData data = (TransportContextData) this;
        Object[] args = new Object[3];
        args[0] = data.id;
        args[1] = data.options;
        byte[] payload = data.payload;
        // Flag 2 is Base64.NO_WRAP, which keeps the payload on one line; a null payload prints as
        // an empty string.
        args[2] = payload == null ? "" : Base64.encodeToString(payload, 2);
        return String.format("TransportContext(%s, %s, %s)", args);
    }
}
