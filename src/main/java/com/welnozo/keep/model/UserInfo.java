/*
 * Stores one user's profile as a LitePal model with a numeric id, a user id, a nickname and an
 * avatar path, each behind a plain getter and setter. copy returns a new instance that keeps the
 * id, user id and avatar path but takes its nickname from the argument, and it leaves this
 * instance unchanged.
 */
package com.welnozo.keep.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

import org.jetbrains.annotations.Nullable;
import org.litepal.crud.LitePalSupport;

@RuntimeTypeAnnotation
@StabilityInferred(parameters = 0)
public final class UserInfo extends LitePalSupport {
  public static final int $stable = 8;
  @Nullable private java.lang.String userId;
  @Nullable private java.lang.String nickname;
  private long id;
  @Nullable private java.lang.String avatarPath;

  @Nullable
  public final java.lang.String getUserId() {
    return userId;
  }

  public final void setUserId(@Nullable java.lang.String p) {
    userId = p;
  }

  @Nullable
  public final java.lang.String getNickname() {
    return nickname;
  }

  public final void setNickname(@Nullable java.lang.String p) {
    nickname = p;
  }

  public final long getId() {
    return id;
  }

  public final void setId(long p) {
    id = p;
  }

  @Nullable
  public final java.lang.String getAvatarPath() {
    return avatarPath;
  }

  public final void setAvatarPath(@Nullable java.lang.String p) {
    avatarPath = p;
  }

  /**
   * The profile page's edited copy: the same row with another nickname, not yet saved.
   */
  public final UserInfo copy(@Nullable java.lang.String nickname) {
    UserInfo userInfo = new UserInfo();
    userInfo.setId(id);
    userInfo.setUserId(userId);
    // The parameter shadows the field, so the argument's nickname is the one used, and passing
    // null yields a copy with no nickname.
    userInfo.setNickname(nickname);
    userInfo.setAvatarPath(avatarPath);
    return userInfo;
  }
}
