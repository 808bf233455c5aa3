/*
 * Dispatches a one-argument callback to one of eleven behaviours chosen by caseId, using three
 * captured objects whose types depend on the case. Each case casts the argument and the captured
 * objects, then updates Compose state, launches a coroutine, reports an error or removes a
 * listener. Every branch returns Unit except case 9, which returns a painter state. The first
 * constructor fixes caseId at 0 and the second takes it as a parameter, so the captured objects
 * must match the casts of the chosen case or invoke throws ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.painter.Painter;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

import java.net.ServerSocket;
import java.util.List;

// 按 caseId 分派的单参数回调
public final class CallbackHandler extends LambdaBase implements Callback2 {
    /**
     * The meaning and required type of target, source and extra change with caseId; the casts in
     * each case define them.
     */
    public final Object target;
    public final Object source;
    public final Object extra;
    /**
     * Selects the branch in invoke; any value other than 0 to 9 falls to the default branch.
     */
    public final int caseId;

    @Override
    public Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object result = null;

        switch (caseId) {
            case 0:
                // The argument is a Boolean, target must be an Activity, source a Callback2 and
                // extra a ComposeNodeFactory.
                boolean enabled = (Boolean) obj;
                Callback2 callback = (Callback2) source;
                ComposeNodeFactory screenState = (ComposeNodeFactory) extra;
                Activity activity = (Activity) target;
                // The work is posted to the UI thread, so invoke can be called from any thread and
                // returns before the runnable runs.
                activity.runOnUiThread(new UiThreadRunnable(
                        callback, enabled, screenState, activity
                ));
                return unit;

            case 1: {
                // 异常报告
                Throwable throwable = (Throwable) obj;
                // Reporting is skipped when target is the SUPPRESSED marker; otherwise
                // resolveError gets the holder's handler and target, and only a non-null result is
                // reported in the context of the continuation in extra.
                if (target != ErrorConstants.SUPPRESSED) {
                    ErrorHolder holder = (ErrorHolder) source;
                    ContinuationHandle handle = (ContinuationHandle) extra;
                    Context2 ctx = handle.getContext();
                    IllegalEnumException exception = ParcelWriter.resolveError(
                            holder.handler,
                            target,
                            null);
                    if (exception != null) ErrorReporter.report(ctx, exception);
                }
                return unit;
            }

            case 2: {
                // The new count is always stored first. Only a count of exactly 0 starts the host
                // heartbeat and, if the room state read from extra is Browsing, stops browsing;
                // for example 3 just updates the state.
                int counter2 = ((Number) obj).intValue();
                MutableIntState counterState = (MutableIntState) source;
                counterState.setIntValue(counter2);

                if (counter2 == 0) {
                    CollaborationSessionManager manager =
                            (CollaborationSessionManager) target;
                    manager.startHostHeartbeat();
                    State factory = (State) extra;
                    CollabRoomState state = (CollabRoomState) factory.getValue();
                    if (state == CollabRoomState.Browsing) {
                        manager.stopBrowsing();
                    }
                }
                return unit;
            }

            case 3:
                // Applies a quick size chip: its width goes into the target state, its height into
                // the source state, and the selection state in extra becomes CustomSelection.
                SizeChip quick = (SizeChip) obj;
                SizeChip sizeChip = quick;
                Intrinsics.checkNotNullParameter(sizeChip, "quick");
                int ratio = EmptyCanvasSetupSheetKt.defaultRatio;
                MutableIntState widthState = (MutableIntState) target;
                widthState.setIntValue(sizeChip.width);
                MutableIntState heightState = (MutableIntState) source;
                heightState.setIntValue(sizeChip.height);
                CustomSelection selected = CustomSelection.INSTANCE;
                MutableState selectionState = (MutableState) extra;
                selectionState.setValue(selected);
                return unit;

            case 4: {
                Boolean success = (Boolean) obj;
                boolean registered = success;
                BooleanSyncLambda consumer = (BooleanSyncLambda) target;

                // When registration succeeded, an accept loop for the captured server socket is
                // launched on the manager's scope before the consumer gets true. When it failed,
                // the failure is logged and the consumer gets false.
                if (registered) {
                    LanDiscoveryManager manager = (LanDiscoveryManager) source;
                    CoroutineHost scope = manager.scope;
                    ServerSocket socket = (ServerSocket) extra;
                    BuildersKt.launch(
                            scope,
                            null,
                            0,
                            new ServerAcceptLoop(manager, socket, null),
                            3
                    );
                    consumer.invoke(true);
                } else {
                    Log.e("BeadArtLan", "NSD register failed");
                    consumer.invoke(false);
                }
                return unit;
            }

            case 5:
                SearchResult searchResult = (SearchResult) obj;
                Intrinsics.checkNotNullParameter(searchResult, "result");
                ReadyMadeMaterialsViewModel rmvm =
                        (ReadyMadeMaterialsViewModel) source;
                AppViewModel viewModel = (AppViewModel) extra;
                // The search result is handled in a coroutine launched on the scope in target, so
                // invoke returns without waiting for it.
                SearchResultCoroutine hl = new SearchResultCoroutine(
                        rmvm,
                        searchResult,
                        viewModel,
                        null
                );
                CoroutineHost scope = (CoroutineHost) target;
                BuildersKt.launch(scope, null, 0, hl, 3);
                return unit;

            case 6:
                ImportConfig config = (ImportConfig) obj;
                ImportConfig importConfig = config;
                Intrinsics.checkNotNullParameter(importConfig, "configuration");
                MutableState cropState = (MutableState) extra;
                // The crop state is cleared before conversion starts with the captured bitmap and
                // the chosen configuration.
                cropState.setValue(null);
                Bitmap bitmap = (Bitmap) source;
                AppViewModel vm = (AppViewModel) target;
                vm.startConversion(bitmap, importConfig);
                return unit;

            case 7:
                String categoryName = (String) obj;
                String name = categoryName;
                Intrinsics.checkNotNullParameter(name, "name");

                List<String> list = (List<String>) ((State) source).getValue();
                // indexOf gives -1 for a name that is not in the list. In that case the search
                // index is left unchanged, but the category is still selected and then requested.
                int index = list.indexOf(name);
                if (index >= 0) {
                    MutableIntState searchState = (MutableIntState) extra;
                    searchState.setIntValue(index);
                }

                ReadyMadeMaterialsViewModel materialsViewModel =
                        (ReadyMadeMaterialsViewModel) target;
                materialsViewModel.selectCategory(name);
                materialsViewModel.requestCategory(name);
                return unit;

            case 8:
                Throwable th = (Throwable) obj;
                Callback2 handler = (Callback2) target;
                // Same reporting as case 1 but without the SUPPRESSED check: the handler comes
                // from target, the value passed to resolveError from source, and the reporting
                // context from extra.
                IllegalEnumException exception = ParcelWriter.resolveError(handler,
                        source,
                        null);
                if (exception != null) {
                    ErrorReporter.report((Context2) extra, exception);
                }
                return unit;

            case 9:
                // Swaps in a captured painter: target for LoadingState, source for an error whose
                // throwable is AppRuntimeException, and extra for any other error. A null painter,
                // or any other state type, returns the argument unchanged.
                PainterProvider st = (PainterProvider) obj;
                result = st;
                if (st instanceof LoadingState) {
                    Painter pr = (Painter) target;
                    result = (LoadingState) st;
                    if (pr != null) {
                        result = new LoadingState(pr);
                    }
                } else if (st instanceof ErrorPainterState) {
                    ErrorPainterState error = (ErrorPainterState) st;
                    result = error;
                    if (error.result.throwable instanceof AppRuntimeException) {
                        Painter painter = (Painter) source;
                        result = error;
                        if (painter != null) {
                            result = new ErrorPainterState(painter, error.result);
                        }
                    } else {
                        Painter painter = (Painter) extra;
                        result = error;
                        if (painter != null) {
                            result = new ErrorPainterState(painter, error.result);
                        }
                    }
                }
                return result;

            default:
                // Reached for every caseId not matched above; the captured pre-draw listener is
                // removed from the captured observer.
                Throwable ex = (Throwable) obj;
                ViewSizeProvider sizeProvider = (ViewSizeProvider) target;
                sizeProvider.removePreDrawListener(
                        (ViewTreeObserver) source,
                        (PreDrawSizeListener) extra
                );
                return unit;
        }
    }

    /**
     * Builds case 0: the activity becomes target, the Callback2 becomes source and the factory
     * becomes extra, which is the order case 0 casts them in.
     */
    public CallbackHandler(
            Activity activity,
            Callback2 screenState,
            ComposeNodeFactory factory
    ) {
        super(1);
        this.caseId = 0;
        this.target = activity;
        this.source = screenState;
        this.extra = factory;
    }

    /**
     * The int parameter named bitmap becomes caseId; the other three parameters fill target,
     * source and extra in order.
     */
    public CallbackHandler(
            Object croppedState,
            Object runnable,
            int bitmap,
            Object selectorId
    ) {
        super(1);
        this.caseId = bitmap;
        this.target = croppedState;
        this.source = runnable;
        this.extra = selectorId;
    }
}
