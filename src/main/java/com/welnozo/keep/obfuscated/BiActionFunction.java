/*
 * Two-argument callback whose behavior is chosen by variant. Variant 0 takes two numbers and
 * stores them, in order, into the two MutableFloatState objects held in first and second. Every
 * other variant takes a client UUID and text, and queues a DispatchLambda on the WebSyncManager
 * held in first, passing along the WebLanServer from second.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableFloatState;

import java.util.UUID;

public final class BiActionFunction extends LambdaBase implements SuspendFunction2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public BiActionFunction(int i, Object obj, Object obj2) {
        super(2);
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                float floatValue2 = ((Number) obj2).floatValue();
                int i = PreviewSheetComponents.baseIndex;
                MutableFloatState mutableFloatState = (MutableFloatState) this.first;
                MutableFloatState mutableFloatState2 = (MutableFloatState) this.second;
                mutableFloatState.setFloatValue(floatValue);
                mutableFloatState2.setFloatValue(floatValue2);
                return UnitValue.INSTANCE;
            default:
                UUID uuid = (UUID) obj;
                String str = (String) obj2;
                // Both arguments are checked before anything is queued, so a null id or text fails
                // here rather than inside the queued task.
                Intrinsics.checkNotNullParameter(uuid, "clientId");
                Intrinsics.checkNotNullParameter(str, "text");
                WebSyncManager webSyncManager = (WebSyncManager) this.first;
                WebLanServer webLanServer = (WebLanServer) this.second;
                webSyncManager.runOnExecutor(new DispatchLambda(webSyncManager, webLanServer, str, uuid, 7));
                return UnitValue.INSTANCE;
        }
    }
}
