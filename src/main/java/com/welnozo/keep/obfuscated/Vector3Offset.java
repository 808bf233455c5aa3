/*
 * Immutable three-component float vector with a Euclidean length and value equality.
 */
package com.welnozo.keep.obfuscated;

public final class Vector3Offset {
    public final float x;
    public final float y;
    public final float z;

    public Vector3Offset(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final float length() {
        // Squares are summed in float before the square root; for (3, 4, 0) the sum is 25 and the
        // length is 5.0.
        return (float) Math.sqrt((double) ((x * x) + (y * y) + (z * z)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vector3Offset)) {
            return false;
        }
        Vector3Offset vector3Offset = (Vector3Offset) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the bit-based Float.hashCode used in hashCode.
        if (Float.compare(x, vector3Offset.x) != 0) {
            return false;
        }
        if (Float.compare(y, vector3Offset.y) != 0) {
            return false;
        }
        return Float.compare(z, vector3Offset.z) == 0;
    }

    @Override
    public int hashCode() {
        int floatToIntBits = Float.hashCode(x) * 31;
        int combined = HashHelper.combine(y, floatToIntBits, 31);
        return Float.hashCode(z) + combined;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append(x);
        sb.append("");
        sb.append(y);
        sb.append("");
        return TextBuilders.finish(sb, ")", z);
    }
}
