/*
 * Child-job hook that links job2 to the job returned by getJob(): a child failure goes to that
 * job's cancelChild, and cancellation hands that job to job2.notifyParent.
 */
package com.welnozo.keep.obfuscated;

public final class CancelHandler2 extends SerializableBase implements ChildJob {
    public final Job2 job2;

    public CancelHandler2(final Job2 job2) {
        this.job2 = job2;
    }

    @Override
    public final boolean childCancelled(final Throwable t) {
        return this.getJob().cancelChild(t);
    }

    @Override
    public final void onCancellation(final Throwable t) {
        final Job2 job = this.getJob();
        final Job2 job2 = this.job2;
        job2.notifyParent(job);
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast to Throwable before onCancellation runs.
        this.onCancellation((Throwable)o);
        return UnitValue.INSTANCE;
    }
}
