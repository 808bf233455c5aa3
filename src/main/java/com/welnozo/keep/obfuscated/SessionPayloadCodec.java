/*
 * Builds and reads the JSON message envelope. encodePayload Base64-encodes the payload JSON, wraps
 * it with type, session, sender, timestamp and version fields, and returns the result as UTF-8
 * bytes. decodeField turns such a payload field back into text, and nowSeconds supplies the sentAt
 * timestamp.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * 会话 payload 构造与解码：
 *
 * - message 包：protocolVersion / sessionId / senderPeerId / sentAt / type / payload（Base64 JSON）
 * - payload 字段若为 `{`/`[` 开头则原样处理，否则按 Base64 解码（兼容两种形态）
 */
public abstract class SessionPayloadCodec {

    // ------------------------------------------------------------------
    // Payload 字段解码
    // ------------------------------------------------------------------

    public static String decodeField(String raw) {
        if (raw.length() == 0) return "";
        // Only the first character is tested, so text such as " {}" with leading whitespace goes
        // to the Base64 path, fails, and comes back unchanged.
        if (!StringsKt.startsWith(raw, "{", false) && !StringsKt.startsWith(raw, "[", false)) {
            try {
                // Invalid Base64 throws into the catch below, and decoded bytes that are not valid
                // UTF-8 become replacement characters instead of failing.
                return new String(Base64.getDecoder().decode(raw), Charsets.UTF_8);
            } catch (Throwable t) {
                String msg = "decodePayloadField failed: " + t.getMessage()
                        + " head=" + StringsKt.take(raw, 24);
                Log.w("BeadArtLan", msg);
                // A failure is only logged, showing at most 24 leading characters, and the raw
                // input is returned, so callers receive the original text either way.
                return raw;
            }
        }
        return raw;
    }

    // ------------------------------------------------------------------
    // Payload 构造
    // ------------------------------------------------------------------

    public static byte[] encodePayload(
            MessageKind type,
            String sessionId,
            String senderPeerId,
            String payloadJson
    ) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(senderPeerId, "senderPeerId");
        Intrinsics.checkNotNullParameter(payloadJson, "payloadJson");

        Charset utf8 = Charsets.UTF_8;
        byte[] utf8Bytes = payloadJson.getBytes(utf8);
        Intrinsics.checkNotNullExpressionValue(utf8Bytes, "getBytes(...)");

        // 主路径：java.util.Base64；失败则回退到 android.util.Base64
        String base64;
        try {
            base64 = Base64.getEncoder().encodeToString(utf8Bytes);
        } catch (Throwable e) {
            // Flag 2 is NO_WRAP, so the fallback also yields a single unbroken line.
            base64 = android.util.Base64.encodeToString(utf8Bytes, 2);
        }

        double now = nowSeconds();
        // Insertion order is kept, so the serialized keys appear in the order they are put here.
        LinkedHashMap content = new LinkedHashMap();
        content.put("type", JsonElementKt.JsonPrimitive(type.name()));
        content.put("sessionId", JsonElementKt.JsonPrimitive(sessionId));
        content.put("senderPeerId", JsonElementKt.JsonPrimitive(senderPeerId));
        content.put("sentAt", JsonElementKt.JsonPrimitive(now));
        content.put("payload", JsonElementKt.JsonPrimitive(base64));
        content.put("protocolVersion", JsonElementKt.JsonPrimitive(3));

        // toString gives compact JSON with no added whitespace, which is then encoded as UTF-8.
        String compact = new JsonObject(content).toString();
        byte[] body = compact.getBytes(utf8);
        Intrinsics.checkNotNullExpressionValue(body, "getBytes(...)");
        return body;
    }

    // ------------------------------------------------------------------
    // 工具
    // ------------------------------------------------------------------

    // 相对固定纪元（毫秒常量）的秒数
    public static double nowSeconds() {
        long now = System.currentTimeMillis();
        // Floating division keeps the millisecond fraction: 1500 ms past the constant gives 1.5,
        // and clocks earlier than the constant give negative values.
        return (now - 978307200000L) / 1000.0;
    }
}
