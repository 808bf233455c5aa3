/*
 * Job3 subclass that attaches to a given parent in its constructor and can be completed with the
 * unit value through complete. The constructor climbs the chain of parents reached through
 * CancelHandler2 state entries and caches whether any of them returns true from O. O then returns
 * that cached flag, and P always returns true.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CompletableDeferredImpl extends Job3 implements pi {
    /**
     * Result of the parent walk done in the constructor. O returns it unchanged afterwards.
     */
    public final boolean completedAtStart;

    public CompletableDeferredImpl(Job2 job2) {
        super(true);
        boolean z = true;
        // U(job2) runs before the state is read, so the walk below sees the state it leaves
        // behind.
        U(job2);
        AtomicReferenceFieldUpdater stateUpdater = Job3.b;
        Ec state = (Ec) stateUpdater.get(this);
        nG childNode = null;
        if (state instanceof CancelHandler2) {
            childNode = (CancelHandler2) state;
        }
        if (childNode != null) {
            Job3 parent = childNode.h();
            // Each step checks the current parent's O and stops with true. Otherwise it moves to
            // the parent's own parent, and ends with false once a state is not a CancelHandler2.
            while (true) {
                if (parent.O()) {
                    this.completedAtStart = z;
                    return;
                }
                Ec parentState = (Ec) stateUpdater.get(parent);
                nG parentNode = null;
                if (parentState instanceof CancelHandler2) {
                    parentNode = (CancelHandler2) parentState;
                }
                if (parentNode == null) {
                    break;
                }
                parent = parentNode.h();
            }
        }
        z = false;
        this.completedAtStart = z;
    }

    @Override // com.welnozo.keep.obfuscated.Job3
    public final boolean O() {
        return this.completedAtStart;
    }

    @Override // com.welnozo.keep.obfuscated.Job3
    public final boolean P() {
        return true;
    }

    @Override // com.welnozo.keep.obfuscated.pi
    public final boolean complete() {
        // Returns whatever W reports for completing with the unit value.
        return W(UnitValue.INSTANCE);
    }
}
