package com.welnozo.keep.obfuscated

/** Empty marker interface. */
@InterfaceMarker
interface MarkedInterface
