package dradador

import app.ui.k1_2
import app.cards.CardItem
import d2.f_2
import g0.e3_2
import g0.j_2
import g0.t3_2
import g0.x3_2
import g0.z3_2
import app.resources2.mj_2
import app.graphics.compat.r1_2
import app.graphics.compat.s1_2
import interaction.clickableItem
import k1.d0_2
import k1.m_2
import k1.n4_2
import k1.r3_2
import k1.r_2
import k1.z5_2
import pilot.rememberPainter
import app.theme.TextSize
import app.theme.ThemeTokens
import w3.i_2
import y2.g_2
import z1.e_2
import z1.k_2
import z1.o_2
import androidx.compose.ui.text.font.FontWeight

object DradaDorLinkView {

    @JvmStatic
    fun showLink(content: CardItem.DradaDorLinkCard, modifier: o_2?, composer: r_2, changed: Int, defaults: Int) {
        var dirty: Int = changed
        var currentModifier: o_2? = modifier
        val restarted = composer.i(-82658210)

        if ((changed and 6) == 0) {
            dirty = (if (restarted.G(content)) 4 else 2) or changed
        }
        // When defaults has bit value 2 set, the modifier argument is replaced by o_2.a_7 below,
        // so its own value is never checked and 0x30 is forced into dirty.
        val modifierDefaulted = defaults and 2

        dirty = if (modifierDefaulted != 0) {
            dirty or 0x30
        } else {
            if ((changed and 0x30) == 0) {
                // The modifier contributes 32 or 16 and the content 4 or 2; with changed = 0, a
                // changed content and the same modifier give 4 or 16 = 0x14.
                dirty or
                        (if (restarted.Y(currentModifier)) 32 else 16)
            } else {
                dirty
            }
        }

        // dirty = 0x12 (neither argument changed, bit 0 clear) fails this test and goes to O();
        // 0x14 masks to 0x10 and passes.
        if (restarted.r((dirty and 0x13) != 0x12, dirty and 1)) {

            if (modifierDefaulted != 0) {
                currentModifier = o_2.a_7
            }

            if (d0_2.m()) {
                d0_2.q(-82658210, dirty, -1, "com.norvabex.android.search.dradador.DradaDorLinkView (DradaDorLinkView.kt:32)")
            }

            val clipped = f_2.a(currentModifier, o0.g_2.c(i_2.g(4f)))
            val contentChanged = restarted.G(content)
            var onClick: Any? = restarted.D()
            // A new lambda is built and stored with v() only when G(content) is true or D()
            // returned r_2.a.a(); otherwise the value from D() is reused, which the unchecked cast
            // below relies on being a () -> Unit.
            if (contentChanged || onClick == r_2.a.a()) {
                onClick = {
                    invokeLinkAction(content)
                }
                restarted.v(onClick)
            }

            @Suppress("UNCHECKED_CAST")
            val rowModifier = e3_2.n(z3_2.h(clipped.clickableItem(onClick = onClick as () -> Unit), 0.0f, 1, null), i_2.g(16f))
            val verticalAlignment = e_2.a.i()
            val measurePolicy = t3_2.b(j_2.a.g(), verticalAlignment, restarted, 0x36)
            val keyHash = java.lang.Long.hashCode(m_2.b(restarted, 0x0))

            val locals = restarted.t()
            val materialized = k_2.e(restarted, rowModifier)
            val nodeFactory = g_2.z0
            val constructor = nodeFactory.b()
            if (restarted.k() == null) {
                m_2.d()
            }

            restarted.J()
            if (restarted.g()) {
                restarted.R(constructor)

            } else {
                restarted.u()
            }

            val updater = z5_2.b(restarted)
            z5_2.f(updater, measurePolicy, nodeFactory.f())
            z5_2.f(updater, locals, nodeFactory.h())
            z5_2.c(updater, keyHash, nodeFactory.c())
            z5_2.d(updater, nodeFactory.a())
            z5_2.f(updater, materialized, nodeFactory.g())


            val rowScope = x3_2.a
            val titleModifier = e3_2.p(o_2.a_7, 0.0f, 0.0f, 0x3, null)
            val title = content.title
            val titleStyle = ThemeTokens.textStyles(restarted, 0x6).style(TextSize.Large, FontWeight.Medium)
            val colors = r1_2.b

            mj_2.o(
                title, titleModifier, colors.a(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, restarted, 0x1b0, 0, 131064
            )

            val iconPainter = rememberPainter(content.icon.source, restarted, 0x0)
            val iconDescription = content.icon.description
            // The icon tint uses colors.a(), the same color as the title text.
            val tint = s1_2.a_2.b(s1_2.b, colors.a(), 0, 2, null)

            k1_2.c(
                iconPainter,
                iconDescription,
                null,
                null,
                null,
                0.0f,
                tint,
                restarted,
                k2.d_2.g or 0x180000,
                0x3c
            )

            // This single x() matches the one J() block opened above.
            restarted.x()

            if (d0_2.m()) {
                d0_2.p()
            }

        } else {
            restarted.O()
        }

        val scopeUpdate: n4_2? = restarted.l()
        if (scopeUpdate != null) {
            // The captured modifier is the one after defaulting, but defaults is passed on
            // unchanged, so a rerun with bit 2 set replaces it with o_2.a_7 again.
            val finalModifier = currentModifier
            scopeUpdate.a { nextComposer: r_2, force: Int ->
                rerenderLink(content, finalModifier, changed, defaults, nextComposer, force)
            }
        }
    }

    private fun invokeLinkAction(content: CardItem.DradaDorLinkCard) {
        // This uses the content captured when the lambda was built, which is rebuilt whenever
        // G(content) reports a change.
        content.onClick.invoke()
        Unit
    }

    private fun rerenderLink(
        content: CardItem.DradaDorLinkCard,
        modifier: o_2?,
        changed: Int,
        defaults: Int,
        composer: r_2,
        force: Int
    ): Unit {
        showLink(content = content, modifier = modifier, composer = composer, changed = r3_2.a(changed or 1), defaults = defaults)
        return Unit
    }


}
