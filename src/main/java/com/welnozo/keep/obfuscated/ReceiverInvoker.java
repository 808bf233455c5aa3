/*
 * Zero-argument callback bound to a receiver object, with callbackId choosing which action runs on
 * it. Each case casts the receiver itself: 0 to 4 expect a CollaborationSessionManager, 5 an
 * EditorActivity, 6 an EmojiLabViewModel, 7 and 8 a HomeFeaturedPatternsViewModel, and 9 and above
 * an ImportPreviewViewModel. Most cases return the unit value, while case 1 returns a Boolean
 * telling whether a rejoin attempt went ahead.
 */
package com.welnozo.keep.obfuscated;

import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.activity.EditorActivity;
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel;
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

public final class ReceiverInvoker extends ComposableLambdaImpl implements ComposeNodeFactory {
    public final int callbackId;

    /**
     * The first six arguments go to ComposableLambdaImpl; the last one picks the action and never
     * changes.
     */
    public ReceiverInvoker(final int argumentCount, final Object receiverInstance, final Class methodOwnerClass, final String methodSignature, final String methodDescription, final int argumentReflectedSignature, final int intValue) {
        super(argumentCount, receiverInstance, methodOwnerClass, methodSignature, methodDescription, argumentReflectedSignature);
        callbackId = intValue;
    }

