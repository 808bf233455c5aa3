/*
 * Four-argument action that recolours every bead matching a source colour to a target palette
 * index, but only inside an active collaboration session. It scans the project grid twice to
 * collect the old and new cells, builds one StrokeUpdate and applies it locally. It then sends the
 * update to peers or queues it offline. One stroke id ties together the pending stroke set, the
 * offline action and the undo entry.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ReplaceAllColorAction extends Lambda implements ComposableLambda4 {
    public final CollaborationSessionManager manager;
    public ReplaceAllColorAction(CollaborationSessionManager manager) {
        super(4);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object i1, Object i2) {
        CodableColor sourceColor = (CodableColor) p1;
        CodableColor targetColor = (CodableColor) p2;
        int sourceColorIndex = ((Number) i1).intValue();
        int targetColorIndex = ((Number) i2).intValue();
        Intrinsics.checkNotNullParameter(sourceColor, "sourceColor");
        Intrinsics.checkNotNullParameter(targetColor, "targetColor");
        CollaborationSessionManager collaborationsessionmanager = this.manager;
        collaborationsessionmanager.getClass();
        // Without an active session nothing changes and Unit is returned; the same happens below
        // when there is no current project.
        if (!collaborationsessionmanager.isSessionActive()) {
            return Unit.INSTANCE;
        }
        PixelArtProject project = (PixelArtProject) collaborationsessionmanager.currentProject.getValue();
        if (project != null) {
            List<StrokeCell> oldCells = new ArrayList<>();

            int width = project.gridWidth;
            int height = project.gridHeight;
            // beads is indexed first by x and then by y. getOrNull turns a missing column or a
            // short row into null, so a ragged grid is skipped rather than throwing.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    List<Bead> row = (List<Bead>) CollectionsKt.getOrNull(x, project.beads);
                    Bead bead = row != null ? (Bead) CollectionsKt.getOrNull(y, row) : null;
                    if (bead != null) {
                        // A positive sourceColorIndex matches beads by palette index; zero or
                        // below falls back to comparing each bead's ARGB colour with sourceColor.
                        // For example, index 3 selects every bead whose colorIndex is 3, whatever
                        // its colour.
                        boolean matches =
                                sourceColorIndex > 0
                                        ? bead.colorIndex == sourceColorIndex
                                        : ArtworkMediaHelper.colorsMatch(
                                        CodableColor.Companion.fromArgb(bead.color), sourceColor);
                        if (matches) {
                            List<Bead> currentRow =
                                    (List<Bead>) CollectionsKt.getOrNull(x, project.beads);
                            Bead currentBead =
                                    currentRow != null ? (Bead) CollectionsKt.getOrNull(y, currentRow) : null;
                            // Each old cell keeps the bead's colour index from before the change,
                            // and the undo entry stores it next to the new cells.
                            int previousColorIndex = currentBead != null ? currentBead.colorIndex : 0;
                            oldCells.add(new StrokeCell(x, y, previousColorIndex,
                                    null));
                        }
                    }
                }
            }
            // Palette indexes are one-based here: targetColorIndex 1 reads element 0, while
            // targetColorIndex 0 reads index -1. That gives null, so every new cell then gets a
            // null name.
            PaletteEntry newColorEntry = (PaletteEntry) CollectionsKt.getOrNull(targetColorIndex - 1,
                    project.colorPalette);

            List<StrokeCell> newCells = new ArrayList();
            int w = project.gridWidth;
            int h = project.gridHeight;
            // This pass uses the same match rule in the same x-then-y order, so newCells lines up
            // one-to-one with oldCells.
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    List<Bead> row = (List<Bead>) CollectionsKt.getOrNull(x, project.beads);
                    Bead bead = row != null ? (Bead) CollectionsKt.getOrNull(y, row) : null;
                    if (bead != null) {
                        boolean m = sourceColorIndex > 0 ? bead.colorIndex == sourceColorIndex : ArtworkMediaHelper.colorsMatch(CodableColor.Companion.fromArgb(bead.color), sourceColor);
                        if (m) {
                            StrokeCell sc = new StrokeCell(
                                    x, y, targetColorIndex,
                                    newColorEntry != null ? newColorEntry.name : null
                            );
                            newCells.add(sc);
                        }
                    }
                }
            }
            // When no bead matched, the project, the queues and the undo history are all left
            // untouched.
            if (!oldCells.isEmpty()) {
                String strokeId = UUID.randomUUID().toString();
                // The update takes the revision after the project's current beadsRevision; for
                // example, 41 becomes 42.
                StrokeUpdate update = new StrokeUpdate(
                        project.beadsRevision + 1L,
                        sourceColor,
                        targetColor,
                        targetColorIndex,
                        strokeId,
                        collaborationsessionmanager.localAuthorId,
                        sourceColorIndex
                );
                PixelArtProject updated = BeadProjectUtil.applyFill(project, update);
                collaborationsessionmanager.applyProjectOnMain(updated);
                collaborationsessionmanager.pendingStrokeIds.add(strokeId);
                collaborationsessionmanager.extendLocalEditWindow();
                // During live sync the update is sent as JSON at once. Otherwise a guest that is
                // ready to sync queues it in the offline buffer. In any other case it is neither
                // sent nor queued, but the local edit stays.
                if (collaborationsessionmanager.isSyncingActively()) {
                    MessageKind kind = MessageKind.replaceAllOp;
                    String jsonPayload = ProtocolCodecs.json.encodeToString(StrokeUpdate.Companion.serializer(), update);
                    collaborationsessionmanager.sendCriticalEnvelope(kind, jsonPayload, null);
                } else if (collaborationsessionmanager.isGuestReadyToSync()) {
                    PendingOfflineAction action = new ReplaceAllAction(update, strokeId);
                    String err = collaborationsessionmanager.offlineBuffer.enqueue(action);
                    if (err != null) {
                        // compareAndSet keeps any earlier error message instead of overwriting it
                        // with this enqueue failure.
                        collaborationsessionmanager.errorMessage.compareAndSet(null, err);
                    }
                    collaborationsessionmanager.updateOfflineCount();
                    // The status text starts with the current size of the offline queue.
                    collaborationsessionmanager.statusMessage.setValue(
                            "" + ((UndoStack) collaborationsessionmanager.offlineBuffer.queue).size() + " 笔，恢复后自动同步"
                    );
                }

                UndoEntry entry = new UndoEntry(null, strokeId, oldCells, newCells);
                UndoStack stack = collaborationsessionmanager.undoHistory;
                stack.addLast(entry);
                // Keep at most 30 undo entries.
                while (stack.size() > 30) {
                    // Entries are removed from the front, so the oldest ones go first.
                    stack.removeFirst();
                }
                collaborationsessionmanager.updateUndoCount();
                // The offline queue is flushed after every replace that changed beads, and a host
                // also turns on automatic snapshots.
                collaborationsessionmanager.flushOfflineQueue();
                CollaborationSessionManager session = collaborationsessionmanager;
                if (session.role.getValue() == CollabRole.Host) {
                    session.setAutoSnapshot(true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
