/*
 * A one-shot coroutine effect that prepares the editor state the first time a project is shown. It
 * acts only when enabled is true, a project is present and hasLoaded is still false. It then
 * switches the tool from BROWSE to BRUSH in browse mode and selects the first palette entry when
 * the palette has any. Finally it sets hasLoaded to true, so later runs do nothing. create copies
 * the captured values into a new instance, and invoke runs it without suspending.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.Collection;

public final class ResetBrowseStateEffect extends SuspendLambda implements SuspendFunction2 {
    public final boolean $enabled;
    public final PixelArtProject $project;
    public final boolean $browseMode;
    public final MutableState $hasLoaded;
    public final MutableState $toolState;
    public final MutableIntState $selectedIndex;

    public ResetBrowseStateEffect(boolean z, PixelArtProject pixelArtProject, boolean z2, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$project = pixelArtProject;
        this.$browseMode = z2;
        this.$hasLoaded = mutableState;
        this.$toolState = mutableState2;
        this.$selectedIndex = mutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetBrowseStateEffect(this.$enabled, this.$project, this.$browseMode, this.$hasLoaded, this.$toolState, this.$selectedIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetBrowseStateEffect) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        if (this.$enabled) {
            PixelArtProject pixelArtProject = this.$project;
            if (pixelArtProject != null) {
                int stability = BrowseScreen.stability;
                // hasLoaded guards the reset, so relaunching the effect with the same state does
                // not overwrite a tool or color chosen after the first run.
                if (!((Boolean) this.$hasLoaded.getValue()).booleanValue()) {
                    boolean z = this.$browseMode;
                    MutableState mutableState = this.$toolState;
                    // Only a BROWSE tool is changed; any other tool is left as it is.
                    if (z && mutableState.getValue() == ChromeBarState.BROWSE) {
                        mutableState.setValue(ChromeBarState.BRUSH);
                    }
                    // With an empty palette, index 0 does not exist, so the selection is left
                    // untouched.
                    if (!((Collection) pixelArtProject.colorPalette).isEmpty()) {
                        this.$selectedIndex.setIntValue(0);
                    }
                    // Set after the other updates, whether or not the palette was empty.
                    this.$hasLoaded.setValue(Boolean.TRUE);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
