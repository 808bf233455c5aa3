package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.LinkedHashMap;

/**
 * 会话 payload 构造与解码：
 *
 * - message 包：protocolVersion / sessionId / senderPeerId / sentAt / type / payload（Base64 JSON）
 * - payload 字段若为 `{`/`[` 开头则原样处理，否则按 Base64 解码（兼容两种形态）
 */
public abstract class SessionPayloadCodec {

    public static final LazyValue lazyValue = RuntimeSupport.lazy(LambdaSingletons.initializer);

    // ------------------------------------------------------------------
    // Payload 字段解码
    // ------------------------------------------------------------------

    public static String decodeField(String raw) {
        // Empty input returns an empty string with no decode attempt.
        if (raw.length() == 0) return "";
        // Text starting with { or [ is taken as plain JSON and returned unchanged. Leading
        // whitespace sends it down the Base64 path instead.
        if (!StringsKt.startsWith(raw, "{", false) && !StringsKt.startsWith(raw, "[", false)) {
            Throwable t;
            Object r;
            try {
                r = new String(Intrinsics.decodeBase64(raw), Charsets.utf8);
            } catch (Throwable e) {
                r = RuntimeSupport.createFailure(e);
            }
            // On success the decoded UTF-8 text replaces the input. On failure only the first 24
            // characters are logged and raw is returned, so callers never see an exception.
            if ((t = ResultChecker.failureOf(r)) == null) return (String) r;
            String msg = "decodePayloadField failed: " + t.getMessage()
                    + " head=" + StringUtils.take(24, raw);
            Intrinsics.checkNotNullParameter(msg, "message");
            Log.w("BeadArtLan", msg);
            return raw;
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

        Charset utf8 = Charsets.utf8;
        byte[] utf8Bytes = payloadJson.getBytes(utf8);
        Intrinsics.checkNotNullExpressionValue(utf8Bytes, "getBytes(...)");

        // 主路径：java.util.Base64；失败则回退到 android.util.Base64
        Object primary;
        // Throwable is caught, not just Exception, so any failure of java.util.Base64 falls back
        // below.
        try {
            primary = Base64.getEncoder().encodeToString(utf8Bytes);
        } catch (Throwable e) {
            primary = RuntimeSupport.createFailure(e);
        }
        if (ResultChecker.failureOf(primary) != null) {
            // Flag 2 is NO_WRAP, so the fallback output has no line breaks, like the primary
            // encoder.
            primary = android.util.Base64.encodeToString(utf8Bytes, 2);
        }
        Intrinsics.checkNotNullExpressionValue(primary, "getOrElse(...)");
        String base64 = (String) primary;

        HeaderMap b = new HeaderMap();
        ImageUtils.putAttribute(b, "type", type.name());
        ImageUtils.putAttribute(b, "sessionId", sessionId);
        ImageUtils.putAttribute(b, "senderPeerId", senderPeerId);

        double now = nowSeconds();
        Notations notations = Defaults.defaults;
        // Insertion order fixes the output field order: type, sessionId, senderPeerId, sentAt,
        // payload, protocolVersion.
        LinkedHashMap content = b.map;
        content.put("sentAt", new TextContent(now, false, null));
        ImageUtils.putAttribute(b, "payload", base64);
        // protocolVersion is always 3 in messages built here.
        content.put("protocolVersion", new TextContent(3, false, null));

        Intrinsics.checkNotNullParameter(content, "content");
        String compact = ListUtils.joinToString(content.entrySet(), ",", "{", "}", UiLambda.MapEntryFormatter, 24);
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
        // Seconds since the fixed epoch constant, with a millisecond fraction: 1500 ms past it
        // gives 1.5.
        return (now - 978307200000L) / 1000.0;
    }
}
