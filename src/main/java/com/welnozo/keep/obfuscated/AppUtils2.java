package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import javax.jmdns.ServiceInfo;

public abstract class AppUtils2 implements LegacyMarker3, ConnectionHelper {
    public static final DescriptorHolder holder = new DescriptorHolder();

    public static final void PerlerArtApp(final AppState state, Composer composer, final int i) {
        int changed;
        Composer startRestartGroup = composer.startRestartGroup(908909713);
        if ((i & 14) == 0) {
            changed = (startRestartGroup.changed(state) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((changed & 11) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(908909713, changed, -1, "com.welnozo.keep.PerlerArtApp (PerlerArtApp.kt:42)");
            }
            PerlerArtThemeKt.PerlerArtTheme(false, ComposableLambdaKt.rememberComposableLambda(-1876349503, true, new PerlerArtAppContent(state), startRestartGroup, 54), startRestartGroup, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new EditorEntryTipCardUpdate(state, i, 9));
        }
    }

    public static final PrimitiveSerialDescriptor buildSerialDescriptor(String str, AbstractIntBase abstractIntBase) {
        if (StringsKt.isBlank(str)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        Iterator it = ((Map) TypeMappings.mappings).keySet().iterator();
        while (it.hasNext()) {
            String hint = ((Labeled) it.next()).getHint();
            Intrinsics.checkNotNull(hint);
            String capitalize = TypeMappings.capitalize(hint);
            if (str.equalsIgnoreCase("kotlin." + capitalize) || str.equalsIgnoreCase(capitalize)) {
                throw new IllegalArgumentException(ErrorMessages.trimIndent(MessageBuilderHelper.concat("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ", str, " there already exist ").append(TypeMappings.capitalize(capitalize)).append("Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            ").toString()));
            }
        }
        return new PrimitiveSerialDescriptor(str, abstractIntBase);
    }

    public static final String getServiceProperty(ServiceInfo serviceInfo, String str) {
        String str3 = "";
        String propertyString = serviceInfo.getPropertyString(str);
        String str2 = null;
        if (propertyString != null) {
            if (StringsKt.isBlank(propertyString)) {
                propertyString = null;
            }
            if (propertyString != null) {
                return propertyString;
            }
        }
        try {
            Enumeration propertyNames = serviceInfo.getPropertyNames();
            if (propertyNames != null) {
                // Fall back to a case-insensitive match on the property name
                Iterator it = SequenceUtils.asSequence(new EnumerationIterator(propertyNames)).iterator();
                Object next;
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!StringsKt.equals((String) next, str, true));
                String str4 = (String) next;
                if (str4 != null) {
                    str2 = serviceInfo.getPropertyString(str4);
                }
            }
            if (str2 != null) {
                str3 = str2;
            }
        } catch (Exception unused) {
        }
        return str3;
    }

    public static final SerialDescriptorImplBase buildClassSerialDescriptor(String str, SerialDescriptor[] serialDescriptorArr, Callback2 callback2) {
        if (StringsKt.isBlank(str)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        SerialDescriptorBuilder serialDescriptorBuilder = new SerialDescriptorBuilder(str);
        callback2.invoke(serialDescriptorBuilder);
        return new SerialDescriptorImplBase(str, Tier.small, serialDescriptorBuilder.elements.size(), ArrayUtils.asList(serialDescriptorArr), serialDescriptorBuilder);
    }

    public static final SerialDescriptorImplBase buildSerialDescriptorWithKind(String str, AppHelpers appHelpers, SerialDescriptor[] serialDescriptorArr, Callback2 callback2) {
        Intrinsics.checkNotNullParameter(str, "serialName");
        Intrinsics.checkNotNullParameter(callback2, "builder");
        if (!StringsKt.isBlank(str)) {
            if (appHelpers.equals(Tier.small)) {
                throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            }
            SerialDescriptorBuilder serialDescriptorBuilder = new SerialDescriptorBuilder(str);
            callback2.invoke(serialDescriptorBuilder);
            return new SerialDescriptorImplBase(str, appHelpers, serialDescriptorBuilder.elements.size(), ArrayUtils.asList(serialDescriptorArr), serialDescriptorBuilder);
        }
        throw new IllegalArgumentException("Blank serial names are prohibited");
    }

    public static float dpToPx(Context context, float f) {
        return context.getResources().getDisplayMetrics().density * f;
    }

    public static final CancellableContinuation2 acquireCancellable(Continuation continuation) {
        CancellableContinuation2 cancellableContinuation2;
        if (!(continuation instanceof CancellableContinuation3)) {
            return new CancellableContinuation2(1, continuation);
        }
        CancellableContinuation3 cancellableContinuation3 = (CancellableContinuation3) continuation;
        // Claim a reusable continuation if one is stored, else mark the slot as taken
        claimLoop:
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CancellableContinuation3.stateUpdater;
            Object obj = atomicReferenceFieldUpdater.get(cancellableContinuation3);
            if (obj == null) {
                atomicReferenceFieldUpdater.set(cancellableContinuation3, Intrinsics.resumedToken);
                cancellableContinuation2 = null;
                break;
            }
            if (obj instanceof CancellableContinuation2) {
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(cancellableContinuation3, obj, Intrinsics.resumedToken)) {
                        cancellableContinuation2 = (CancellableContinuation2) obj;
                        break claimLoop;
                    }
                } while (atomicReferenceFieldUpdater.get(cancellableContinuation3) == obj);
                continue;
            }
            if (obj != Intrinsics.resumedToken && !(obj instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + obj).toString());
            }
        }
        if (cancellableContinuation2 != null) {
            CancellableContinuation2 reusable = null;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = CancellableContinuation2.stateUpdater;
            Object obj2 = atomicReferenceFieldUpdater2.get(cancellableContinuation2);
            if ((obj2 instanceof CompletedState) && ((CompletedState) obj2).idempotentResume != null) {
                cancellableContinuation2.releaseAndRetry();
            } else {
                CancellableContinuation2.flagsUpdater.set(cancellableContinuation2, 536870911);
                atomicReferenceFieldUpdater2.set(cancellableContinuation2, ActiveStatus.INSTANCE);
                reusable = cancellableContinuation2;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableContinuation2(2, continuation);
    }

    public static String getNetworkErrorMessage(Context context, Throwable th, String str) {
        ConnectivityManager connectivityManager;
        Intrinsics.checkNotNullParameter(str, "fallback");
        if (context != null) {
            Object systemService = context.getSystemService("connectivity");
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager) systemService;
            } else {
                connectivityManager = null;
            }
            if (connectivityManager == null) {
                return "";
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return "";
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null || !networkCapabilities.hasCapability(12) || !networkCapabilities.hasCapability(16)) {
                return "";
            }
        }
        if (!(th instanceof UnknownHostException ? true : th instanceof ConnectException)) {
            if (th instanceof SocketTimeoutException) {
                return "连接超时，请稍后重试";
            }
            return str;
        }
        return "无法连接服务器，请稍后重试";
    }

    public static void startCrop(Activity activity, Uri uri, ActivityResultLauncher activityResultLauncher) {
        Intrinsics.checkNotNullParameter(uri, "sourceUri");
        Intrinsics.checkNotNullParameter(activityResultLauncher, "launcher");
        File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Bundle bundle = new Bundle();
        bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
        bundle.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle2.putParcelable("com.yalantis.ucrop.OutputUri", uriForFile);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeX", 4096);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeY", 4096);
        bundle2.putAll(bundle);
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(bundle2);
        activityResultLauncher.launch(intent);
    }

    public ClientConnection2 buildClient(Context context, Looper looper, AuthorizationRequest authorizationRequest, ClientOptions clientOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    public ClientConnection2 buildClientUnchecked(Context context, Looper looper, AuthorizationRequest authorizationRequest, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return buildClient(context, looper, authorizationRequest, (ClientOptions) obj, connectionCallbacks, connectionFailedListener);
    }

    public static void checkElementsNotNull(int i, Object[] objArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                throw new NullPointerException(StringFormatter.concat("at index ", i2));
            }
        }
    }

    public static boolean equalsNullable(Object obj, Object obj2) {
        boolean z;
        if (obj != obj2) {
            if (obj == null) {
                z = false;
            } else {
                z = obj.equals(obj2);
            }
            if (z) {
                return true;
            }
            return false;
        }
        return true;
    }
}
