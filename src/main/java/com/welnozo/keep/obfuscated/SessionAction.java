/*
 * Zero-argument action tied to a collaboration session manager, with actionId choosing what it
 * does. 0 returns a random UUID string, 1 undoes the latest local operation, 2 returns the current
 * grid state, and any other id disables the manager. The undo path pops an entry, compares each
 * recorded cell with the live grid, and pushes the entry back with a message when nothing can be
 * reverted or when a guest's offline queue ends with a different operation. Otherwise it either
 * drops a matching cached operation or builds a new undo stroke, which it applies locally or
 * through the relay and then sends or queues.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SessionAction extends LambdaBase implements ComposeNodeFactory {
    public final int actionId;
    public final CollaborationSessionManager manager;

    /**
     * actionId chooses the branch in invoke; only case 0 ignores the manager.
     */
    public SessionAction(CollaborationSessionManager collaborationSessionManager, int i) {
        super(0);
        this.actionId = i;
        this.manager = collaborationSessionManager;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                String id = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
                return id;
            }
            case 1: {
                // Undo the most recent local operation
                CollaborationSessionManager manager = this.manager;
                boolean undone;
                // Returns false without changing any state when canUndo reports nothing, or when
                // the stack turns out to be empty.
                if (manager.canUndo()) {
                    OperationDeque undoStack = manager.undoStack;
                    // The entry is popped before it is checked, so each later path that returns
                    // false pushes it back with addLast to keep the stack whole.
                    UndoEntry entry = (UndoEntry) (undoStack.isEmpty() ? null : undoStack.removeLast());
                    if (entry != null) {
                        // Refreshed right after the pop so that undo availability matches the
                        // shorter stack; it is refreshed again after each push-back.
                        manager.refreshUndoState();
                        GridState grid = (GridState) manager.gridState.getValue();
                        if (grid != null) {
                            // cells collects the revert values to apply. expectedCells and
                            // revertCells are read with the same index i, so the two lists must
                            // line up.
                            ArrayList cells = new ArrayList<>();
                            ArrayList expectedCells = entry.expectedCells;
                            int size = expectedCells.size();
                            int i = 0;
                            StateHolder role;
                            GuestRelay relay;
                            // role and relay are read again on each pass, but they come from the
                            // same manager fields; the loop ends once i reaches size.
                            while (true) {
                                role = manager.role;
                                relay = manager.relay;
                                if (i >= size) {
                                    break;
                                }
                                CellExpectation expectation = (CellExpectation) expectedCells.get(i);
                                // A row or column outside the grid gives a null cell, whose colour
                                // counts as 0. For example, an expectation for row 5 of a 3-row
                                // grid with expected colour 0 still matches.
                                List row = (List) ListAccess.getOrNull(expectation.row, grid.rows);
                                GridCell cell;
                                if (row != null) {
                                    cell = (GridCell) ListAccess.getOrNull(expectation.column, row);
                                } else {
                                    cell = null;
                                }
                                // A cell changed since the operation is only reverted for a guest that cannot sync
                                if ((cell != null ? cell.color : 0) != expectation.color) {
                                    Object currentRole = role.getValue();
                                    CollaborationRole guest = CollaborationRole.Guest;
                                    // The role is read twice, and both reads must be Guest.
                                    // Offline caching must also be off, and either the manager is
                                    // not connected or the relay is not active.
                                    if (currentRole == guest && role.getValue() == guest && !manager.isOfflineCaching()
                                            && (!manager.isConnected() || !relay.isActive())) {
                                        cells.add(entry.revertCells.get(i));
                                    }
                                } else {
                                    // A cell that still shows the colour the operation left is
                                    // reverted in every case.
                                    cells.add(entry.revertCells.get(i));
                                }
                                i++;
                            }
                            // Empty means either the entry recorded no cells, or every recorded
                            // cell now differs and none qualified under the guest rule, so the
                            // undo is refused.
                            boolean empty = cells.isEmpty();
                            StateHolder toastMessage = manager.toastMessage;
                            StateHolder statusMessage = manager.statusMessage;
                            if (empty) {
                                // On refusal the entry goes back on the stack, both a toast and a
                                // status message are set, and the method returns false.
                                undoStack.addLast(entry);
                                manager.refreshUndoState();
                                toastMessage.updateState(null,
                                        "\u65e0\u6cd5\u64a4\u9500\uff1a\u76f8\u5173\u683c\u5b50\u5df2\u88ab\u4ed6\u4eba\u4fee\u6539");
                                statusMessage.updateState(null,
                                        "\u64a4\u9500\u5931\u8d25\uff1a\u76f8\u5173\u683c\u5b50\u5df2\u88ab\u4ed6\u4eba\u4fee\u6539");
                                undone = false;
                            } else {
                                Object currentRole = role.getValue();
                                CollaborationRole guest = CollaborationRole.Guest;
                                OfflineQueue offlineQueue = manager.offlineQueue;
                                String batchId = entry.batchId;
                                String strokeId = entry.strokeId;
                                // For a guest with cached offline work, the last queued operation
                                // is compared with this entry by stroke id or by batch id.
                                if (currentRole == guest && !((OperationDeque) offlineQueue.operations).isEmpty()) {
                                    OperationDeque pending = (OperationDeque) offlineQueue.operations;
                                    PendingOperation last = (PendingOperation) pending.lastOrNull();
                                    boolean isStroke = last instanceof PendingStroke;
                                    String undoneOffline = "\u5df2\u64a4\u9500\u79bb\u7ebf\u64cd\u4f5c";
                                    // An operation still cached offline is dropped instead of sending an undo
                                    if (isStroke) {
                                        if (Intrinsics.areEqual(strokeId, ((PendingStroke) last).stroke.id)) {
                                            // On a match the cached operation is removed instead
                                            // of sending anything, and the reverted cells are
                                            // applied. The status then shows the remaining queue
                                            // size, or a done message when the queue is empty, and
                                            // the method returns true.
                                            if (!pending.isEmpty()) {
                                                pending.removeLast();
                                            }
                                            manager.refreshOfflineState();
                                            manager.applyCells(cells);
                                            statusMessage.setValue(pending.size() > 0
                                                    ? Strings.surround(pending.size(), "\u5df2\u79bb\u7ebf\u7f13\u5b58 ",
                                                    " \u7b14\uff0c\u6062\u590d\u540e\u81ea\u52a8\u540c\u6b65") : undoneOffline);
                                            undone = true;
                                            return undone;
                                        }
                                    } else if (!(last instanceof PendingBatch)) {
                                        if (last != null) {
                                            throw new UnmatchedBranchException(0);
                                        }
                                    } else if (Intrinsics.areEqual(batchId, ((PendingBatch) last).batchId)) {
                                        if (!pending.isEmpty()) {
                                            pending.removeLast();
                                        }
                                        manager.refreshOfflineState();
                                        manager.applyCells(cells);
                                        statusMessage.setValue(pending.size() > 0
                                                ? Strings.surround(pending.size(), "\u5df2\u79bb\u7ebf\u7f13\u5b58 ",
                                                " \u7b14\uff0c\u6062\u590d\u540e\u81ea\u52a8\u540c\u6b65") : undoneOffline);
                                        undone = true;
                                        return undone;
                                    }
                                }
                                // Reached when no cached operation matched. Each break out of this
                                // labelled block means the undo may go ahead.
                                checkLatest: {
                                    // Only the latest cached offline operation may be undone
                                    if (role.getValue() == guest && !((OperationDeque) offlineQueue.operations).isEmpty()) {
                                        PendingOperation last = (PendingOperation) ((OperationDeque) offlineQueue.operations).lastOrNull();
                                        if (last instanceof PendingStroke) {
                                            if (Intrinsics.areEqual(strokeId, ((PendingStroke) last).stroke.id)) {
                                                break checkLatest;
                                            }
                                        } else {
                                            // A null last operation also lets the undo go ahead,
                                            // while an unknown operation type throws.
                                            if (!(last instanceof PendingBatch)) {
                                                if (last != null) {
                                                    throw new UnmatchedBranchException(0);
                                                }
                                                break checkLatest;
                                            }
                                            if (Intrinsics.areEqual(batchId, ((PendingBatch) last).batchId)) {
                                                break checkLatest;
                                            }
                                        }
                                        // A guest whose latest cached operation belongs to another
                                        // stroke or batch gets the entry pushed back, a toast and
                                        // a status message, and false.
                                        undoStack.addLast(entry);
                                        manager.refreshUndoState();
                                        toastMessage.updateState(null, "\u8bf7\u5148\u64a4\u9500\u6700\u8fd1\u4e00\u7b14\u64cd\u4f5c");
                                        statusMessage.updateState(null,
                                                "\u64a4\u9500\u5931\u8d25\uff1a\u8bf7\u5148\u64a4\u9500\u6700\u8fd1\u4e00\u7b14\u64cd\u4f5c");
                                        undone = false;
                                        return undone;
                                    }
                                }
                                // The new random id names the undo stroke, and the seal sent below
                                // carries the same id.
                                String id = UUID.randomUUID().toString();
                                Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
                                String userId = manager.userId;
                                // An empty or null strokeId becomes null, so the payload refers
                                // back only to a non-empty stroke id.
                                String undoOf = strokeId == null || strokeId.length() <= 0 ? null : strokeId;
                                StrokePayload stroke = new StrokePayload(id, userId, cells, undoOf, true);
                                CollaborationRole roleValue = (CollaborationRole) role.getValue();
                                // Only the first mapped role case submits through the relay, and
                                // if submit returns false the cells are applied locally instead.
                                // Every other role applies the cells directly.
                                switch (RoleSwitchMap.$SwitchMap$com$verygood$keep$obfuscated$lf[roleValue.ordinal()]) {
                                    case 1:
                                        if (!relay.submit(grid, stroke, new SessionCallback(manager, 5))) {
                                            manager.applyCells(cells);
                                        }
                                        break;
                                    default:
                                        manager.applyCells(cells);
                                        break;
                                }
                                // Local edit bookkeeping runs whether the stroke went through the
                                // relay or was applied directly.
                                manager.onLocalEdit();
                                // When connected, the stroke is sent as a delta and a seal with
                                // the same id is broadcast, and a guest then syncs. Otherwise,
                                // with offline caching on, it is queued. With neither, the undo
                                // stays local.
                                if (manager.isConnected()) {
                                    MessageType strokeDelta = MessageType.strokeDelta;
                                    JsonCodec json = JsonConfig.json;
                                    manager.sendMessage(strokeDelta, json.encode(StrokePayload.Companion.serializer(), stroke), null);
                                    MessageType strokeSeal = MessageType.strokeSeal;
                                    StrokeSealPayload seal = new StrokeSealPayload(id);
                                    manager.broadcast(strokeSeal, json.encode(StrokeSealPayload.Companion.serializer(), seal));
                                    if (role.getValue() == guest) {
                                        manager.syncGuest();
                                    }
                                } else if (manager.isOfflineCaching()) {
                                    offlineQueue.enqueue(new PendingStroke(stroke));
                                    manager.refreshOfflineState();
                                }
                                // Every path that built and applied an undo stroke returns true.
                                undone = true;
                            }
                        } else {
                            // With no grid state there is nothing to compare against, so the entry
                            // is pushed back and false is returned.
                            undoStack.addLast(entry);
                            manager.refreshUndoState();
                            undone = false;
                        }
                    } else {
                        undone = false;
                    }
                } else {
                    undone = false;
                }
                return undone;
            }
            case 2:
                // Returns the grid state as it is, which may be null.
                return (GridState) this.manager.gridState.getValue();
            default:
                // Any id other than 0, 1 or 2 turns the manager off and returns UnitValue.
                this.manager.setEnabled(false);
                return UnitValue.INSTANCE;
        }
    }
}
