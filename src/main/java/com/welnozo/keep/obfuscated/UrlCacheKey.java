/*
 * Cache key built from either a URL or a non-empty string, always with the default Options. Its
 * identity is the string form: equals compares toUrlString and options, while hashCode and
 * updateDigest cache values derived from it. toParsedUrl works separately: on first use it
 * percent-encodes the string, leaving the listed reserved characters as they are, and parses the
 * result into a URL.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlCacheKey implements CacheKey2 {

    public final String stringUrl;

    public final URL url;

    public final Options options;

    public String encodedUrl;
    public volatile byte[] cachedBytes;
    public int cachedHash;
    public URL parsedUrl;

    public UrlCacheKey(URL url) {
        Options options = OptionsDefaults.INSTANCE;
        ContinuationIntercepted.checkNotNull(url, "Argument must not be null");
        this.url = url;
        this.stringUrl = null;
        ContinuationIntercepted.checkNotNull(options, "Argument must not be null");
        this.options = options;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        if (cachedBytes == null) {
            // The bytes are computed once in CacheKey2.CHARSET and reused for every digest;
            // concurrent first calls may each compute the same array.
            cachedBytes = toUrlString().getBytes(CacheKey2.CHARSET);
        }
        messageDigest.update(cachedBytes);
    }

    public final String toUrlString() {
        String str = stringUrl;
        if (str == null) {
            URL url = this.url;
            ContinuationIntercepted.checkNotNull(url, "Argument must not be null");
            str = url.toString();
        }
        return str;
    }

    public final URL toParsedUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            if (TextUtils.isEmpty(encodedUrl)) {
                String stringUrl = this.stringUrl;
                if (TextUtils.isEmpty(stringUrl)) {
                    URL url = this.url;
                    ContinuationIntercepted.checkNotNull(url, "Argument must not be null");

                    stringUrl = url.toString();
                }
                // Uri.encode leaves every character in the allow string unescaped, so existing
                // %-escapes and separators such as / ? & survive, while a space becomes %20.
                encodedUrl = Uri.encode(stringUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            // If the encoded text is not a valid URL, MalformedURLException propagates and
            // parsedUrl stays null, so a later call tries again.
            parsedUrl = new URL(encodedUrl);
        }
        return parsedUrl;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        if (!(other instanceof UrlCacheKey)) {
            return false;
        }
        UrlCacheKey that = (UrlCacheKey) other;
        // Because the comparison uses toUrlString, a key built from a URL and one built from the
        // same text as a string are equal.
        if (toUrlString().equals(that.toUrlString()) && options.equals(that.options)) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Zero means "not yet computed", so a key whose real hash is 0 is recomputed on every
        // call. Example: if the URL string has hash h, the result is options.options.hashCode() +
        // 31 * h.
        if (cachedHash == 0) {
            int hash = toUrlString().hashCode();
            cachedHash = hash;
            cachedHash = options.options.hashCode() + (hash * 31);
        }
        return cachedHash;
    }

    @Override
    public final String toString() {
        return toUrlString();
    }

    public UrlCacheKey(String str) {
        Options options = OptionsDefaults.INSTANCE;
        this.url = null;
        // Null and empty strings are rejected here, whereas the URL constructor only checks for
        // null.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = str;
        ContinuationIntercepted.checkNotNull(options, "Argument must not be null");
        this.options = options;
    }

}
