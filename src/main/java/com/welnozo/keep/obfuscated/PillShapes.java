/*
 * Shared rounded shape with 50 percent corners, giving pill ends on wide boxes and circles on
 * square ones.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public abstract class PillShapes {
    public static final RoundedCornerShape pillShape = RoundedCornerShapeKt.RoundedCornerShape(50);
}
