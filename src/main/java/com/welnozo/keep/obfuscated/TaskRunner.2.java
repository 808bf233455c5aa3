/*
 * Runnable that performs one deferred action, chosen by kind, on a stored target. Most kinds pass
 * the target to a static helper of its class, across activity, fragment, Compose, material, ad and
 * navigation components. A few cancel a toast, start back-callback listening, run a stored factory
 * with failures logged, or close all client connections of a server. The two-argument constructor
 * takes any kind, and the target must match it or the cast in run throws ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welnozo.ad.AdSdkHelper;
import com.welnozo.ad.ExpressAdView;
import com.welnozo.common.activity.FeedbackActivity;
import com.welnozo.common.activity.ProfileEditActivity;
import com.welnozo.ui.titlebar.UiNavigationBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind 25, so this target is run with any Throwable caught and logged.
     */
    public TaskRunner(ComposeNodeFactory composeNodeFactory) {
        this.kind = 25;
        this.target = (LambdaBase) composeNodeFactory;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Like most kinds below, this only casts the target and forwards it to one helper,
                // then returns.
                ActivityCompat.a((Activity) this.target);
                return;
            case 1:
                AdSdkHelper.invokeReadyCallbacks((List) this.target);
                return;
            case 2:
                AndroidComposeView.c((AndroidComposeView) this.target);
                return;
            case 3:
                AndroidComposeViewAccessibilityDelegateCompat.c((AndroidComposeViewAccessibilityDelegateCompat) this.target);
                return;
            case 4:
                AndroidContentCaptureManager.b((AndroidContentCaptureManager) this.target);
                return;
            case 5:
                BottomAppBar.a((View) this.target);
                return;
            case 6:
                Carousel.a((Carousel) this.target);
                return;
            case 7:
                ComponentActivity.c((ComponentActivity) this.target);
                return;
            case 8:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 9:
                DateSelector.a((EditText) this.target);
                return;
            case 10:
                ToastWrapper toastWrapper = (ToastWrapper) this.target;
                // ToastWrapper and WindowToast targets are null-checked and then cancelled
                // directly.
                Checks.checkNotNullParameter(toastWrapper, "this$0");
                toastWrapper.cancel();
                return;
            case 11:
                ExpressAdView.runScheduledReload((ExpressAdView) this.target);
                return;
            case 12:
                FeedbackActivity.onSubmitDelayed((FeedbackActivity) this.target);
                return;
            case 13:
                Fragment.b((Fragment) this.target);
                return;
            case 14:
                FragmentManager.c((FragmentManager) this.target);
                return;
            case 15:
                FullyDrawnReporter.a((FullyDrawnReporter) this.target);
                return;
            case 16:
                MaterialTimePicker.c((MaterialTimePicker) this.target);
                return;
            case 17:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 18:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 19:
                ProfileEditActivity.finishAfterSave((ProfileEditActivity) this.target);
                return;
            case 20:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 21:
                SearchBar.b((SearchBar) this.target);
                return;
            case 22:
                WindowToast windowToast = (WindowToast) this.target;
                Checks.checkNotNullParameter(windowToast, "this$0");
                windowToast.cancel();
                return;
            case 23:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.target);
                return;
            case 24:
                UiNavigationBar.refreshNavBar((UiNavigationBar) this.target);
                return;
            case 25:
                // The target is stored as a LambdaBase and cast to ComposeNodeFactory only when it
                // runs.
                LambdaBase lambdaBase = (LambdaBase) this.target;
                try {
                    ((ComposeNodeFactory) lambdaBase).invoke();
                } catch (Throwable throwable) {
                    // Any failure, even an Error, is logged and dropped, so it never escapes run
                    // into the thread that called it.
                    Log.e("WebLan", "io task failed", throwable);
                }
                return;
            case 26:
                WebLanServer webLanServer = (WebLanServer) this.target;
                Checks.checkNotNullParameter(webLanServer, "this$0");
                ConcurrentHashMap concurrentHashMap = webLanServer.clients;
                // Iterating ConcurrentHashMap values never throws ConcurrentModificationException,
                // even if clients change at the same time.
                for (ClientConnection clientConnection : (Collection<ClientConnection>) concurrentHashMap.values()) {
                    // Only started connections are sent a close frame; unstarted ones are closed
                    // without one.
                    if (clientConnection.started) {
                        try {
                            // 0x88: close frame with an empty payload.
                            ByteArrayOutputStream closeFrame = new ByteArrayOutputStream();
                            closeFrame.write(136);
                            // A length of 0 follows the opcode byte, and no payload bytes are
                            // written after it.
                            SharedUtils.writeLength(closeFrame, 0);
                            byte[] closeData = closeFrame.toByteArray();
                            Checks.checkNotNullExpressionValue(closeData, "toByteArray(...)");
                            // The frame is built in memory and handed to the connection in a
                            // single send call.
                            clientConnection.send(closeData);
                        } catch (IOException ioException) {
                            // The client is closed below either way.
                        }
                    }
                    // closeClient runs for every connection, whether or not a frame was sent or
                    // the send failed.
                    WebLanServer.closeClient(clientConnection);
                }
                // The map is emptied only after every connection seen in the loop has been closed.
                concurrentHashMap.clear();
                return;
            case 27:
                com.byazt.og.l.a((com.byazt.og.l) this.target);
                return;
            default:
                // The default branch covers every kind outside 0 to 27, including negative values.
                com.byazt.vmi.re.b((com.byazt.vmi.k) this.target);
                return;
        }
    }

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
