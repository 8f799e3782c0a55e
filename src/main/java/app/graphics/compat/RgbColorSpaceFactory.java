/*
 * Builds an Android ColorSpace.Rgb from a name, primaries, white point and parametric transfer
 * parameters. All four arguments pass unchanged to the platform constructor.
 */
package app.graphics.compat;

import android.graphics.ColorSpace;

public final class RgbColorSpaceFactory {
    public static ColorSpace.Rgb create(
            String name,
            float[] primaries,
            float[] whitePoint,
            ColorSpace.Rgb.TransferParameters transferParameters
    ) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }
}
