/*
 * Holds a shared palette and a 6-by-9 grid of 1s around a block of 0s. It also provides a hit test
 * for a point in a rounded rectangle, which uses a circle test at the corners.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public abstract class ThemeConstants {

    public static final List palette = PegboardColors.palette;

    public static final int[][] gridLayout = {
            {1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 0, 0, 0, 0, 0, 0, 0, 1},
            {1, 0, 0, 0, 0, 0, 0, 0, 1},
            {1, 0, 0, 0, 0, 0, 0, 0, 1},
            {1, 0, 0, 0, 0, 0, 0, 0, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1}
    };

    public static boolean isInsideRoundedRect(
            float px,
            float py,
            float left,
            float top,
            float right,
            float bottom,
            float radius) {
        boolean withinX;
        // An empty or inverted rectangle contains no point.
        if (right <= left || bottom <= top) {
            return false;
        }

        float width = right - left;
        float height = bottom - top;
        // The radius is capped at half the shorter side; for example, radius 20 on a 30-by-100
        // rectangle becomes 15.
        float clampedRadius = Math.min(radius, Math.min(width / 2f, height / 2f));

        if (clampedRadius <= 0f) {
            // With no usable radius, a plain rectangle test applies: left and top edges count as
            // inside, right and bottom edges as outside.
            return px >= left && px < right && py >= top && py < bottom;
        }

        // Points in the central horizontal or vertical band skip the circle test; only the four
        // corner squares reach it.
        if (px >= left + clampedRadius && px < right - clampedRadius) {
            return py >= top && py < bottom;
        }

        if (py >= top + clampedRadius && py < bottom - clampedRadius) {
            return px >= left && px < right;
        }

        // Each corner circle is centred one radius in from both edges. For left 0, top 0 and
        // radius 10, the point (1, 1) lies about 12.7 from (10, 10) and is outside.
        if (px < left + clampedRadius && py < top + clampedRadius) {
            return isInsideCircle(px, py, clampedRadius, left + clampedRadius, top + clampedRadius);
        }

        if (px >= right - clampedRadius && py < top + clampedRadius) {
            return isInsideCircle(px, py, clampedRadius, right - clampedRadius, top + clampedRadius);
        }

        if (px < left + clampedRadius && py >= bottom - clampedRadius) {
            return isInsideCircle(px, py, clampedRadius, left + clampedRadius, bottom - clampedRadius);
        }
        withinX = px >= right - clampedRadius;
        if (withinX) {
            return py >= bottom - clampedRadius &&
                    isInsideCircle(px, py, clampedRadius, right - clampedRadius, bottom - clampedRadius);
        }
        return false;
    }

    public static final boolean isInsideCircle(float x, float y, float radius, float centerX, float centerY) {
        float dx = x - centerX;
        float dy = y - centerY;
        // Comparing squared distances avoids a square root, and points exactly on the circle count
        // as inside.
        return (dy * dy) + (dx * dx) <= radius * radius;
    }
}
