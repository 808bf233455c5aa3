/*
 * Runs one-argument callbacks chosen by an integer case id. Each instance holds one captured
 * object and the caseId it was built with. invoke casts both the captured object and its argument
 * to the types the chosen branch needs. The branches set up windows and return disposables, clean
 * up on lifecycle or coroutine events, handle activity results, format strings, inflate title bars
 * and view bindings, and supply a waveform when generation fails. A caseId paired with a captured
 * object of the wrong type throws ClassCastException at the first cast, so the two must be chosen
 * together.
 */
package com.welnozo.keep.obfuscated

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableDoubleState
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.welnozo.keep.bead.ui.artwork.ArtworkProGalleryPreviewDisposable
import com.welnozo.keep.bead.ui.canvas.BeadCanvasDisposable
import com.welnozo.keep.bead.ui.emoji.EmojiLabDisposable
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.ui.titlebar.UiTitleBar
import java.util.Locale

class LambdaDispatcher(val captured: Any?, val caseId: Int) : yI(1), ay {
    /**
     * Any caseId outside 0 through 24 falls into the final else branch, so unknown ids are treated
     * as a waveform error.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // When an element is the collection itself, the branch prints a placeholder instead of
        // calling toString, which would otherwise recurse on a collection that contains itself.
        0 -> if (p1 === captured as t<*>) "(this Collection)" else p1.toString()
        1 -> K.`_access$toString`(captured as K, p1 as Map.Entry<*, *>)
        2 -> when (p1) {
            else -> {
                val view = captured as View
                val context = view.context

                // If the context is not an Activity, window and controller stay null, every bar
                // change below does nothing, and the disposable receives only nulls.
                val activity = context as? Activity
                val window = activity?.window
                val controller = window?.let { WindowCompat.getInsetsController(it, view) }

                // The current bar colors and appearance flags are read before they are
                // overwritten, then handed to the returned disposable.
                val originalStatusBarColor = window?.statusBarColor
                val originalNavigationBarColor = window?.navigationBarColor
                val originalLightStatusBars = controller?.isAppearanceLightStatusBars
                val originalLightNavigationBars = controller?.isAppearanceLightNavigationBars

                window?.statusBarColor = Color.BLACK
                window?.navigationBarColor = Color.BLACK
                // With the light-appearance flags set to false, the system bar icons are drawn
                // light against the black bars.
                controller?.isAppearanceLightStatusBars = false
                controller?.isAppearanceLightNavigationBars = false

                ArtworkProGalleryPreviewDisposable(
                    originalStatusBarColor = originalStatusBarColor,
                    originalNavigationBarColor = originalNavigationBarColor,
                    originalLightStatusBars = originalLightStatusBars,
                    originalLightNavigationBars = originalLightNavigationBars,
                    window = window,
                    controller = controller,
                )
            }
        }
        3 -> BeadCanvasDisposable(captured as WebSyncManager)
        4 -> {
            val event = p1 as LifecycleState
            // Cleanup runs only on DESTROYED, and other states pass through.
            // removeCallbacksAndMessages(null) clears every pending callback and message on the
            // shared main handler, not only this toast's.
            if (event == LifecycleState.DESTROYED) {
                (captured as ToastWrapper).cancel()
                ToastUtils.mainHandler.removeCallbacksAndMessages(null)
                val a1 = IdGenerator2.counter
            }
            Unit
        }
        5 -> {
            val e = p1
            (captured as gp).k = true
            Unit
        }
        6 -> EmojiLabDisposable(captured as AppViewModel)
        7 -> {
            // Any Number is accepted and widened to Double before it is written into the state.
            val newValue = (p1 as Number).toDouble()
            val d = defaultRatio
            (captured as MutableDoubleState).doubleValue = newValue
            Unit
        }
        8 -> {
            val result = p1 as ActivityResult
            val resultCode = result.resultCode
            val data = result.data
            // The Uri is taken only when the result is RESULT_OK and carries data. A canceled
            // result or a missing output extra skips the callback.
            val resultUri = if (resultCode == Activity.RESULT_OK && data != null) {
                data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            } else {
                null
            }
            if (resultUri != null) {
                (captured as NavigationLambda).invoke(resultUri)
            }
            Unit
        }
        9 -> {
            val idx = (p1 as Number).toInt()
            (captured as IndexedSource).c(idx)
        }
        10 -> {
            // The Void result is ignored, and the callback always receives true.
            val result = p1 as Void?
            (captured as BooleanSyncLambda).invoke(true)
            Unit
        }
        11 -> {
            // The Void result is ignored here too, and the callback always receives true.
            val result = p1 as Void?
            (captured as BooleanCallbackB).invoke(true)
            Unit
        }
        12 -> {
            val it = p1 as String
            "${it.lowercase(Locale.ROOT)}:${(captured as LinkedHashMap<*, *>)[it]}\n"
        }
        13 -> {
            val receiver = p1 as Rc
            (captured as zP).javaClass
            Unit
        }
        14 -> {
            val id = (p1 as Number).toInt()
            "${(captured as NR).e[id]}: ${captured.g(id).h()}"
        }
        15 -> {
            val receiver = p1 as Rc
            Rc.a(receiver, "type", M10.b)
            Rc.a(
                receiver,
                "value", gd.i(
                    "kotlinx.serialization.Polymorphic<${(captured as RR).a.f()}>",
                    XY.j, emptyArray(), VB.x
                )
            )
            Unit
        }
        16 -> {
            // The throwable is ignored, and the continuation resumes with Unit whatever the cause
            // was.
            val it = p1 as Throwable
            (captured as bb).resumeWith(Unit)
            Unit
        }
        17 -> {
            val cause = p1 as Throwable
            (captured as IY).release()
            Unit
        }
        18 -> {
            // The !! throws NullPointerException when f holds no entry for id.
            val id = (p1 as Number).toInt()
            "${(captured as UY).e[id]}: ${captured.f[id]!!.h()}"
        }
        19 -> {
            val receiver = p1 as Rc
            with(captured as R40) {
                Rc.a(receiver, "first", a.a())
                Rc.a(receiver, "second", b.a())
                Rc.a(receiver, "third", c.a())
            }
            Unit
        }
        20 -> {
            val ctx = p1 as Context
            // Light mode selects the light layout, and every other value selects the default
            // layout. Inflating with a null root applies no parent LayoutParams.
            val layoutRes = if ((captured as ColorProvider) == ColorProvider.Light) {
                com.vnverr.fjfjaassew.R.layout.bead_layout_immersive_status_bar_light
            } else {
                com.vnverr.fjfjaassew.R.layout.bead_layout_immersive_status_bar
            }
            LayoutInflater.from(ctx).inflate(layoutRes, null) as UiTitleBar
        }
        21 -> {
            val ctx = p1 as Context
            val layoutRes = if ((captured as UiTitleBarStyle).statusBarIconMode == ColorProvider.Light) {
                com.vnverr.fjfjaassew.R.layout.bead_layout_title_bar_light
            } else {
                com.vnverr.fjfjaassew.R.layout.bead_layout_title_bar
            }
            LayoutInflater.from(ctx).inflate(layoutRes, null) as UiTitleBar
        }
        22 -> {
            val parent = p1 as ViewGroup
            val inflater = LayoutInflater.from(parent.context)
            val factory = (captured as TypedWrapper).payload as TriFunction<LayoutInflater, ViewGroup, Boolean, ViewBinding>
            // The binding is inflated against parent so it gets layout params, but attachToParent
            // is false, so its root is not added to parent.
            factory.invoke(
                inflater,
                parent,
                false
            ) as ViewBinding
        }
        23 -> {
            val error = p1 as String
            Log.e("WaveformOptions", "Error generating waveform: $error")
            // On failure the callback still receives a 100-sample array of zeros, so it always
            // gets waveform data.
            val defaultWaveform = IntArray(100)
            (captured as WaveformCallback).invoke(defaultWaveform)
            Unit
        }
        24 -> {
            val error = p1 as String
            // This is the same fallback for resource-based generation, with only the log message
            // differing.
            Log.e("WaveformOptions", "Error generating waveform for resource: $error")
            val defaultWaveform = IntArray(100)
            (captured as WaveformCallback).invoke(defaultWaveform)
            Unit
        }
        else -> {
            val error = p1 as String
            Log.e("WaveformOptions", "Error generating waveform: $error")
            val defaultWaveform = IntArray(100)
            (captured as WaveformCallback).invoke(defaultWaveform)
            Unit
        }
    }
}
