/*
 * No-argument Compose callback that, each time it runs, adds a full turn of 360 degrees to a
 * rotation state and then starts the emoji lab's auto-combine step. At construction it captures a
 * coroutine scope, several read-only and mutable states, the view model and an Android context. It
 * passes every field except the rotation unchanged to EmojiLabScreenKt.autoCombine and has no
 * state of its own beyond those final fields.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel;

public final class PreviewActionCallback extends ComposeLambda implements ComposeNodeFactory {
    public final MutableFloatState prevRotation;
    public final CoroutineHost coroutineScope;
    public final State selectedEmojis;
    public final MutableState autoPendingImport;
    public final State autoSearchQuery;
    public final MutableState autoSelectedStaticEmojis;
    public final MutableState autoSelectedSingleEmojis;
    public final MutableState autoSelectedPackages;
    public final MutableState autoSelectedTotal;
    public final MutableState autoCombineFlag;
    public final MutableState autoCombineResult;
    public final MutableState autoCombineTrigger;
    public final EmojiLabViewModel viewModel;
    public final MutableState autoResetFlag;
    public final Context context;

    public PreviewActionCallback(MutableFloatState mutableFloatState, CoroutineHost coroutineScope, State state, MutableState mutableState, State state2, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, EmojiLabViewModel emojiLabViewModel, MutableState mutableState9, Context context) {
        // Passes 0 to the ComposeLambda base, matching the no-argument invoke below.
        super(0);
        this.prevRotation = mutableFloatState;
        this.coroutineScope = coroutineScope;
        this.selectedEmojis = state;
        this.autoPendingImport = mutableState;
        this.autoSearchQuery = state2;
        this.autoSelectedStaticEmojis = mutableState2;
        this.autoSelectedSingleEmojis = mutableState3;
        this.autoSelectedPackages = mutableState4;
        this.autoSelectedTotal = mutableState5;
        this.autoCombineFlag = mutableState6;
        this.autoCombineResult = mutableState7;
        this.autoCombineTrigger = mutableState8;
        this.viewModel = emojiLabViewModel;
        this.autoResetFlag = mutableState9;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        MutableFloatState mutableFloatState = this.prevRotation;
        // Adding 360 instead of setting a fixed value makes the stored value differ on every call,
        // for example 0, 360, 720, while the angle it stands for modulo 360 stays the same.
        mutableFloatState.setFloatValue(mutableFloatState.getFloatValue() + 360.0f);
        // The rotation is bumped before autoCombine runs, so the new value is already written when
        // the combine step starts.
        CoroutineHost coroutineScope = this.coroutineScope;
        State state = this.selectedEmojis;
        MutableState mutableState = this.autoPendingImport;
        State state2 = this.autoSearchQuery;
        MutableState mutableState2 = this.autoSelectedStaticEmojis;
        MutableState mutableState3 = this.autoSelectedSingleEmojis;
        MutableState mutableState4 = this.autoSelectedPackages;
        MutableState mutableState5 = this.autoSelectedTotal;
        MutableState mutableState6 = this.autoCombineFlag;
        MutableState mutableState7 = this.autoCombineResult;
        MutableState mutableState8 = this.autoCombineTrigger;
        EmojiLabViewModel emojiLabViewModel = this.viewModel;
        // Argument order must follow autoCombine's parameter list exactly; many parameters share
        // the MutableState type, so a swap would still compile.
        EmojiLabScreenKt.autoCombine(coroutineScope, state, mutableState, state2, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, mutableState7, mutableState8, emojiLabViewModel, this.autoResetFlag, this.context);
        // Returns the Unit singleton because the callback produces no value.
        return UnitValue.INSTANCE;
    }
}
