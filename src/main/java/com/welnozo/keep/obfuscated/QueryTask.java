/*
 * Runnable that, when run, passes its stored index to the handler's handleIndex, so that call can
 * be given to anything that runs Runnables.
 */
package com.welnozo.keep.obfuscated;

public final class QueryTask implements Runnable {

    public final IndexHandler query;
    public final int index;

    public QueryTask(IndexHandler query2, int index2) {
        query = query2;
        index = index2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        query.handleIndex(this.index);
    }
}
