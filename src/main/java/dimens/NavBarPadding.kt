package dimens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import theme.AppInsets

// The navigation bar's height, so a list's last item can scroll clear of it.
@Composable
fun AppInsets.navBarPadding(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
