/*
 * Exposes two JNI getters for the OSS key pair, loading the native library on first use.
 */
package com.welnozo.base.utils

abstract class OssNative {
    companion object {
        init {
            System.loadLibrary("ali") // 你的 .so 名
        }

        @JvmStatic
        external fun getAccessKeyId(): String
        @JvmStatic
        external fun getAccessKeySecret(): String
    }
}
