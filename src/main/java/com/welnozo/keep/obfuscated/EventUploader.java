/*
 * Uploads one batch of stored events for a backend entry. uploadBatch looks up the backend by the
 * entry id, loads the batch in one scheduler transaction, sends the payloads to that backend, and
 * then hands the response, batch and attempt number to BatchUploadCallback in a second
 * transaction. The constructor only stores its collaborators.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class EventUploader {
    public final Context context;       // 上下文
    public final EventStore transportFactory;
    public final EventStoreAccess eventStore;
    public final StoreHandle idGenerator;
    public final SlotRenderer clock;
    public final Executor executor;
    public final WorkScheduler workScheduler;

    public EventUploader(Context context,
                         EventStoreAccess eventStore,
                         EventStore transportFactory,
                         SlotRenderer clock,
                         Executor executor,
                         WorkScheduler workScheduler,
                         StoreHandle idGenerator) {
        this.context = context;
        this.eventStore = eventStore;
        this.transportFactory = transportFactory;
        this.clock = clock;
        this.executor = executor;
        this.workScheduler = workScheduler;
        this.idGenerator = idGenerator;
    }

    // 管理上报：上报batch
    public final void uploadBatch(BackendEntry entry, int attemptNumber) {
        Factory backend = this.eventStore.get(entry.id);
        DownloadCallback loadBatch = new DownloadCallback(20, this, entry);
        WorkScheduler scheduler = this.workScheduler;
        // An empty batch returns here, before any backend call or completion transaction, so
        // nothing is recorded for it.
        Iterable<StoredEvent> batch = (Iterable<StoredEvent>) scheduler.runInTransaction(loadBatch);
        if (!batch.iterator().hasNext()) return;
        BackendResponse response;
        // With no backend for the id, no request is sent. A fixed response goes to the same
        // completion step, and the warning says the batch is deleted there.
        if (backend == null) {
            DimensionUtils.warn("Uploader",
                    "Unknown backend for %s, deleting event batch for it...",
                    entry);
            response = new BackendResponse(3, -1L);
        } else {
            // Only each stored event's payload is sent, in batch order, together with the entry's
            // own payload.
            ArrayList payloads = new ArrayList();
            for (StoredEvent stored : batch) {
                payloads.add(stored.payload);
            }
            response = backend.create(new BackendRequest(payloads, entry.payload));
        }
        // The backend call runs between the two transactions, outside both of them.
        scheduler.runInTransaction(new BatchUploadCallback(
                this, response, batch, entry, attemptNumber));
    }
}
