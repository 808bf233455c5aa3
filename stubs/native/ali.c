/*
 * Stand-in for the native key library "ali" behind com.welnozo.base.utils.OssNative, for the
 * test JVM on this machine. It hands out no key of its own: getAccessKeyId / getAccessKeySecret
 * return the JVM system properties welnozo.store.accessKeyId / welnozo.store.accessKeySecret
 * that the test set-up sets (made-up test keys), or "" when they are unset.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux ali.c -o libali.so
 */
#include <jni.h>

static jstring systemProperty(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring fallback = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, fallback);
}

JNIEXPORT jstring JNICALL Java_com_welnozo_base_utils_OssNative_getAccessKeyId(JNIEnv *env, jclass type) {
    return systemProperty(env, "welnozo.store.accessKeyId");
}

JNIEXPORT jstring JNICALL Java_com_welnozo_base_utils_OssNative_getAccessKeySecret(JNIEnv *env, jclass type) {
    return systemProperty(env, "welnozo.store.accessKeySecret");
}
