/*
 * Routes every single-argument callback through one invoke method: the integer fixed at
 * construction selects a branch, and the two constructor values are cast to whatever that branch
 * needs. The incoming argument is cast the same way, so an instance only works at a call site that
 * passes matching types; a mismatch throws a ClassCastException at call time. Branches change
 * shared state (view models, Compose state, the collaboration session manager), launch coroutines
 * on a view model scope, draw into a scope, or return an object built from the two values. Any
 * branch number outside 0 to 21 falls to the canvas-reset branch.
 */
package com.welnozo.keep.obfuscated

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.activity.ArtworkDetailActivity
import com.welnozo.keep.activity.CollaborationActivity
import com.welnozo.keep.activity.ImportPreviewActivity
import com.welnozo.keep.bead.collaboration.CollaborationFlowDisposable
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.ui.canvas.BeadCanvasDisposable
import com.welnozo.keep.bead.ui.canvas.BeadGridCanvasDisposable
import com.welnozo.keep.bead.ui.column.ColumnWebViewDisposable
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.cos
import kotlin.math.sin

/** Single-argument callback whose behaviour is chosen by [branch]. */
class CallbackDispatcher(val branch: Int, val first: Any?, val second: Any?) :
    LambdaBase(1), Callback2 {
    /**
     * Returns Unit for side-effect branches, and a built object for branches 2, 3, 6 and 13
     * (disposables) and 12 (a colour index).
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val p = p1 as PixelArtProject
                val act = this.first as ArtworkDetailActivity
                val vm = act.viewModel.value
                val pid = this.second as String

                val ctx = vm.appContext
                if (ctx != null) {
                    // Loading starts only when the view model holds a context, but the editor
                    // below is opened either way, without waiting for the launched coroutine.
                    vm.viewModelScope.launch(block = ArtworkLoader(ctx, p, vm, pid))
                }

                ArtworkMediaHelper.openEditor(act, pid, false, false, 12)
                AppViewModel.syncRevision(act.viewModel.value)
                return Unit
            }

            1 -> {
                // The number is narrowed to Int before forwarding, so a Long or Double argument is
                // truncated.
                val rowIndex = (p1 as Number).toInt()

                (this.first as Callback2).invoke(rowIndex)

                // After the row is forwarded, the second callback always receives false.
                val isRefreshing = false

                (this.second as Callback2).invoke(isRefreshing)
                return Unit
            }

            2 -> {
                val configState = this.second as State<*>
                val originalHost = this.first as View

                // Keep-screen-on is only ever switched on here; when the state is false the view's
                // flag is left as it was, and the view is handed to the returned disposable.
                val enableKeepScreenOn = configState.value as Boolean
                if (enableKeepScreenOn) originalHost.keepScreenOn = true

                return BeadCanvasDisposable(originalHost)
            }

            3 -> {
                val isScaling = this.second as MutableIntState
                val scope = this.first as Navigation

                // The listener, built with branch 2 over the int state, is set on the scope before
                // the disposable is created, so it is already in place when the caller receives
                // the disposable.
                val listener = CreateClientLambda(isScaling, 2)
                scope.listener = listener

                return BeadGridCanvasDisposable(scope)
            }

            4 -> {
                // The data URL, payload and WebView may all be null. A missing requestId becomes
                // an empty string through orEmpty, and with no id nothing is sent back to the
                // page.
                val dataUrl = p1 as String?
                val payload = this.first as JSONObject?
                val requestId = payload?.optString("requestId").orEmpty()
                val webView = this.second as WebView?

                if (dataUrl.isNullOrEmpty()) {
                    // A null or empty result is reported as a cancelled error only when there is a
                    // request id to match it to, e.g. {"requestId":"r1","error":"cancelled"}.
                    if (requestId.isNotEmpty()) {
                        val errJs = JSONObject()
                            .put("requestId", requestId)
                            .put("error", "cancelled")
                        webView?.post(WebViewScriptRunnable(webView, errJs, 0))
                    }
                    return Unit
                }
                if (requestId.isEmpty()) return Unit
                val body = JSONObject().put("requestId", requestId)
                if (dataUrl.isEmpty()) body.put("error", "cancelled") else body.put(
                    "base64",
                    dataUrl
                )
                // The runnable is posted to the WebView rather than run directly, so the script
                // executes on the view's thread; a null WebView drops the reply without error.
                webView?.let { it.post(WebViewScriptRunnable(it, body, 0)) }
                return Unit
            }

            5 -> {
                val result = p1 as ActivityResult
                // Only a RESULT_OK result that carries an output Uri under the crop extra key goes
                // on; a cancelled result or missing data leaves all state untouched.
                val cropOutput = if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                } else {
                    null
                }

                // The boolean state is set to true before the cover load is launched, and it is
                // set even when the view model has no context to launch it with.
                if (cropOutput != null) {
                    val act = this.first as CollaborationActivity
                    (this.second as MutableState<Boolean>).value = true
                    val vm = act.viewModel.value

                    val ctx = vm.appContext
                    if (ctx != null) {
                        vm.viewModelScope.launch(block = LoadCoverBitmapCoroutine(vm, ctx, cropOutput))
                    }
                }
                return Unit
            }

            6 -> {
                return CollaborationFlowDisposable(
                    this.first as CollaborationSessionManager,
                    this.second as State<*>
                )
            }

            7 -> {
                if (p1 as Boolean) {
                    val sid = this.first as StrokeDeltaPayload
                    // The id is recorded as sent only on a true argument with a non-empty stroke
                    // id. The author's last forward stroke is updated only for strokes that are
                    // neither undo reverts nor reverts of another stroke, e.g. a stroke with
                    // revertsStrokeId "s1" is recorded as sent but does not replace the author's
                    // entry.
                    if (sid.strokeId.isNotEmpty()) {
                        val manager = this.second as CollaborationSessionManager
                        manager.sentStrokeIds.add(sid.strokeId)
                        if (!sid.isUndoRevert && sid.revertsStrokeId.isNullOrEmpty()) {
                            manager.lastForwardByAuthor[sid.authorPeerId] = sid.strokeId
                        }
                    }
                }
                return Unit
            }

            8 -> {
                val success = p1 as Boolean
                val manager = this.first as CollaborationSessionManager
                if (success) {
                    val room = this.second as DiscoveredRoom
                    manager.hostEndpoint = room.endpointId
                    // On success the endpoint is stored, any pending snapshot callback is dropped,
                    // and the join and invite jobs are each cancelled before a replacement is
                    // launched.
                    manager.pendingSnapshotCallback = null
                    manager.joinJob?.cancel()
                    manager.joinJob = manager.viewModelScope.launch(block = SessionConnectWaitCoroutine(manager))
                    manager.inviteJob?.cancel()
                    manager.inviteJob = manager.viewModelScope.launch(block = ConnectTimeoutWatchdog(manager))
                    // The snapshot request comes last, after the wait and watchdog coroutines have
                    // been started.
                    manager.requestSnapshotIfStale()
                } else {
                    // On failure the room is marked closed with a user-facing message.
                    manager.markRoomClosed("无法连接房主，请确认在同一 Wi‑Fi")
                }
                return Unit
            }

            9 -> {
                val success = p1 as Boolean
                val manager = this.second as CollaborationSessionManager
                if (success) {
                    Log.i("BeadArtLan", "joinRoom TCP ok, waiting snapshot…")
                    // After a successful TCP connect, a shared callback is installed to wait for
                    // the snapshot, in place of the null that branch 8 sets.
                    manager.pendingSnapshotCallback = ScopeAction.halfValueOfInt
                } else {
                    // The room is read from the holder only on failure, for the log line and for
                    // the guest-join failure.
                    val room = (this.first as ValueHolder6).value as DiscoveredRoom
                    Log.e("BeadArtLan", "joinRoom TCP failed " + room.hostAddress + ":" + room.hostPort)
                    CollaborationSessionManager.failGuestJoin(manager, "无法连接该房间，请确认房主仍在开房且在同一 Wi‑Fi")
                }
                return Unit
            }

            10 -> {
                val success = p1 as Boolean
                val manager = this.first as CollaborationSessionManager

                // The rejoin flag is cleared first, on both outcomes.
                manager.rejoinState.value = false
                if (success) {
                    // On success the phase moves to Hosting, a preview upload runs with null, the
                    // status message is set, and the no-argument callback runs last.
                    manager.sessionPhase.value = CollabRoomState.Hosting
                    manager.uploadPreview(null)
                    manager.statusMessage.value = "等待协作者加入…"
                    (this.second as DispatchLambda).invoke()
                } else {
                    // On failure the error is shown, and the role and current project are reset,
                    // so no role or project remains set.
                    manager.errorMessage.value = "无法创建协作房间，请检查 Wi‑Fi 与权限"
                    manager.role.value = CollabRole.None
                    manager.currentProject.value = null
                }
                return Unit
            }

            11 -> {
                val success = p1 as Boolean
                // The endpoint id captured at construction is stored only on success; a failure
                // leaves hostEndpoint unchanged.
                if (success) {
                    (this.first as CollaborationSessionManager).hostEndpoint = this.second as String
                }
                return Unit
            }

            12 -> {
                val input = p1 as TripleValue
                // The triple's three numbers are narrowed to Int and matched against the list
                // under the given style; the return value is whatever findNearestColorIndex
                // computes.
                return findNearestColorIndex(
                    (input.first as Number).toInt(),
                    (input.second as Number).toInt(),
                    (input.third as Number).toInt(),
                    this.first as List<*>,
                    this.second as ColorStyle
                )
            }

            13 -> {
                return ColumnWebViewDisposable(
                    this.first as AppViewModel,
                    this.second as MediaPickerState
                )
            }

            14 -> {
                val uri = p1 as Uri
                val pickerState = this.second as MediaPickerState

                // A failure while opening or reading the stream, or a null stream, yields null, so
                // the callback always runs and receives either NO_WRAP Base64 text or null.
                val base64Data = runCatching {
                    pickerState.context.contentResolver.openInputStream(uri)?.use { stream ->
                        Base64.encodeToString(readAllBytes(stream), Base64.NO_WRAP)
                    }
                }.getOrNull()

                (this.first as Callback2).invoke(base64Data)
                return Unit
            }

            15 -> {
                val gridScope = p1 as LazyGridScope

                val artworkList = this.first as List<*>
                val selectionState = this.second as ArtworkGridState

                // Key and content type both read from the same list through ConstantScorer with
                // different branch numbers, and the item content is a composable lambda over the
                // list and the selection state.
                gridScope.items(
                    count = artworkList.size,
                    key = ConstantScorer(artworkList, 5),
                    contentType = ConstantScorer(artworkList, 6),
                    itemContent = composableLambdaInstance(
                        699646206,
                        true,
                        LazyGridItemContent(artworkList, selectionState)
                    ) as @Composable LazyGridItemScope.(Int) -> Unit
                )
                return Unit
            }

            16 -> {
                val drawScope = p1 as DrawScope

                val particles = this.first as List<*>
                val timeState = this.second as State<*>

                var particleIndex = 0
                for (particleData in particles) {
                    // The index increases once per particle and is checked for Int overflow, as
                    // indexed iteration does.
                    val currentIndex = particleIndex++
                    if (currentIndex < 0) throwIndexOverflow()

                    val params = particleData as TripleValue
                    val baseXFactor = (params.first as Number).toFloat()
                    val baseYFactor = (params.second as Number).toFloat()
                    val randomPhase = (params.third as Number).toFloat()

                    // Time is read from the state again for each particle.
                    val time = (timeState.value as Number).toFloat()

                    // With time 0.25 and phase 0, the vertical offset is sin(0.5π)·15 = 15 px and
                    // the drift is cos(0.375π)·8 ≈ 3.06 px; the two frequencies differ, so each
                    // particle moves in a loop around its base point.
                    val verticalOffset =
                        sin(((time + randomPhase) * 2f * 3.1415927f).toDouble()).toFloat() * 15f

                    val horizontalDrift =
                        cos(((time + randomPhase) * 1.5f * 3.1415927f).toDouble()).toFloat() * 8f

                    // Sizes cycle through 8, 10, 12, 14 and 16 px by index modulo 5, and colours
                    // cycle through the four palette entries by index modulo 4, so particle 6 is
                    // 10 px in the accent colour.
                    val particleSize = (currentIndex % 5 * 2 + 8).toFloat()
                    val colorPalette = listOfElements(
                        AppColors.primary,
                        AppColors.tertiary,
                        AppColors.accent,
                        AppColors.secondary
                    )

                    // Each particle sits at its base fraction of the canvas size plus the offsets,
                    // drawn at 25% alpha with a corner radius of a quarter of its size.
                    drawScope.drawRoundRect(
                        color = colorPalette[currentIndex % 4].copy(alpha = 0.25f),
                        topLeft = Offset(
                            x = drawScope.size.width * baseXFactor + horizontalDrift,
                            y = drawScope.size.height * baseYFactor + verticalOffset
                        ),
                        size = Size(particleSize, particleSize),
                        cornerRadius = CornerRadius(particleSize * 0.25f)
                    )
                }
                return Unit
            }

            17 -> {
                val completed = p1 as Boolean
                val vm = this.first as AppViewModel

                val bitmap = this.second as Bitmap

                saveBitmap(vm, bitmap)
                return Unit
            }

            18 -> {
                val categoryMask = p1 as FeedbackState
                val activeFilterState = this.first as MutableState<FeedbackState?>
                val searchQueryState = this.second as MutableState<String>

                // Selecting the active filter again turns it off, and the search query is cleared
                // either way, e.g. choosing the same category twice leaves no filter and an empty
                // query.
                if (activeFilterState.value == categoryMask) {
                    activeFilterState.value = null
                    searchQueryState.value = ""
                } else {
                    activeFilterState.value = categoryMask
                    searchQueryState.value = ""
                }
                return Unit
            }

            19 -> {
                val throwable = p1 as Throwable
                val activeCallback = this.first as JobHolder

                val targetCallback = this.second as ExecutableTask

                // Removes any pending posts of the task from the holder's handler so they do not
                // run later.
                activeCallback.handler.removeCallbacks(targetCallback)
                return Unit
            }

            20 -> {
                val layerScope = p1 as GraphicsLayerScope
                val scaleState = this.first as State<*>
                val alphaState = this.second as State<*>

                // Clipping is turned off and both scale axes take the same state value, so scaling
                // is uniform; e.g. scale 1.2 with alpha 0.5 draws the layer 20% larger at half
                // opacity.
                layerScope.clip = false
                layerScope.scaleX = (scaleState.value as Number).toFloat()
                layerScope.scaleY = (scaleState.value as Number).toFloat()
                layerScope.alpha = (alphaState.value as Number).toFloat()

                return Unit
            }

            21 -> {
                val config = p1 as ImportConfig
                val act = this.first as ImportPreviewActivity

                val bitmap = this.second as Bitmap
                val vm = act.viewModel.value

                // Conversion is started on the view model before the activity finishes.
                vm.startConversion(bitmap, config)
                act.finish()
                return Unit
            }

            else -> {
                // Reached for any branch value not matched above. A canvas reset is launched only
                // when the view model has a context, while the settings state is set to false in
                // every case.
                val newConfig = p1 as EmptyCanvasConfiguration
                val vm = this.first as AppViewModel

                val showSettingsState = this.second as MutableState<Boolean>

                val ctx = vm.appContext
                if (ctx != null) {
                    vm.viewModelScope.launch(block = CanvasResetTask(vm, ctx, newConfig))
                }
                showSettingsState.value = false
                return Unit
            }
        }
    }
}
