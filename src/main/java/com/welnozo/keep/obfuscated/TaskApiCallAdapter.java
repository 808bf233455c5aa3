/*
 * Runs a listener registration or unregistration against a client connection and completes a
 * TaskCompletionSource with the outcome. The key constructor fixes the mode: a ConfigPair gives
 * mode 0, which registers, and an IdentityKeyPair gives mode 1, which unregisters. execute drives
 * executeOperation and turns failures into task exceptions. query.registry, keyed by
 * IdentityKeyPair, is the state the two modes share: registering adds a pair and unregistering
 * removes it.
 */
package com.welnozo.keep.obfuscated;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class TaskApiCallAdapter extends AbstractQuery {
    public int mode;
    public Object key;
    public final TaskCompletionSource taskSource;

    /**
     * Used alone, this leaves mode at 0 and key null; the two key constructors chain here, passing
     * 3 or 4, and then set both.
     */
    public TaskApiCallAdapter(int featureId, TaskCompletionSource taskCompletionSource) {
        super(featureId);
        this.taskSource = taskCompletionSource;
    }

    public TaskApiCallAdapter(IdentityKeyPair key, TaskCompletionSource taskCompletionSource) {
        this(4, taskCompletionSource);
        mode = 1;
        this.key = key;
    }

    public TaskApiCallAdapter(ConfigPair key, TaskCompletionSource taskCompletionSource) {
        this(3, taskCompletionSource);
        mode = 0;
        this.key = key;
    }

    private final void completeSuccess(ClientKey clientKey, boolean z) {
    }

    private final void completeFailure(ClientKey clientKey, boolean z) {
    }

    @Override
    public final void setFailure(Status status) {
        ApiException exception = new ApiException(status);
        taskSource.setException(exception);
    }

    @Override
    public final void setException(RuntimeException exception) {
        taskSource.setException(exception);
    }

    @Override
    public final void execute(Query query) throws DeadObjectException {
        try {
            // Lets the compiler accept the RemoteException handlers below
            if (false) {
                throw (DeadObjectException) null;
            }
            executeOperation(query);
        } catch (DeadObjectException deadObjectException) {
            setFailure(ApiExceptionMapper.toStatus(deadObjectException));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            setFailure(ApiExceptionMapper.toStatus(remoteException));
        } catch (RuntimeException e) {
            taskSource.setException(e);
        }
    }

    @Override
    public final void notifyListener(ClientKey clientKey, boolean z) {
        int mode = this.mode;
    }

    @Override
    public final boolean accepts(Query query) {
        // Mode 0 accepts every query; mode 1 accepts only while the registry still holds a pair
        // for its key.
        switch (mode) {
            case 0:
                ConfigPair pair = (ConfigPair) key;
                ApiHolder apiHolder = pair.primary;
                return true;
            default:
                pair = (ConfigPair) query.registry.get((IdentityKeyPair) key);
                return null != pair;
        }
    }

    @Override
    public final Track[] resolveTracks(Query query) {
        switch (mode) {
            case 0:
                ConfigPair pair = (ConfigPair) key;
                ApiHolder apiHolder = pair.primary;



                return null;
            default:
                pair = (ConfigPair) query.registry.get((IdentityKeyPair) key);
                return null;
        }
    }

    public final void executeOperation(Query query) {
        TaskCompletionSource taskSource;
        switch (mode) {
            case 0:
                ConfigPair pair = (ConfigPair) key;
                ApiHolder apiHolder = pair.primary;
                // The registration callback receives the connection and this task source.
                // Afterwards the pair is filed under the holder's listener key, when there is one,
                // so a mode 1 adapter with that key can find and remove it.
                ClientConnection2 connection = query.connection;
                taskSource = this.taskSource;
                ((RegistrationMethod) apiHolder.registration).register.accept(connection, taskSource);
                IdentityKeyPair listenerKey = ((ListenerHolder) ((ConfigPair) key).primary.payload).listenerKey;
                if (listenerKey != null) {
                    query.registry.put(listenerKey, (ConfigPair) key);
                }
                return;
            default:
                // Removing first means a second unregister with the same key finds nothing and
                // falls to the else branch.
                ConfigPair removed = (ConfigPair) query.registry.remove((IdentityKeyPair) key);
                if (null != removed) {
                    ClientConnection2 Client = query.connection;
                    taskSource = this.taskSource;
                    RegistrationMethod registrationMethod = (RegistrationMethod)
                            removed.secondary.payload;
                    registrationMethod.unregister.accept(Client, taskSource);
                    ListenerHolder listenerHolder = (ListenerHolder) removed.primary.payload;
                    listenerHolder.listener = null;
                    listenerHolder.listenerKey = null;
                } else {
                    // No registration was found, so the task is completed with false directly and
                    // unregister is not called.
                    taskSource = this.taskSource;
                    Boolean value  =false;
                    CompletionState completionState = taskSource.completionState;
                    Object lock;
                    lock = completionState.lock;
                    synchronized (lock) {
                        // resolved makes completion happen once: if the task is already resolved,
                        // this returns without setting result or flushing listeners.
                        if (completionState.resolved) {
                            return;
                        }
                        completionState.resolved = true;
                        completionState.result = value;
                    }
                    // Listeners are flushed after the lock is released, so their callbacks do not
                    // run while the lock is held.
                    completionState.dispatcher.flush(completionState);
                }
                return;
        }
    }
}
