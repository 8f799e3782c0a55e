package app.graphics.compat;

import android.graphics.ColorSpace;

public final class TransferParametersFactory {
    /**
     * Arguments go in constructor order: exponent g first, then a through f.
     */
    public static ColorSpace.Rgb.TransferParameters create(
            double g,
            double a,
            double b,
            double c,
            double d,
            double e,
            double f
    ) {
        return new ColorSpace.Rgb.TransferParameters(g, a, b, c, d, e, f);
    }
}
