package com.welnozo.ad

import android.content.Context
import androidx.startup.Initializer

/** App Startup 入口（当前不做初始化）。 */
class AdInitializer : Initializer<Unit> {

    /** 依赖项（当前无）。 */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /** 初始化阶段执行。 */
    override fun create(context: Context) {}
}
