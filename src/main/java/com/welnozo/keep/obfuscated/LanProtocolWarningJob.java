/*
 * Coroutine body that fails the collaboration manager's guest join with one fixed user-facing
 * message and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LanProtocolWarningJob implements Function2<Object, Object, Object> {

    public final CollaborationSessionManager manager;

    public LanProtocolWarningJob(CollaborationSessionManager collaborationSessionManager, Continuation continuation) {
        this.manager = collaborationSessionManager;
    }

    /** Started with launch: the body never suspends, so it runs to its end at once. */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Makes no decision: each run makes the same failGuestJoin call, so running it twice reports
     * the failure twice.
     */
    public final Object invokeSuspend(Object obj) {
        this.manager.failGuestJoin("连接到的不是 LAN 协作协议（可能是 iPhone 仅开启了 Apple 内部协作）。请更新 iPhone App 并确认 Xcode 出现 BeadArtLan published bead-…");
        return Unit.INSTANCE;
    }
}
