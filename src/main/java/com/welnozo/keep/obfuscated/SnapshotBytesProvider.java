/*
 * Produces a UTF-8 byte payload from the project held by a WebSyncManager, preferring
 * currentProject and falling back to pendingProject. It returns null when neither is set. One
 * payload is the snapshot JSON from ProjectSyncCodec.projectToJson tagged with the host peer id.
 * The other is an object whose catalog key holds the bead array from beadsToJson.
 */
package com.welnozo.keep.obfuscated;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SnapshotBytesProvider implements Function0 {
    // 0 builds the snapshot payload, anything else the catalog payload.
    public final int kind;
    public final WebSyncManager this$0;

    public SnapshotBytesProvider(WebSyncManager webSyncManager, int i) {
        this.kind = i;
        this.this$0 = webSyncManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WebSyncManager webSyncManager = this.this$0;
                PixelArtProject project = webSyncManager.currentProject;
                // Both fields are read at call time, so the bytes reflect whichever project the
                // manager holds when invoke runs.
                if (project == null) {
                    project = webSyncManager.pendingProject;
                    if (project == null) {
                        return null;
                    }
                }
                String json = ProjectSyncCodec.INSTANCE.projectToJson(project, "snapshot", null, webSyncManager.hostPeerId);
                // A null result from projectToJson comes back as null, not as empty bytes.
                if (json != null) {
                    return json.getBytes(StandardCharsets.UTF_8);
                }
                return null;
            default:
                WebSyncManager webSyncManager2 = this.this$0;
                PixelArtProject project2 = webSyncManager2.currentProject;
                if (project2 == null) {
                    project2 = webSyncManager2.pendingProject;
                    if (project2 == null) {
                        return null;
                    }
                }
                String string = null;
                try {
                    JSONObject jSONObject = new JSONObject();
                    // If beadsToJson returns text that is not a valid JSON array, the exception is
                    // caught and the method returns null.
                    jSONObject.put("catalog", new JSONArray(ProjectSyncCodec.INSTANCE.beadsToJson(project2)));
                    string = jSONObject.toString();
                } catch (Exception ignored) {
                }
                if (string != null) {
                    return string.getBytes(StandardCharsets.UTF_8);
                }
                return null;
        }
    }
}
