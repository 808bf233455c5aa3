/*
 * Static wrappers around Android 11 (API 30) platform calls. They read the SDK extension version,
 * create a ResourcesLoader, load a ResourcesProvider from a compiled resource table descriptor and
 * create an in-memory file descriptor.
 */
package com.welnozo.keep.obfuscated;

import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;

import java.io.FileDescriptor;

public abstract class ResourcesLoaderHelper {

    public static void warmUp() {
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static android.content.res.loader.ResourcesLoader createResourcesLoader() {
        return new android.content.res.loader.ResourcesLoader();
    }

    public static android.content.res.loader.ResourcesProvider loadResourcesProvider(ParcelFileDescriptor pfd) throws java.io.IOException {
        // Passing null means the provider supplies no assets, only the resource table.
        return android.content.res.loader.ResourcesProvider.loadFromTable(pfd, null);
    }

    public static FileDescriptor createMemfd() throws android.system.ErrnoException {
        // The name "temp.arsc" is only a label for the anonymous in-memory file. Flags of 0 set no
        // close-on-exec or sealing.
        return android.system.Os.memfd_create("temp.arsc", 0);
    }
}
