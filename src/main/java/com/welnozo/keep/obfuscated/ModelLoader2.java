/*
 * Model loader whose kind code picks the input it handles: byte arrays (0), strings starting with
 * "data:image" (1), or files (any other value). Each loader pairs its input with the matching
 * fetcher, built on the stored decoder.
 */
package com.welnozo.keep.obfuscated;

import java.io.File;

public final class ModelLoader2 implements ZM {

    /**
     * The decoder object's type must match this code, or the cast in b throws ClassCastException.
     */
    public final int kind;

    public final Object decoder;

    public ModelLoader2(Object decoder, int kind) {
        this.kind = kind;
        this.decoder = decoder;
    }

    @Override
    public final boolean a(Object obj) {
        // Kinds 0 and default accept every input, but they cast it, so an input of the wrong type
        // throws. Kind 1 tests obj.toString(), so obj must not be null.
        switch (this.kind) {
            case 0: {
                byte[] bytes = (byte[]) obj;
                return true;
            }
            case 1:
                return obj.toString().startsWith("data:image");
            default: {
                File file = (File) obj;
                return true;
            }
        }
    }

    @Override
    public final ResourceHolder b(Object obj, int width, int height, YP options) {
        // Wraps the model in a yP as the key and pairs it with a fetcher that gets the same model
        // and the decoder cast for this kind.
        switch (this.kind) {
            case 0: {
                byte[] bytes = (byte[]) obj;
                return new ResourceHolder(new yP(bytes), new ByteArrayFetcher(bytes, (ByteArrayDecoder) this.decoder));
            }
            case 1:
                return new ResourceHolder(new yP(obj), new StringFetcher(obj.toString(), (ByteStringFactory) this.decoder));
            default: {
                File file = (File) obj;
                return new ResourceHolder(new yP(file), new FileFetcher(file, (FileDecoder) this.decoder));
            }
        }
    }
}