    @Override
    public final Object invoke() {
        switch (this.callbackId) {
            case 0:
                ((CollaborationSessionManager) this.receiver).requestSnapshotIfStale();
                return UnitValue.INSTANCE;

            case 1:
                final CollaborationSessionManager collaborationSessionManager = (CollaborationSessionManager) this.receiver;
                // Rejoining is allowed only for a guest whose room is closed; any other role or
                // phase posts a status text and returns false.
                if (collaborationSessionManager.role.getValue() != CollabRole.Guest ||
                        collaborationSessionManager.sessionPhase.getValue() != CollabRoomState.RoomClosed) {
                    collaborationSessionManager.statusMessage.updateState(null,
                            "\u8bf7\u8fd4\u56de\u5927\u5385\u540e\u91cd\u65b0\u641c\u7d22\u623f\u95f4");
                    return false;
                }
                final String reconnectHostId = collaborationSessionManager.reconnectHostId;
                // Without a remembered host id there is nothing to look for, so the same status
                // text is posted.
                if (reconnectHostId == null) {
                    collaborationSessionManager.statusMessage.updateState(null,
                            "\u8bf7\u8fd4\u56de\u5927\u5385\u540e\u91cd\u65b0\u641c\u7d22\u623f\u95f4");
                    return false;
                }
                // Marks the rejoin as pending and shows a searching status before any lookup.
                collaborationSessionManager.rejoinPending.updateState(null, true);
                collaborationSessionManager.statusMessage.updateState(null,
                        "\u6b63\u5728\u641c\u7d22\u623f\u4e3b\u623f\u95f4\u2026");
                // If the room is already known, the result of tryRejoinRoom is returned and no
                // search job starts.
                final DiscoveredRoom roomById = collaborationSessionManager.findRoomById(reconnectHostId);
                if (roomById != null) {
                    return Boolean.valueOf(collaborationSessionManager.tryRejoinRoom(roomById));
                }
                collaborationSessionManager.startSearchForHost();
                // Any earlier search job is cancelled before the new one replaces it, so only one
                // RoomCloseWaiter runs at a time.
                final Job3 searchJob = collaborationSessionManager.searchJob;
                if (searchJob != null) {
                    searchJob.cancel(null);
                }
                // The waiter runs in the view model's scope and is kept in searchJob for the next
                // cancel.
                collaborationSessionManager.searchJob = CoroutineBuilders.launch(ViewModelKt.getViewModelScope(collaborationSessionManager), null, 0, new RoomCloseWaiter(collaborationSessionManager, reconnectHostId, null), 3);
                return true;

            case 2: {
                final CollaborationSessionManager collaborationSessionManager2 = (CollaborationSessionManager) this.receiver;
                collaborationSessionManager2.requestSnapshotIfStale();
                return UnitValue.INSTANCE;
            }

            case 3: {
                final CollaborationSessionManager collaborationSessionManager3 = (CollaborationSessionManager) this.receiver;
                // Cases 3 and 4 both clear the error message.
                collaborationSessionManager3.errorMessage.setValue(null);
                return UnitValue.INSTANCE;
            }

            case 4: {
                final CollaborationSessionManager collaborationSessionManager4 = (CollaborationSessionManager) this.receiver;
                collaborationSessionManager4.errorMessage.setValue(null);
                return UnitValue.INSTANCE;
            }

            case 5: {
                final EditorActivity editorActivity = (EditorActivity) this.receiver;
                EditorActivity.initFromIntent(editorActivity);
                return UnitValue.INSTANCE;
            }

            case 6: {
                final EmojiLabViewModel emojiLabViewModel = (EmojiLabViewModel) this.receiver;
                // Loading runs in the view model's scope, so it ends when that scope is cleared.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(emojiLabViewModel), null, 0, new EmojiLabLoader(emojiLabViewModel, null), 3);
                return UnitValue.INSTANCE;
            }

            case 7: {
                final HomeFeaturedPatternsViewModel homeFeaturedPatternsViewModel = (HomeFeaturedPatternsViewModel) this.receiver;
                // Cases 7 and 8 both request the next page.
                homeFeaturedPatternsViewModel.loadNextPage();
                return UnitValue.INSTANCE;
            }

            case 8: {
                final HomeFeaturedPatternsViewModel homeFeaturedPatternsViewModel2 = (HomeFeaturedPatternsViewModel) this.receiver;
                homeFeaturedPatternsViewModel2.loadNextPage();
                return UnitValue.INSTANCE;
            }

            case 9: {
                final ImportPreviewViewModel importPreviewViewModel = (ImportPreviewViewModel) this.receiver;
                importPreviewViewModel.cancelPreview();
                return UnitValue.INSTANCE;
            }

            case 10: {
                final ImportPreviewViewModel importPreviewViewModel2 = (ImportPreviewViewModel) this.receiver;
                importPreviewViewModel2.cancelPreview();
                return UnitValue.INSTANCE;
            }

            case 11: {
                final ImportPreviewViewModel importPreviewViewModel3 = (ImportPreviewViewModel) this.receiver;
                // Acts only when zoomed in: the zoom is left unchanged, and the pan is recomputed
                // by fitSize for the current zoom and image size.
                if (importPreviewViewModel3.isZoomedIn()) {
                    importPreviewViewModel3.cancelPreview();
                    final GradientPair fitSize = ImageUtils.fitSize(((Number) importPreviewViewModel3.zoom.getValue()).floatValue(), importPreviewViewModel3.width, importPreviewViewModel3.height);
                    importPreviewViewModel3.panX.setValue(fitSize.first);
                    importPreviewViewModel3.panY.setValue(fitSize.second);
                    // Requests a fresh preview once zoom and pan are set, as case 12 also does.
                    ImportPreviewViewModel.schedulePreview$default(importPreviewViewModel3, true, 0, false, 6);
                }
                return UnitValue.INSTANCE;
            }

            case 12: {
                final ImportPreviewViewModel importPreviewViewModel4 = (ImportPreviewViewModel) this.receiver;
                // Needs a positive image size; otherwise nothing changes.
                if (importPreviewViewModel4.width > 0 && importPreviewViewModel4.height > 0) {
                    importPreviewViewModel4.cancelPreview();
                    // Zoom is max(width, height) / 60 rounded by Math.rint, with 4 as the floor:
                    // 1200x800 gives 20, 1230x800 gives 20.5, which rounds to the even 20, and
                    // 150x100 gives 2.5, which rounds to 2 and is raised to 4.
                    final Float value = Math.max(4.0f, (float) Math.rint(Math.max(importPreviewViewModel4.width, importPreviewViewModel4.height) / 60.0f));
                    final GradientPair fitSize2 = ImageUtils.fitSize(value, importPreviewViewModel4.width, importPreviewViewModel4.height);
                    final MutableStateFlow zoom = importPreviewViewModel4.zoom;
                    // Zoom is stored before the pan, and both come from the same value.
                    zoom.updateState(null, value);
                    importPreviewViewModel4.panX.setValue(fitSize2.first);
                    importPreviewViewModel4.panY.setValue(fitSize2.second);
                    ImportPreviewViewModel.schedulePreview$default(importPreviewViewModel4, true, 0, false, 6);
                }
                return UnitValue.INSTANCE;
            }

            case 13: {
                final ImportPreviewViewModel importPreviewViewModel5 = (ImportPreviewViewModel) this.receiver;
                // Cases 9, 10, 13 and any other id only cancel the preview.
                importPreviewViewModel5.cancelPreview();
                return UnitValue.INSTANCE;
            }

            default: {
                final ImportPreviewViewModel importPreviewViewModel6 = (ImportPreviewViewModel) this.receiver;
                importPreviewViewModel6.cancelPreview();
                return UnitValue.INSTANCE;
            }
        }
    }
}
