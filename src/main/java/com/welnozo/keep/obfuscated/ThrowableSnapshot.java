package com.welnozo.keep.obfuscated;

import java.util.LinkedList;
import java.util.Set;

public final class ThrowableSnapshot {
   public final String className;
   /** The detail message, may be null. */
   public final String message;
   /** The stack trace. */
   public final StackFrameInfo[] stackTrace;
   /** Throwable causing this exception, may be null. */
   public final ThrowableSnapshot cause;
   /** Array of throwables suppressed by this exception. */
   public final ThrowableSnapshot[] suppressed;

   // The visited set keeps cyclic cause or suppression chains from recursing forever.
   public ThrowableSnapshot(Throwable throwable, Set visited) {
      // Added before any recursion, so a cause or suppressed entry pointing back here is skipped.
      visited.add(throwable);
      this.message = throwable.getMessage();
      // A cause already visited ends the chain with null instead of looping.
      if (throwable.getCause() != null && !visited.contains(throwable.getCause())) {
         this.cause = new ThrowableSnapshot(throwable.getCause(), visited);
      } else {
         this.cause = null;
      }

      this.className = throwable.getClass().getName();
      LinkedList stackTraceElement = new LinkedList();
      Throwable[] suppressedThrowables = throwable.getSuppressed();

      // The visited set is shared across branches, so a throwable reachable twice is captured once
      // and suppressed can be shorter than getSuppressed().
      for (int i = 0; i < suppressedThrowables.length; ++i) {
         if (!visited.contains(suppressedThrowables[i])) {
            stackTraceElement.add(new ThrowableSnapshot(suppressedThrowables[i], visited));
         }
      }

      this.suppressed = (ThrowableSnapshot[]) stackTraceElement.toArray(new ThrowableSnapshot[0]);
      StackTraceElement[] elements = throwable.getStackTrace();
      this.stackTrace = new StackFrameInfo[elements.length];

      for (int i = 0; i < elements.length; ++i) {
         this.stackTrace[i] = new StackFrameInfo(elements[i], 15);
      }

   }
}
