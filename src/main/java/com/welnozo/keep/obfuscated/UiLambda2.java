/*
 * One lambda class whose kind field picks one of eighteen behaviours, each exposed as a shared
 * constant built once in the static initializer. Kind 0 styles a toast view binding from its
 * config. Kinds 1 to 14 are Compose content bodies that show one fixed text, emit nothing, or draw
 * a sheet drag handle. Kind 15 returns a Boolean from DF.c, and kinds 16 and 17 build a serializer
 * for a class from its type-argument list. The Compose kinds share one pattern: an early skip when
 * the composer allows it, then the content between a matched pair of trace calls.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.viewbinding.ViewBinding;

import com.coder.vincent.smart_toast.databinding.SmartShowClassicToastBinding;

import java.util.ArrayList;
import java.util.List;

public final class UiLambda2 extends ComposeLambda implements py {

    public static final UiLambda2 colorSearchHint;

    public static final UiLambda2 collabCloseNotice;

    public static final UiLambda2 deleteWorkConfirm;

    public static final UiLambda2 deleteWorkTitle;

    public static final UiLambda2 emojiPromptTitle;

    public static final UiLambda2 equalsDelegate;

    /**
     * Picks the switch branch in invoke; values 0 to 16 have their own case, and any other value,
     * here only 17, falls to default.
     */
    public final int kind;

    public static final UiLambda2 listTypeFilter;

    public static final UiLambda2 promptTitle;

    public static final UiLambda2 roomCloseNotice;

    public static final UiLambda2 saveChangesHint;

    public static final UiLambda2 swapBeadConfirm;

    public static final UiLambda2 swapBeadPrompt;

    public static final UiLambda2 titleBarEmpty;

    public static final UiLambda2 titleBarSubEmpty;

    public static final UiLambda2 toastStyler;

    public static final UiLambda2 typeMatchFilter;

    public static final UiLambda2 unsavedChangesPrompt;

    public static final UiLambda2 warmSheetContent;

    static {

        // Every constant has arity 2 and a distinct kind from 0 to 17, so each branch has exactly
        // one shared instance.
        toastStyler = new UiLambda2(2, 0);

        unsavedChangesPrompt = new UiLambda2(2, 1);

        saveChangesHint = new UiLambda2(2, 2);

        swapBeadPrompt = new UiLambda2(2, 3);

        collabCloseNotice = new UiLambda2(2, 4);

        promptTitle = new UiLambda2(2, 5);

        swapBeadConfirm = new UiLambda2(2, 6);

        roomCloseNotice = new UiLambda2(2, 7);

        colorSearchHint = new UiLambda2(2, 8);

        emojiPromptTitle = new UiLambda2(2, 9);

        deleteWorkTitle = new UiLambda2(2, 10);

        deleteWorkConfirm = new UiLambda2(2, 11);

        titleBarEmpty = new UiLambda2(2, 12);

        titleBarSubEmpty = new UiLambda2(2, 13);

        warmSheetContent = new UiLambda2(2, 14);

        equalsDelegate = new UiLambda2(2, 15);

        listTypeFilter = new UiLambda2(2, 16);

        typeMatchFilter = new UiLambda2(2, 17);
    }

    /**
     * The first argument is the arity passed to ComposeLambda; the second picks the behaviour.
     */
    public UiLambda2(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            // Kind 0: both arguments go through DF.i with their parameter names before they are
            // used.
            case 0:

                ViewBinding toastView = (ViewBinding) first;
                ToastConfig toastConfig = (ToastConfig) second;
                DF.i(toastView, "toastView");
                DF.i(toastConfig, "toastConfig");

                // The config must be a ToastConfig2, or this cast throws ClassCastException.
                ToastConfig2 config = (ToastConfig2) toastConfig;

                SmartShowClassicToastBinding toastBinding = (SmartShowClassicToastBinding) toastView;

                // mutate() gives this drawable its own state, so recolouring it does not change
                // other users of the same drawable.
                Drawable drawable = config.backgroundDrawable.mutate();
                DF.h(drawable, "config.backgroundDrawable.mutate()");
                // Only a GradientDrawable gets the fill colour; a drawable of any other type is
                // applied unchanged.
                if (drawable instanceof GradientDrawable) {

                    ((GradientDrawable) drawable).setColor(config.fillColor);

                }

                toastBinding.a.setBackground(drawable);

                String text = config.title;
                TextView textView = toastBinding.b;

                textView.setText(text);

                // getClass() throws NullPointerException if shadow is null; its value is not used
                // otherwise.
                config.shadow.getClass();

                // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                textView.setTextColor(-1);

                // TextView.setTextSize(float) reads the value as scaled pixels, so this is 14sp.
                textView.setTextSize(14.0f);

                textView.getPaint().setFakeBoldText(false);
                // All four compound drawables are removed, yet a drawable padding is still set
                // below.
                textView.setCompoundDrawables(null, null, null, null);
                // cornerRadius supplies the drawable padding, read as dp in the conversion below.
                float drawablePadding = config.cornerRadius;
                Context context = AppContextHolder.applicationContext;

                // The application context must be set before a toast is styled; if it is null,
                // DF.I is called and throw null raises a NullPointerException.
                if (context == null) {

                    DF.I("context");

                    throw null;
                }

                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dp value is scaled by screen
                // density: 8dp at density 2.0 gives 16.0 pixels, and the pM.r result is passed as
                // the int padding.
                textView.setCompoundDrawablePadding(pM.r(TypedValue.applyDimension(1, drawablePadding, context.getResources().getDisplayMetrics())));

                return UnitValue.INSTANCE;
            // Kinds 1 to 11 each show one fixed string with Text; the first argument is the
            // Composer and the second holds the changed bits.
            case 1:

                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();

                // Masking with 11 keeps bits 0, 1 and 3. The group ends early only when the result
                // is exactly 2 and the composer allows skipping. For example, changed 2 gives 2 &
                // 11 = 2 and may skip; changed 3 gives 3 and always runs the content.
                if ((changed & 11) == 2) {
                    if (composer.getSkipping()) {
                        // skipToGroupEnd keeps the group's earlier output in place, and Unit is
                        // returned without running the content.
                        composer.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }

                // Tracing happens only while a trace is active, and each traceEventStart is
                // matched by the traceEventEnd after the content.
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-1412533399, changed, -1, "com.welnozo.keep.bead.ui.canvas.ComposableSingletons$BeadCanvasScreenKt.lambda-7.<anonymous> (BeadCanvasScreen.kt:1528)");
                }
                // Only the text argument differs between kinds; every other argument to Text is
                // the same in each case.
                TextKt.Text__4IGK_g("\u662f\u5426\u4fdd\u5b58\u4fee\u6539\uff1f", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 2 follows the same skip and trace steps as kind 1, with its own string.
            case 2:
                Composer composer2 = (Composer) first;
                int changed2 = ((Number) second).intValue();

                if ((changed2 & 11) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-2060716502, changed2, -1, "com.welnozo.keep.bead.ui.canvas.ComposableSingletons$BeadCanvasScreenKt.lambda-8.<anonymous> (BeadCanvasScreen.kt:1529)");
                }
                TextKt.Text__4IGK_g("\u5f53\u524d\u62fc\u8c46\u6709\u672a\u4fdd\u5b58\u7684\u4fee\u6539", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 3 shows exactly the same string as kind 6, under a different trace key.
            case 3:
                Composer composer3 = (Composer) first;
                int changed3 = ((Number) second).intValue();

                if ((changed3 & 11) == 2) {
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-268346736, changed3, -1, "com.welnozo.keep.bead.collaboration.ComposableSingletons$CollaborationFlowScreenKt.lambda-3.<anonymous> (CollaborationFlowScreen.kt:582)");
                }
                TextKt.Text__4IGK_g("\u66f4\u6362\u62fc\u8c46\uff1f", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 4 shows exactly the same string as kind 7, under a different trace key.
            case 4:
                Composer composer4 = (Composer) first;
                int changed4 = ((Number) second).intValue();

                if ((changed4 & 11) == 2) {
                    if (composer4.getSkipping()) {
                        composer4.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-145442799, changed4, -1, "com.welnozo.keep.bead.collaboration.ComposableSingletons$CollaborationFlowScreenKt.lambda-4.<anonymous> (CollaborationFlowScreen.kt:583)");
                }

                TextKt.Text__4IGK_g("\u5f53\u524d\u534f\u4f5c\u623f\u95f4\u5c06\u5173\u95ed\uff0c\u597d\u53cb\u9700\u91cd\u65b0\u52a0\u5165\uff1b\u9700\u91cd\u65b0\u9009\u62e9\u4f5c\u54c1\u540e\u518d\u5f00\u623f\u3002", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 5 shows exactly the same string as kind 9, under a different trace key.
            case 5:
                Composer composer5 = (Composer) first;
                int changed5 = ((Number) second).intValue();

                if ((changed5 & 11) == 2) {
                    if (composer5.getSkipping()) {
                        composer5.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(1459997986, changed5, -1, "com.welnozo.keep.bead.collaboration.ComposableSingletons$CollaborationScreenKt.lambda-2.<anonymous> (CollaborationScreen.kt:263)");
                }

                TextKt.Text__4IGK_g("\u63d0\u793a", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 6 has the same text as kind 3.
            case 6:
                Composer composer6 = (Composer) first;
                int changed6 = ((Number) second).intValue();

                if ((changed6 & 11) == 2) {
                    if (composer6.getSkipping()) {
                        composer6.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-160931007, changed6, -1, "com.welnozo.keep.bead.collaboration.ComposableSingletons$CollaborationScreenKt.lambda-5.<anonymous> (CollaborationScreen.kt:277)");
                }

                TextKt.Text__4IGK_g("\u66f4\u6362\u62fc\u8c46\uff1f", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 7 has the same text as kind 4.
            case 7:
                Composer composer7 = (Composer) first;
                int changed7 = ((Number) second).intValue();
                if ((changed7 & 11) == 2) {
                    if (composer7.getSkipping()) {
                        composer7.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-2103040062, changed7, -1, "com.welnozo.keep.bead.collaboration.ComposableSingletons$CollaborationScreenKt.lambda-6.<anonymous> (CollaborationScreen.kt:279)");
                }

                TextKt.Text__4IGK_g("\u5f53\u524d\u534f\u4f5c\u623f\u95f4\u5c06\u5173\u95ed\uff0c\u597d\u53cb\u9700\u91cd\u65b0\u52a0\u5165\uff1b\u9700\u91cd\u65b0\u9009\u62e9\u4f5c\u54c1\u540e\u518d\u5f00\u623f\u3002", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 8 shows one more single-string Text.
            case 8:
                Composer composer8 = (Composer) first;
                int changed8 = ((Number) second).intValue();
                if ((changed8 & 11) == 2) {
                    if (composer8.getSkipping()) {
                        composer8.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-1314261656, changed8, -1, "com.welnozo.keep.bead.ui.canvas.ComposableSingletons$ColorCatalogSheetKt.lambda-2.<anonymous> (ColorCatalogSheet.kt:97)");
                }

                TextKt.Text__4IGK_g("\u641c\u7d22\u8272\u53f7\u6216\u540d\u79f0", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 9 has the same text as kind 5.
            case 9:
                Composer composer9 = (Composer) first;
                int changed9 = ((Number) second).intValue();
                if ((changed9 & 11) == 2) {
                    if (composer9.getSkipping()) {
                        composer9.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(1104007209, changed9, -1, "com.welnozo.keep.bead.ui.emoji.ComposableSingletons$EmojiLabScreenKt.lambda-2.<anonymous> (EmojiLabScreen.kt:424)");
                }

                TextKt.Text__4IGK_g("\u63d0\u793a", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kinds 10 and 11 each show their own string.
            case 10:
                Composer composer10 = (Composer) first;
                int changed10 = ((Number) second).intValue();
                if ((changed10 & 11) == 2) {
                    if (composer10.getSkipping()) {
                        composer10.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-1210276914, changed10, -1, "com.welnozo.keep.bead.ui.my.ComposableSingletons$MyTabScreenKt.lambda-4.<anonymous> (MyTabScreen.kt:232)");
                }

                TextKt.Text__4IGK_g("\u5220\u9664\u4f5c\u54c1", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            case 11:
                Composer composer11 = (Composer) first;
                int changed11 = ((Number) second).intValue();

                if ((changed11 & 11) == 2) {
                    if (composer11.getSkipping()) {
                        composer11.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(-1570736625, changed11, -1, "com.welnozo.keep.bead.ui.my.ComposableSingletons$MyTabScreenKt.lambda-5.<anonymous> (MyTabScreen.kt:233)");
                }
                TextKt.Text__4IGK_g("\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u4e2a\u4f5c\u54c1\u5417\uff1f\u6b64\u64cd\u4f5c\u4e0d\u53ef\u64a4\u9500\u3002", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kinds 12 and 13 keep the skip check and the trace pair but emit no content, so they
            // compose to nothing.
            case 12:
                Composer composer12 = (Composer) first;
                int changed12 = ((Number) second).intValue();
                if ((changed12 & 11) == 2) {
                    if (composer12.getSkipping()) {
                        composer12.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(818567633, changed12, -1, "com.welnozo.keep.bead.ui.components.ComposableSingletons$UiTitleBarComposeKt.lambda-1.<anonymous> (UiTitleBarCompose.kt:204)");
                }

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            case 13:
                Composer composer13 = (Composer) first;
                int changed13 = ((Number) second).intValue();

                if ((changed13 & 11) == 2) {
                    if (composer13.getSkipping()) {
                        composer13.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(624800180, changed13, -1, "com.welnozo.keep.bead.ui.components.ComposableSingletons$UiTitleBarComposeKt.lambda-2.<anonymous> (UiTitleBarCompose.kt:226)");
                }

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 14 emits only the sheet drag handle between its trace calls.
            case 14:
                Composer composer14 = (Composer) first;
                int changed14 = ((Number) second).intValue();

                if ((changed14 & 11) == 2) {
                    if (composer14.getSkipping()) {
                        composer14.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventStart(356831281, changed14, -1, "com.welnozo.keep.bead.ui.components.ComposableSingletons$WarmModalSheetKt.lambda-1.<anonymous> (WarmModalSheet.kt:101)");
                }

                // 0 is passed as the handle's changed flags, so none of this lambda's caller flags
                // reach it.
                ComposeFooters.IosSheetDragHandle(composer14, 0);

                if (ComposerKt.isTraceInProgress()) {

                    ComposerKt.traceEventEnd();
                }

                return UnitValue.INSTANCE;
            // Kind 15 returns the result of DF.c on both arguments, boxed as a Boolean.
            case 15:

                return Boolean.valueOf(DF.c(first, second));
            // Kind 16 builds serializers for every type in the list from
            // AppUtils2.serializersModule. It then builds a serializer for the class from them and
            // a TypeMatcher given 1, and returns the result as is, even when it is null.
            case 16:

                Labeled clazz = (Labeled) first;

                List types = (List) second;
                DF.i(clazz, "clazz");
                DF.i(types, "types");

                // The true flag is passed straight to typeArgumentSerializers.
                ArrayList typeArgumentsSerializers = BeadProjectUtil.typeArgumentSerializers(AppUtils2.serializersModule, types, true);
                DF.f(typeArgumentsSerializers);

                KSerializer2 createSerializer = BeadProjectUtil.createSerializer(clazz, typeArgumentsSerializers, new TypeMatcher(types, 1));
                return createSerializer;
            // Kind 17 repeats kind 16 with 2 as the TypeMatcher argument.
            default:

                Labeled clazz2 = (Labeled) first;
                List types2 = (List) second;
                DF.i(clazz2, "clazz");
                DF.i(types2, "types");

                ArrayList typeArgumentsSerializers2 = BeadProjectUtil.typeArgumentSerializers(AppUtils2.serializersModule, types2, true);
                DF.f(typeArgumentsSerializers2);

                KSerializer2 createSerializer2 = BeadProjectUtil.createSerializer(clazz2, typeArgumentsSerializers2, new TypeMatcher(types2, 2));
                // A non-null serializer is wrapped with EmptyArray.buffered; a null serializer
                // gives null.
                if (createSerializer2 != null) {
                    return EmptyArray.buffered(createSerializer2);
                }
                return null;
        }
    }
}
