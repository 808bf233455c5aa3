/*
 * Runs a suspend function as an AsyncJob: the constructor builds the continuation, and doResume
 * starts it with a Unit value.
 */
package com.welnozo.keep.obfuscated;

public final class CoroutineRunner extends AsyncJob {
    public final Sk continuation;

    public CoroutineRunner(Context2 context, SuspendFunction2 suspendFunction2) {
        super(context, false);
        this.continuation = XK.e(this, this, suspendFunction2);
    }

    @Override
    public final void doResume() {
        Sk continuation = this.continuation;
        try {
            DF.y(XK.j(continuation), UnitValue.INSTANCE, null);
        } catch (Throwable th) {
            resumeWith(t80.f(th));
            throw th;
        }
    }
}
