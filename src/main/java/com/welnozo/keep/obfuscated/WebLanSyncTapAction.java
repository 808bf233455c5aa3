package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Holds the screen values for a LAN sync tap; invoke runs the tap handling with exactly these
 * captured values.
 */
public final class WebLanSyncTapAction extends NamedFunctionRef implements ComposeNodeFactory {
    public final boolean enabled;
    public final PixelArtProject project;
    public final WebSyncManager syncManager;
    public final Bitmap bitmap;
    public final MutableState isSyncing;
    public final CoroutineHost scope;
    public final Context context;
    public final State isBusy;
    public final MutableState syncRunning;

    public WebLanSyncTapAction(boolean z, PixelArtProject pixelArtProject, WebSyncManager webSyncManager, Bitmap bitmap, MutableState mutableState, CoroutineHost coroutineScope, Context context, State state, MutableState mutableState2) {
        super(0, AppUtils.class, "handleWebLanSyncTap", "BeadCanvasScreen$handleWebLanSyncTap(ZLcom/welnozo/keep/bead/model/PixelArtProject;Lcom/welnozo/keep/bead/weblan/WebLanSyncManager;Landroid/graphics/Bitmap;Landroidx/compose/runtime/MutableState;Lkotlinx/coroutines/CoroutineScope;Landroid/content/Context;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;)V", 0);
        this.enabled = z;
        this.project = pixelArtProject;
        this.syncManager = webSyncManager;
        this.bitmap = bitmap;
        this.isSyncing = mutableState;
        this.scope = coroutineScope;
        this.context = context;
        this.isBusy = state;
        this.syncRunning = mutableState2;
    }

