/*
 * A suspend lambda that stores its captured nickname in a MutablePreferences under the string key
 * collaboration_local_nickname. create binds the preferences into value on a fresh copy, and
 * invoke runs that copy's body at once, which never suspends.
 */
package com.welnozo.keep.obfuscated;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class NicknamePreferenceUpdate extends SuspendLambda implements SuspendFunction2 {
   public final String $nickname;
   public Object value;

   public NicknamePreferenceUpdate(String nickname, Continuation completion) {
      super(2, completion);
      this.$nickname = nickname;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      NicknamePreferenceUpdate update = new NicknamePreferenceUpdate(this.$nickname, completion);
      update.value = value;
      return update;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      NicknamePreferenceUpdate update = (NicknamePreferenceUpdate)this.create((MutablePreferences)preferences, (Continuation)completion);
      UnitValue unit = UnitValue.INSTANCE;
      update.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result is rethrown before any preference is written.
      ResultKt.throwIfFailure(result);
      ((MutablePreferences)this.value)
         .set(PreferencesKeys.stringKey("collaboration_local_nickname"), this.$nickname);
      return UnitValue.INSTANCE;
   }
}
