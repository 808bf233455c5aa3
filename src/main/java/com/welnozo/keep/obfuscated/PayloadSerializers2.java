/*
 * Exposes PingMessage's generated serializer through its Companion's serializer() method.
 */
package com.welnozo.keep.obfuscated;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PayloadSerializers2 {
    @NotNull
    public final KSerializer<PingMessage> serializer() {
        return PingMessage.Companion.serializer();
    }
}
