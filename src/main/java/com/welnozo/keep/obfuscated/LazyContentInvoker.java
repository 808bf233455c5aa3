/*
 * Two-argument lambda that re-invokes ImportPreviewUi.ImportPreviewComponents with the values it
 * captured, taking the Composer from its first argument. The second argument is read as a number
 * and discarded.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class LazyContentInvoker extends LambdaBase implements SuspendFunction2 {
    public final String branch;
    public final CollaborationFunctionRef store;
    public final float items;
    public final ComposableLambda onClick;
    public final Modifier selectedKey;
    public final ComposableLambda modifier;
    /**
     * Change flags captured from the original call; invoke ORs in bit 0x1 and passes the result
     * through updateChangedFlags before handing it on.
     */
    public final int $$changed;

    public LazyContentInvoker(final String branch, final float items, final CollaborationFunctionRef store, final ComposableLambda onClick, final ComposableLambda modifier, final Modifier selectedKey, final int $$changed) {
        super(2);
        this.branch = branch;
        this.items = items;
        this.store = store;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selectedKey = selectedKey;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        // Arguments go out in the captured order: branch, items, store, onClick, modifier,
        // selectedKey.
        ImportPreviewUi.ImportPreviewComponents(this.branch, this.items, this.store, this.onClick, this.modifier, this.selectedKey, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
        return UnitValue.INSTANCE;
    }
}
