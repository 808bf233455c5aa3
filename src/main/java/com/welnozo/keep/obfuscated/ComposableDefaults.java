/*
 * Holds eight Compose lambdas created once in the static initializer and shared for the life of
 * the class. Each wraps a content object in a ComposableLambda under a fixed integer key, with
 * tracking turned off. Three getters expose some of them; the rest are read through the public
 * fields.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableDefaults {
    public static final ComposableLambda screenContent;
    public static final ComposableLambda headerContent;
    public static final ComposableLambda bodyContent;
    public static final ComposableLambda footerContent;
    public static final ComposableLambda iconContent;
    public static final ComposableLambda labelContent;
    public static final ComposableLambda unsavedChangesPromptLambda;
    public static final ComposableLambda saveChangesHintLambda;

    static {
        // Each call pairs a fixed integer key with a content object, and the false argument
        // creates the lambda untracked; keys and content must stay paired as written.
        screenContent = ComposableLambdaKt.composableLambdaInstance(683238042, false, ScreenContent.INSTANCE);
        headerContent = ComposableLambdaKt.composableLambdaInstance(-1153890692, false, HeaderContent.INSTANCE);
        // Three entries wrap SlotContents fields rather than singleton INSTANCE objects, so
        // reading SlotContents.body here initializes that class first if it has not been loaded.
        bodyContent = ComposableLambdaKt.composableLambdaInstance(-2093896091, false, SlotContents.body);
        footerContent = ComposableLambdaKt.composableLambdaInstance(-1990041108, false, FooterContent.INSTANCE);
        iconContent = ComposableLambdaKt.composableLambdaInstance(-1145171038, false, SlotContents.icon);
        labelContent = ComposableLambdaKt.composableLambdaInstance(1853430052, false, SlotContents.label);
        unsavedChangesPromptLambda = ComposableLambdaKt.composableLambdaInstance(-1412533399, false, UiLambda2.unsavedChangesPrompt);
        saveChangesHintLambda = ComposableLambdaKt.composableLambdaInstance(-2060716502, false, UiLambda2.saveChangesHint);
    }

    public static ComposableLambda getScreenContent() {
        return screenContent;
    }

    public static ComposableLambda getUnsavedChangesPromptLambda() {
        return unsavedChangesPromptLambda;
    }

    public static ComposableLambda getSaveChangesHintLambda() {
        return saveChangesHintLambda;
    }
}
