/*
 * Picks the bottom dock panel from the current chrome bar section. Tools and Color both lead to
 * the same action tray, which receives the section itself. Eraser shows the eraser size panel.
 * Browse and a null section both show the browse panel with its continue and new-project actions.
 * The tray and eraser panels sit under a thin divider and share the dock state passed in; any
 * other section draws nothing.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/* 底部弹出区：按当前分区切换对应面板。 */
@Composable
private fun CanvasBottomDockContent(
    section: ChromeBarState?,
    canContinueLastUsed: Boolean,
    onContinueLast: PageLambda,
    onNewProject: PageLambda,
    canStartNewProject: Boolean,
    onOpenBrowse: () -> Unit,
    project: BeadProject,
    actionTrayRevealDurationMs: Int,
    actionTrayContentPadding: Int,
    trayHeight: Int,
    saveButtonShape: CodableColor,
    selectedToolIndex: Int,
    eraserActive: Boolean,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onToggleEraser: ActionTrayToggle,
    onAddColor: () -> Unit,
    onPickColor: ActionTrayColorPick,
    onEditColor: ActionTrayColorEdit,
    selectedColorIndex: Int,
    dockState: BottomDockCapture,
    eraserSize: Int,
    onEraserSizeChange: (Int) -> Unit,
) {
    // Sections not matched by the branches below fall to the empty else branch, so the dock
    // composes no content for them.
    when (section) {
        ChromeBarState.Tools, ChromeBarState.Color -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Hairline divider across the full width less 14 dp on each side: 0.5 dp tall,
                // white at 22% opacity, drawn above the tray.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp)
                        .height(0.5.dp)
                        .background(Color.White.copy(alpha = 0.22f)),
                )
                // Arguments are positional, so their order must match BeadActionTray's parameter
                // order. The section is passed on so the tray can tell Tools from Color.
                BeadActionTray(
                    project,
                    section,
                    actionTrayRevealDurationMs,
                    actionTrayContentPadding,
                    trayHeight,
                    saveButtonShape,
                    selectedToolIndex,
                    eraserActive,
                    onUndo,
                    onRedo,
                    onToggleEraser,
                    onAddColor,
                    onPickColor,
                    onEditColor,
                    selectedColorIndex,
                    dockState,
                )
            }
        }
        ChromeBarState.Eraser -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This is the same divider as in the tools branch; keep the two in step if its
                // look changes.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp)
                        .height(0.5.dp)
                        .background(Color.White.copy(alpha = 0.22f)),
                )
                // Only the eraser size, its setter and the dock state reach this panel; the tool,
                // colour and project arguments go unused in this branch.
                DockEraserPanel(
                    eraserSize,
                    onEraserSizeChange,
                    dockState,
                )
            }
        }
        ChromeBarState.Browse -> {
            DockBrowsePanel(
                canContinueLastUsed,
                onContinueLast,
                onNewProject,
                canStartNewProject,
                onOpenBrowse,
            )
        }
        // A null section gets the same browse panel and arguments as Browse.
        null -> {
            DockBrowsePanel(
                canContinueLastUsed,
                onContinueLast,
                onNewProject,
                canStartNewProject,
                onOpenBrowse,
            )
        }
        else -> {}
    }
}
