/*
 * Defines one stored lambda that lays out a banner's content: an outer row holding a column,
 * followed by an image. The column stacks the title text above an inner row of subtitle text and
 * icon, so the nesting is row, then column, then row. Each of the three containers is built with
 * the same run of calls: measure policy, key hash, locals, modifier, the g() branch, then five
 * updater writes. DradaDorBannerView hands this lambda to PilotButton, which supplies the scope,
 * the content, the composer and the changed flags.
 */
package dradador

import app.ui.k1_2
import g0.e3_2
import g0.j0_2
import g0.j_2
import g0.t3_2
import g0.x3_2
import g0.x_2
import g0.z3_2
import app.resources2.mj_2
import app.graphics.compat.r1_2
import k1.d0_2
import k1.r_2
import k1.z5_2
import pilot.rememberPainter
import quavedex.DradaDorBanner
import app.theme.TextSize
import app.theme.ThemeTokens
import w2.l_2
import w3.i_2
import y2.g_2
import z1.e_2
import z1.k_2
import z1.o_2

/**
 * The lambda is a single value on this object, so every banner passes the same instance rather
 * than building a new one per call.
 */
internal object BannerComposables {
    // Content of the banner button: texts and icon on the left, image on the right.
    val lambda: (x_2, DradaDorBanner.DradaDorBannerContent, r_2, Int) -> Unit = (s1.m_2.c(
        -1601887436,
        false
    ) { scope: x_2, content: DradaDorBanner.DradaDorBannerContent, composer: r_2, changed: Int ->
        if (d0_2.m()) {
            d0_2.q(
                -1601887436,
                changed,
                -1,
                "com.norvabex.android.search.dradador.ComposableSingletons\$DradaDorBannerViewKt.lambda\$-1601887436.<anonymous> (DradaDorBannerView.kt:36)",
            )
        }

        // Every modifier here starts from this same base: only the outer row gets the extra e3_2.p
        // setting and only the image gets a size.
        val modifierCompanion = o_2.a_7
        // The base goes through z3_2.h and then e3_2.p with 16f converted by i_2.g; the column and
        // inner row start again from the base, so they do not carry this setting.
        val paddedModifier = e3_2.p(
            z3_2.h(modifierCompanion, 0.0f, 1, null),
            i_2.g(16f),
            0.0f,
            2,
            null
        )
        val arrangement = j_2.a
        val horizontalArrangement = arrangement.g()
        val alignment = e_2.a
        // The outer row uses arrangement.g() and alignment.i(); the inner row reuses alignment.i()
        // but swaps in a spaced arrangement.
        val rowMeasurePolicy = t3_2.b(horizontalArrangement, alignment.i(), composer, 54)
        // Long.hashCode folds the value into an Int by XORing its high and low 32 bits, so
        // 0x1_0000_0002 gives 3; each container computes its own hash this way.
        val rowKeyHash: Int = java.lang.Long.hashCode(k1.m_2.b(composer, 0))
        val rowLocals = composer.t()
        val rowModifier = k_2.e(composer, paddedModifier)
        val nodeFactory = g_2.z0
        val rowConstructor = nodeFactory.b()
        if (composer.k() == null) {
            k1.m_2.d()
        }
        composer.J()
        // The constructor from nodeFactory.b() is handed over only on the g() branch; the other
        // branch calls u() without it.
        if (composer.g()) {
            composer.R(rowConstructor)
        } else {
            composer.u()
        }
        // The writes go in a fixed order (measure policy, locals, key hash, the argument-less d
        // call, modifier), each paired with its own nodeFactory accessor; the column and inner row
        // repeat the same order.
        val rowUpdater = z5_2.b(composer)
        z5_2.f(rowUpdater, rowMeasurePolicy, nodeFactory.f())
        z5_2.f(rowUpdater, rowLocals, nodeFactory.h())
        z5_2.c(rowUpdater, rowKeyHash, nodeFactory.c())
        z5_2.d(rowUpdater, nodeFactory.a())
        z5_2.f(rowUpdater, rowModifier, nodeFactory.g())
        val rowScope = x3_2.a
        // This one value sets the gap for both the column and the inner row, so changing it
        // changes both.
        val spacing: Float = 8f
        val columnMeasurePolicy = g0.f0_2.a(arrangement.q(i_2.g(spacing)), alignment.k(), composer, 6)
        val columnKeyHash: Int = java.lang.Long.hashCode(k1.m_2.b(composer, 0))
        val columnLocals = composer.t()
        val columnModifier = k_2.e(composer, modifierCompanion)
        val columnConstructor = nodeFactory.b()
        if (composer.k() == null) {
            k1.m_2.d()
        }
        composer.J()
        if (composer.g()) {
            composer.R(columnConstructor)
        } else {
            composer.u()
        }
        val columnUpdater = z5_2.b(composer)
        z5_2.f(columnUpdater, columnMeasurePolicy, nodeFactory.f())
        z5_2.f(columnUpdater, columnLocals, nodeFactory.h())
        z5_2.c(columnUpdater, columnKeyHash, nodeFactory.c())
        z5_2.d(columnUpdater, nodeFactory.a())
        z5_2.f(columnUpdater, columnModifier, nodeFactory.g())
        val columnScope = j0_2.a

        // The title uses Large size with fontWeights.d() in colour colors.h(); the subtitle below
        // keeps the weight and colour at Medium size.
        val title = content.title
        val themeTokens = ThemeTokens
        val textStyles = themeTokens.textStyles(composer, 6)
        val largeSize = TextSize.Large
        val fontWeights = m3.f0_2.b
        val titleStyle = textStyles.style(largeSize, fontWeights.d())
        val colors = r1_2.b
        mj_2.o(
            title, null, colors.h(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 384, 0, 131066
        )
        val verticalAlignment = alignment.i()

        // The inner row puts the subtitle and icon side by side, spaced by the same 8f and aligned
        // with alignment.i().
        val iconRowMeasurePolicy = t3_2.b(arrangement.q(i_2.g(spacing)), verticalAlignment, composer, 54)
        val iconRowKeyHash = java.lang.Long.hashCode(k1.m_2.b(composer, 0))
        val iconRowLocals = composer.t()
        val iconRowModifier = k_2.e(composer, modifierCompanion)
        val iconRowConstructor = nodeFactory.b()
        if (composer.k() == null) {
            k1.m_2.d()
        }
        composer.J()
        if (composer.g()) {
            composer.R(iconRowConstructor)
        } else {
            composer.u()
        }
        val iconRowUpdater = z5_2.b(composer)
        z5_2.f(iconRowUpdater, iconRowMeasurePolicy, nodeFactory.f())
        z5_2.f(iconRowUpdater, iconRowLocals, nodeFactory.h())
        z5_2.c(iconRowUpdater, iconRowKeyHash, nodeFactory.c())
        z5_2.d(iconRowUpdater, nodeFactory.a())
        z5_2.f(iconRowUpdater, iconRowModifier, nodeFactory.g())

        val subtitle = content.subtitle
        val subtitleStyle = themeTokens.textStyles(composer, 6).style(TextSize.Medium, fontWeights.d())

        // Unlike the title, the subtitle also passes t3.k_2.b.d() as its tenth argument, and its
        // trailing ints differ too.
        mj_2.o(
            subtitle, null, colors.h(), null, 0L, null, null, null, 0L, t3.k_2.b.d(), null, 0L, 0, false, 0, 0, null,
            subtitleStyle, composer, 805306752, 0, 130554
        )
        val iconPainter = rememberPainter(content.icon.source, composer, 0)
        val iconDescription = content.icon.description
        // The same k2.d_2.g value goes in as the flags for both the icon and the image; the image
        // ORs 0x6180 into it.
        val painterStable = k2.d_2.g

        k1_2.c(iconPainter, iconDescription, null, null, null, 0.0f, null, composer, painterStable, 124)
        // Keep these x() calls where they are: two come after the icon and one after the image,
        // matching in count and reverse order the J() calls that start the inner row, the column
        // and the outer row.
        composer.x()
        composer.x()

        // The base goes through z3_2.y with 66f and then z3_2.i with 61f; the icon call passes no
        // modifier at all.
        val imageModifier = z3_2.i(
            z3_2.y(modifierCompanion, i_2.g(66f)),
            i_2.g(61f)
        )
        // Only the image receives a content scale; the icon call leaves that argument null.
        val contentScale = l_2.a.d()

        k1_2.c(
            rememberPainter(content.image.source, composer, 0),
            content.image.description,
            imageModifier,
            null,
            contentScale,
            0.0f,
            null,
            composer,
            painterStable or 0x6180,
            104
        )
        composer.x()

        if (d0_2.m()) {
            d0_2.p()
        }
        Unit
    }) as (x_2, DradaDorBanner.DradaDorBannerContent, r_2, Int) -> Unit

}
