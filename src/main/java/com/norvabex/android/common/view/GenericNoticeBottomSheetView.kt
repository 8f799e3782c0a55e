package com.norvabex.android.common.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import g0.x_2

import app.graphics.compat.r1_2

import m3.f0_2

import t3.j_2

import app.theme.TextSize
import app.theme.ThemeTokens
import theme.bordeaux400

import w3.i_2

object GenericNoticeBottomSheetView {
    /**
     * Differs from primaryButtonLabel only in color; keep padding, alignment and style matched
     * between the two.
     */
    internal val secondaryButtonLabel: @Composable x_2.(String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = i_2.g(24), vertical = i_2.g(16)),
            color = r1_2.bordeaux400,
            textAlign = j_2.b.a(),
            style = ThemeTokens.typography.style(TextSize.Small, f0_2.b.d())
        )
    }

    /**
     * Same layout as secondaryButtonLabel; only the color differs.
     */
    internal val primaryButtonLabel: @Composable x_2.(String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = i_2.g(24), vertical = i_2.g(16)),
            color = r1_2.b.h(),
            textAlign = j_2.b.a(),
            style = ThemeTokens.typography.style(TextSize.Small, f0_2.b.d())
        )
    }
}
