/*
 * Shows a card section driven by a CardPresenter and stays hidden until a presenter is supplied.
 * onFinishInflate injects the scheduler and repository and inflates the binding, so setViewModel
 * can be used only after inflation has finished. setViewModel stores the presenter, sets
 * visibility from isHidden, wires a click on the content area and subscribes to its state stream.
 * The subscription lives in subscriptionManager, which is replaced for each new presenter and
 * cancelled on detach.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import ui.visibility.setViewHidden
import ui.visibility.setVisibilityAnimated
import app.card.CardPresenter
import app.resources4.AppScope
import app.resources4.ResourceIds
import app.ui.binding2.AccountDetailsBinding
import javax.inject.Inject
import reactive3.CompositeCancellable
import app.data.api.ProductRepository
import app.task.MainThreadScheduler

class PaymentGiftCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var uiThreadDispatchQueue: MainThreadScheduler

    @Inject
    lateinit var viewModelComponentFactory: ProductRepository

    private var viewModel : CardPresenter?=null

    lateinit var binding : AccountDetailsBinding

    private var subscriptionManager: CompositeCancellable = CompositeCancellable()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptionManager.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Injection runs here instead of in the constructor, so the injected fields are unset
        // until the view has been inflated.
        AppScope.get().injectMembers(this)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.paymentGiftCardView, this, true)

        // Stays GONE until setViewModel reads isHidden.
        visibility = View.GONE
    }

    private fun bindOpenSectionOnContainer(viewModel: CardPresenter){
        binding.contentLayout.setOnClickListener {
            // When tap is null the click does nothing.
            viewModel.balanceDue.tap?.run()
        }
    }

    fun setViewModel(viewModel: CardPresenter?){
        // A null presenter is ignored, leaving the previous presenter, visibility and subscription
        // in place.
        if(viewModel==null)return
        this.viewModel = viewModel
        this.visibility = if(viewModel.isHidden) View.GONE else View.VISIBLE

        binding.setViewModel(viewModel)

        bindOpenSectionOnContainer(viewModel)
        observeState()
    }



    private fun observeState() {
        viewModel?.let { viewModel ->
            subscriptionManager.cancel()
            subscriptionManager = CompositeCancellable()
            // The stream passes through distinctUntilChanged2 and
            // observeOn(uiThreadDispatchQueue), so the view changes below run on that scheduler.
            viewModel.stateFlow.distinctUntilChanged2().observeOn(uiThreadDispatchQueue)
                .subscribeNext(subscriptionManager) {
                    // Each state changes only the views it names; for example APPLY_CARD reveals
                    // rootLayout but leaves contentLayout and actionContainer as the previous
                    // state set them, and other states change nothing.
                    when(it) {
                        CardPresenter.CardState.CLOSED -> {
                            binding.contentLayout.setVisibilityAnimated(true)
                            binding.actionContainer.setViewHidden(true)
                            binding.rootLayout.setViewHidden(true)
                        }
                        CardPresenter.CardState.CHECK_BALANCE -> {
                            binding.contentLayout.setViewHidden(true)
                            binding.actionContainer.setVisibilityAnimated(true)
                        }
                        CardPresenter.CardState.APPLY_CARD -> {
                            binding.rootLayout.setVisibilityAnimated(true)
                        }
                        else -> {}
                    }
                }
        }
    }
}
