package com.welnozo.keep.obfuscated

@Target(AnnotationTarget.CLASS)
annotation class PolymorphicDiscriminator(
    /**
     * Name of the property that holds the type discriminator.
     */
    public val discriminator: String
)
