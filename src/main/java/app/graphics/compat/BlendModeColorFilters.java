/*
 * Builds an Android BlendModeColorFilter from a color int and a blend mode by passing both
 * straight to its constructor.
 */
package app.graphics.compat;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeColorFilters {
    public static BlendModeColorFilter create(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
