/*
 * Combines many unrelated callbacks in one class. Each constructor picks a kind and stores the
 * matching payload, and each interface method casts payload to the one type it needs. An instance
 * therefore works only for the methods that match how it was built; calling another one fails the
 * cast or reaches a null payload. Only the int constructor and build() branch on kind. Roles
 * include image loader factories, a file encoder, a rewindable stream, a gzip JSON POST, a boolean
 * flag read through GservicesCache, a two-level serializer cache and a toast trigger.
 */
package com.welnozo.keep.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import coil.compose.AsyncImagePainter;

import com.yalantis.ucrop.view.UCropView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Multi-purpose implementation whose behaviour depends on {@code kind}; {@code payload} holds the wrapped object.
 */
public final class TypedWrapper implements ResourceHandler, ValueSource, Mapper, AssetFetcherFactory, SizeResolver, CallbackHolder2.ExtendedCallback, CallbackHolder2.Callback, TypedMarker3, BitmapCache, Fetcher, DescriptorCache, Holder, FileEncoder, FloatListener, LoaderRegistry.Factory, ValueDelegate, FlagReader, FlagSource, CompletionCallback, OnCompleteListener {
    /**
     * Created lazily by getInstance(). It is a separate object from DEFAULT_INSTANCE, although
     * both have a null payload.
     */
    public static TypedWrapper instance;
    public static final ConfigRecord DEFAULT_RECORD = new ConfigRecord(0, 0, 0, false, false);
    public static final TypedWrapper DEFAULT_INSTANCE = new TypedWrapper(1, false);
    /**
     * The int constructor's default case uses this when the reflective factory lookup fails.
     */
    public static final GeneratedInfoFactory EMPTY_INFO_FACTORY = new GeneratedInfoFactory(1);
    public final int kind;
    /**
     * Not final. It stays null only for objects built with the (int, boolean) constructor.
     */
    public Object payload;

