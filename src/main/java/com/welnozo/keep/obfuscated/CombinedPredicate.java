/*
 * Predicate whose test picks its check by a kind code: kinds 0 and 1 join two predicates through
 * helper calls, and the class constructor sets kind 2, which checks a value against a class and a
 * predicate.
 */
package com.welnozo.keep.obfuscated;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    // 0 and 1 combine two predicates, 2 checks a class together with a predicate
    public final int kind;
    public final Predicate first;
    public final Object second;

    /**
     * The kind is stored exactly as given; test uses it to choose the branch.
     */
    public CombinedPredicate(Predicate predicate, Predicate predicate2, int i) {
        this.kind = i;
        this.first = predicate;
        this.second = predicate2;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object t) {
        switch (this.kind) {
            case 0:
                return Predicate.d(this.first, (Predicate) this.second, t);
            case 1:
                return Predicate.b(this.first, (Predicate) this.second, t);
            // Every kind other than 0 and 1, not only 2, takes this branch and casts second to
            // Class.
            default:
                return IntentSanitizer.Builder.e((Class) this.second, this.first, t);
        }
    }

    /**
     * Sets kind 2 so that test reads second as the class.
     */
    public CombinedPredicate(Class cls, Predicate predicate) {
        this.kind = 2;
        this.second = cls;
        this.first = predicate;
    }
}
