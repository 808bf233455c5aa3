/*
 * Mutable value holder for a sample count and running red, green and blue sums, with equality and
 * hashing over all four fields.
 */
package com.welnozo.keep.obfuscated;

public final class FillBucketEntry {
    public FillBucketEntry(int sumR, int sumG, int sumB) {
        // A new entry already stands for one sample, so count starts at 1 and the sums start as
        // that sample's channels.
        this.count = 1;
        this.sumR = sumR;
        this.sumG = sumG;
        this.sumB = sumB;
    }
    public int count;
    public int sumR;
    public int sumG;
    public int sumB;

    @Override
    public final String toString() {
        int count = this.count;
        int sumR = this.sumR;
        int sumG = this.sumG;
        int sumB = this.sumB;
        return new StringBuilder("FillBucketEntry(count=").append(count).append(", sumR=").append(sumR).append(", sumG=").append(sumG)
                .append(", sumB=").append(sumB).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over count, sumR, sumG and sumB; because every field is mutable,
        // changing one after the entry is put in a hash set or map changes its hash.
        return Integer.hashCode(this.sumB) + ((Integer.hashCode(this.count) * 31 + Integer.hashCode(this.sumR)) * 31 + Integer.hashCode(this.sumG)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FillBucketEntry)) {
            return false;
        }
        FillBucketEntry other = (FillBucketEntry) obj;
        if (this.count != other.count) {
            return false;
        }
        if (this.sumR != other.sumR) {
            return false;
        }
        if (this.sumG != other.sumG) {
            return false;
        }
        if (this.sumB != other.sumB) {
            return false;
        }
        return true;
    }
}
