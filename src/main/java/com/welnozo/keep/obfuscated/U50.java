/*
 * Resumes the wrapped continuation d between B30.c and B30.a calls on its context, and keeps a
 * (context, oldValue) pair per thread in a ThreadLocal that y restores before resuming. The
 * constructor adds V50.a to the context when absent and, unless the continuation's Wk.a element is
 * a ql, records the pair through l0.
 */
package com.welnozo.keep.obfuscated;

public final class U50 extends fY {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal e = new ThreadLocal<>();

    public U50(il context, Sk continuation) {
        super(context.get(V50.a) == null ? context.plus(V50.a) : context, continuation);
        if (!(continuation.getContext().get(Wk.a) instanceof ql)) {
            Object oldValue = B30.c(context, null);
            B30.a(context, oldValue);
            l0(context, oldValue);
        }
    }

    /**
     * Removes this thread's entry and returns false only when l0 has run and the entry was already
     * empty.
     */
    public final boolean k0() {
        boolean cleared = threadLocalIsSet && e.get() == null;
        e.remove();
        return !cleared;
    }

    public final void l0(il context, Object oldValue) {
        threadLocalIsSet = true;
        e.set(new tQ(context, oldValue));
    }

    @Override
    public final void y(Object state) {
        if (threadLocalIsSet) {
            tQ saved = (tQ) e.get();
            if (saved != null) {
                B30.a((il) saved.a, saved.b);
            }
            e.remove();
        }
        Object result = t80.k(state);
        Sk continuation = this.d;
        il context = continuation.getContext();
        U50 undispatched = null;
        Object oldValue = B30.c(context, null);
        if (oldValue != B30.a) {
            undispatched = nl.c(continuation, context, oldValue);
        }
        try {
            this.d.resumeWith(result);
        } finally {
            // B30.a runs here only when nl.c returned null or its k0 returned true.
            if (undispatched == null || undispatched.k0()) {
                B30.a(context, oldValue);
            }
        }
    }
}
