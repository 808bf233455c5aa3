/*
 * Two-argument function that calls one of three composable functions again with the arguments
 * captured at construction; the constructor that was used sets kind and so decides which one. Each
 * call receives a Composer and an int, ignores the int, and forwards the stored changed flags,
 * with the lowest bit set, through updateChangedFlags. The generic fields are shared across kinds,
 * so what each one holds depends on kind, and every case casts them back to its own types.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

import java.util.List;

public final class DockBrowsePanelUpdate extends LambdaBase implements TwoArgFunction {

    /**
     * 0 calls DockBrowsePanel, 1 calls JoinRoomSection and 2 calls MaterialTabScreen; only the
     * matching constructor sets each value.
     */
    public final int kind;
    /**
     * What arg0, arg1 and arg2 hold depends on kind; each constructor shows which argument goes
     * into which slot.
     */
    public final Object arg0;
    public final Object arg1;
    public final boolean flag0;
    public final boolean flag1;
    public final Object arg2;
    /**
     * The changed bitmask captured at construction; every case re-sends it with its lowest bit
     * set.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object i) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) i).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SwapState swapState = (SwapState) arg0;
                SwapState swapState2 = (SwapState) arg1;
                CanvasEditorChromeKt.DockBrowsePanel(flag0, swapState, swapState2, flag1, (NoArgFunction) arg2, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) i).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CollaborationToggleAction collaborationToggleAction = (CollaborationToggleAction) arg1;
                RoomJoinAction roomJoinAction = (RoomJoinAction) arg2;
                // For this kind, arg0 holds the device list while arg1 and arg2 hold the two
                // actions, so the slot order differs from the composable's parameter order.
                List connectedDevices = (List) arg0;
                ComposeButtons.JoinRoomSection(flag0, connectedDevices, flag1, collaborationToggleAction, roomJoinAction, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) i).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposeLists.MaterialTabScreen((FeaturedClickHandler) arg0, (Modifier) arg1, flag0, flag1, (ReadyMadeMaterialsViewModel) arg2, composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Kind 0: flag0 and flag1 are the two booleans, arg0 and arg1 the two SwapState values, and
     * arg2 the callback.
     */
    public DockBrowsePanelUpdate(boolean z, SwapState swapState, SwapState swapState2, boolean z2, NoArgFunction function0, int i) {
        super(2);
        this.kind = 0;
        this.flag0 = z;
        this.arg0 = swapState;
        this.arg1 = swapState2;
        this.flag1 = z2;
        this.arg2 = function0;
        this.changedFlags = i;
    }

    /**
     * Kind 1: arg0 is the device list, arg1 the toggle action and arg2 the join action.
     */
    public DockBrowsePanelUpdate(boolean z, List connectedDevices, boolean z2, CollaborationToggleAction collaborationToggleAction, RoomJoinAction roomJoinAction, int i) {
        super(2);
        this.kind = 1;
        this.flag0 = z;
        this.arg0 = connectedDevices;
        this.flag1 = z2;
        this.arg1 = collaborationToggleAction;
        this.arg2 = roomJoinAction;
        this.changedFlags = i;
    }

    /**
     * Kind 2: arg0 is the click handler, arg1 the modifier and arg2 the view model, with flag0 and
     * flag1 as the two booleans.
     */
    public DockBrowsePanelUpdate(FeaturedClickHandler featuredClickHandler, Modifier modifier, boolean z, boolean z2, ReadyMadeMaterialsViewModel readyMadeMaterialsViewModel, int i) {
        super(2);
        this.kind = 2;
        this.arg0 = featuredClickHandler;
        this.arg1 = modifier;
        this.flag0 = z;
        this.flag1 = z2;
        this.arg2 = readyMadeMaterialsViewModel;
        this.changedFlags = i;
    }
}
