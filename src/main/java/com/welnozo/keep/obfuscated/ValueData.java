/*
 * Holder for a code, an expiry and a Serializable value, with kind fixed by the constructor used.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;
import java.net.URL;

public final class ValueData {
    public int code;
    public long expiresAt;
    public Serializable value;
    public final int kind;

    public ValueData() {
        this.kind = 0;
    }

    public ValueData(int code, URL url, long expiresAt) {
        this.kind = 1;
        this.code = code;
        this.value = url;
        this.expiresAt = expiresAt;
    }

    @Override
    public String toString() {
        // Only kind 0 is formatted: a fresh instance prints ValueData{value='null', code=0,
        // expired=0}, while kind 1 falls back to the toString inherited from Object.
        switch (this.kind) {
            case 0:
                return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expiresAt + '}';
            default:
                return super.toString();
        }
    }
}
