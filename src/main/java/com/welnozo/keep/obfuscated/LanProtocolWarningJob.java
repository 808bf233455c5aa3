package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

/**
 * Coroutine body that ends a guest join when the peer does not speak the LAN collaboration
 * protocol.
 */
public final class LanProtocolWarningJob extends SuspendLambda implements SuspendFunction2 {

    public final CollaborationSessionManager manager;

    public LanProtocolWarningJob(CollaborationSessionManager collaborationSessionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = collaborationSessionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LanProtocolWarningJob(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LanProtocolWarningJob job = (LanProtocolWarningJob) create((CoroutineHost) obj, (Continuation) obj2);
        job.invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Utf8CodecUtils.throwIfFailure(obj);
        // The message is text shown to the user. The job does nothing else and always returns
        // Unit.
        CollaborationSessionManager.failGuestJoin(this.manager, "连接到的不是 LAN 协作协议（可能是 iPhone 仅开启了 Apple 内部协作）。请更新 iPhone App 并确认 Xcode 出现 BeadArtLan published bead-…");
        return UnitValue.INSTANCE;
    }
}
