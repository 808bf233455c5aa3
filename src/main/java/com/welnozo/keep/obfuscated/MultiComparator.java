/*
 * Comparator whose behavior is chosen by kind. Kinds 0 and 1 delegate to Compose accessibility and
 * selection helpers, passing the target as a function. Any other kind treats the target as an
 * array of selectors and compares values by each selector in turn.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int kind;
    public final Object target;

    public MultiComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return AndroidComposeViewAccessibilityDelegateCompat.b((SuspendFunction2) this.target, obj, obj2);
            case 1:
                return SelectionRegistrarImpl.a((SuspendFunction2) this.target, obj, obj2);
            default:
                Callback2[] selectors = (Callback2[]) this.target;
                Intrinsics.checkNotNullParameter(selectors, "$selectors");
                int i = 0;
                for (Callback2 selector : selectors) {
                    // The first nonzero result from compareValues decides the order, and later
                    // selectors are skipped. An empty selector array returns 0, so all values
                    // compare equal.
                    i = AppContextHolder.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (i != 0) {
                        break;
                    }
                }
                return i;
        }
    }
}
