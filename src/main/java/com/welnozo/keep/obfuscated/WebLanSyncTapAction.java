/*
 * Handles a tap that starts or refreshes a local web sync session for a pixel-art project. With no
 * server running, it resolves a LAN IPv4 address from connectivity data, falling back to a raw
 * interface scan. It then loads the bundled page and sounds, wires a WebLanServer to the
 * WebSyncManager, and binds the server on the manager's executor while the tapping thread waits up
 * to three seconds. Success publishes the URL and running flag. A missing address or a failed
 * start leaves a message through startErrorState or startServer. The address helpers rank
 * candidates by a small priority number and pick the lowest.
 */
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
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class WebLanSyncTapAction implements Function0 {
    /**
     * When true, invoke returns Unit at once and changes no state at all.
     */
    public final boolean enabled;
    public final PixelArtProject project;
    public final WebSyncManager syncManager;
    public final Bitmap bitmap;
    /**
     * Read as a flag: when true, a tap launches the onboarding loader, which receives this same
     * state.
     */
    public final MutableState isSyncing;
    public final CoroutineScope scope;
    public final Context context;
    /**
     * When true, the tap skips all server work but still sets syncRunning.
     */
    public final State isBusy;
    /**
     * Set to true on every tap that gets past the enabled check, whether or not a server started.
     */
    public final MutableState syncRunning;

    public WebLanSyncTapAction(boolean z, PixelArtProject pixelArtProject, WebSyncManager webSyncManager, Bitmap bitmap, MutableState mutableState, CoroutineScope coroutineScope, Context context, State state, MutableState mutableState2) {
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

    @Override
    public final Object invoke() {
        boolean z = this.enabled;
        PixelArtProject pixelArtProject = this.project;
        WebSyncManager webSyncManager = this.syncManager;
        Bitmap bitmap = this.bitmap;
        MutableState mutableState = this.isSyncing;
        CoroutineScope coroutineHost = this.scope;
        Context context = this.context;
        State state = this.isBusy;
        MutableState mutableState2 = this.syncRunning;
        if (!z) {
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                // The first tap also settles the one-time tap guide.
                BuildersKt.launch(coroutineHost, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new OnboardingFlagLoader(context, mutableState).invoke((Continuation) continuation));
            }
            if (!((Boolean) state.getValue()).booleanValue()) {
                // A server that is already running is only pointed at this project and given a
                // fresh thumbnail; no new server is built.
                if (((Boolean) webSyncManager.runningState.getValue()).booleanValue()) {
                    if (((Boolean) webSyncManager.runningState.getValue()).booleanValue()) {
                        webSyncManager.currentProject = pixelArtProject;
                        webSyncManager.pendingProject = pixelArtProject;
                    }
                    webSyncManager.hostPeerId = ProjectSyncCodec.INSTANCE.encodeThumbnail(bitmap);
                } else {
                    // Clears the error left by an earlier failed start before this attempt begins.
                    webSyncManager.startErrorState.setValue(null);
                    webSyncManager.hostPeerId = ProjectSyncCodec.INSTANCE.encodeThumbnail(bitmap);
                    // A null manager makes getBestLocalIpv4 return null, which sends the lookup to
                    // the interface scan.
                    ConnectivityManager connectivityManager = getConnectivityManager(webSyncManager.context.getApplicationContext());
                    String bestLocalIpv4 = getBestLocalIpv4(connectivityManager);
                    if (bestLocalIpv4 == null) {
                        try {
                            bestLocalIpv4 = getFallbackLocalIpv4();
                        } catch (SocketException e) {
                            // A SocketException leaves the address null, so it is reported
                            // through startErrorState below.
                            Log.w("WebLan", "interface scan failed", e);
                            bestLocalIpv4 = null;
                        }
                    }
                    if (bestLocalIpv4 == null) {
                        // No server is built in this case; the message is the only result, and
                        // syncRunning is still set below.
                        webSyncManager.startErrorState.setValue("未获取到局域网 IP，请确认已连接 Wi‑Fi");
                    } else {
                        byte[] bytes;
                        // try-with-resources closes the stream on both paths. A missing or
                        // unreadable page falls back to placeholderHtml encoded as UTF-8.
                        try (InputStream inputStreamOpen = webSyncManager.context.getAssets().open("WebSync/index.html")) {
                            bytes = ByteStreamsKt.readBytes(inputStreamOpen);
                        } catch (Exception unused) {
                            bytes = webSyncManager.placeholderHtml.getBytes(StandardCharsets.UTF_8);
                        }
                        // Sounds are keyed by file name in insertion order. A file that fails to
                        // load is left out, so the map holds between zero and seven entries.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (String str : Arrays.asList(new String[]{"bead_place_1.wav", "bead_place_2.wav", "bead_place_3.wav", "bead_place_4.wav", "bead_place_5.wav", "bead_place_6.wav", "bead_erase.wav"})) {
                            try (InputStream inputStreamOpen2 = webSyncManager.context.getAssets().open("Sounds/" + str)) {
                                linkedHashMap.put(str, ByteStreamsKt.readBytes(inputStreamOpen2));
                            } catch (Exception unused2) {
                                Log.w("WebLan", "missing bundled sound: ".concat(str));
                            }
                        }
                        // The server is built from the page bytes and the sound map gathered
                        // above.
                        WebLanServer webLanServer = new WebLanServer(bytes, linkedHashMap);
                        try {
                            // The page is reached at this address, so the server listens on it alone.
                            webLanServer.bindAddress = webSyncManager.bindAddress != null ? webSyncManager.bindAddress : InetAddress.getByName(bestLocalIpv4);
                        } catch (Exception e) {
                            // Any exception from getByName is rethrown unchanged and escapes
                            // invoke, so syncRunning is not set on that path.
                            throw sneakyThrow(e);
                        }
                        // The projects are set and the stroke and cell records cleared before the
                        // handlers are attached and the start task is queued, so the new session
                        // starts from empty records.
                        webSyncManager.currentProject = pixelArtProject;
                        webSyncManager.pendingProject = pixelArtProject;
                        webSyncManager.renderedStrokeIds.clear();
                        webSyncManager.cellsByKey.clear();
                        // The trailing int picks the handler's role: 0 for onConnect, 1 for
                        // onClientClosed and 2 for onStateUpdate, all sharing the manager and this
                        // server.
                        webLanServer.onConnect = new ServerEventHandler(webSyncManager, webLanServer, 0);
                        webLanServer.onClientClosed = new ServerEventHandler(webSyncManager, webLanServer, 1);
                        // Each message is passed to runOnExecutor with its text and the client's
                        // UUID; the listener itself returns Unit.
                        webLanServer.listener = (clientId, text) -> {
                            webSyncManager.runOnExecutor(() -> WebSyncManager.handleClientMessage(webSyncManager, webLanServer, (String) text, (java.util.UUID) clientId));
                            return Unit.INSTANCE;
                        };
                        // Snapshot bytes use mode 0 and catalog bytes use mode 1 of the same
                        // provider class.
                        webLanServer.snapshotProvider = new SnapshotBytesProvider(webSyncManager, 0);
                        webLanServer.catalogProvider = new SnapshotBytesProvider(webSyncManager, 1);
                        webLanServer.onStateUpdate = new ServerEventHandler(webSyncManager, webLanServer, 2);
                        // The latch and both holders are shared with the start task on the
                        // executor; 8765 is only the starting value, and the URL reads
                        // boundPort after the latch.
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        final Exception[] startFailure = new Exception[1];
                        final int[] boundPort = {8765};
                        // Binding runs on the manager's worker; this thread waits at most 3 s for it.
                        webSyncManager.executor.execute(() -> {
                            try {
                                // stopServer is called before binding, on the same worker that
                                // runs the bind.
                                webSyncManager.stopServer();
                                boundPort[0] = WebLanServer.bindAndListen(webLanServer);
                                // server is assigned only when bindAndListen returns without
                                // throwing.
                                webSyncManager.server = webLanServer;
                            } catch (Exception e) {
                                startFailure[0] = e;
                            } finally {
                                // countDown sits in finally, so the waiting thread is released
                                // after both success and failure.
                                countDownLatch.countDown();
                            }
                        });
                        try {
                            // await returns false on timeout. The start task is not cancelled and
                            // may still finish after the timeout message has been sent.
                            if (countDownLatch.await(3L, TimeUnit.SECONDS)) {
                                // After a successful await, the latch's happens-before guarantee
                                // makes the worker's writes to startFailure and boundPort visible
                                // here.
                                Exception aEx = startFailure[0];
                                if (aEx != null) {
                                    Log.e("WebLan", "start server failed", aEx);
                                    // Each of the three failure paths (bind error, timeout,
                                    // interruption) passes a user-facing message to startServer,
                                    // and none of them sets urlState or runningState.
                                    webSyncManager.startServer("无法启动本地服务：" + aEx.getMessage());
                                } else {
                                    String str2 = "http://" + bestLocalIpv4 + ":" + boundPort[0] + "/";
                                    webSyncManager.urlState.setValue(str2);
                                    webSyncManager.runningState.setValue(Boolean.TRUE);
                                    // The wake lock is requested only on this success path.
                                    webSyncManager.assetLoader.setWakeLockHeld(true);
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
            // Reached on every tap that passes the enabled check, including busy taps and failed
            // starts.
            mutableState2.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    /**
     * The service is looked up by the literal name "connectivity". Anything that is not a
     * ConnectivityManager gives null.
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
        // Returns null for a null manager, and also when no IPv4 LAN address survives the filters
        // below.
        if (manager == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (Network network : manager.getAllNetworks()) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities == null) {
                continue;
            }
            LinkProperties linkProperties = manager.getLinkProperties(network);
            if (linkProperties == null) {
                continue;
            }
            int priority;
            // A network that reports both Wi-Fi and Ethernet gets priority 0, because Wi-Fi is
            // tested first.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                priority = 0;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                priority = 1;
            } else {
                continue;
            }
            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                InetAddress address = linkAddress.getAddress();
                // Non-IPv4 and loopback addresses are dropped before any string handling.
                if (!(address instanceof Inet4Address) || address.isLoopbackAddress()) {
                    continue;
                }
                // Addresses that fail normalisation or that isLanAddress rejects are
                // dropped.
                String host = normalizeIpv4(address.getHostAddress());
                if (host == null || !isLanAddress(host)) {
                    continue;
                }
                list.add(new Pair(Integer.valueOf(priority), host));
            }
        }
        return pickPreferredAddress(list);
    }

    // Scans the raw interfaces when the connectivity service gave no usable address.
    private static String getFallbackLocalIpv4() throws SocketException {
        // A null enumeration is treated like an empty scan.
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        if (networkInterfaces == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            // Interfaces that are down or loopback are skipped.
            if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                continue;
            }
            String name = networkInterface.getName();
            if ("lo".equals(name)) {
                continue;
            }
            // Locale.ROOT keeps the prefix checks from depending on the device language, for
            // example on a Turkish dotted or dotless i.
            String lowerName = name.toLowerCase(Locale.ROOT);
            // Skip tunnel, cellular and virtual interfaces
            if (lowerName.startsWith("tun") || lowerName.startsWith("ppp")
                    || lowerName.startsWith("rmnet") || lowerName.startsWith("ccmni")
                    || lowerName.startsWith("dummy") || lowerName.startsWith("ifb")
                    || lowerName.startsWith("sit") || lowerName.startsWith("lo")) {
                continue;
            }
            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
            while (inetAddresses.hasMoreElements()) {
                InetAddress address = inetAddresses.nextElement();
                if (!(address instanceof Inet4Address) || address.isLoopbackAddress()) {
                    continue;
                }
                String host = normalizeIpv4(address.getHostAddress());
                if (host == null || !isLanAddress(host)) {
                    continue;
                }
                int priority;
                if (name.equals("wlan0")) {
                    priority = 0;
                } else if (name.startsWith("wlan")) {
                    priority = 1;
                } else if (name.equals("en0")) {
                    priority = 0;
                } else if (name.startsWith("en") || name.startsWith("ap")) {
                    priority = 1;
                } else {
                    priority = name.startsWith("bridge") ? 2 : 3;
                }
                list.add(new Pair(Integer.valueOf(priority), host));
            }
        }
        return pickPreferredAddress(list);
    }

    // Returns the address with the lowest priority value; ties keep the earliest one.
    private static String pickPreferredAddress(List list) {
        // An empty list gives null.
        Iterator iterator = list.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Pair best = (Pair) iterator.next();
        int bestPriority = ((Number) best.getFirst()).intValue();
        while (iterator.hasNext()) {
            Pair candidate = (Pair) iterator.next();
            int priority = ((Number) candidate.getFirst()).intValue();
            // Strict greater-than keeps the first pair on ties: for [(1,a),(0,b),(0,c)] the result
            // is b.
            if (bestPriority > priority) {
                best = candidate;
                bestPriority = priority;
            }
        }
        return (String) best.getSecond();
    }

    // Rethrows a checked exception without declaring it.
    /** Drops an IPv6 zone or a leading slash; null when nothing is left. */
    private static String normalizeIpv4(String host) {
        if (host == null) {
            return null;
        }
        String trimmed = host.trim();
        if (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        int zone = trimmed.indexOf('%');
        if (zone >= 0) {
            trimmed = trimmed.substring(0, zone);
        }
        // Input that is only whitespace, or only a slash, ends up empty and returns null.
        return trimmed.length() == 0 ? null : trimmed;
    }

    /** Private (RFC 1918) and link-local IPv4 addresses, the ones a browser on the same LAN can reach. */
    private static boolean isLanAddress(String host) {
        // The dot is escaped because split takes a regular expression.
        String[] parts = host.split("\\.");
        // Exactly four dot-separated parts are required, but only the first two are parsed as
        // numbers.
        if (parts.length != 4) {
            return false;
        }
        int first;
        int second;
        try {
            first = Integer.parseInt(parts[0]);
            second = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            // A non-numeric first or second part means the address is not treated as LAN.
            return false;
        }
        return first == 10 || (first == 172 && second >= 16 && second <= 31) || (first == 192 && second == 168)
                || (first == 169 && second == 254);
    }

    /**
     * The cast to T is erased at runtime, so the original checked exception is thrown as is. The
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
