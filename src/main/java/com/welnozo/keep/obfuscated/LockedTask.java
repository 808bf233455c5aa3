/*
 * Runnable that delivers one outcome of a CallbackJob to one JobCallback while holding both
 * objects' locks. Kind 0 reports the job's failure, and any other kind hands over the job's
 * result. Either way it first checks that the callback is still registered on the job, then lets
 * the job finish the callback.
 */
package com.welnozo.keep.obfuscated;

public final class LockedTask implements Runnable {
    public final int kind;
    public final CallbackJob owner;
    public final JobCallback lock;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Both branches take the callback's lock before the job's monitor, so the
                // acquisition order is the same in each.
                synchronized (this.lock.getLock()) {
                    synchronized (this.owner) {
                        CallbackList callbacks = this.owner.callbacks;
                        CallbackEntry entry = new CallbackEntry(this.lock, CollectionUtils.DEFAULT_TOKEN);
                        // Registration is tested with a fresh entry using DEFAULT_TOKEN, so this
                        // relies on CallbackEntry equality. A callback no longer registered gets
                        // nothing, but the job still finishes it.
                        if (callbacks.entries.contains(entry)) {
                            try {
                                this.lock.onFailed(this.owner.failure, 5);
                            } catch (Throwable e) {
                                // A throwing callback is rethrown wrapped in CallbackFailure,
                                // which leaves run before finishCallback is reached.
                                throw new CallbackFailure(e);
                            }
                        }
                        this.owner.finishCallback();
                    }
                    return;
                }
            default:
                synchronized (this.lock.getLock()) {
                    synchronized (this.owner) {
                        CallbackList callbacks = this.owner.callbacks;
                        CallbackEntry entry = new CallbackEntry(this.lock, CollectionUtils.DEFAULT_TOKEN);
                        if (callbacks.entries.contains(entry)) {
                            // retain is called once per delivery, before onReady sees the holder.
                            this.owner.resultHolder.retain();
                            try {
                                this.lock.onReady(this.owner.resultHolder, this.owner.resultSource, this.owner.resultFlag);
                            } catch (Throwable e) {
                                throw new CallbackFailure(e);
                            }
                            // onDelivered runs only after onReady has returned normally.
                            this.owner.onDelivered(this.lock);
                        }
                        this.owner.finishCallback();
                    }
                    return;
                }
        }
    }

    public LockedTask(CallbackJob job, JobCallback callback, int i) {
        this.kind = i;
        this.owner = job;
        this.lock = callback;
    }
}
