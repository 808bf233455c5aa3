/*
 * Produces OSS authorization strings: signContent returns "OSS ", the access key id, a colon, and
 * then the Base64 HMAC-SHA1 of the content keyed with accessKeySecret, as computed by the
 * downloader.
 */
package com.welnozo.keep.obfuscated;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.welnozo.base.utils.OssDownloader;

public final class OssRequestSigner extends OSSCustomSignerCredentialProvider {
    public final OssDownloader downloader;
    public final String accessKeySecret;
    public final String accessKeyId;

    public OssRequestSigner(OssDownloader downloader, String accessKeySecret, String accessKeyId) {
        super();
        this.downloader = downloader;
        this.accessKeySecret = accessKeySecret;
        this.accessKeyId = accessKeyId;
    }

    @Override
    public final String signContent(String content) {
        // Null or empty content fails with IllegalArgumentException before any hashing takes
        // place.
        if(content == null || content.length() == 0) throw new IllegalArgumentException("content is empty");
        return "OSS " + this.accessKeyId + ':' + this.downloader.hmacSha1AndBase64(content, this.accessKeySecret);
    }
}
