package com.welnozo.base.base

import android.app.Application

/**
 * 应用基类：App 继承它，onCreate / onTrimMemory 由子类在调用 super 之后扩展。
 */
open class BaseApp : Application()
