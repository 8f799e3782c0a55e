/*
 * Draws one transaction entry as a white card from an InspireTransactionItemViewModel and its
 * child view models, each read through observeAsState so the card recomposes when any of them
 * changes. A header row puts the title beside the points total, and a row beneath it holds the
 * transaction and processing dates. The store, multi-product and points sections appear only while
 * their own isHidden flag is false. StoreSection and DateView are private helpers that observe the
 * view model handed to them and stack its texts in a column.
 */
package app.fentaVik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.fentaVik.InspireTransactionItemViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.StoreSectionViewModel
import compose.StandardDivider
import app.theme.ThemeTokens as Theme
import app.theme.TextSize
import app.theme.regularFontWeight

@Composable
fun InspireTransactionItemView(inspireTransactionItemViewModel: InspireTransactionItemViewModel) {
    // The item is observed first because the three section view models below come from its current
    // value. Each section is then observed on its own, so a change to a section's state, such as
    // its isHidden flag, also triggers recomposition.
    val item by inspireTransactionItemViewModel.observeAsState()
    val storeSection by item.storeSection.observeAsState()
    val multiProducts by item.multiProducts.observeAsState()
    val pointsSection by item.pointsSection.observeAsState()

    Card(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {

        Column(
            modifier = Modifier.padding(16.dp)
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In a Row, weighted children are measured after unweighted ones. The title
                // therefore gets only the width left over once the points total is placed, so a
                // long title wraps instead of pushing the points off the card.
                VMDText(
                    viewModel = item.title,
                    modifier = Modifier.weight(1f),
                    style = Theme.typography.bodyStyle(
                        size = TextSize.Large,
                        weight = FontWeight.Bold
                    )
                )

                // The start padding keeps at least 12dp between the title and the points, and
                // TextAlign.End right-aligns the total against the card edge.
                VMDText(
                    viewModel = item.pointsTotal,
                    modifier = Modifier.padding(start = 12.dp),
                    textAlign = TextAlign.End,
                    style = Theme.typography.titleStyle(
                        size = TextSize.Large,
                        weight = FontWeight.Bold
                    )
                )
            }

            // Only the store block depends on isHidden here; the divider that follows is always
            // drawn, so the date row stays separated from the header either way.
            if (storeSection.isHidden.not()) {
                StoreSection(model = storeSection)
            }

            StandardDivider(
                Modifier.padding(top = 12.dp)
            )

            // Both DateView calls get weight(1f), so they split the row width equally; on a 300dp
            // row each column gets 150dp whatever its text length.
            Row(
                modifier = Modifier.padding(top = 12.dp)
            ) {
                DateView(
                    modifier = Modifier.weight(1f),
                    transactionDateLabel = item.transactionDateLabel,
                    transactionDate = item.transactionDate
                )

                DateView(
                    modifier = Modifier.weight(1f),
                    transactionDateLabel = item.processingDateLabel,
                    transactionDate = item.processingDate
                )
            }

            // The divider sits inside the condition, so a hidden products section leaves no empty
            // separator behind.
            if (multiProducts.isHidden.not()) {
                StandardDivider(
                    Modifier.padding(top = 12.dp)
                )

                MultiProductsView(
                    modifier = Modifier.padding(top = 12.dp),
                    multiProductsViewModel = multiProducts
                )
            }

            // Same pattern as the products block: the divider and the points section are shown or
            // dropped together.
            if (pointsSection.isHidden.not()) {
                StandardDivider(
                    Modifier.padding(top = 12.dp)
                )

                PointsSectionView(
                    modifier = Modifier.padding(top = 12.dp),
                    pointsSectionViewModel = pointsSection
                )
            }
        }
    }
}

/**
 * Shows the store name above the store number, 4dp apart, with the name larger and semibold. It
 * observes the model it receives so both texts update when that model's state changes.
 */
@Composable
private fun StoreSection(model: StoreSectionViewModel) {
    val storeSection by model.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        VMDText(
            viewModel = storeSection.storeName,
            style = Theme.typography.bodyStyle(
                size = TextSize.Large,
                weight = FontWeight.SemiBold
            )
        )

        VMDText(
            viewModel = storeSection.storeNumber,
            style = Theme.typography.bodyStyle(
                size = TextSize.Medium,
                weight = FontWeight.regularFontWeight
            )
        )
    }
}

/**
 * Shows a smaller regular-weight label above a larger semibold value, both left-aligned. The
 * caller's modifier is applied to the column, which lets the weight set in the date row take
 * effect. Both text view models are observed and their current values passed to VMDText.
 */
@Composable
private fun DateView(
    modifier: Modifier = Modifier,
    transactionDateLabel: VMDTextViewModel,
    transactionDate: VMDTextViewModel
) {
    val label by transactionDateLabel.observeAsState()
    val date by transactionDate.observeAsState()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        VMDText(
            viewModel = label,
            style = Theme.typography.bodyStyle(
                size = TextSize.Medium,
                weight = FontWeight.regularFontWeight
            )
        )
        VMDText(
            viewModel = date,
            style = Theme.typography.bodyStyle(
                size = TextSize.Large,
                weight = FontWeight.SemiBold
            )
        )
    }
}
