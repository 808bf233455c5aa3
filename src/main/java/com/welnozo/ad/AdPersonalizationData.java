/*
 * Turns the personalized-ads consent flag into a one-element JSON array of name/value pairs, using
 * "1" or "0" as the value.
 */
package com.welnozo.ad;

import kotlin.Result;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import kotlin.ResultKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告推荐（个性化）请求参数 JSON。
 *
 * <ul>
 *   <li>{@code "1"} — 允许个性化广告</li>
 *   <li>{@code "0"} — 不允许个性化广告</li>
 * </ul>
 */
@RuntimeTypeAnnotation
public final class AdPersonalizationData {
    public static final AdPersonalizationData INSTANCE = new AdPersonalizationData();

    private AdPersonalizationData() {
    }

    @NotNull
    public static String buildJson(boolean allowPersonalizedAds) {
        Object result;
        try {
            // For example, true gives [{"name":"personal_ads_type","value":"1"}], and false gives
            // the same object with "0".
            String value = allowPersonalizedAds ? "1" : "0";
            JSONArray array = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("name", "personal_ads_type");
            item.put("value", value);
            array.put(item);
            result = array.toString();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Any exception while building the JSON yields an empty string instead of propagating, so
        // callers must be ready to receive "".
        String json = result instanceof Result.Failure ? "" : (String) result;
        return json;
    }
}
