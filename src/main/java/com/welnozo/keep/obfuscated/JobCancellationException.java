/*
 * Cancellation exception that carries the Job it refers to; the job is transient, so Java
 * serialization leaves it out.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException implements SelfThrowable {
    public final transient Job job;

    public JobCancellationException(String str, Job job) {
        super(str);
        this.job = job;
    }
}
