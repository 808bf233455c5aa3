/*
 * A single DataMapper whose mode picks the conversion. Mode 0 wraps a byte array, 1 turns a local
 * file Uri into a File, 2 turns an HttpUrl into text, and 3 turns a resource id into an
 * android.resource Uri. Mode 4 rewrites a name-based android.resource Uri into an id-based one,
 * and any other mode parses a String into a Uri. Inputs that do not fit give null, except that a
 * missing resource name in mode 4 throws. Checked exceptions pass out unchanged.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.HttpUrl;

public final class UriMapper implements DataMapper {
    public final /* synthetic */ int mode;

    public UriMapper(int i) {
        this.mode = i;
    }

    @Override // com.welnozo.keep.obfuscated.DataMapper
    public final Object execute(Object obj, ResourceOptions resourceOptions) {
        try {
            switch (this.mode) {
                case 0:
                    // Wraps the array without copying, so later changes to the array show through
                    // the buffer.
                    return ByteBuffer.wrap((byte[]) obj);
                case 1:
                    Uri uri = (Uri) obj;
                    if (!UrlResolver.isRemote(uri)) {
                        String scheme = uri.getScheme();
                        String uriPath = uri.getPath();
                        if ((scheme == null || scheme.equals("file")) && (uriPath == null ? "" : uriPath).startsWith("/") && ListUtils.last(uri.getPathSegments()) != null) {
                            if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                                String path = uri.getPath();
                                if (path != null) {
                                    return new File(path);
                                }
                                return null;
                            }
                            // With no scheme, the whole URI string is used as the path, so
                            // /data/a.png maps to the same File path.
                            return new File(uri.toString());
                        }
                    }
                    return null;
                case 2:
                    return ((HttpUrl) obj).toString();
                case 3:
                    Context context = resourceOptions.context;
                    int intValue = ((Number) obj).intValue();
                    try {
                        if (context.getResources().getResourceEntryName(intValue) == null) {
                            return null;
                        }
                        return Uri.parse("android.resource://" + context.getPackageName() + '/' + intValue);
                    } catch (Resources.NotFoundException unused) {
                        return null;
                    }
                case 4:
                    Uri uri2 = (Uri) obj;
                    if (!Intrinsics.areEqual(uri2.getScheme(), "android.resource")) {
                        return null;
                    }
                    String authority = uri2.getAuthority();
                    if (authority == null || StringUtils.isEmpty(authority) || uri2.getPathSegments().size() != 2) {
                        return null;
                    }
                    String authority2 = uri2.getAuthority();
                    if (authority2 == null) {
                        authority2 = "";
                    }
                    // An unknown package makes getResourcesForApplication throw
                    // NameNotFoundException, which passes out unchanged through the outer catch.
                    Resources resourcesForApplication = resourceOptions.context.getPackageManager().getResourcesForApplication(authority2);
                    List<String> pathSegments = uri2.getPathSegments();
                    int identifier = resourcesForApplication.getIdentifier(pathSegments.get(1), pathSegments.get(0), authority2);
                    if (identifier != 0) {
                        return Uri.parse("android.resource://" + authority2 + '/' + identifier);
                    }
                    throw new IllegalStateException((MessageUtils.formatMessage("Invalid android.resource URI: ", uri2)).toString());
                // The argument must be a String here, or the cast fails.
                default:
                    return Uri.parse((String) obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
