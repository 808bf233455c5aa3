/*
 * Adapts TransferParameters to a DoubleFunction by choosing a static Rgb function by mode. Mode 0
 * uses Rgb.g, 1 uses Rgb.e, 2 uses Rgb.d, and any other value uses Rgb.i. The mode is fixed at
 * construction.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class ColorTransferFunction implements DoubleFunction {
    public final int mode;
    public final TransferParameters parameters;

    public ColorTransferFunction(TransferParameters transferParameters, int n) {
        mode = n;
        parameters = transferParameters;
    }

    @Override
    public final double invoke(double d) {
        switch (mode) {
            default: {
                return Rgb.i(parameters, d);
            }
            case 2: {
                return Rgb.d(parameters, d);
            }
            case 1: {
                return Rgb.e(parameters, d);
            }
            // Case 0 has no body and falls out of the switch to the final return.
            case 0:
        }
        return Rgb.g(parameters, d);
    }
}
