/*
 * Supplies a dispose that does nothing, for effects with nothing to undo.
 */
package app.inspire2

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
