/*
 * Decides whether ads of each kind may load or show, and keeps the counters behind those
 * decisions. Show checks combine a per-day show quota and a minimum interval since the last show.
 * The quota lives in SharedPreferences under a key that includes the date. The last show time is
 * persisted in milliseconds and cached in memory. Banner and feed loads go through
 * tryBeginEmbeddedLoad, which adds an in-flight flag, a two-second debounce and a per-process cap
 * on successful loads, and is closed by endLoad or cancelLoad. Every public method calls bind
 * first, and shared state is changed under one reentrant lock.
 */
package com.welnozo.ad

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max

object AdRateLimiter {

    /** 展示记账：记录最近展示时间与当日展示次数 */
    fun recordShow(context: Context, kind: AdKind) {
        bind(context)
        val nowSec = nowSeconds()
        val intervalEnabled = AdConfig.effectiveShowIntervalEnabled
        // The daily count advances only when the quota is on and this kind has a positive maximum,
        // the same condition under which denyReasonForDailyShowQuota enforces it.
        val dailyEnabled = AdConfig.effectiveDailyShowQuotaEnabled && AdConfig.maxDailyShows(kind) > 0
        lock.withLock {
            if (intervalEnabled) persistLastShowLocked(kind, nowSec)
            if (dailyEnabled) {
                val n = incrementDailyShowLocked(kind)
                val max = AdConfig.maxDailyShows(kind)
                Log.d(TAG, "${kind.raw} recorded $n/$max today")
            }
        }
    }

    /** 仅当不允许展示时记录 */
    fun allowFrequency(context: Context, kind: AdKind): Boolean {
        bind(context)
        val deny = denyReasonForFrequency(kind) ?: return true
        logDeny("frequency", kind, deny)
        return false
    }

    fun canShow(context: Context, kind: AdKind): Boolean {
        bind(context)
        val deny = denyReasonForFrequency(kind) ?: return true
        logDeny("show", kind, deny)
        return false
    }

    fun canLoad(context: Context, kind: AdKind): Boolean {
        bind(context)
        val deny = denyReasonForFrequency(kind) ?: return true
        logDeny("load", kind, deny)
        return false
    }

    /** 仅 banner/feed：频控通过后再记账并申请加载占位 */
    fun tryBeginEmbeddedLoad(context: Context, kind: AdKind): AdEmbeddedLoadAdmission {
        // Any other kind makes require throw IllegalArgumentException.
        require(kind == AdKind.BANNER || kind == AdKind.FEED) { "tryBeginEmbeddedLoad 仅用于 banner/feed" }
        bind(context)
        // The quota and cooldown check runs before the lock is taken; admissionFrom turns its
        // reason string into a Wait or Abandon.
        denyReasonForFrequency(kind)?.let { d ->
            logDeny("frequency", kind, d)
            return admissionFrom(d)
        }
        // The load-guard check and the inFlight mark share one lock hold, so two concurrent
        // callers cannot both get Proceed.
        lock.withLock {
            val now = nowSeconds()
            denyReasonForLoadGuardLocked(kind, now)?.let { d ->
                logDeny("load", kind, d)
                return admissionFrom(d)
            }
            // After Proceed the in-flight flag stays set until endLoad or cancelLoad, and until
            // then further calls get Wait(0.5).
            inFlight.add(kind)
            lastLoadAttemptAt[kind] = now
            return AdEmbeddedLoadAdmission.Proceed
        }
    }

    fun endLoad(context: Context, kind: AdKind, success: Boolean, countTowardBannerFeedSessionLimit: Boolean = true) {
        bind(context)
        lock.withLock {
            inFlight.remove(kind)
            // Failed or uncounted loads only clear the in-flight flag; lastLoadAttemptAt is kept,
            // so the debounce still applies to the next attempt.
            if (!success || !countTowardBannerFeedSessionLimit) return
            if (kind != AdKind.BANNER && kind != AdKind.FEED) return
            val cap = AdConfig.effectiveBannerFeedMaxSuccessfulLoadsPerSession
            // A cap of zero or less turns off this counting as well as the session limit in
            // denyReasonForLoadGuardLocked.
            if (cap <= 0) return
            val n = (sessionSuccessfulLoadCount[kind] ?: 0) + 1
            sessionSuccessfulLoadCount[kind] = n
            Log.d(TAG, "${kind.raw} session successful load $n/$cap")
        }
    }