    @Override // com.welnozo.keep.obfuscated.ComposeNodeFactory
    public final Object invoke() {
        boolean z = this.enabled;
        PixelArtProject pixelArtProject = this.project;
        WebSyncManager webSyncManager = this.syncManager;
        Bitmap bitmap = this.bitmap;
        MutableState mutableState = this.isSyncing;
        CoroutineHost coroutineHost = this.scope;
        Context context = this.context;
        State state = this.isBusy;
        MutableState mutableState2 = this.syncRunning;
        // Nothing happens when enabled is true; all handling, including setting syncRunning, runs
        // only when it is false.
        if (!z) {
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                CoroutineBuilders.launch(coroutineHost, null, 0, new OnboardingFlagLoader(context, mutableState, null), 3);
            }
            // While isBusy is true the server is neither started nor refreshed, but syncRunning is
            // still set below.
            if (!((Boolean) state.getValue()).booleanValue()) {
                // If the server is already running, only the project and thumbnail are refreshed
                // and no second server is started.
                if (((Boolean) webSyncManager.runningState.getValue()).booleanValue()) {
                    if (((Boolean) webSyncManager.runningState.getValue()).booleanValue()) {
                        webSyncManager.currentProject = pixelArtProject;
                        webSyncManager.pendingProject = pixelArtProject;
                    }
                    // hostPeerId receives the encoded bitmap in both branches.
                    webSyncManager.hostPeerId = BeadProjectUtil.encodeThumbnail(bitmap);
                } else {
                    // Clear any earlier start error before a new attempt so a stale message is not
                    // left showing.
                    webSyncManager.startErrorState.setValue(null);
                    webSyncManager.hostPeerId = BeadProjectUtil.encodeThumbnail(bitmap);
                    // The manager may be null; getBestLocalIpv4 then returns null and the
                    // interface scan below is tried.
                    ConnectivityManager connectivityManager = getConnectivityManager(webSyncManager.context.getApplicationContext());
                    String bestLocalIpv4 = getBestLocalIpv4(connectivityManager);
                    if (bestLocalIpv4 == null) {
                        try {
                            // The interface scan runs only when the connectivity service gave no
                            // Wi-Fi or Ethernet LAN address.
                            bestLocalIpv4 = getFallbackLocalIpv4();
                        } catch (SocketException e) {
                            // SocketException is rethrown unchecked, so it leaves invoke instead
                            // of being reported through startErrorState.
                            throw sneakyThrow(e);
                        }
                    }
                    // With no address the server is not started; the message asks the user to
                    // connect to Wi-Fi, and syncRunning is still set.
                    if (bestLocalIpv4 == null) {
                        ObservableState startErrorState = webSyncManager.startErrorState;
                        startErrorState.getClass();
                        startErrorState.updateState(null, "未获取到局域网 IP，请确认已连接 Wi‑Fi");
                    } else {
                        byte[] bytes;
                        try {
                            // Any failure opening or reading the bundled page falls back to
                            // placeholderHtml, so the server always gets a page.
                            InputStream inputStreamOpen = webSyncManager.context.getAssets().open("WebSync/index.html");
                            try {
                                LangUtils.checkNotNull(inputStreamOpen);
                                bytes = MiscUtils.readAllBytes(inputStreamOpen);
                            } catch (Throwable th) {
                                // Close with the pending throwable so it is not lost, then
                                // rethrow; the outer catch turns it into the fallback.
                                LangUtils.closeFinally(inputStreamOpen, th);
                                throw th;
                            }
                            LangUtils.closeFinally(inputStreamOpen, null);
                        } catch (Exception unused) {
                            bytes = webSyncManager.placeholderHtml.getBytes(TextCharsets.DEFAULT);
                            LangUtils.checkNotNullValue(bytes, "getBytes(...)");
                        }
                        // LinkedHashMap keeps the sounds in list order; a missing file is logged
                        // and left out, so the map can hold fewer than seven entries or none.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (String str : (List<String>) CollectionUtils.listOfElements(new String[]{"bead_place_1.wav", "bead_place_2.wav", "bead_place_3.wav", "bead_place_4.wav", "bead_place_5.wav", "bead_place_6.wav", "bead_erase.wav"})) {
                            try {
                                InputStream inputStreamOpen2 = webSyncManager.context.getAssets().open("Sounds/" + str);
                                try {
                                    LangUtils.checkNotNull(inputStreamOpen2);
                                    linkedHashMap.put(str, MiscUtils.readAllBytes(inputStreamOpen2));
                                } catch (Throwable th) {
                                    LangUtils.closeFinally(inputStreamOpen2, th);
                                    throw th;
                                }
                                LangUtils.closeFinally(inputStreamOpen2, null);
                            } catch (Exception unused2) {
                                Log.w("WebLan", "missing bundled sound: ".concat(str));
                            }
                        }
                        WebLanServer webLanServer = new WebLanServer(bytes, linkedHashMap);
                        // Set the project and clear earlier rendered strokes and cells before the
                        // server starts, so the new session begins from this project only.
                        webSyncManager.currentProject = pixelArtProject;
                        webSyncManager.pendingProject = pixelArtProject;
                        webSyncManager.renderedStrokeIds.clear();
                        webSyncManager.cellsByKey.clear();
                        webLanServer.onConnect = new ServerEventHandler(webSyncManager, webLanServer, 0);
                        webLanServer.onClientClosed = new ServerEventHandler(webSyncManager, webLanServer, 1);
                        webLanServer.listener = new BiActionFunction(
                                1,
                                webSyncManager,
                                webLanServer
                        );
                        webLanServer.snapshotProvider = new SnapshotBytesProvider(webSyncManager, 0);
                        webLanServer.catalogProvider = new SnapshotBytesProvider(webSyncManager, 1);
                        webLanServer.onStateUpdate = new ServerEventHandler(webSyncManager, webLanServer, 2);
                        // The latch and both holders are shared with ServerStartTask on the
                        // executor; 8765 is only the starting value, and the URL reads
                        // intHolder.value after the latch.
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        final ObjectHolder objectHolder = new ObjectHolder();
                        final IntHolder intHolder = new IntHolder();
                        intHolder.value = 8765;
                        webSyncManager.executor.execute(new ServerStartTask(webSyncManager, intHolder, webLanServer, objectHolder, countDownLatch));
                        try {
                            // Blocks the calling thread for up to three seconds; a timeout reports
                            // an error, and nothing here cancels the start task.
                            if (countDownLatch.await(3L, TimeUnit.SECONDS)) {
                                // A non-null holder value is the exception the start task
                                // reported; it is cast to Exception for the message.
                                Object aEx = objectHolder.value;
                                if (aEx != null) {
                                    Log.e("WebLan", "start server failed", (Throwable) aEx);
                                    Object aEx2 = objectHolder.value;
                                    LangUtils.checkNotNull(aEx2);
                                    webSyncManager.startServer("无法启动本地服务：" + ((Exception) aEx2).getMessage());
                                } else {
                                    String str2 = "http://" + bestLocalIpv4 + ":" + intHolder.value + "/";
                                    webSyncManager.errorState.setValue(str2);
                                    ObservableState runningState = webSyncManager.runningState;
                                    Boolean bool = Boolean.TRUE;
                                    runningState.getClass();
                                    // Later taps test runningState to take the refresh-only
                                    // branch, so this must be set only after a successful start.
                                    runningState.updateState(null, bool);
                                    webSyncManager.assetLoader.setActive(true);
                                    Log.i("WebLan", "sync started url=" + str2);
                                }
                            } else {
                                webSyncManager.startServer("服务启动超时，请重试");
                            }
                        } catch (InterruptedException unused3) {
                            webSyncManager.startServer("服务启动被中断");
                        }
                    }
                }
            }
            // Set whenever enabled is false, whether or not the server started.
            mutableState2.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Returns null when the service is missing or of another type; callers must accept null.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        Object systemService = context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            return (ConnectivityManager) systemService;
        }
        return null;
    }

    // Wi-Fi addresses rank ahead of Ethernet ones; other transports are ignored.
    private static String getBestLocalIpv4(ConnectivityManager manager) {
        // A null manager gives null, so the caller falls back to the interface scan.
        if (manager == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (Network network : manager.getAllNetworks()) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // Networks lacking capabilities or link properties are skipped rather than ending the
            // search.
            if (capabilities == null) {
                continue;
            }
            LinkProperties linkProperties = manager.getLinkProperties(network);
            if (linkProperties == null) {
                continue;
            }
            int priority;
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                priority = 0;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                priority = 1;
            } else {
                continue;
            }
            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                InetAddress address = linkAddress.getAddress();
                // Only non-loopback IPv4 addresses qualify; IPv6 addresses are ignored.
                if (!(address instanceof Inet4Address) || address.isLoopbackAddress()) {
                    continue;
                }
                // Addresses that fail normalisation or that AppUtils.isLanAddress rejects are
                // dropped.
                String host = AppUtils.normalizeIpv4(address.getHostAddress());
                if (host == null || !AppUtils.isLanAddress(host)) {
                    continue;
                }
                list.add(new ValuePair(Integer.valueOf(priority), host));
            }
        }
        return pickPreferredAddress(list);
    }

    // Scans the raw interfaces when the connectivity service gave no usable address.
    private static String getFallbackLocalIpv4() throws SocketException {
        // Null when no interfaces can be found, which yields no address.
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        if (networkInterfaces == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                continue;
            }
            String name = networkInterface.getName();
            // Loopback is excluded three ways: the isLoopback flag, the exact name and the lo
            // prefix below.
            if (LangUtils.areEqual(name, "lo")) {
                continue;
            }
            // Lowercased only for the skip test; the priority rules below test the unchanged name.
            String lowerName = name.toLowerCase(Locale.ROOT);
            // Skip tunnel, cellular and virtual interfaces
            if (StringPrefixes.startsWith(lowerName, "tun", false) || StringPrefixes.startsWith(lowerName, "ppp", false)
                    || StringPrefixes.startsWith(lowerName, "rmnet", false) || StringPrefixes.startsWith(lowerName, "ccmni", false)
                    || StringPrefixes.startsWith(lowerName, "dummy", false) || StringPrefixes.startsWith(lowerName, "ifb", false)
                    || StringPrefixes.startsWith(lowerName, "sit", false) || StringPrefixes.startsWith(lowerName, "lo", false)) {
                continue;
            }
            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
            while (inetAddresses.hasMoreElements()) {
                InetAddress address = inetAddresses.nextElement();
                if (!(address instanceof Inet4Address) || address.isLoopbackAddress()) {
                    continue;
                }
                String host = AppUtils.normalizeIpv4(address.getHostAddress());
                if (host == null || !AppUtils.isLanAddress(host)) {
                    continue;
                }
                int priority;
                // Lower value wins: wlan0 and en0 rank 0, other wlan, en and ap names 1, bridge
                // names 2, everything else 3.
                if (name.equals("wlan0")) {
                    priority = 0;
                } else if (StringPrefixes.startsWith(name, "wlan", false)) {
                    priority = 1;
                } else if (name.equals("en0")) {
                    priority = 0;
                } else if (StringPrefixes.startsWith(name, "en", false) || StringPrefixes.startsWith(name, "ap", false)) {
                    priority = 1;
                } else {
                    priority = StringPrefixes.startsWith(name, "bridge", false) ? 2 : 3;
                }
                list.add(new ValuePair(Integer.valueOf(priority), host));
            }
        }
        return pickPreferredAddress(list);
    }

    // Returns the address with the lowest priority value; ties keep the earliest one.
    private static String pickPreferredAddress(List list) {
        Iterator iterator = list.iterator();
        // An empty list gives null.
        if (!iterator.hasNext()) {
            return null;
        }
        ValuePair best = (ValuePair) iterator.next();
        int bestPriority = ((Number) best.first).intValue();
        while (iterator.hasNext()) {
            ValuePair candidate = (ValuePair) iterator.next();
            int priority = ((Number) candidate.first).intValue();
            // Example: priorities 1, 0, 0 select the second entry.
            if (bestPriority > priority) {
                best = candidate;
                bestPriority = priority;
            }
        }
        return (String) best.second;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception is thrown unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
