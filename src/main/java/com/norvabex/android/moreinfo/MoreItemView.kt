/*
 * An expandable menu row. It inflates view_more_item into itself, binds a SocialMediaItem, and
 * shows that item's subItems in a nested vertical list through its own MoreItemAdapter.
 * setViewModel fills both the row and the list. toggleExpandedState flips the icon vertically and
 * animates the nested list's visibility, keeping no other record of the state than the icon's
 * scaleY.
 */
package com.norvabex.android.moreinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralanor.coffeeshop.util.view.ViewHelper
import account.menu.SocialMediaItem
import app.ui.binding2.ViewMoreItemBinding
import app.resources4.ResourceIds
import app.di2.MoreItemAdapter
import com.norvabex.android.R

class MoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Variables
    private val binding: ViewMoreItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_more_item, this, true
    )

    private val adapter = MoreItemAdapter()

    init {
        // Full width and content height are set here; a parent that adds this view with its own
        // parameters replaces them.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        configureItemRecyclerView()
    }

    private fun configureItemRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MoreItemView.adapter
        }
    }

    private fun populateSubItems(moreItemViewModels: List<SocialMediaItem>) {
        binding.recyclerView.removeAllViews()
        adapter.submitList(moreItemViewModels)
    }

    /**
     * Applies pending data binding changes now instead of on the next frame.
     */
    fun executePendingBindings() {
        binding.executePendingBindings()
    }

    fun setViewModel(viewModel: SocialMediaItem) {
        binding.setViewModel(viewModel)
        populateSubItems(viewModel.subItems)
    }

    fun toggleExpandedState() {
        // With scaleY at 1f, the icon flips to -1f and setVisibilityAnimated gets true. With
        // scaleY at -1f, the icon returns to 1f and it gets false.
        val isExpanded = binding.icon.scaleY == 1f
        binding.icon.apply { scaleY = if (isExpanded) -1f else 1f }
        ViewHelper.setVisibilityAnimated(binding.recyclerView, isExpanded)
    }
}
