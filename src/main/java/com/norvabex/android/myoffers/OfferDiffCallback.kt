/*
 * Tells DiffUtil how rows of `MyOffersAdapter.ListItem` lists relate, with rules chosen by each
 * row's integer `type`. Section headers match by name and compare name and colour. Single cards
 * match by product id and compare offer fields. Carousels compare their offers pairwise in order.
 * Rows of differing or unknown types never match, so DiffUtil treats them as a removal plus an
 * insertion.
 */
package com.norvabex.android.myoffers

import androidx.recyclerview.widget.DiffUtil
import app.model4.Offer
import app.store.BaseProduct

/**
 * DiffUtil callback for efficiently updating the offers list
 */
class OfferDiffCallback(
  private val oldList: List<MyOffersAdapter.ListItem>,
  private val newList: List<MyOffersAdapter.ListItem>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  /**
   * For example, two offers with the same id but a changed title give false, so DiffUtil rebinds
   * the row.
   */
  private fun areOffersEqual(oldOffer: Offer, newOffer: Offer): Boolean =
    oldOffer.getId() == newOffer.getId() &&
        oldOffer.isAvailable() == newOffer.isAvailable() &&
        oldOffer.getDescription() == newOffer.getDescription() &&
        oldOffer.getTitle() == newOffer.getTitle() &&
        oldOffer.getExpiry() == newOffer.getExpiry() &&
        oldOffer.getImageUrl() == newOffer.getImageUrl()

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]

    // DiffUtil calls this only after `areItemsTheSame` returned true, so both rows have the same
    // type here.
    return when (oldItem.type) {
      // section header
      0 -> oldItem.sectionName == newItem.sectionName &&
          oldItem.sectionBackgroundColor == newItem.sectionBackgroundColor

      // single offer cards
      2, 3 -> {
        val oldOffer = oldItem.item as? Offer
        val newOffer = newItem.item as? Offer
        // If either side is not an `Offer`, the check falls back to equality. Two nulls count as
        // equal; one null does not.
        if (oldOffer != null && newOffer != null) {
          areOffersEqual(oldOffer, newOffer)
        } else {
          oldOffer == newOffer
        }
      }

      // offer carousels
      1, 4 -> {
        val oldOffers = oldItem.itemList
        val newOffers = newItem.itemList
        // For example, 3 offers against 2 gives false here. When both lists are null, the sizes
        // match and the next line returns true.
        if (oldOffers?.size != newOffers?.size) return false
        if (oldOffers == null) return newOffers?.isEmpty() != false
        // Pairing by position means a reordered carousel counts as changed.
        oldOffers.zip(newOffers ?: emptyList()).all { (a, b) -> areOffersEqual(a, b) }
      }

      else -> oldItem == newItem
    }
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]

    if (oldItem.type != newItem.type) return false

    return when (oldItem.type) {
      // section header
      0 ->
        oldItem.sectionName == newItem.sectionName

      // single offer cards
      2, 3 -> {
        // Rows whose item is not a `BaseProduct` produce null ids on both sides, so they count as
        // the same item.
        val oldOffer = oldItem.item as? BaseProduct
        val newOffer = newItem.item as? BaseProduct
        oldOffer?.getId() == newOffer?.getId()
      }

      // offer carousels
      1, 4 -> {
        val oldOffers = oldItem.itemList
        val newOffers = newItem.itemList
        if (oldOffers?.size != newOffers?.size) return false
        if (oldOffers == null) return newOffers?.isEmpty() != false
        // Carousel identity is the ordered sequence of offer ids.
        oldOffers.zip(newOffers ?: emptyList()).all { (a, b) -> a.getId() == b.getId() }
      }

      else -> false
    }
  }
}
