/*
 * Task base whose subclasses accept a Query and resolve it into Tracks.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractQuery extends Task {
    public abstract boolean accepts(Query query);

    public abstract Track[] resolveTracks(Query query);

    public AbstractQuery(int i) {
        super(i);
    }
}
