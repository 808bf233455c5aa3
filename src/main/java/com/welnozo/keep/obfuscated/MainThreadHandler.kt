/*
 * Builds an asynchronous main-looper Handler where possible. On API 28 and above it calls
 * Handler.createAsync through reflection. Below that, it tries the hidden three-argument
 * constructor with async set to true and falls back to a plain Handler. The companion's init
 * builds one handler into a JobHolder and ignores any failure.
 */
package com.welnozo.keep.obfuscated

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {
  companion object {
      const val UNSET: Int = 0

      @Volatile
      private var choreographer: Choreographer? = null

      init {
          // Creates the main-thread handler context eagerly; a failure is ignored.
          runCatching { JobHolder(createHandler(Looper.getMainLooper())) }.getOrNull()
      }

      @JvmStatic
      fun createHandler(mainLooper: Looper): Handler {
          return if (Build.VERSION.SDK_INT >= 28) {
              Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                  .invoke(null, mainLooper) as Handler
          } else {
              // Only NoSuchMethodException is caught; other reflection failures propagate to the
              // caller.
              try {
                  Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                      .newInstance(mainLooper, null, true)
              } catch (_: NoSuchMethodException) {
                  // Hidden async constructor is absent; fall back to a plain Handler.
                  Handler(mainLooper)
              }
          }
      }
  }
}
