/*
 * Immutable record of a finished resumption: the result plus an optional cancel handler,
 * cancellation callback, idempotent-resume token and cancellation cause. Equality and hashing
 * cover all five fields, so two records match only when every field matches by
 * Intrinsics.areEqual. The masked constructor and copyState build records whose fields are chosen
 * by bits of an int mask.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.CancellationException;

public final class CompletedState {
   public final FailureHandler cancelHandler;
   public final Throwable cancelCause;
   public final Callback2 onCancellation;
   public final Object idempotentResume;
   public final Object result;

   public CompletedState(Object result, FailureHandler cancelHandler, Callback2 onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   /**
    * Bits 2, 4 and 0x10 of mask set the handler, the callback and the cause to null, and
    * idempotentResume is always null here; for example mask 6 keeps only result and cancelCause.
    */
   public CompletedState(Object result, FailureHandler cancelHandler, Callback2 onCancellation, CancellationException cancelCause, int mask) {
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 0x10) != 0 ? null : cancelCause);
   }

   /**
    * Result, onCancellation and idempotentResume always come from state; bit 2 keeps state's
    * handler instead of the given one and bit 0x10 keeps state's cause, so mask 2 keeps the old
    * handler but takes the new cause.
    */
   public static CompletedState copyState(CompletedState state, FailureHandler cancelHandler, CancellationException cancelCause, int mask) {
      Object result = state.result;
      FailureHandler handler = (mask & 2) != 0 ? state.cancelHandler : cancelHandler;
      Callback2 onCancellation = state.onCancellation;
      Object idempotentResume = state.idempotentResume;
      Throwable cause = (mask & 0x10) != 0 ? state.cancelCause : cancelCause;
      return new CompletedState(result, handler, onCancellation, idempotentResume, cause);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof CompletedState)) {
         return false;
      }

      CompletedState state = (CompletedState)other;
      return Intrinsics.areEqual(this.result, state.result)
         && Intrinsics.areEqual(this.cancelHandler, state.cancelHandler)
         && Intrinsics.areEqual(this.onCancellation, state.onCancellation)
         && Intrinsics.areEqual(this.idempotentResume, state.idempotentResume)
         && Intrinsics.areEqual(this.cancelCause, state.cancelCause);
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier hash in the same field order equals uses, with null fields adding
      // 0.
      Object result = this.result;
      int hash = (result == null ? 0 : result.hashCode()) * 31;
      FailureHandler cancelHandler = this.cancelHandler;
      hash = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
      Callback2 onCancellation = this.onCancellation;
      hash = (hash + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
      Object idempotentResume = this.idempotentResume;
      hash = (hash + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
      Throwable cancelCause = this.cancelCause;
      return hash + (cancelCause != null ? cancelCause.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
   }
}
