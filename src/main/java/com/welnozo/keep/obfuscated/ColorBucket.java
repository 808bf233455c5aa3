/*
 * Mutable accumulator for one color group, holding a weight, summed red, green and blue values and
 * a count. It is compared and hashed by all five fields.
 */
package com.welnozo.keep.obfuscated;

/**
 * equals and hashCode read mutable fields, so changing a bucket while it is a hash set member or
 * map key makes later lookups miss it.
 */
public final class ColorBucket {
    public int count;
    public int sumB;
    public int sumG;
    public int sumR;
    public int weight;

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ColorBucket)) {
            return false;
        }
        if(this.weight != ((ColorBucket)other).weight) {
            return false;
        }
        if(this.sumR != ((ColorBucket)other).sumR) {
            return false;
        }
        if(this.sumG != ((ColorBucket)other).sumG) {
            return false;
        }
        if(this.sumB != ((ColorBucket)other).sumB) {
            return false;
        }
        return this.count == ((ColorBucket)other).count ? true : false;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier hash over weight, sumR, sumG, sumB and count, in the same order that
        // equals checks them.
        return (((Integer.hashCode(this.weight) * 0x1F + this.sumR) * 0x1F + this.sumG) * 0x1F + this.sumB) * 0x1F + Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "Bucket(weight=" + this.weight + ", sumR=" + this.sumR + ", sumG=" + this.sumG + ", sumB=" + this.sumB + ", count=" + this.count + ")";
    }
}
