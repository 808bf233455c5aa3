/*
 * Every status field is read and written while holding the shared lock, and each call into parent
 * is made inside that lock. The status codes are used as follows: begin sets 1 and isRunning tests
 * it, pause sets 2, clear sets 3 and isCleared tests it, detach sets 4 and isComplete tests it,
 * and attachTo sets 5. Children are matched against the two requests with equals. attachTo treats
 * anything that is not the primary as the fallback, while detach treats anything that is not the
 * fallback as the primary.
 */
package com.welnozo.keep.obfuscated;

/**
 * Coordinates a primary and a fallback request that share one lock: the fallback is started
 * first, and it is cleared once the primary completes.
 */
public final class LinkedRequestCoordinator implements TreeNode, Request {
    public final Object lock;
    public final TreeNode parent;
    // Guarded by lock.
    public int primaryStatus = 3;
    // Guarded by lock.
    public int fallbackStatus = 3;
    // Guarded by lock.
    public boolean isRestarting;

    /**
     * Set after construction. begin, clear, pause and hasChildren dereference both requests, so
     * both must be assigned before those are called.
     */
    public volatile ConcreteRequest primaryRequest;
    public volatile Request fallbackRequest;

    public LinkedRequestCoordinator(Object lock, TreeNode parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public boolean hasChildren() {
        synchronized (lock) {
            // The fallback is asked first; the primary is consulted only when the fallback reports
            // no children.
            return fallbackRequest.hasChildren() || primaryRequest.hasChildren();
        }
    }

    @Override
    public boolean addChild(Request request) {
        synchronized (lock) {
            // The parent is asked first and can refuse. After that, only the primary is accepted,
            // and only while neither request reports children.
            boolean success =
                    (parent == null || parent.addChild(this))
                            && (request.equals(primaryRequest) && !hasChildren());
            return success;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return primaryStatus == 3;
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            isRestarting = false;
            primaryStatus = 3;
            fallbackStatus = 3;
            fallbackRequest.clear();
            primaryRequest.clear();
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return primaryStatus == 4;
        }
    }

    @Override
    public boolean removeChild(Request requestToRemove) {
        synchronized (lock) {
            // Removal is granted only for the primary, and only when its status is not 2, the code
            // that pause sets.
            boolean success =
                    (parent == null || parent.removeChild(this))
                            && (requestToRemove.equals(primaryRequest)
                            && primaryStatus != 2);
            return success;
        }
    }

    @Override
    public boolean containsChild(Request request) {
        synchronized (lock) {
            // Inside the parentheses, any request passes until the primary reaches status 4. After
            // that, only the primary itself passes.
            boolean success =
                    (parent == null || parent.containsChild(this))
                            && (request.equals(primaryRequest) || primaryStatus != 4);
            return success;
        }
    }

    @Override
    public void attachTo(Request child) {
        synchronized (lock) {
            if (child.equals(primaryRequest)) {
                // Only a primary change is passed up to parent; a fallback change just records
                // status 5 here.
                primaryStatus = 5;

                if (parent != null) {
                    parent.attachTo(this);
                }
            } else {
                fallbackStatus = 5;
            }
        }
    }

    @Override
    public TreeNode getRoot() {
        synchronized (lock) {
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public boolean isEquivalentTo(Request o) {
        if (!(o instanceof LinkedRequestCoordinator)) {
            return false;
        }
        LinkedRequestCoordinator request = (LinkedRequestCoordinator) o;
        // Runs without the lock. A null request is equivalent only to a null request, and a
        // non-null one delegates pairwise.
        return (primaryRequest == null
                ? request.primaryRequest == null : primaryRequest.isEquivalentTo(
                request.primaryRequest)) && (fallbackRequest == null
                ? request.fallbackRequest == null
                : fallbackRequest.isEquivalentTo(request.fallbackRequest));
    }

    @Override
    public void begin() {
        synchronized (lock) {
            isRestarting = true;
            try {
                // Start the fallback unless the primary has completed or the fallback is running.
                if (primaryStatus != 4 && fallbackStatus != 1) {
                    fallbackStatus = 1;
                    fallbackRequest.begin();
                }

                // A clear() during the fallback's begin resets the flag and skips the primary.
                // The primary is not started again while it is running.
                if (isRestarting && primaryStatus != 1) {
                    primaryStatus = 1;
                    primaryRequest.begin();
                }
            } finally {
                isRestarting = false;
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return primaryStatus == 1;
        }
    }

    @Override
    public void detach(Request child) {
        synchronized (lock) {
            // Example: if the primary finishes while the fallback is still running, the primary
            // becomes 4, parent is told, and the fallback is cleared unless RequestStatus calls
            // its status terminal.
            if (!child.equals(fallbackRequest)) {
                primaryStatus = 4;
                if (parent != null) {
                    parent.detach(this);
                }

                if (!RequestStatus.isTerminal(fallbackStatus)) {
                    fallbackRequest.clear();
                }
            } else {
                fallbackStatus = 4;
            }
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // The fallback is paused before the primary, in the same order begin uses. A request
            // whose status is terminal keeps its status and is not paused.
            if (!RequestStatus.isTerminal(fallbackStatus)) {
                fallbackStatus = 2;
                fallbackRequest.pause();
            }
            if (!RequestStatus.isTerminal(primaryStatus)) {
                primaryStatus = 2;
                primaryRequest.pause();
            }
        }
    }
}
