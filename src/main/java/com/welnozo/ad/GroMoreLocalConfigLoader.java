/*
 * Loads the mediation SDK's local waterfall configuration from app assets. load tries each name in
 * ASSET_NAMES in order and returns the first asset that opens, reads and parses as a non-empty
 * JSON object. Read and parse errors are swallowed per file, so the next name is still tried. If
 * none succeeds, a warning is logged and null is returned.
 */
package com.welnozo.ad;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

/**
 * 从 assets 加载 GroMore 的「本地瀑布流配置」。
 */
@RuntimeTypeAnnotation
public final class GroMoreLocalConfigLoader {
    public static final GroMoreLocalConfigLoader INSTANCE = new GroMoreLocalConfigLoader();

    @NotNull
    private static final String TAG = "GroMoreLocalConfig";
    @NotNull
    private static final List<String> ASSET_NAMES =
            CollectionsKt.listOf(new String[]{"gromore_local_config.json", "gromore_local_config"});

    private GroMoreLocalConfigLoader() {
    }

    /**
     * 读取并解析 assets 中的本地 GroMore 配置；均未找到时返回 null。
     */
    @Nullable
    public static JSONObject load(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AssetManager assets = context.getApplicationContext().getAssets();
        for (String name : ASSET_NAMES) {
            Object json;
            try {
                InputStream stream = assets.open(name);
                // 读取后关闭流，读取出错时把关闭异常附加到原异常上
                try {
                    Intrinsics.checkNotNull(stream);
                    byte[] bytes = ByteStreamsKt.readBytes(stream);
                    Charset charset = Charset.forName("UTF-8");
                    Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                    String text = StringsKt.trim((CharSequence) new String(bytes, charset)).toString();
                    // A file that is empty or holds only whitespace yields null rather than an
                    // exception, and the loop moves on to the next name.
                    json = text.length() == 0 ? null : new JSONObject(text);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                // Closes the stream after a successful read. The outer catch also handles a
                // missing asset, which makes open throw IOException, and a malformed document,
                // which throws JSONException.
                CloseableKt.closeFinally(stream, null);
            } catch (Throwable th) {
                json = ResultKt.createFailure(th);
            }
            // For example, if gromore_local_config.json is absent and gromore_local_config holds
            // valid JSON, the first pass records a failure and the second pass returns that
            // object.
            JSONObject obj = json instanceof Result.Failure ? null : (JSONObject) json;
            if (obj != null) {
                Log.i(TAG, "已加载本地配置 assets/" + name);
                return obj;
            }
        }
        Log.w(
                TAG,
                "未找到本地配置（assets/gromore_local_config.json），将依赖服务端下发，"
                        + "请确认 GroMore 后台瀑布流已配置；或导出配置放入 app/assets。"
        );
        return null;
    }
}
