package com.welnozo.keep.obfuscated

/** A mutable boolean shared by the NSD and JmDNS discovery callbacks and their start timeout. */
class ReadyFlag {
    @JvmField
    var value: Boolean = false
}
