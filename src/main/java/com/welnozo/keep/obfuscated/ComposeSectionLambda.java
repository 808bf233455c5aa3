/*
 * Dispatches to one of eleven parameterless composables, chosen by the index fixed at
 * construction, so one class covers many small sections. invoke casts its first argument to
 * Composer and passes it on. It forwards the stored flags, ORed with 1 and run through
 * updateChangedFlags, as the composable's changed argument. The second argument is unboxed, but
 * its value does not alter the branch taken or the flags passed.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeSectionLambda extends LambdaBase implements Function2 {
    /**
     * Change bits captured from the caller. Every branch passes them on as flags | 1 through
     * updateChangedFlags, so all sections receive identical flags.
     */
    public final int flags;
    /**
     * Selects the branch: 0 to 10 each map to a fixed composable, and any other value, such as 11
     * or -1, lands in default.
     */
    public final int index;

    /**
     * super(2) declares a two-argument function, matching invoke(composer, changed).
     */
    public ComposeSectionLambda(int flags, int index) {
        super(2);
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        // Each case returns Unit.INSTANCE itself, so no case falls through into the next one.
        switch(this.index) {
            case 0: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                ArtworkDetailScreenKt.ErrorContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                ArtworkDetailScreenKt.LoadingContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                ArtworkDetailScreenKt.StatDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                // Indices 3 to 6 draw parts of the collaboration screens, and 7 to 9 draw home,
                // material-tab and my-tab pieces, all with the same flag handling.
                CollaborationFlowScreenKt.showPhotoLoadOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                CollaborationLobbyUi.NetworkHint(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                CollaborationScreenKt.IdleSearchPromptCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                CollaborationScreenKt.SearchingCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                HomeTabIconsKt.ImportPhotoBadgePixelGrid(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                MaterialTabKt.ReadyMadeHubTitleBadge(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                MyTabScreenKt.myLegalFooterLinks(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // default appears before case 10, but Java matches labels by value. So index 10 still
            // reaches IosSheetDragHandle, and only unlisted indices draw stepsSection.
            default: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                WebLanSyncSheetKt.stepsSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Reached only for index 10, even though it follows default in the source.
            case 10: {
                composer = ((Composer)composerArg);
                ((Number)changedArg).intValue();
                WarmModalSheetKt.IosSheetDragHandle(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