    /**
     * Sets only kind; the flag is ignored and payload stays null. getInstance and DEFAULT_INSTANCE
     * use this constructor.
     */
    public TypedWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    public TypedWrapper(int kind) {
        this.kind = kind;
        // Kinds 7, 10, 11 and 13 get their own payload. Every other kind, including 0, falls into
        // the default case and gets a composite message info factory.
        switch (kind) {
            case 7: {
                ToastConfig2 toastConfig2 = new ToastConfig2();
                toastConfig2.backgroundColor = Color.parseColor("#cc000000");
                toastConfig2.styleName = "classic";
                this.payload = toastConfig2;
                return;
            }
            case 10:
                this.payload = new ModelCache(12);
                return;
            case 11:
                this.payload = new ConcurrentHashMap<>(16);
                return;
            case 13:
                this.payload = new ListCallback(12);
                return;
            default: {
                InfoFactory descriptorFactory;
                try {
                    // Looks the descriptor factory up by reflection, so nothing here links to that
                    // class directly. Any exception, such as a missing class or method or a failed
                    // invoke, falls back to EMPTY_INFO_FACTORY.
                    descriptorFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Exception e) {
                    descriptorFactory = EMPTY_INFO_FACTORY;
                }
                InfoFactory[] factories = {GeneratedInfoFactory.INSTANCE, descriptorFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = ProtoInternal.UTF_8;
                this.payload = compositeFactory;
                return;
            }
        }
    }

    public TypedWrapper(InputStream inputStream, ArrayPool3 arrayPool3) {
        this.kind = 14;
        RewindableStream stream = new RewindableStream(inputStream, arrayPool3);
        this.payload = stream;
        // The mark lets load() call reset() and hand the stream back from its start.
        stream.mark(5242880);
    }

    /**
     * Kind 22 holds a ViewInflater.
     */
    public TypedWrapper(ViewInflater inflate) {
        this.kind = 22;
        Intrinsics.i(inflate, "inflate");
        this.payload = inflate;
    }

    /**
     * General path: the caller supplies both payload and kind, and the payload must be the type
     * that the kind's methods cast to.
     */
    public TypedWrapper(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    /**
     * Synchronized lazy singleton. The first call creates a kind 0 object with a null payload, and
     * later calls return that same object.
     */
    public static synchronized TypedWrapper getInstance() {
        if (instance == null) {
            instance = new TypedWrapper(0, false);
        }
        return instance;
    }

    /**
     * In the kind 4 case, build() passes this object with the AssetManager, which makes it
     * available as the fetcher factory.
     */
    @Override
    public AssetFetcher buildFetcher(AssetManager assetManager, String str) {
        return new AssetPathFetcher(assetManager, str, 1);
    }

    /**
     * Reads the boolean flag named by the String payload. A cached Boolean is returned directly.
     * Otherwise the raw string is fetched from the content resolver and compared with the true and
     * false patterns. A match is cached as TRUE or FALSE. An empty, missing or unrecognised string
     * returns false but caches the null value, so it is not stored as FALSE.
     */
    @Override
    public Object readFlag() {
        ContentResolver contentResolver = PhenotypeFlag.h.getContentResolver();
        Uri uri = GservicesCache.CONTENT_URI;
        Object versionToken;
        synchronized (GservicesCache.class) {
            GservicesCache.ensureCacheInitialized(contentResolver);
            // The version token is taken under the class lock after the cache is initialised, and
            // later goes to putCache along with the value.
            versionToken = GservicesCache.versionToken;
        }
        HashMap hashMap = GservicesCache.booleanCache;
        Boolean value = Boolean.FALSE;
        String str = (String) this.payload;
        Boolean cached = (Boolean) GservicesCache.getCachedValue(hashMap, str, value);
        boolean result;
        if (cached != null) {
            result = cached;
        } else {
            String raw = GservicesCache.getString(contentResolver, str);
            if (raw != null && !raw.equals("")) {
                if (GservicesCache.TRUE_PATTERN.matcher(raw).matches()) {
                    value = Boolean.TRUE;
                    result = true;
                } else {
                    // A string that matches neither pattern is logged as a warning. value is reset
                    // to cached, which is null in this branch.
                    if (!GservicesCache.FALSE_PATTERN.matcher(raw).matches()) {
                        Log.w("Gservices", ComposeMemo.concat("attempt to read gservices key ", str, " (value \"", raw, "\") as boolean"));
                        value = cached;
                    }
                    result = false;
                }
            } else {
                value = cached;
                result = false;
            }
            // Runs only on a cache miss.
            GservicesCache.putCache(versionToken, hashMap, str, value);
        }
        return result;
    }

    /**
     * Suspends until awaitFirst gets the first element of a FilteredFlow (mode 0) built over the
     * painter's size flow.
     */
    @Override
    public Object size(SuspendContinuation continuation) {
        SizeFlow sizeFlow = ((AsyncImagePainter) this.payload).b;
        return AppContextHolder.awaitFirst(new FilteredFlow(sizeFlow, 0), continuation);
    }

    /**
     * Returns the EventStore's cleanUp() result unchanged.
     */
    @Override
    public Object execute() {
        return ((EventStore) this.payload).cleanUp();
    }

    /**
     * Builds a new EventSchemaHelper on each call from the Context in the ValueHolder4 payload,
     * with the fixed database name and schema version 4.
     */
    @Override
    public Object get() {
        Object migrations = EventSchemaHelper.MIGRATIONS;
        Context context = (Context) ((ValueHolder4) this.payload).value;
        BeadPaletteUtils.TYPE_5.get();
        int version = Integer.valueOf(4);
        return new EventSchemaHelper(context, "com.google.android.datatransport.events", version);
    }

    /**
     * Always returns null, so every lookup through this object misses, whatever the key.
     */
    @Override
    public ImageCacheValue lookup(ImageCacheKey imageCacheKey) {
        return null;
    }

    /**
     * Ignores the level; there is nothing to trim here.
     */
    @Override
    public void trimMemory(int level) {
    }

    /**
     * Releases the RewindableStream made by the InputStream constructor.
     */
    @Override
    public void cleanup() {
        ((RewindableStream) this.payload).release();
    }

    /**
     * Rewinds to the mark set in the constructor and returns the same stream, so each load()
     * starts from the beginning.
     */
    @Override
    public Object load() {
        RewindableStream stream = (RewindableStream) this.payload;
        stream.reset();
        return stream;
    }

    /**
     * Builds a loader that depends on kind. Kind 4 pairs the AssetManager with this object. Kind
     * 10 wraps the ModelCache. Kind 13 wraps the ListCallback. Any other kind expects a Resources
     * payload.
     */
    @Override
    public ImageResult build(FactoryRequest factoryRequest) {
        switch (this.kind) {
            case 4: {
                AssetManager assetManager = (AssetManager) this.payload;
                return new ResourceUriLoader(assetManager, this);
            }
            case 10: {
                ModelCache modelCache = (ModelCache) this.payload;
                return new ModelLoader2(modelCache, 1);
            }
            case 13:
                return new CachingModelLoader((ListCallback) this.payload);
            default: {
                // The default case gets the Uri-to-InputStream loader from the request and wraps
                // it with the Resources.
                ImageResult uriLoader = factoryRequest.build(Uri.class, InputStream.class);
                Resources resources = (Resources) this.payload;
                return new ResourceUriLoader(resources, uriLoader);
            }
        }
    }

    /**
     * Copies the whole input stream into the file and returns true only if the copy and close both
     * succeed. An IOException is logged and turned into false, not thrown.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool3 arrayPool3 = (ArrayPool3) this.payload;
        // Borrows a 65536-byte buffer from the pool. The finally block always returns it, on
        // success or failure.
        byte[] buffer = (byte[]) arrayPool3.get(65536, byte[].class);
        boolean success = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 only at end of stream; shorter reads just write what they got
                // and loop.
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closing inside the try means a failed flush on close is also caught and reported as
            // false.
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            // Logs only when the tag is loggable at level 3 (DEBUG). Otherwise the failure is
            // silent and the caller only sees false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes on every path; closing a FileOutputStream a second time has no effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool3.put(buffer);
        }
        return success;
    }

    /**
     * Passes the ratio to setTargetAspectRatio on the crop view's field b.
     */
    @Override
    public void accept(float f3) {
        ((UCropView) this.payload).b.setTargetAspectRatio(f3);
    }

    /**
     * Posts a batched request as gzip-compressed JSON and maps the reply to a ValueData of status,
     * redirect URL and next-request delay. Encoding failures become status 400. A 301, 302 or 307
     * carries the Location URL. Other non-200 codes come back with no body read. A 200 reply is
     * parsed for nextRequestMillis. Errors while connecting or reading the reply propagate as
     * IOException.
     */
    public ValueData postRequest(Object obj) throws IOException {
        BackendRequest request = (BackendRequest) obj;
        CctBackend backend = (CctBackend) this.payload;
        CommonUtil.logDebug("CctTransportBackend", "Making request to: %s", request.url);
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30000 ms, and the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed, so the 3xx branch below can return the Location instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/2.2.2 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block writes its trailer before the response
        // code is requested.
        try (OutputStream outputStream = connection.getOutputStream();
                GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            TypedWrapper encoder = backend.encoder;
            BatchedRequest body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            // The serializer settings come from the JsonEncoderConfig that the backend's encoder
            // wrapper holds as payload.
            JsonEncoderConfig config = (JsonEncoderConfig) encoder.payload;
            JsonValueWriter valueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
            valueWriter.add(body);
            valueWriter.close();
            valueWriter.jsonWriter.flush();
        } catch (EncodingException | IOException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
            return new ValueData(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        Log.i("TransportRuntime.".concat("CctTransportBackend"), TextUtil.concat("Status Code: ", responseCode));
        Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Type: " + connection.getHeaderField("Content-Type"));
        Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
        // A malformed Location header makes new URL throw MalformedURLException, which propagates.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new ValueData(responseCode, new URL(location), 0L);
        }
        // Any other code, including other 3xx values such as 303, is returned without reading the
        // body.
        if (responseCode != 200) {
            return new ValueData(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
                InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                        ? new GZIPInputStream(inputStream) : inputStream) {
            long nextRequestMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
            return new ValueData(responseCode, null, nextRequestMillis);
        }
    }

    /**
     * Two-level lookup in the kind 11 map, first by descriptor and then by key. Returns null when
     * either level is missing.
     */
    public Object getCached(SerialDescriptor serialDescriptor, GlideAdapter key) {
        Intrinsics.i(serialDescriptor, "descriptor");
        Map map = (Map) ((ConcurrentHashMap) this.payload).get(serialDescriptor);
        return map != null ? map.get(key) : null;
    }

    /**
     * Returns the cached value if there is one. Otherwise it calls the factory once, stores the
     * result under descriptor and then key, and returns it. The inner map is created with capacity
     * 2 the first time a descriptor gets a value.
     */
    public Object getOrPut(SerialDescriptor serialDescriptor, GlideAdapter key, ComposeNodeFactory factory) {
        Intrinsics.i(serialDescriptor, "descriptor");
        Object cached = getCached(serialDescriptor, key);
        if (cached != null) {
            return cached;
        }
        Object value = factory.invoke();
        Intrinsics.i(value, "value");
        ConcurrentHashMap cache = (ConcurrentHashMap) this.payload;
        Object entries = cache.get(serialDescriptor);
        if (entries == null) {
            entries = new ConcurrentHashMap<>(2);
            cache.put(serialDescriptor, entries);
        }
        ((Map) entries).put(key, value);
        return value;
    }

    /**
     * Computes the bitmap's allocation size and passes it, together with the key, bitmap and map,
     * to the weak cache.
     */
    @Override
    public void put(ImageCacheKey imageCacheKey, Bitmap bitmap, Map map) {
        int size = AppContextHolder.allocationSize(bitmap);
        ((WeakBitmapCache) this.payload).set(imageCacheKey, bitmap, map, size);
    }

    /**
     * When the task completes, unregisters the listener factory under the "connection" tag. It
     * then posts message 14 with a PendingRequest for the factory's key to the manager's handler,
     * so the follow-up runs on that handler's thread.
     */
    @Override
    public void onComplete(CompletionState completionState) {
        ListenerFactory factory = (ListenerFactory) this.payload;
        factory.tracker.unregister(factory, "connection");
        ApiManager manager = factory.manager;
        PendingRequest pendingRequest = new PendingRequest(factory.key);
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(14, pendingRequest));
        CompletionState task = pendingRequest.taskSource.task;
    }

    /**
     * Ignores the receiver and returns a new DelegatedValue (kind 22) that wraps this object on
     * every read.
     */
    @Override
    public Object getValue(Object obj, KPropertyBase property) {
        Intrinsics.i(property, "property");
        return new DelegatedValue(this, 22);
    }

    /**
     * Forwards the failure to the FailureListener payload.
     */
    public void notifyConnectionFailed(ConnectionFailureListener wk) {
        ((FailureListener) this.payload).onConnectionFailed(wk);
    }

    /**
     * Sets the message and a fresh default style on the kind 7 ToastConfig2, checks its stored
     * duration, then shows or updates the toast.
     */
    public void showToast(String str) {
        Intrinsics.i(str, "msg");
        BaseToastConfig toastConfig2 = (ToastConfig2) this.payload;
        DurationStrategy durationStrategy = toastConfig2.duration;
        ToastConfig style = new ToastConfig(ToastUtils.DEFAULT_STYLE);
        toastConfig2.message = str;
        toastConfig2.style = style;
        BaseToastConfig toastConfig22 = (ToastConfig2) this.payload;
        Intrinsics.i(durationStrategy, "d");
        // The existing duration is checked and written back. A negative value throws before any
        // toast is touched.
        if (durationStrategy.millis < 0) {
            throw new IllegalArgumentException("duration must >= 0");
        }
        toastConfig22.duration = durationStrategy;
        ToastConfig2 toastConfig23 = (ToastConfig2) this.payload;
        BeadPaletteUtils beadPaletteUtils = BeadPaletteUtils.TYPE_3;
        // All toast replacement happens under the ToastManager class lock, so the current toast is
        // swapped by one caller at a time.
        synchronized (ToastManager.class) {
            Intrinsics.i(toastConfig23, "toastConfig");
            Intrinsics.i(toastConfig23.toString(), "msg");
            AtomicInteger counter = ToastIds.counter;
            // A matching toast is only reconfigured. Otherwise a showing toast is cancelled, a new
            // one is built, the old one is hidden, and the new one becomes current before show().
            if (ToastManager.isSameToast(toastConfig23)) {
                ToastManager.current.setConfig(toastConfig23);
                Intrinsics.i("just update toast config info:" + ToastManager.current + ".", "msg");
            } else {
                if (ToastManager.current.isShowing()) {
                    ToastManager.current.cancel();
                    Intrinsics.i("cancel current toast:" + ToastManager.current + ".", "msg");
                }
                PopupHandle toast = beadPaletteUtils.createToast(toastConfig23);
                ToastManager.current.hide();
                ToastManager.current = toast;
                toast.dismiss();
                Intrinsics.i("create new toast and show it:" + ToastManager.current + ".", "msg");
                toast.show();
            }
        }
    }

    public TypedWrapper(RgbaImage rgbaImage) {
        // Kind 6 holds an RgbaImage.
        this.kind = 6;
        Intrinsics.i(rgbaImage, "rgba");
        this.payload = rgbaImage;
    }
}
