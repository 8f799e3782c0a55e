/*
 * A bottom tab bar, built on FrameLayout, that inflates a shared bound layout into itself and
 * leaves each tab's selection visuals to subclasses through select and unSelectAll. A section
 * change arrives through updateCurrentSection, which clears every tab before highlighting one, so
 * a subclass never has to undo the previous selection. A tab click is only forwarded to the
 * listener, and the bar does not change its own highlight on click. Shared helpers switch icons
 * and labels between the selected and unselected colours.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.navigation2.MainSection as Section
import hq.SectionUpdatable
import kp.BottomNavBinding
import i18n.Translator as StringSource
import app.Colors
import app.ids2.LayoutIds as Layouts

abstract class BaseBottomNavigationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SectionUpdatable {
  protected var binding: BottomNavBinding? = null
  lateinit var stringSource: StringSource
  var listener: BottomNavigationViewListener? = null

  init {
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        Layouts.bottomNavigation,
        this,
        true
    )
    // unSelectAll is abstract and runs here, before any subclass init block or property
    // initializer, so an implementation must not depend on its own class's fields being set yet.
    unSelectAll()
  }

  protected open fun tintSelected(imageView: ImageView?) {
    tint(imageView, Colors.selected)
  }

  protected fun tintUnselected(imageView: ImageView?) {
    tint(imageView, Colors.unselected)
  }

  override fun updateCurrentSection(section: Section) = setSelectedTab(section)

  abstract fun select(section: Section)
  abstract fun unSelectAll()

  private fun setSelectedTab(section: Section) {
    // Clearing first means only the new section stays highlighted; select alone would leave the
    // old tab lit.
    unSelectAll()
    select(section)
  }

  protected fun tintSelected(textView: TextView?) {
    textColor(textView, Colors.selected)
  }

  protected fun tintUnselected(textView: TextView?) {
    textColor(textView, Colors.unselected)
  }

  private fun textColor(textView: TextView?, colorResId: Int) {
    textView?.setTextColor(resources.getColor(colorResId))
  }

  /**
   * SRC_ATOP keeps the icon's transparent areas and recolours only its visible pixels.
   */
  private fun tint(imageView: ImageView?, colorResId: Int) {
    imageView?.setColorFilter(resources.getColor(colorResId), PorterDuff.Mode.SRC_ATOP)
  }

  protected fun setClickListener(
    view: View?,
    section: Section
  ) {
    // With no listener set, the click is silently ignored.
    view?.setOnClickListener {
      listener?.onTabSelected(section)
    }
  }

  interface BottomNavigationViewListener {
    fun onTabSelected(section: Section)

    fun onScannerClicked(view: View)
  }
}
