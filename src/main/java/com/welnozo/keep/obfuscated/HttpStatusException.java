/*
 * Checked exception carrying an HTTP status code. Equality, hash and string form depend only on
 * that code, so two instances with code 404 are equal and print as HttpStatus(code=404), while the
 * message reads "http 404".
 */
package com.welnozo.keep.obfuscated;

public final class HttpStatusException extends Exception {
    public final int statusCode;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HttpStatusException) && this.statusCode == ((HttpStatusException) other).statusCode;
    }

    @Override
    public final int hashCode() {
        return this.statusCode;
    }

    @Override
    public final String toString() {
        return "HttpStatus(code=" + this.statusCode + ')';
    }

    public HttpStatusException(int code) {
        super("http " + code);
        this.statusCode = code;
    }
}
