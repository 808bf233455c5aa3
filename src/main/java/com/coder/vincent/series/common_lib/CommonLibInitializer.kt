/*
 * App Startup initializer that registers an ActivityLifecycleTracker on the Application and stores
 * the Application in AppContextHolder. IdGenerator2.initState serves as a shared 0/1/2 gate, so
 * the registration runs only for the caller whose compare-and-set moves it from 0.
 */
package com.coder.vincent.series.common_lib

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.welnozo.keep.obfuscated.ActivityLifecycleTracker
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.IdGenerator2

/** 共享通用库初始化：Activity 生命周期追踪 + 保存 Application。 */
class CommonLibInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The cast throws ClassCastException if the given context is not the Application itself.
        val application = context as Application
        // 初始化状态：0 = 未开始，1 = 进行中，2 = 已完成；其他线程等待完成后返回
        while (true) {
            val state = IdGenerator2.initState
            if (state.compareAndSet(0, 1)) {
                application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
                AppContextHolder.application = application
                state.compareAndSet(1, 2)
            } else if (state.get() != 2) {
                continue
            }
            return
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
