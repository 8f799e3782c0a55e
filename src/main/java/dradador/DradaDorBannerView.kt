/*
 * Shows a banner by passing the button model, a modifier with a background colour and
 * BannerComposables.lambda to PilotButton. showBanner first works out whether the button changed
 * and lets r decide whether to run the body. When the composer returns an update scope, it
 * registers rerenderBanner so a later pass can call showBanner again with the same button.
 */
package dradador

import app.ui.j_2
import buttons.ButtonModel
import app.graphics.compat.r1_2
import k1.d0_2
import k1.n4_2
import k1.r3_2
import k1.r_2
import app.compose.bridge.PilotButton
import quavedex.DradaDorBanner
import theme.backgroundColor
import z1.o_2
import z1.w_2

object DradaDorBannerView {

    @JvmStatic
    fun showBanner(button: ButtonModel<DradaDorBanner.DradaDorBannerContent>, composer: r_2, changed: Int) {
        val restarted = composer.i(348351401)
        // Marks whether the button argument changed since the last composition.
        val dirty: Int =
            if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) restarted.Y(button) else restarted.G(button)) 4 else 2) or changed
            } else {
                // Bits in 6 already set by the caller are kept; otherwise, for example, changed 0
                // with Y(button) true gives dirty 4, and false gives 2.
                changed
            }

        // With dirty 2, (dirty and 3) equals 2, so r gets false first; when r returns false, O()
        // runs instead of PilotButton.
        if (restarted.r(
                (dirty and 3) != 2,
                dirty and 1
            )
        ) {
            if (d0_2.m()) {
                d0_2.q(
                    348351401,
                    dirty,
                    -1,
                    "com.norvabex.android.search.dradador.DradaDorBannerView (DradaDorBannerView.kt:29)"
                )
            }

            // Only dirty's 0xe bits are forwarded, ORed with ButtonModel.stable and 0x180.
            PilotButton(
                button,
                j_2.d(w_2.a(o_2.a_7, 1.0f), r1_2.b.backgroundColor, null, 2, null),
                BannerComposables.lambda,
                restarted,
                ButtonModel.stable or 0x180 or (dirty and 0xe),
                0
            )

            if (d0_2.m()) {
                d0_2.p()
            }
        } else {
            restarted.O()
        }
        val scopeUpdate: n4_2? = restarted.l()
        if (scopeUpdate != null) {
            // The rerun captures the original changed rather than dirty, so showBanner works out
            // dirty again from the start.
            scopeUpdate.a { nextComposer: r_2, force: Int ->
                rerenderBanner(button, changed, nextComposer, force)
            }
        }
    }

    private fun rerenderBanner(
        button: ButtonModel<DradaDorBanner.DradaDorBannerContent>,
        changed: Int,
        composer: r_2,
        force: Int
    ): Unit {
        // Reruns pass changed with its low bit set, through r3_2.a, back into showBanner.
        showBanner(button, composer, r3_2.a(changed or 1))
        return Unit
    }
}
