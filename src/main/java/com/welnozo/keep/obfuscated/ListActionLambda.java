/*
 * Zero-argument lambda that calls HomeFeaturedSectionKt.invokeCellAction with a cell index, the
 * stored callback and the item list, then returns Unit.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class ListActionLambda extends LambdaBase implements ComposeNodeFactory {
    public final int index;
    public final List items;
    public final Object action;

    public ListActionLambda(final int index, final Callback2 action,
                     final List items) {
        super(0);
        this.index = index;
        // Stored as Object and cast back to Callback2 on each invoke.
        this.action = action;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 pass through unchanged. Any other value, such as 5 or -1, is sent as
        // 3.
        switch (index) {
            case 0:
                HomeFeaturedSectionKt.invokeCellAction(0, (Callback2) action, items);
                return UnitValue.INSTANCE;
            case 1:
                HomeFeaturedSectionKt.invokeCellAction(1, (Callback2) action, items);
                return UnitValue.INSTANCE;
            case 2:
                HomeFeaturedSectionKt.invokeCellAction(2, (Callback2) action, items);
                return UnitValue.INSTANCE;
            default:
                HomeFeaturedSectionKt.invokeCellAction(3, (Callback2) action, items);
                return UnitValue.INSTANCE;
        }
    }
}