    /** 取消加载：清除进行中标记与防抖时间 */
    fun cancelLoad(context: Context, kind: AdKind) {
        bind(context)
        lock.withLock {
            inFlight.remove(kind)
            // Dropping the attempt time lets the next tryBeginEmbeddedLoad proceed without waiting
            // out the debounce.
            lastLoadAttemptAt.remove(kind)
        }
        Log.d(TAG, "${kind.raw} load cancelled, inFlight cleared")
    }

    fun hasRemainingShowQuota(context: Context, kind: AdKind): Boolean {
        bind(context)
        return denyReasonForDailyShowQuota(kind) == null
    }

    /**
     * Seconds until the kind may show again: a minimum interval of 30 with the last show 10 s ago
     * gives 20. Returns 0 when the interval is off, not configured or no show is recorded.
     */
    fun remainingCooldown(context: Context, kind: AdKind): Double {
        bind(context)
        if (!AdConfig.effectiveShowIntervalEnabled) return 0.0
        val min = AdConfig.showMinInterval(kind)
        if (min <= 0) return 0.0
        val last = lock.withLock { resolvedLastShowLocked(kind) }
        if (last <= 0) return 0.0
        val remain = min - (nowSeconds() - last)
        return if (remain > 0) remain else 0.0
    }

    // ---------- 内部 ----------

    private fun denyReasonForFrequency(kind: AdKind): String? {
        // The daily quota is checked first, so when both limits apply, the reason is dailyShowCap
        // and admissionFrom waits past midnight rather than for the cooldown.
        denyReasonForDailyShowQuota(kind)?.let { return it }
        return denyReasonForShowInterval(kind)
    }

    private fun denyReasonForLoadGuardLocked(kind: AdKind, now: Double): String? {
        if (kind in inFlight) return "inFlight"
        lastLoadAttemptAt[kind]?.let { prev ->
            if (now - prev < LOAD_DEBOUNCE_SECONDS) {
                // The remaining debounce goes into the reason text: an attempt 0.5 s ago gives
                // debounce:1.5, which admissionFrom parses back.
                return "debounce:${LOAD_DEBOUNCE_SECONDS - (now - prev)}"
            }
        }
        if (kind == AdKind.BANNER || kind == AdKind.FEED) {
            val cap = AdConfig.effectiveBannerFeedMaxSuccessfulLoadsPerSession
            val n = sessionSuccessfulLoadCount[kind] ?: 0
            if (cap > 0 && n >= cap) return "sessionSuccessfulLoadCap $n/$cap"
        }
        return null
    }

    /**
     * The reason strings built here and in the other deny functions are matched by prefix in
     * admissionFrom, so their wording must stay in step with it.
     */
    private fun denyReasonForShowInterval(kind: AdKind): String? {
        val remain = remainingCooldownInternal(kind)
        return if (remain > 0) "showCooldown:$remain" else null
    }

    private fun remainingCooldownInternal(kind: AdKind): Double {
        if (!AdConfig.effectiveShowIntervalEnabled) return 0.0
        val min = AdConfig.showMinInterval(kind)
        if (min <= 0) return 0.0
        val last = lock.withLock { resolvedLastShowLocked(kind) }
        if (last <= 0) return 0.0
        val remain = min - (nowSeconds() - last)
        return if (remain > 0) remain else 0.0
    }

    private fun denyReasonForDailyShowQuota(kind: AdKind): String? {
        if (!AdConfig.effectiveDailyShowQuotaEnabled) return null
        val max = AdConfig.maxDailyShows(kind)
        if (max <= 0) return null
        val n = lock.withLock { dailyShowCountLocked(kind) }
        return if (n >= max) "dailyShowCap $n/$max" else null
    }

    @Volatile
    private var appContext: Context? = null

    fun bind(context: Context) {
        // Only the first bound context is kept, as its application context; later calls with other
        // contexts change nothing.
        if (appContext != null) return
        appContext = context.applicationContext
    }

    private val prefs: SharedPreferences
        get() {
            // Throws IllegalArgumentException if bind has not run yet.
            val ctx = requireNotNull(appContext) { "AdRateLimiter.bind(context) required" }
            return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        }

