/*
 * Adapts two model types to a delegate ModelResolver, chosen by switching_field. Mode 0 turns a
 * string path or URI into a Uri, and any other value wraps a URL in a UrlCacheKey. handles accepts
 * every model in both modes, so a model of the wrong type only shows up as a ClassCastException
 * from the cast.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class ModelLoaderAdapter implements ModelResolver {
    public final int switching_field;
    public final ModelResolver delegate;

    public ModelLoaderAdapter(ModelResolver modelLoader, int i) {
        this.switching_field = i;
        this.delegate = modelLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.switching_field) {
            case 0: {
                String model = (String) obj;
                return true;
            }
            default: {
                URL url = (URL) obj;
                return true;
            }
        }
    }

    @Override
    public final ResourceHolder buildLoadData(Object obj, int width, int height, LoadOptions options) {
        switch (this.switching_field) {
            case 0:
                String model = (String) obj;
                Uri uri = null;
                // A null or empty string leaves uri null, so the method returns null without
                // calling the delegate.
                if (!TextUtils.isEmpty(model)) {
                    if (model.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(model));
                    } else {
                        uri = Uri.parse(model);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(model));
                        }
                    }
                }
                if (uri == null) {
                    return null;
                } else {
                    ModelResolver modelLoader = this.delegate;
                    // Unlike the URL mode, this mode asks the delegate first and returns null when
                    // the delegate declines.
                    if (modelLoader.handles(uri)) {
                        return modelLoader.buildLoadData(uri, width, height, options);
                    } else {
                        return null;
                    }
                }
            default:
                URL url = (URL) obj;
                return this.delegate.buildLoadData(new UrlCacheKey(url), width, height, options);
        }
    }
}
