/*
 * Item-content lambda for a lazy grid that looks up each index in the held promotion list and
 * renders it with the composable for its subtype, category or product. Both branches apply a 290
 * dp minimum width and show product promotion tags.
 */
package app.myoffers

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.myoffers3.PromotionItem

class GridItemContent(
    private val items: List<PromotionItem>
) : Function2<LazyGridItemScope, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index past the list end throws IndexOutOfBoundsException, so the grid's item count
        // must not exceed items.size.
        when (val item = items[index]) {
            is PromotionItem.CategoryPromotion -> {
                showCategoryPromotion(
                    item = item,
                    modifier = Modifier.defaultMinSize(
                        minWidth = 290.dp
                    ),
                    shouldShowProductPromotionTags = true
                )
            }
            is PromotionItem.ProductPromotion -> {
                showProductPromotion(
                    item = item,
                    modifier = Modifier.defaultMinSize(
                        minWidth = 290.dp
                    ),
                    shouldShowProductPromotionTags = true
                )
            }
        }
    }
}
