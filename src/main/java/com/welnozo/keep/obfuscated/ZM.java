/*
 * Declares a model check and a method that returns a ResourceHolder for a model, size and options.
 */
package com.welnozo.keep.obfuscated;

public interface ZM<Model, Data> {

    boolean a(Object model);

    ResourceHolder b(Object model, int width, int height, YP options);
}
