/*
 * Defines integer codes for how a splash ad was closed, plus one helper that tests for the
 * click-jump code.
 */
package com.welnozo.ad;

import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/**
 * 开屏广告关闭类型。
 */
@RuntimeTypeAnnotation
public final class SplashCloseTypes {
    public static final SplashCloseTypes INSTANCE = new SplashCloseTypes();

    public static final int CLICK_SKIP = 1;
    public static final int COUNT_DOWN_OVER = 2;
    public static final int CLICK_JUMP = 3;
    public static final int VIDEO_PLAYER_COMPLETE = 4;

    private SplashCloseTypes() {
    }

    /**
     * Only the value 3 (CLICK_JUMP) returns true; the skip, countdown and video-complete codes 1,
     * 2 and 4 return false.
     */
    public boolean isClickJump(int closeType) {
        return closeType == CLICK_JUMP;
    }
}
