/*
 * Pairs a SessionOwner with a ListenerNotifier and creates its own SessionObserver bound to this
 * session. attached starts out false.
 */
package com.welnozo.keep.obfuscated;

public final class ObserverSession implements Marker29 {
   public final ListenerNotifier dispatcher;
   public final SessionObserver observer = new SessionObserver(this);
   public boolean attached;
   public final SessionOwner owner;

   public ObserverSession(SessionOwner owner, ListenerNotifier dispatcher) {
      this.owner = owner;
      this.dispatcher = dispatcher;
   }
}
