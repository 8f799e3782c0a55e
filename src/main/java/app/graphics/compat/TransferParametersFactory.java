package app.graphics.compat;

import android.graphics.ColorSpace;

public final class TransferParametersFactory {
    /**
     * Arguments: exponent g first, then a through f; the constructor takes g last.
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
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
