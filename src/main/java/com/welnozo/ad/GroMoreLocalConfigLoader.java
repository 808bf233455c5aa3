package com.welnozo.ad;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.welnozo.keep.obfuscated.CollectionUtils;
import com.welnozo.keep.obfuscated.Failure;
import com.welnozo.keep.obfuscated.Intrinsics;
import com.welnozo.keep.obfuscated.MiscUtils;
import com.welnozo.keep.obfuscated.NonNull2;
import com.welnozo.keep.obfuscated.Nullable2;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import com.welnozo.keep.obfuscated.StringUtils;
import com.welnozo.keep.obfuscated.Utf8CodecUtils;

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

    @NonNull2
    private static final String TAG = "GroMoreLocalConfig";
    @NonNull2
    private static final List<String> ASSET_NAMES =
            CollectionUtils.listOfElements(new String[]{"gromore_local_config.json", "gromore_local_config"});

    private GroMoreLocalConfigLoader() {
    }

    /**
     * 读取并解析 assets 中的本地 GroMore 配置；均未找到时返回 null。
     */
    @Nullable2
    public JSONObject load(@NonNull2 Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AssetManager assets = context.getApplicationContext().getAssets();
        for (String name : ASSET_NAMES) {
            Object json;
            try {
                // Both the success and error paths close the stream; on error the close failure is
                // attached before rethrowing, and the outer catch turns it into a skipped file.
                InputStream stream = assets.open(name);
                // 读取后关闭流，读取出错时把关闭异常附加到原异常上
                try {
                    Intrinsics.checkNotNull(stream);
                    byte[] bytes = MiscUtils.readAllBytes(stream);
                    Charset charset = Charset.forName("UTF-8");
                    Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                    String text = StringUtils.trim(new String(bytes, charset)).toString();
                    // Blank content yields null instead of a parse error, so an empty file counts
                    // as not found.
                    json = text.length() == 0 ? null : new JSONObject(text);
                } catch (Throwable th) {
                    Intrinsics.closeFinally(stream, th);
                    throw th;
                }
                Intrinsics.closeFinally(stream, null);
            } catch (Throwable th) {
                json = Utf8CodecUtils.wrapFailure(th);
            }
            JSONObject obj = json instanceof Failure ? null : (JSONObject) json;
            if (obj != null) {
                Log.i(TAG, "已加载本地配置 assets/" + name);
                return obj;
            }
        }
        // Reached only when no name produced an object; the caller must handle null.
        Log.w(
                TAG,
                "未找到本地配置（assets/gromore_local_config.json），将依赖服务端下发，"
                        + "请确认 GroMore 后台瀑布流已配置；或导出配置放入 app/assets。"
        );
        return null;
    }
}
