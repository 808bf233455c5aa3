/*
 * Disposable that reports to its DrawableProvider on dispose, according to the captured result. A
 * DrawableItem's drawable goes to onLoadCleared and a DrawableErrorResult's drawable goes to
 * onPrepareLoad. Any other result does nothing.
 */
package com.welnozo.keep.obfuscated;

public final class EventRouter implements Disposable {
    public final DrawableProvider host;
    public final IconProvider event;
    
    public EventRouter(final DrawableProvider host, final IconProvider event) {
        this.host = host;
        this.event = event;
    }
    
    @Override
    public final void dispose() {
        final IconProvider event = this.event;
        if (event instanceof DrawableItem) {
            this.host.onLoadCleared(((DrawableItem)event).drawable);
        }
        else if (event instanceof DrawableErrorResult) {
            this.host.onPrepareLoad(((DrawableErrorResult)event).drawable);
        }
    }
}
