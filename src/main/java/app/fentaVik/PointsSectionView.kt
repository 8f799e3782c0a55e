/*
 * Renders a points breakdown from PointsSectionViewModel as Compose UI: a bold heading, then an
 * optional bonus block and an optional base block, always in that order. Each composable reads its
 * view model's state through observeAsState and builds text from the current value. The bonus
 * block lists every bonus entry through PointsItem and ends with a divider. The base block shows a
 * totals row and a description.
 */
package app.fentaVik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Red300
import app.theme.regularFontWeight
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsViewModel
import compose.StandardDivider

/**
 * Draws one bonus entry as a single row, with the label on the left and the bold value at the end.
 */
@Composable
private fun PointsItem(
    model: PointsViewModel,
) {
    val state = model.observeAsState()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 4.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 1f weight makes the label take whatever width the unweighted value leaves over. That
        // pushes the value to the row's end edge, so the values of all entries line up on the
        // right.
        VMDText(
            modifier = Modifier.weight(1f),
            viewModel = state.value.label,
            style = ThemeTokens.typography.bodyStyle(
                size = TextSize.Medium,
                weight = FontWeight.regularFontWeight,
            ),
        )
        VMDText(
            viewModel = state.value.value,
            style = ThemeTokens.typography.bodyStyle(
                size = TextSize.Medium,
                weight = FontWeight.Bold,
            ),
        )
    }
}

@Composable
fun PointsSectionView(
    modifier: Modifier = Modifier,
    pointsSectionViewModel: PointsSectionViewModel,
) {
    // Every condition and child below reads state.value, so visibility and texts follow the
    // section view model's current state.
    val state = pointsSectionViewModel.observeAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VMDText(
            viewModel = state.value.pointTransactionLabel,
            style = ThemeTokens.typography.bodyStyle(
                size = TextSize.Large,
                weight = FontWeight.Bold,
            ),
        )

        // The block needs both the label and the total visible. If either one is hidden, the whole
        // block is skipped, including the bonus entries and the divider.
        if (!state.value.bonusPointsLabel.isHidden && !state.value.bonusPointsTotal.isHidden) {
            // Neither child has a weight here. With Arrangement.Start, the red total sits directly
            // after the label rather than at the row's end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VMDText(
                    viewModel = state.value.bonusPointsLabel,
                    style = ThemeTokens.typography.bodyStyle(
                        size = TextSize.Large,
                        weight = FontWeight.regularFontWeight,
                    ),
                )
                VMDText(
                    viewModel = state.value.bonusPointsTotal,
                    style = ThemeTokens.typography.bodyStyle(
                        size = TextSize.Large,
                        weight = FontWeight.Bold,
                    ),
                    color = Color.Red300,
                )
            }

            // The 4dp spacing adds to each PointsItem's own 4dp top padding. Consecutive entries
            // are therefore 8dp apart, and the first entry is 8dp below the totals row (4dp column
            // padding plus 4dp item padding).
            Column(
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // An empty bonusPoints list draws no entries, but the totals row and the divider
                // still appear.
                state.value.bonusPoints.forEach { model ->
                    PointsItem(
                        model = model,
                    )
                }
            }

            // This divider exists only inside the bonus block. It separates the bonus entries from
            // the base block below.
            StandardDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp,
                    ),
            )
        }

        // The same rule applies here: both the base label and the base total must be visible. The
        // description is inside this branch, so it is dropped whenever the totals row is.
        if (!state.value.basePointsLabel.isHidden && !state.value.basePointsTotal.isHidden) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VMDText(
                    viewModel = state.value.basePointsLabel,
                    style = ThemeTokens.typography.bodyStyle(
                        size = TextSize.Large,
                        weight = FontWeight.regularFontWeight,
                    ),
                )
                VMDText(
                    viewModel = state.value.basePointsTotal,
                    style = ThemeTokens.typography.bodyStyle(
                        size = TextSize.Large,
                        weight = FontWeight.Bold,
                    ),
                    color = Color.Red300,
                )
            }

            // The description is drawn in Medium size, below the Large totals row.
            VMDText(
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                    ),
                viewModel = state.value.basePointsDescription,
                style = ThemeTokens.typography.bodyStyle(
                    size = TextSize.Medium,
                    weight = FontWeight.regularFontWeight,
                ),
            )
        }
    }
}
