package search.viewdata

/**
 * Null on either side returns the other; otherwise the key comes from this list, count and
 * criteria from the new one.
 */
internal fun ItemListViewData?.mergeItemLists(
    newItemListViewData: ItemListViewData?
): ItemListViewData? {
    if (this == null) return newItemListViewData
    if (newItemListViewData == null) return this
    return this.let { productListViewData ->
        newItemListViewData.let {
            // All items with a null key collapse into one entry, the last seen.
            ItemListViewData(
                key = productListViewData.key,
                count = it.count,
                // An item with a key already present keeps its position but takes the newer value
                items = (productListViewData.items + it.items)
                    .associateBy { item -> item.key }.values.toList(),
                initialSearchCriteria = it.initialSearchCriteria,
            )
        }
    }
}
