/*
 * A zero-argument factory that resolves one of two app-wide objects from the host's application
 * context, chosen by kind. Kind 0 returns the GlideAdapter's shared instance. Every other kind
 * returns the disk cache from ArtworkStorage's provider. Both paths null-check the context before
 * using it.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public final class ContextProvider extends LambdaBase implements ComposeNodeFactory {
    public final AbstractResult host;
    public final int kind;

    public ContextProvider(AbstractResult abstractResult, int i) {
        super(0);
        this.kind = i;
        this.host = abstractResult;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0 falls through to the disk-cache branch, so kind 1 and kind 7 both
        // return the disk cache.
        switch (this.kind) {
            case 0: {
                GlideAdapter adapter = CollabRepo.glideAdapter;
                Context appContext = this.host.appContext;
                Intrinsics.checkNotNullExpressionValue(appContext, "access$getAppContext$p(...)");
                return adapter.getSharedInstance(appContext);
            }
            default: {
                DiskCacheProvider provider = ArtworkStorage.diskCacheProvider;
                Context appContext = this.host.appContext;
                Intrinsics.checkNotNullExpressionValue(appContext, "access$getAppContext$p(...)");
                return provider.getDiskCache(appContext);
            }
        }
    }
}
