/*
 * Defines composable lambdas for an inspire section. One lambda renders a button caption inside an
 * x_2 receiver and is exposed through an internal getter. Five private lambdas each build
 * InspireSection from a view model that the factory creates for one
 * PointsBalanceSource.BalanceState: DATA, LOADING, NOT_LOGGED_IN, UNAVAILABLE and ERROR. These
 * five differ only in the state they pass.
 */
package app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.fakes.PointsBalanceSource

import g0.x_2


import app.catalog.ViewModelFactory

import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.buttonText
import androidx.compose.ui.text.font.FontWeight

object InspireSectionComposables {

    /**
     * Every read returns the same private lambda, so the caption layout is shared without exposing
     * the backing value.
     */
    internal val pilotButtonLambdaGetter: (@Composable x_2.(String) -> Unit)
        get() = pilotButtonLambda

    /**
     * The caption gets 16dp horizontal and 10dp vertical padding. Its style starts from the
     * Large/Medium token, and copy then replaces the font size with 12sp, so only the weight and
     * the token's other attributes are kept.
     */
    private val pilotButtonLambda: @Composable x_2.(String) -> Unit = { caption ->
        Text(
            text = caption,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                ),
            color = Color.buttonText,
            style = ThemeTokens.typography.style(TextSize.Large, FontWeight.Medium).copy(
                fontSize = 12.sp,
            ),
        )
    }

    /**
     * Each state lambda below passes a different BalanceState to createDalleLiaViewModel, so
     * InspireSection can be shown in that state.
     */
    private val dataStateLambda: @Composable (ViewModelFactory) -> Unit = { viewModelFactory ->
        InspireSection(
            viewModelFactory.createDalleLiaViewModel(PointsBalanceSource.BalanceState.DATA),
        )
    }

    private val loadingStateLambda: @Composable (ViewModelFactory) -> Unit = { viewModelFactory ->
        InspireSection(
            viewModelFactory.createDalleLiaViewModel(PointsBalanceSource.BalanceState.LOADING),
        )
    }

    private val notLoggedInLambda: @Composable (ViewModelFactory) -> Unit = { viewModelFactory ->
        InspireSection(
            viewModelFactory.createDalleLiaViewModel(PointsBalanceSource.BalanceState.NOT_LOGGED_IN),
        )
    }

    private val unavailableLambda: @Composable (ViewModelFactory) -> Unit = { viewModelFactory ->
        InspireSection(
            viewModelFactory.createDalleLiaViewModel(PointsBalanceSource.BalanceState.UNAVAILABLE),
        )
    }

    private val errorLambda: @Composable (ViewModelFactory) -> Unit = { viewModelFactory ->
        InspireSection(
            viewModelFactory.createDalleLiaViewModel(PointsBalanceSource.BalanceState.ERROR),
        )
    }
}
