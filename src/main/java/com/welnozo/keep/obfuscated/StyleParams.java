/*
 * An immutable holder for eight finish settings: the hollow flag, blur passes and strength, groove
 * strength and width, and the texture, wax and milk-bleach strengths. equals and hashCode both use
 * all eight fields, so instances built from the same arguments are equal and hash alike, and they
 * can serve as map or set keys.
 */
package com.welnozo.keep.obfuscated;

public final class StyleParams {
    public final float blurStrength;
    public final int blurPasses;
    public final boolean isHollow;
    public final float milkBleach;
    public final float grooveStrength;
    public final float grooveWidth;
    public final float textureStrength;
    public final float waxStrength;

    public StyleParams(boolean isHollow, int blurPasses, float blurStrength, float grooveStrength, float grooveWidth, float textureStrength, float waxStrength, float milkBleach) {
        this.isHollow = isHollow;
        this.blurPasses = blurPasses;
        this.blurStrength = blurStrength;
        this.grooveStrength = grooveStrength;
        this.grooveWidth = grooveWidth;
        this.textureStrength = textureStrength;
        this.waxStrength = waxStrength;
        this.milkBleach = milkBleach;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and every other type, including subclasses of none since the
        // class is final.
        if (!(o instanceof StyleParams)) return false;
        StyleParams that = (StyleParams) o;
        if (isHollow != that.isHollow) return false;
        if (blurPasses != that.blurPasses) return false;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode, so equal objects always share a hash.
        if (Float.compare(blurStrength, that.blurStrength) != 0) return false;
        if (Float.compare(grooveStrength, that.grooveStrength) != 0) return false;
        if (Float.compare(grooveWidth, that.grooveWidth) != 0) return false;
        if (Float.compare(textureStrength, that.textureStrength) != 0) return false;
        if (Float.compare(waxStrength, that.waxStrength) != 0) return false;
        return Float.compare(milkBleach, that.milkBleach) == 0;
    }

    @Override
    public int hashCode() {
        // Each field is added and the running total multiplied by 31, with the last field added
        // unmultiplied. For example, isHollow true starts the total at 1231 × 31.
        int result = Boolean.hashCode(isHollow) * 31;
        result = (result + Integer.hashCode(blurPasses)) * 31;
        result = (result + Float.hashCode(blurStrength)) * 31;
        result = (result + Float.hashCode(grooveStrength)) * 31;
        result = (result + Float.hashCode(grooveWidth)) * 31;
        result = (result + Float.hashCode(textureStrength)) * 31;
        result = (result + Float.hashCode(waxStrength)) * 31;
        return Float.hashCode(milkBleach) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text is labeled FinishProfile(...) rather than StyleParams(...), so logs show that
        // label.
        sb.append("FinishProfile(isHollow=").append(isHollow);
        sb.append(", blurPasses=").append(blurPasses);
        sb.append(", blurStrength=").append(blurStrength);
        sb.append(", grooveStrength=").append(grooveStrength);
        sb.append(", grooveWidth=").append(grooveWidth);
        sb.append(", textureStrength=").append(textureStrength);
        sb.append(", waxStrength=").append(waxStrength);
        sb.append(", milkBleach=");
        return sb.append(milkBleach).append(')').toString();
    }
}
