/*
 * Builds an Android ColorSpace.Rgb whose transfer functions are given as DoubleUnaryOperator
 * values. The name, primaries, white point, both functions and the min and max range pass
 * unchanged and in the same order to the platform constructor.
 */
package app.graphics.compat;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public final class RgbColorSpaceFunctionFactory {
    public static ColorSpace.Rgb create(
            String name,
            float[] primaries,
            float[] whitePoint,
            DoubleUnaryOperator oetf,
            DoubleUnaryOperator eotf,
            float min,
            float max
    ) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }
}
