/*
 * Immutable value for one grid entry: a title, a subtitle, a double ratio, a selected flag, an
 * edit-glyph flag and a click callback, with value-based equals, hashCode and toString over all
 * six fields.
 */
package com.welnozo.keep.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AspectGridItem {
    public final Function0<Unit> onClick;
    public final double ratio;
    public final boolean isSelected;
    public final boolean showsEditGlyph;
    public final String subtitle;
    public final String title;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AspectGridItem)) {
            return false;
        }
        AspectGridItem aspectGridItem = (AspectGridItem) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Double.hashCode, so equal items hash alike. onClick is compared with equals, so
        // two items holding separate callback objects are unequal unless that callback type
        // overrides equals.
        if (!this.title.equals(aspectGridItem.title) || !Intrinsics.areEqual(this.subtitle, aspectGridItem.subtitle) || Double.compare(this.ratio, aspectGridItem.ratio) != 0 || this.isSelected != aspectGridItem.isSelected || this.showsEditGlyph != aspectGridItem.showsEditGlyph || !Intrinsics.areEqual(this.onClick, aspectGridItem.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31. For example, title hash 1 and
        // subtitle hash 2 give 1*31+2 = 33. withRatio is then (ratio hash + 33*31) * 31, and
        // onClick's hash is added last without a multiplier.
        int hash = this.title.hashCode() * 31 + this.subtitle.hashCode();
        int withRatio = (Double.hashCode(this.ratio) + hash * 31) * 31;
        int withSelected = (withRatio + Boolean.hashCode(this.isSelected)) * 31;
        int withGlyph = (withSelected + Boolean.hashCode(this.showsEditGlyph)) * 31;
        return this.onClick.hashCode() + withGlyph;
    }

    @Override
    public final String toString() {
        return "AspectGridItem(title=" + this.title + ", subtitle=" + this.subtitle + ", ratio=" + this.ratio + ", isSelected=" + this.isSelected + ", showsEditGlyph=" + this.showsEditGlyph + ", onClick=" + this.onClick + ")";
    }

    public AspectGridItem(String title, String subtitle, double ratio, boolean isSelected, boolean showsEditGlyph, Function0<Unit> onClick) {
        // A null subtitle or onClick throws here at construction.
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.subtitle = subtitle;
        this.ratio = ratio;
        this.isSelected = isSelected;
        this.showsEditGlyph = showsEditGlyph;
        this.onClick = onClick;
    }
}
