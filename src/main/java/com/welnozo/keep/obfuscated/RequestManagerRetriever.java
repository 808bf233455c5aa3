/*
 * Hands out Glide request managers. get sends each Context either to one application-wide manager,
 * created lazily under double-checked locking, or, for a FragmentActivity on the main thread, to
 * getForActivity. getForActivity caches one manager per activity Lifecycle in the ClientKey's map.
 * Off the main thread and for Application contexts, every call returns the application manager. A
 * new activity manager gets a lifecycle listener and is started at once unless the activity is
 * finishing.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

// 获得和 activity fragment 生命周期绑定的 RequestManager 单例
public final class RequestManagerRetriever implements Handler.Callback {

    public static final GlideAdapter DEFAULT_FACTORY = new GlideAdapter(29);

    //  获得和application生命周期绑定的RequestManager单例
    public volatile gW applicationManager;

    public final hW factory;

    public final ClientKey clientKey;

    public final ConnectivityMonitorFactory connectivityMonitorFactory;

    public RequestManagerRetriever() {
        new ArrayMap<>();
        factory = DEFAULT_FACTORY;
        clientKey = new ClientKey(factory);
        // Chosen once: NoopConnectivityMonitor when PlatformSupport.available and
        // PlatformSupport.enabled are both true, otherwise ArtworkMediaHelper(7, false).
        this.connectivityMonitorFactory = (PlatformSupport.available && PlatformSupport.enabled) ? new NoopConnectivityMonitor() : new ArtworkMediaHelper(7, false);
    }

    /**
     * Unwraps ContextWrapper layers one by one until an Activity appears; returns null when the
     * chain ends at a context that is not a wrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public final gW get(Context context) {
        // A null context is rejected before any thread check.
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        char[] chars = CollectionsCompat.chars;
        if (Looper.myLooper() != Looper.getMainLooper() || (context instanceof Application)) {
            // 非主线程或 Application 上下文：使用应用级管理器
        } else if (context instanceof FragmentActivity) {
            return getForActivity((FragmentActivity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                return get(contextWrapper.getBaseContext());
            }
        }
        // Checked again inside the lock so that two threads racing past the first check do not
        // create two managers.
        if (this.applicationManager == null) {
            synchronized (this) {
                if (this.applicationManager == null) {
                    // 获取 Glide 单例
                    com.bumptech.glide.Glide glide2 = com.bumptech.glide.Glide.get(context.getApplicationContext());
                    hW requestManagerFactory = this.factory;

                    GlideAdapter glideLifeCycle2 = new GlideAdapter(5);
                    ByteStringFactory requestManagerFactory1 = new ByteStringFactory(15);

                    // Gets the application context, not the caller's context, together with the
                    // glide instance and the two helper objects.
                    this.applicationManager = requestManagerFactory.g(glide2, glideLifeCycle2, requestManagerFactory1, context.getApplicationContext());
                }
            }
        }
        return this.applicationManager;
    }

    // 获取activity关联的请求管理器
    public final gW getForActivity(FragmentActivity fragmentActivity) {
        char[] chars = CollectionsCompat.chars;
        // Off the main thread a lifecycle-bound manager cannot be set up, so the call is sent to
        // the application manager.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return get(fragmentActivity.getApplicationContext());
        }
        if (fragmentActivity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }

        // Runs on every main-thread call, before the cache lookup, including calls that then reuse
        // a cached manager.
        this.connectivityMonitorFactory.attach(fragmentActivity);
        boolean z = false;
        Activity findActivity = findActivity(fragmentActivity);
        // Because a FragmentActivity is itself an Activity, findActivity returns it directly; z is
        // false only when that activity is finishing.
        if (findActivity == null || !findActivity.isFinishing()) {
            z = true;
        }
        // 获取Activity对应的RequestManager
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(fragmentActivity.getApplicationContext());
        Lifecycle lifecycle = fragmentActivity.getLifecycle();
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        ClientKey clientKey = this.clientKey;
        CollectionsCompat.checkMainThread();
        CollectionsCompat.checkMainThread();

        // 尝试从缓存中获取与Lifecycle对应的RequestManager
        HashMap hashMap = (HashMap) clientKey.managers;
        // Keyed by the activity's Lifecycle; a repeat call for the same activity returns the
        // cached manager without calling onStart again.
        gW requestManager = (gW) hashMap.get(lifecycle);
        if (requestManager == null) {
            // 创建 LifecycleTaskDispatcher 对象，用于监听生命周期
            LifecycleTaskDispatcher monitor = new LifecycleTaskDispatcher(lifecycle);
            ByteStringFactory requestingEvent = new ByteStringFactory(24, clientKey, supportFragmentManager);
            // 构建 RequestManager 对象
            gW build = ((hW) clientKey.factory).g(glide, monitor, requestingEvent, fragmentActivity);

            // Cached before the listener is added, and the listener receives the same clientKey
            // and lifecycle.
            hashMap.put(lifecycle, build);
            monitor.addListener(new RequestManagerLifecycleListener(clientKey, lifecycle));
            if (z) {
                // 启动 RequestManager
                build.onStart();
            }
            return build;
        }
        return requestManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returns false, so no Message is treated as handled here.
        return false;
    }
}
