/*
 * Packs many one-argument callbacks into one class: kind, fixed at construction, selects which
 * branch invoke runs, and the companion holds one shared instance per kind from 0 to 26, all with
 * arity 1. Each branch casts its argument to the type it needs, so a wrong argument throws
 * ClassCastException; any kind outside 0 to 26 returns 400L. Several kinds share identical bodies,
 * such as 12, 19 and 26, or 15 to 17.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.welnozo.ui.titlebar.UiNavigationBar
import com.vnverr.fjfjaassew.R

import java.time.Instant

internal class UiLambda(arity: Int, private val kind: Int) : LambdaBase(arity), Callback2 {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0, 2 and 3 mutate the layer scope in place and return Unit.
        0 -> { (value as GraphicsLayerScope).clip = false }
        1 -> {
            val scope = value as DrawScope
            // Drawing order sets layering: the grid lies underneath and the glow orbs end up on
            // top.
            BackgroundPainter.drawGrid(scope)
            BackgroundPainter.drawDecorations(scope, 0f, false, 3)
            BackgroundPainter.drawGlowOrbs(scope, 0f)
            Unit
        }
        2 -> { (value as GraphicsLayerScope).rotationZ = -10f }
        3 -> { (value as GraphicsLayerScope).rotationZ = 8f }
        4 -> "${DimensionUtils.roundToInt((value as Number).toDouble())} px"
        5 -> DimensionUtils.roundToInt((value as Number).toDouble()).toString()
        // Formatting follows the default locale, so 1.5 becomes "1.50×" with a dot separator or
        // "1,50×" with a comma.
        6 -> String.format("%.2f\u00d7", (value as Number).toDouble())
        7 -> DimensionUtils.roundToInt((value as Number).toDouble()).toString()
        8 -> {
            val builder = value as SerialDescriptorBuilder
            // Five elements are registered in a fixed order, one per JSON element kind name, each
            // backed by a SingletonFactory value.
            SerialDescriptorBuilder.addElement(builder, "JsonPrimitive", LazySerialDescriptor(SingletonFactory.accentColors))
            SerialDescriptorBuilder.addElement(builder, "JsonNull", LazySerialDescriptor(SingletonFactory.surfaceColors))
            SerialDescriptorBuilder.addElement(builder, "JsonLiteral", LazySerialDescriptor(SingletonFactory.typographyStyles))
            SerialDescriptorBuilder.addElement(builder, "JsonObject", LazySerialDescriptor(SingletonFactory.shapeTokens))
            SerialDescriptorBuilder.addElement(builder, "JsonArray", LazySerialDescriptor(SingletonFactory.motionSpecs))
            Unit
        }
        9 -> {
            val (key, source) = value as Map.Entry<String, Attribute>
            // Yields the key quoted by JsonQuoting, a colon, then the attribute's string form.
            buildString { JsonQuoting.appendQuoted(key, this); append(':'); append(source) }
        }
        // Number.toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        10 -> (value as Number).toInt()
        11 -> (value as Number).toInt()
        12 -> { (value as AG).c = true }
        // Gives null when group 1 did not take part in the match; otherwise its trimmed text.
        13 -> (value as Navigator).type.group(1)?.value?.let(StringUtils::trim)?.toString()
        14 -> {
            // Parses one listing entry: its <Key> and optional <LastModified> timestamp
            val match = value as Navigator
            val body = match.groupValues[1] as String
            val rawKey = ListHelpers.firstOrNull(RegexHelpers.findAll("<Key>([^<]+)</Key>", body, true)) as String?
            if (rawKey != null) {
                val key = StringUtils.trim(rawKey).toString()
                var lastModified: Long? = null
                val rawLastModified = ListHelpers.firstOrNull(
                    RegexHelpers.findAll("<LastModified>([^<]+)</LastModified>", body, true)
                ) as String?
                if (rawLastModified != null) {
                    val trimmed = StringUtils.trim(rawLastModified).toString()
                    // A timestamp that Instant.parse rejects leaves lastModified null instead of
                    // failing the entry.
                    lastModified = runCatching { Instant.parse(trimmed).toEpochMilli() }.getOrNull()
                }
                StorageObjectEntry(key, lastModified)
            } else {
                null
            }
        }
        15 -> WordSets.match(value as String)
        16 -> WordSets.match(value as String)
        17 -> WordSets.match(value as String)
        // For example "Red" becomes "• Red".
        18 -> "\u2022 ${value as String}"
        19 -> { (value as AG).c = true }
        20 -> {
            // Only the cast runs: a String passes and yields Unit, anything else throws.
            value as String
            Unit
        }
        // Returns a Boolean that is true only for a null argument.
        21 -> value == null
        22 -> {
            value as SerialDescriptorBuilder
            Unit
        }
        23 -> BeadProjectUtil.findSerializerOrNull(value as Labeled)
        // buffered is applied only when a serializer is found; otherwise the result stays null.
        24 -> BeadProjectUtil.findSerializerOrNull(value as Labeled)?.buffered()
        // With a null parent the root's XML layout params are ignored, and the cast throws unless
        // the layout's root is a UiNavigationBar.
        25 -> LayoutInflater.from(value as Context).inflate(R.layout.bead_layout_navigation_bar, null) as UiNavigationBar
        26 -> { (value as AG).c = true }
        else -> 400L
    }

    /**
     * Shared instances, one per kind, so callers reuse these rather than building new UiLambda
     * objects.
     */
    companion object {
        val ClipLayerLambda = UiLambda(1, 0)
        val CanvasDrawLambda = UiLambda(1, 1)
        val RotateNegativeLambda = UiLambda(1, 2)
        val RotatePositiveLambda = UiLambda(1, 3)
        val PxFormatter = UiLambda(1, 4)
        val DoubleToStringFormatter = UiLambda(1, 5)
        val ScaleFormatter = UiLambda(1, 6)
        val RawDoubleFormatter = UiLambda(1, 7)
        val JsonElementDescriptorLambda = UiLambda(1, 8)
        val MapEntryFormatter = UiLambda(1, 9)
        val IntValueMapper = UiLambda(1, 10)
        val IntValueMapperAlt = UiLambda(1, 11)
        val JsonConfigurer = UiLambda(1, 12)
        val RegexMatchMapper = UiLambda(1, 13)
        val S3ListingParser = UiLambda(1, 14)
        val StringSetFilter = UiLambda(1, 15)
        val StringSetFilterAlt = UiLambda(1, 16)
        val StringSetFilterThird = UiLambda(1, 17)
        val BulletPrefixer = UiLambda(1, 18)
        val JsonConfigurerAlt = UiLambda(1, 19)
        val StringAssertion = UiLambda(1, 20)
        val NullCheck = UiLambda(1, 21)
        val NullReceiverAssertion = UiLambda(1, 22)
        val NavigationItemMapper = UiLambda(1, 23)
        val NavigationItemIconMapper = UiLambda(1, 24)
        val NavigationBarInflater = UiLambda(1, 25)
        val JsonConfigurerLast = UiLambda(1, 26)
    }
}
