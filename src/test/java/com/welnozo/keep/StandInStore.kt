package com.welnozo.keep

import com.welnozo.keep.obfuscated.ConfigUtils
import com.welnozo.standin.ObjectStoreServer
import java.io.File

/** Serves [root] from the stand-in object store and points the app's host setting and TLS trust at it. */
fun startStandInStore(root: File): ObjectStoreServer {
    val server = ObjectStoreServer(root, "ailifu", "test-id", "test-secret-not-a-real-key", "ad/")
    System.setProperty(ConfigUtils.HOST_PROPERTY, server.start())
    System.setProperty("javax.net.ssl.trustStore", server.trustStorePath())
    System.setProperty("javax.net.ssl.trustStorePassword", ObjectStoreServer.STORE_PASSWORD)
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    return server
}
