/*
 * Wraps a data-bound card that stays hidden until setViewModel supplies an
 * AbstractInspirePointsCard, whose isHidden then picks VISIBLE or GONE. Each setViewModel call
 * subscribes, on the main thread, to the card's incentiveButton row. It swaps the title and
 * subtitle constraints between a spacer-anchored layout and copies of the inflated ones.
 * onFinishInflate must run before setViewModel, because the binding and the saved parameters are
 * lateinit, and detaching cancels the subscription.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import app.resources4.AppScope
import app.resources4.ResourceIds

import app.ui.binding2.ActionButtonBinding

import app.incentive.AbstractInspirePointsCard
import app.incentive.IncentiveViewProperties

import app.row.RowModel

import reactive3.CompositeCancellable
import reactive3.SimpleObserver

import app.data.api.ProductRepository

import app.task.MainThreadScheduler

class CheckoutInspirePointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: ActionButtonBinding
    private var viewModel: AbstractInspirePointsCard? = null

    lateinit var viewModelComponentFactory: ProductRepository

    private var subscriptionManager = CompositeCancellable()

    /** Copied at inflation, before any re-anchoring; the shown branch assigns copies of these back. */
    private lateinit var originalLayoutParams: ConstraintLayout.LayoutParams
    private lateinit var originalTitleParams: ConstraintLayout.LayoutParams

    private fun layoutWithVisibility() {
        // Drops the previous subscription so only the latest view model drives the layout, and a
        // fresh container replaces the cancelled one before the new subscription is added.
        subscriptionManager.cancel()
        subscriptionManager = CompositeCancellable()

        // Re-anchors the points and description views while the incentive button is hidden
        binding.viewModel?.let { it ->
            it.observeValue(IncentiveViewProperties.incentiveButton)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<RowModel?>() {
                    override fun onNext(data: RowModel?) {
                        // A null row leaves the current constraints as they are.
                        data?.let {
                            when {
                                data.isHidden -> {
                                    // The current parameters are edited in place and assigned back
                                    // so the view requests a new layout, while the saved originals
                                    // are separate copies and stay untouched.
                                    val pointsParams = binding.titleView.layoutParams as ConstraintLayout.LayoutParams
                                    pointsParams.topToBottom = binding.spacer.id
                                    binding.titleView.layoutParams = pointsParams

                                    val descriptionParams = binding.subtitleView.layoutParams as ConstraintLayout.LayoutParams
                                    // Clearing startToStart leaves startToEnd as the only start
                                    // anchor, which puts the subtitle after the icon.
                                    descriptionParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                                    descriptionParams.startToEnd = binding.iconView.id
                                    descriptionParams.topToBottom = binding.spacer.id
                                    binding.subtitleView.layoutParams = descriptionParams
                                }

                                else -> {
                                    // Fresh copies are assigned so that a later hidden row mutates
                                    // these copies and not the saved originals.
                                    binding.titleView.layoutParams = ConstraintLayout.LayoutParams(originalTitleParams)
                                    binding.subtitleView.layoutParams = ConstraintLayout.LayoutParams(originalLayoutParams)
                                }
                            }
                        }
                    }
                })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // After detaching, observation resumes only when setViewModel runs again.
        subscriptionManager.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        AppScope.get().injectMembers(this)

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.checkoutInspirePointsView, this, true)
        // Copied straight after inflation, before any incentive row can change the constraints.
        originalLayoutParams = ConstraintLayout.LayoutParams(binding.subtitleView.layoutParams as ConstraintLayout.LayoutParams)
        originalTitleParams = ConstraintLayout.LayoutParams(binding.titleView.layoutParams as ConstraintLayout.LayoutParams)

        visibility = View.GONE
    }

    fun setViewModel(viewModel: AbstractInspirePointsCard?) {
        // A null model is ignored, which keeps the previous model, visibility and subscription.
        viewModel ?: return
        this.viewModel = viewModel

        visibility = if (viewModel.isHidden) View.GONE else View.VISIBLE

        // This must come before layoutWithVisibility, which reads the model back from
        // binding.viewModel to subscribe.
        binding.viewModel = viewModel

        layoutWithVisibility()
    }

    companion object {
        const val PAYMENT_CONDITION_ESCAPE_CHARACTER = "_"
    }
}
