package com.welnozo.keep.obfuscated;

/**
 * Equality and hash depend on message alone. toString prints it as Text(message=...).
 */
public final class TextMessage extends ColorIdUtils {
    public final String message;

    public TextMessage(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMessage)) {
            return false;
        }
        return DF.c(this.message, ((TextMessage) obj).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return StringFormatter.appendAndBuild(new StringBuilder("Text(message="), this.message, ")");
    }
}
