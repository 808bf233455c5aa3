/*
 * Subclass of ContextKeyBase that passes its key and callback unchanged to the base constructor.
 */
package com.welnozo.keep.obfuscated;

public final class ProxyRequest extends ContextKeyBase {

    public ProxyRequest(ElementContext.Key key, CastFunction callback) {
        super(key, callback);
    }
}
