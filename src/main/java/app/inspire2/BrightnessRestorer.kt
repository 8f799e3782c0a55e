/*
 * Puts a saved screen brightness back onto a window's layout params and reapplies them when a
 * Compose disposable effect ends.
 */
package app.inspire2

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class BrightnessRestorer(
    private val window: Window,
    private val params: WindowManager.LayoutParams,
    private val originalBrightness: Float,
) : DisposableEffectResult {
    override fun dispose() {
        params.screenBrightness = originalBrightness
        window.attributes = params
    }
}
