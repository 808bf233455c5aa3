/*
 * Several unrelated behaviours share four untyped fields: sending connection requests as binder
 * parcels, turning event cursor rows into entries, adjusting image decode options, building
 * event-store services and transcoding drawables. Each method casts source, holder and extra to
 * the types it needs, so an instance built with the wrong constructor fails only with a
 * ClassCastException when a method runs. Only accept and get branch on kind.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.util.ArrayList
import java.util.HashMap

/** Several small components in one class; [kind] selects which behaviour a call performs. */
class ComponentFactory private constructor(val kind: Int, val source: Any?, var holder: Any?, val extra: Any?) :
    ImageSink, Transformer, Holder, Action {

    /**
     * Registers a lifecycle listener on the client in firstPage, then writes a request parcel by
     * hand and sends it with code 2001 for kind 9 or 2005 otherwise; a ListCallback wraps the
     * TaskCompletionSource in party.
     */
    override fun accept(firstPage: Any?, party: Any?) {
        val checksumValue = firstPage as StatusCodes
        val packetData = party as TaskCompletionSource<*>
        when (kind) {
            9 -> {
                val fut = ListCallback(packetData, 22)
                val e = ConnectionLifecycleStub(holder as ListenerHolder)
                checksumValue.listeners.add(e)
                val service = checksumValue.getService() as BinderServiceProxy
                val g = StartAdvertisingResultStub(fut)
                val str = source as String
                val options = extra as ConnectionOptions
                val e2 = service.obtainParcel()
                val packetInt = ParcelHelper.marker
                // A leading 1 marks a present request object, the usual Parcel convention before a
                // parcelable body.
                e2.writeInt(1)
                // The value from beginHeader must reach endHeader after the last field, so every
                // field write belongs between the two calls.
                val H = ParcelWriter.beginHeader(e2, 20293)
                ParcelWriter.writeBinder(e2, 1, g.asBinder())
                ParcelWriter.writeString(e2, 3, str)
                ParcelWriter.writeString(e2, 4, "com.welnozo.keep.beadart-lan")
                ParcelWriter.writeInt(e2, 5, 8)
                e2.writeLong(0L)
                ParcelWriter.writeParcelable(e2, 6, options, 0)
                ParcelWriter.writeBinder(e2, 7, e.asBinder())
                ParcelWriter.endHeader(e2, H)
                service.sendParcel(e2, 2001)
            }
            else -> {
                // Here the roles swap from kind 9: extra is the listener holder, holder the
                // endpoint id string, and source is still the name.
                val fut2 = ListCallback(packetData, 22)
                val e3 = ConnectionLifecycleStub(extra as ListenerHolder)
                checksumValue.listeners.add(e3)
                val service2 = checksumValue.getService() as BinderServiceProxy
                val newConnection = ConnectionRequest()
                newConnection.resultListener = ConnectionResultStub(fut2)
                newConnection.name = source as String
                newConnection.endpointId = holder as String
                newConnection.lifecycleListener = e3
                val e4 = service2.obtainParcel()
                val packetInt2 = ParcelHelper.marker
                e4.writeInt(1)
                newConnection.writeToParcel(e4, 0)
                service2.sendParcel(e4, 2005)
            }
        }
    }

    /**
     * Drains the cursor, appending one EventEntry per row to the list in holder, and always
     * returns null. Columns: 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding name, 5
     * inline payload, 6 optional code, 7 inline flag.
     */
    override fun apply(value: Any?): Any? {
        val s = value as Cursor
        val attributionSource = Tags.DEFAULT_LOGGER
        while (s.moveToNext()) {
            val packetLong = s.getLong(0)
            // A nonzero flag means the bytes sit inline in column 5; zero means they are read from
            // event_payloads.
            val putULong = s.getInt(7) != 0
            val builder = EventBuilder(0)
            builder.metadata = HashMap<Any?, Any?>()
            // A null transport name throws out of the loop; entries added for earlier rows stay in
            // the list.
            val putShort = s.getString(1) ?: throw NullPointerException("Null transportName")
            builder.transportName = putShort
            builder.eventTime = s.getLong(2)
            builder.uptime = s.getLong(3)
            if (putULong) {
                val string = s.getString(4)
                val attribution = EventMeta(if (string == null) attributionSource else Logger2(string), s.getBlob(5))
                builder.payload = attribution
            } else {
                val string = s.getString(4)
                val encoding = if (string == null) attributionSource else Logger2(string)
                // Chunks for this event id are ordered by sequence_num before mapBlob reads them.
                val c = (source as Tags).database().query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(packetLong.toString()), null as String?, null as String?, "sequence_num")
                val crc32Value = Tags.mapBlob(c, ArtworkMediaHelper.PAYLOAD_READER) as ByteArray
                val event = EventMeta(encoding, crc32Value)
                builder.payload = event
            }
            // An SQL NULL leaves code unset rather than reading it as 0.
            if (!s.isNull(6)) {
                builder.code = s.getInt(6)
            }
            val newTextList = builder.build()
            // Every entry from one call shares the BackendEntry held in extra.
            val fields = EventEntry(packetLong, extra as BackendEntry, newTextList)
            (holder as ArrayList<Any?>).add(fields)
        }
        return null
    }

    /**
     * Downgrades a hardware config to ARGB_8888 when isConfigAllowed refuses it or the
     * PatternFilter in extra rejects the size; for example, a HARDWARE request with allowHardware
     * false ends up as ARGB_8888.
     */
    fun buildRequest(d: ImageRequest, m: CoilDefaults): ImageOptions {
        val openFD = d.bitmapConfig
        val config = if (AppContextHolder.isHardware(openFD) && (!isConfigAllowed(d, openFD) || !(extra as PatternFilter).accepts(m))) {
            Bitmap.Config.ARGB_8888
        } else {
            openFD
        }
        // The request's precision survives only when both width and height are bounded; one
        // Unbounded side gives CachePolicy2.FIT.
        val precisionMode = if (m.width != Unbounded.INSTANCE && m.height != Unbounded.INSTANCE) 1 else 0
        return ImageOptions(
            d.context, config, null, m,
            if (precisionMode != 0) d.precisionMode else CachePolicy2.FIT,
            RequestUtils.isHardwareAllowed(d),
            d.useMemoryCache && config != Bitmap.Config.ALPHA_8,
            d.allowRgb565,
            null, d.headersValue,
            d.headers, d.tags,
            d.memoryCachePolicy, d.diskCachePolicy, d.networkCachePolicy
        )
    }

    /**
     * Returns q itself unless a field changed; isNetwork only records that a copy is needed.
     */
    fun applyConfigOverrides(q: ImageOptions): ImageOptions {
        var e = q.config
        var cachePolicy = q.memoryCachePolicy
        var isNetwork = false
        if (AppContextHolder.isHardware(e) && !(extra as PatternFilter).enabled()) {
            e = Bitmap.Config.ARGB_8888
            isNetwork = true
        }
        if (q.memoryCachePolicy.enabled) {
            val c = holder as WeakNetworkMonitor
            var isOnline: Boolean
            // Refresh and read happen under the monitor's lock, so the online value belongs to
            // this refresh and not to one from another thread.
            synchronized(c) {
                c.refresh()
                isOnline = c.online
            }
            // When offline, memory caching is disabled for this request even though the request
            // enabled it.
            if (!isOnline) {
                cachePolicy = CachePolicy.DISABLED
                isNetwork = true
            }
        }
        if (isNetwork) {
            return ImageOptions(q.context, e, q.colorSpace, q.defaults, q.precision, q.allowConversionToBitmap, q.allowHardware, q.allowRgb565, q.diskCacheKey, q.headers, q.parameters, q.extras, q.networkCachePolicy, q.lifecycleCachePolicy, cachePolicy)
        }
        return q
    }

    /**
     * Kind 5 builds an UploadScheduler from the context in source and the store and config from
     * holder and extra; any other kind builds a PersistentEventStore from those three providers.
     * Each call constructs a new object.
     */
    override fun get(): Any? {
        return when (kind) {
            5 -> {
                val application = (source as Holder4).value
                val as2 = application as Context
                val fa = (holder as ProviderT).get()
                val eventStore = fa as EventStore
                val it = (extra as BackendFactory).get()
                val backend = it as UploadConfig
                UploadScheduler(as2, eventStore, backend)
            }
            else -> PersistentEventStore(TimeSource(6), TimeSource(4), (source as SettingsProvider).get() as StoreSettings, (holder as EventBuilder).get() as SchemaHelper, (extra as MetadataProvider).get() as StoreMetadata)
        }
    }

    /**
     * Bitmap drawables are wrapped with the pool in source and passed to the transcoder in holder;
     * GIFs go to the adapter in extra; anything else yields null.
     */
    override fun transform(resource: ResourceHandle, options: TranscodeOptions): ResourceHandle? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val k = BitmapResourceHandle.obtain(drawable.bitmap, source as BitmapPoolHandle)
            return (holder as BitmapTranscoder).transform(k, options)
        } else if (drawable is GifDrawable) {
            return (extra as GlideAdapter).transform(resource, options)
        }
        return null
    }

    /**
     * listenerFactory is not stored; i becomes kind.
     */
    constructor(listenerFactory: ListenerFactory, s: String, obj: Any?, obj2: Any?, i: Int) : this(i, s, obj, obj2)

    constructor(o: Any?, obj: Any?, i: Int, obj2: Any?) : this(i, o, obj, obj2)

    /**
     * Fixes kind 4, with the monitor as holder and an adapter chosen by pickExtra as extra.
     */
    constructor(period: ComponentOwner, observed: WeakNetworkMonitor) : this(
        4, period, observed,
        pickExtra(Build.VERSION.SDK_INT, FeatureFlags.enabled)
    )

    constructor(suspendHolder: SuspendFunction2Holder, linked: ValueNode, bound: NodeSource) : this(2, bound, linked, suspendHolder)

    companion object {
        // Below SDK 26 it is always LegacyAdapter(false); with the flag off, 26 or 27 gives
        // GlideAdapter(25) and higher gives LegacyAdapter(true); with the flag on, 26 and above
        // give LegacyAdapter(false). For example, SDK 27 with the flag off yields
        // GlideAdapter(25).
        private fun pickExtra(sdk: Int, enabled: Boolean): Any {
            return when {
                sdk < 26 -> LegacyAdapter(false)
                !enabled -> when (sdk) {
                    26, 27 -> GlideAdapter(25)
                    else -> LegacyAdapter(true)
                }
                else -> LegacyAdapter(false)
            }
        }

        // For AppRuntimeException a placeholder is preferred and the error drawable is resolved
        // only when none exists; other throwables go straight to the error drawable.
        @JvmStatic
        fun createFallbackResult(d: ImageRequest, e: Throwable): DrawableErrorResult {
            return when (e) {
                is AppRuntimeException -> {
                    val placeholder = d.placeholderFactory.placeholder ?: RequestUtils.resolveDrawable(d, d.errorResId, d.placeholderFactory.error)
                    DrawableErrorResult(placeholder, d, e)
                }
                else -> {
                    val placeholder = RequestUtils.resolveDrawable(d, d.errorResId, d.placeholderFactory.error)
                    DrawableErrorResult(placeholder, d, e)
                }
            }
        }

        // Non-hardware configs always pass; a hardware config also needs allowHardware on the
        // request.
        @JvmStatic
        fun isConfigAllowed(d: ImageRequest, config: Bitmap.Config?): Boolean {
            if (!AppContextHolder.isHardware(config)) return true
            if (!d.allowHardware) return false
            val extras = d.extras
            // A ViewWrapper here ends the check with a NullPointerException.
            if ((extras as Any?) is ViewWrapper) {
                throw NullPointerException()
            }
            return true
        }
    }
}
