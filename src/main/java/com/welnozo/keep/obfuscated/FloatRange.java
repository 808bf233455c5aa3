/*
 * Closed float interval with value equality, in which all empty ranges count as equal. isEmpty,
 * equals and hashCode agree on this: an interval whose start is not <= its end, including one with
 * a NaN bound, is empty, equals every other empty range and hashes to -1. test compares its two
 * Number arguments rather than the range's own bounds.
 */
package com.welnozo.keep.obfuscated;

/**
 * A range of values of type `Float`.
 */
public final class FloatRange implements ComparablePredicate
{
    public final float start;
    public final float endInclusive;

    public FloatRange(final float start, final float endInclusive)
    {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean test(Comparable comparable, Comparable comparable2)
    {
        // Compares the two arguments as floats and ignores start and endInclusive; for example,
        // (1, 2) gives true and (2, 1) gives false.
        final float lo = ((Number) comparable).floatValue();
        return lo <= ((Number) comparable2).floatValue();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof FloatRange)
        {
            // Two empty ranges are equal whatever their bounds, so 3..1 equals 5..0.
            if (!this.isEmpty() || !((FloatRange) other).isEmpty())
            {
                final FloatRange that = (FloatRange) other;
                if (this.start != that.start || this.endInclusive != that.endInclusive)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Comparable getEndInclusive()
    {
        return this.endInclusive;
    }

    @Override
    public Comparable getStart()
    {
        return this.start;
    }

    @Override
    public int hashCode()
    {
        // All empty ranges share the hash -1, so the hash agrees with equals.
        return this.isEmpty() ? -1 : Float.valueOf(this.start).hashCode() * 31 + Float.valueOf(this.endInclusive).hashCode();
    }

    @Override
    public boolean isEmpty()
    {
        // Written as a negation so that a NaN bound also makes the range empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public String toString()
    {
        return start + ".." + endInclusive;
    }
}
