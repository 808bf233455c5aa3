/*
 * A store of events that must be used on a worker thread. Events are inserted, counted, loaded,
 * updated and deleted, and a next-attempt time is kept per backend. It is Closeable, so its owner
 * must close it when done.
 */
package com.welnozo.keep.obfuscated;

import androidx.annotation.WorkerThread;

import java.io.Closeable;

@WorkerThread
public interface EventStore extends Closeable {
    void deletePersisted(Iterable iterable);

    long insertEvent(TransportContextBase transportContextBase);

    int countEvents();

    void updateEvents(Iterable iterable);

    Iterable loadEvents(BackendEntry backendEntry);

    Iterable loadAllEvents();

    boolean hasPendingEvents(BackendEntry backendEntry);

    void updateNextAttempt(BackendEntry backendEntry, long nextAttempt);
}
