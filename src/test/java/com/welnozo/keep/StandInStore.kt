package com.welnozo.keep

import com.welnozo.keep.obfuscated.ConfigUtils
import com.welnozo.standin.ObjectStoreServer
import java.io.File

/**
 * The test store's source folder itself: the build filters test resources, which would mangle the
 * binary beadpacks and covers in the copied one.
 */
fun standInStoreFolder(): File =
    listOf("../src/test/resources/objectstore", "src/test/resources/objectstore")
        .map { File(System.getProperty("user.dir"), it) }
        .firstOrNull { it.isDirectory }
        ?: File(ObjectStoreServer::class.java.getResource("/objectstore")!!.toURI())

/**
 * Serves [root] from the stand-in object store and points the app at it: the keys the stand-in key
 * library hands out, the host setting and the TLS trust.
 */
fun startStandInStore(root: File): ObjectStoreServer {
    System.setProperty("welnozo.store.accessKeyId", "test-id")
    System.setProperty("welnozo.store.accessKeySecret", "test-secret-not-a-real-key")
    val server = ObjectStoreServer(root, "ailifu", "test-id", "test-secret-not-a-real-key", "ad/")
    System.setProperty(ConfigUtils.HOST_PROPERTY, server.start())
    System.setProperty("javax.net.ssl.trustStore", server.trustStorePath())
    System.setProperty("javax.net.ssl.trustStorePassword", ObjectStoreServer.STORE_PASSWORD)
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    return server
}

/** Stops [server] and takes the host setting away again. */
fun stopStandInStore(server: ObjectStoreServer) {
    server.stop()
    System.clearProperty(ConfigUtils.HOST_PROPERTY)
}