    private val lock = ReentrantLock()
    /**
     * These collections live only in memory, so in-flight flags, debounce times and session load
     * counts start empty in each process; lastShowAt only caches the persisted show time.
     */
    private val inFlight = mutableSetOf<AdKind>()
    private val lastLoadAttemptAt = mutableMapOf<AdKind, Double>()
    private val lastShowAt = mutableMapOf<AdKind, Double>()
    private val sessionSuccessfulLoadCount = mutableMapOf<AdKind, Int>()

    private const val PREFS = "ad.rate.limiter"
    private const val KEY_LAST_SHOW_PREFIX = "ad.rate.lastShow."
    private const val KEY_DAILY_PREFIX = "ad.rate.dailyShow."
    private const val LOAD_DEBOUNCE_SECONDS = 2.0
    private const val TAG = "AdLoadGuard"

    private fun admissionFrom(deny: String): AdEmbeddedLoadAdmission {
        return when {
            deny.startsWith("showCooldown:") -> {
                // For example, showCooldown:3.0 gives Wait(3.15). The 0.15 s floor keeps the wait
                // positive, and an unparsable number falls back to 1.0 s.
                val rem = deny.removePrefix("showCooldown:").toDoubleOrNull() ?: 1.0
                AdEmbeddedLoadAdmission.Wait(max(0.15, rem + 0.15))
            }
            deny.startsWith("dailyShowCap") -> {
                // Waits until just after the new local day begins, when todayKey yields a fresh
                // key and the count reads from zero.
                AdEmbeddedLoadAdmission.Wait(secondsUntilNextLocalMidnight() + 1.0)
            }
            deny.startsWith("debounce:") -> {
                val rem = deny.removePrefix("debounce:").toDoubleOrNull() ?: 0.5
                // For example, debounce:1.5 gives Wait(1.55).
                AdEmbeddedLoadAdmission.Wait(max(0.15, rem + 0.05))
            }
            deny == "inFlight" -> AdEmbeddedLoadAdmission.Wait(0.5)
            // A reached session cap ends in Abandon, as does any unrecognised reason.
            deny.startsWith("sessionSuccessfulLoadCap") -> AdEmbeddedLoadAdmission.Abandon
            else -> AdEmbeddedLoadAdmission.Abandon
        }
    }

    private fun secondsUntilNextLocalMidnight(): Double {
        val cal = Calendar.getInstance()
        // Targets 00:00:01 of the next local day, so at 23:59:00 this returns 61 s, with a floor
        // of 1 s.
        cal.add(Calendar.DAY_OF_YEAR, 1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 1)
        cal.set(Calendar.MILLISECOND, 0)
        return max(1.0, (cal.timeInMillis - System.currentTimeMillis()) / 1000.0)
    }

    private fun todayKey(): String =
        // The day is read from the same clock as the show times, so both turn over together.
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis()))

    private fun dailyShowCountLocked(kind: AdKind): Int =
        prefs.getInt("$KEY_DAILY_PREFIX${kind.raw}.${todayKey()}", 0)

    private fun incrementDailyShowLocked(kind: AdKind): Int {
        // The key holds the kind and today's date, so a new day counts from zero. apply updates
        // the in-memory prefs at once and writes to disk in the background.
        val key = "$KEY_DAILY_PREFIX${kind.raw}.${todayKey()}"
        val n = prefs.getInt(key, 0) + 1
        prefs.edit().putInt(key, n).apply()
        return n
    }

    private fun resolvedLastShowLocked(kind: AdKind): Double {
        // An in-memory time wins; otherwise the stored milliseconds are read, so 1500 ms becomes
        // 1.5 s, and the value is cached when positive.
        lastShowAt[kind]?.takeIf { it > 0 }?.let { return it }
        val ms = prefs.getLong("$KEY_LAST_SHOW_PREFIX${kind.raw}", 0)
        val sec = if (ms > 0) ms / 1000.0 else 0.0
        if (sec > 0) lastShowAt[kind] = sec
        return sec
    }

    private fun persistLastShowLocked(kind: AdKind, now: Double) {
        lastShowAt[kind] = now
        // Stored as whole milliseconds so the last show time survives process restarts.
        prefs.edit().putLong("$KEY_LAST_SHOW_PREFIX${kind.raw}", (now * 1000).toLong()).apply()
    }

    private fun logDeny(step: String, kind: AdKind, reason: String) {
        Log.d(TAG, "${kind.raw} $step denied: $reason")
    }

    private fun nowSeconds(): Double = System.currentTimeMillis() / 1000.0
}
