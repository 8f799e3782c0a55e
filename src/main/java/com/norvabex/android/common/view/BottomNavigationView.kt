/*
 * A four-tab bar (home, my offers, store locator, search) plus a separate scan button. Init
 * injects dependencies, wires each tab container to report its section and wires the scan button
 * to onScannerClicked. Selecting a tab swaps its icon for a selected drawable and colours its
 * label, while unSelectAll restores all four icons and labels. A section other than these four
 * maps to no views, so selecting it changes nothing visible.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.navigation2.MainSection as Section
import androidx.appcompat.content.res.AppCompatResources
import app.di5.AppComponent
import app.ui.resources.Drawables
import app.di4.ResourceKey as StringKey

class BottomNavigationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseBottomNavigationView(context, attrs, defStyleAttr) {

  init {
    // This must run before the scan button's description is read, because stringSource is lateinit
    // and reading it before injection throws.
    AppComponent.get().inject(this)
    // let runs even when binding is null and then passes null, which setClickListener ignores.
    binding?.homeContainer.let { setClickListener(it, Section.SECTION_HOME) }
    binding?.myOffersContainer.let {
      setClickListener(
          it,
          Section.SECTION_MY_OFFERS
      )
    }
    binding?.storeLocatorContainer.let {
      setClickListener(
          it,
          Section.SECTION_STORE_LOCATOR
      )
    }
    binding?.searchContainer.let { setClickListener(it, Section.SECTION_SEARCH) }
    // The translator is not read in the layout editor preview.
    if (!isInEditMode) {
      binding?.scanButton?.contentDescription = stringSource.translate(StringKey.SCAN_TITLE)
    }
    // The scan button reports the clicked view rather than a section and takes no part in tab
    // selection.
    binding?.scanButton?.setOnClickListener { view -> listener?.onScannerClicked(view) }
  }

  private fun itemImageView(section: Section): ImageView? {
    return when (section) {
      Section.SECTION_SEARCH -> binding?.searchIcon
      Section.SECTION_MY_OFFERS -> binding?.myOffersIcon
      Section.SECTION_STORE_LOCATOR -> binding?.storeLocatorIcon
      Section.SECTION_HOME -> binding?.homeIcon
      else -> null
    }
  }

  private fun itemTextView(section: Section): TextView? {
    return when (section) {
      Section.SECTION_SEARCH -> binding?.searchText
      Section.SECTION_MY_OFFERS -> binding?.myOffersText
      Section.SECTION_STORE_LOCATOR -> binding?.storeLocatorText
      Section.SECTION_HOME -> binding?.homeText
      else -> null
    }
  }

  /**
   * Only labels are listed, because each icon needs its own unselected drawable and is reset one
   * by one in unSelectAll.
   */
  private fun tintableText(): List<TextView?> {
    return listOf(
        binding?.storeLocatorText,
        binding?.myOffersText,
        binding?.homeText,
        binding?.searchText
    )
  }

  override fun select(section: Section) {
    val sectionIconRes = when (section) {
      Section.SECTION_SEARCH -> Drawables.iconSearchSelected
      Section.SECTION_MY_OFFERS -> Drawables.iconMyOffersSelected
      Section.SECTION_STORE_LOCATOR -> Drawables.iconStoreLocatorSelected
      Section.SECTION_HOME -> Drawables.iconHomeSelected
      else -> Drawables.iconHome
    }
    itemImageView(section)?.setImageDrawable(AppCompatResources.getDrawable(context,
        sectionIconRes))
    tintSelected(itemTextView(section))
  }

  override fun unSelectAll() {
    for (textView in tintableText()) {
      tintUnselected(textView)
    }

    // Icons are reset by replacing the drawable rather than by tinting, which matches how select
    // marks them.
    binding?.homeIcon?.setImageDrawable(
        AppCompatResources.getDrawable(
            context,
            Drawables.iconHome
        )
    )
    binding?.searchIcon?.setImageDrawable(
        AppCompatResources.getDrawable(
            context,
            Drawables.iconSearch
        )
    )
    binding?.myOffersIcon?.setImageDrawable(
        AppCompatResources.getDrawable(
            context,
            Drawables.iconMyOffers
        )
    )
    binding?.storeLocatorIcon?.setImageDrawable(
        AppCompatResources.getDrawable(context, Drawables.iconStoreLocator)
    )
  }

}
