/*
 * Coroutine body that writes nickname, user id and avatar path into the UserInfo record with id 1
 * through LitePal. It updates that record when found, creates it otherwise, and returns whether
 * save succeeded. create makes a fresh copy bound to a new continuation, and invoke runs that copy
 * at once. The body never suspends.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.model.UserInfo;

import org.litepal.LitePal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveUserInfoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String nickname;
    public final String userId;
    public final String avatarPath;
    
    public SaveUserInfoAction(final String nickname, final String userId, final String avatarPath, final Continuation continuation) {
        super(2, continuation);
        this.nickname = nickname;
        this.userId = userId;
        this.avatarPath = avatarPath;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SaveUserInfoAction(this.nickname, this.userId, this.avatarPath, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SaveUserInfoAction)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure result, before the database is touched.
        ResultKt.throwOnFailure(o);
        // The lookup always targets id 1, so this code only ever reads or writes that one record.
        final UserInfo userInfo2 = LitePal.where("id = ?", "1").findFirst(UserInfo.class);
        final String avatarPath = this.avatarPath;
        final String userId = this.userId;
        final String nickname = this.nickname;
        boolean save;
        if (userInfo2 != null) {
            userInfo2.setNickname(nickname);
            userInfo2.setUserId(userId);
            userInfo2.setAvatarPath(avatarPath);
            save = userInfo2.save();
        }
        else {
            final UserInfo userInfo = new UserInfo();
            // The new record is given id 1, the same id that the lookup above uses.
            userInfo.setId(1L);
            userInfo.setNickname(nickname);
            userInfo.setUserId(userId);
            userInfo.setAvatarPath(avatarPath);
            save = userInfo.save();
        }
        // The boolean is boxed and returned as the coroutine's result.
        return save;
    }
}
