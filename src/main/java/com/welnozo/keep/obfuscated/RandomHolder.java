/*
 * Returns the Random held in its PerThreadFlag field, reading and casting the stored value on
 * every call.
 */
package com.welnozo.keep.obfuscated;

import java.util.Random;

public final class RandomHolder extends RandomProvider {
    public final PerThreadFlag threadLocal = new PerThreadFlag(0);

    @Override
    public final Random random() {
        Object value = this.threadLocal.get();
        DF.h(value, "get(...)");
        return (Random) value;
    }
}
