/*
 * Resolves an operation to one decision shared by every caller. _consensus starts at the
 * noDecision sentinel and is set at most once, by compare-and-set through the static field
 * updater. Subclasses supply compute, which can run on several racing threads, and onResolved,
 * which every caller then receives with the winning decision.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LazyValue2 extends OperationDescriptor {
    public static final AtomicReferenceFieldUpdater consensusUpdater;
    
    static {
        // The updater names the field "_consensus" by string, so renaming that field breaks it at
        // class initialisation.
        consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(LazyValue2.class, Object.class, "_consensus");
    }
    
    @FieldMarker5
    @Nullable2
    private volatile Object _consensus = SizeBound.noDecision;
    
    // The first decision stored wins; every caller completes with that same decision.
    @Override
    public final Object resolve(Object param) {
        Object decision = consensusUpdater.get(this);
        CompletionState noDecision = SizeBound.noDecision;
        Object value;
        if (decision == noDecision) {
            // Racing threads may each compute a value. Only one is stored; the others are
            // discarded, so compute should tolerate running more than once.
            value = this.compute(param);
            decision = consensusUpdater.get(this);
            if (decision == noDecision) {
                while (true) {
                    if (consensusUpdater.compareAndSet(this, noDecision, value)) {
                        decision = value;
                        break;
                    }

                    // The loop repeats only when the compare-and-set failed and the field still
                    // reads noDecision. Otherwise it adopts the value another thread stored.
                    Object current = consensusUpdater.get(this);
                    if (current != noDecision) {
                        decision = current;
                        break;
                    }
                }
            }
        }

        // Runs after a decision exists, for both the winner and the losers.
        this.onResolved(param, decision);
        return decision;
    }

    public abstract void onResolved(Object raw, Object result);

    public abstract CompletionState compute(Object argument);
}
