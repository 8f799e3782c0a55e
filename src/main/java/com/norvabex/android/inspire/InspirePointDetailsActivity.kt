/*
 * Shows inspire points details in a modal: a bonus-points list and an optional clickable caption.
 * onCreateWithSubscriptions inflates the binding, obtains the view model from the injected
 * IncentiveData and binds it. It then registers the activity as the view model's message listener
 * and subscribes to two view model values on the main thread. Those subscriptions belong to the
 * passed CompositeCancellable. showMessage is the listener callback: it records a tracking event
 * and opens inspire registration. onDestroy unregisters the listener.
 */
package com.norvabex.android.inspire

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.imagemapping.FontSpans
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.sourceTag
import app.member.signupFlowTag
import com.norvabex.android.R
import app.resources4.ResourceIdBlockB
import app.resources4.ResourceIds
import app.resources4.ResourceIdsB
import app.row.RowModel
import app.size.Dimension
import app.task.MainThreadScheduler
import app.ui.binding2.ActivityInspirePointsDetailsBinding
import app.ui.extensions.enableLinkMovement
import app.ui.extensions.escapeSpans
import app.ui.form.LabelPair
import app.ui.list.LayoutMappedAdapter
import app.di4.ResourceKey
import app.viewmodels.getViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.view.recyclerview.SpaceItemDecoration
import com.norvabex.android.common.activity.ModalActivity
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import app.incentive.AbstractInspirePoints as CheckoutInspirePointsDetailViewModel
import app.incentive.IncentiveData
import app.incentive.IncentiveMessageListener
import app.incentive.InspirePointsPropertySet
import reactive3.CompositeCancellable
import reactive3.SimpleObserver

class InspirePointDetailsActivity : ModalActivity(), IncentiveMessageListener {

    /**
     * Must be set before onCreateWithSubscriptions, since getViewModel receives it.
     */
    lateinit var inspirePointsDetailContext: IncentiveData

    private lateinit var viewModel: CheckoutInspirePointsDetailViewModel
    private lateinit var binding: ActivityInspirePointsDetailsBinding

    private class BonusPointsObserver(private val adapter: BonusPointsAdapter) :
        SimpleObserver<List<LabelPair>>() {
        /**
         * A null emission is skipped, so the adapter keeps its previous list.
         */
        override fun onNext(value: List<LabelPair>?) {
            if (value != null) {
                adapter.submitList(value)
            }
        }
    }

    /**
     * getItemViewType returns layout ids as view types; with three items, row 0 gets the first-row
     * layout and rows 1 and 2 the regular one.
     */
    private class BonusPointsAdapter(i: Int) :
        LayoutMappedAdapter<LabelPair>(i) {
        /**
         * Row 0 uses item_inspire_points_row_first and every later row item_inspire_points_row.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return R.layout.item_inspire_points_row_first
            }
            return R.layout.item_inspire_points_row
        }
    }

    private class IncentiveClickSpan(private val buttonViewModel: RowModel) : ClickableSpan() {
        override fun onClick(widget: View) {
            // If the row has no tap action, clicking does nothing.
            buttonViewModel.tap?.run()
        }
    }

    /**
     * Both spans go onto the title through escapeSpans, so the linked text is clickable and bold.
     * enableLinkMovement is needed for the click to reach the span. A null title clears the
     * caption text.
     */
    private fun showIncentiveButton(buttonViewModel: RowModel) {
        val clickSpan = IncentiveClickSpan(buttonViewModel)

        val spans = listOf(
            clickSpan,
            FontSpans.buildFontSpan(this, R.font.font_bold)
        )
        binding.caption.visibility =
            if (!buttonViewModel.isHidden) View.VISIBLE else View.GONE
        binding.caption.text = buttonViewModel.title?.escapeSpans(spans)
        binding.caption.enableLinkMovement()
    }

    /**
     * Needs viewModel already assigned, so it must run after getViewModel in
     * onCreateWithSubscriptions.
     */
    private fun bindBonusPointsList(subscriptionManager: CompositeCancellable) {
        binding.recyclerView.apply {
            val recyclerViewAdapter = BonusPointsAdapter(R.layout.item_inspire_points_row)
            layoutManager = object : LinearLayoutManager(this@InspirePointDetailsActivity) {
                // The layout manager reports that it can never scroll vertically, so the list
                // itself does not scroll.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Puts 20 dp, converted to pixels, between rows.
            addItemDecoration(SpaceItemDecoration(20.dpToPx))
            adapter = recyclerViewAdapter

            viewModel.observeValue(InspirePointsPropertySet.bonusPointsLabelValuesKey)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager,
                    BonusPointsObserver(
                        recyclerViewAdapter
                    ))
        }

    }

    private fun observeIncentiveButton(subscriptionManager: CompositeCancellable) {
        // Reads the model from the binding; if binding.model is null, the safe calls skip the
        // subscription entirely and the caption is never updated.
        binding.model?.observeValue(InspirePointsPropertySet.incentiveButtonKey)
            ?.observeOn(MainThreadScheduler.newInstance())
            ?.subscribe(subscriptionManager, object : SimpleObserver<RowModel>() {
                override fun onNext(value: RowModel?) {
                    if (value != null) {
                        showIncentiveButton(value)
                    }
                }
            })
    }

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = ActivityInspirePointsDetailsBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )

        setModalContent(binding)
        setSupportActionBar(binding.toolbar)

        binding.toolbar.title =
            sessionManager.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This order matters: the view model must exist before it is bound, registered as a
        // listener and observed below.
        viewModel = getViewModel<CheckoutInspirePointsDetailViewModel>(
            this,
            viewModelComponentFactory,
            inspirePointsDetailContext,
            lifecycle
        )
        binding.model = viewModel
        // Registers this activity as the listener; onDestroy clears it with null.
        viewModel.setValue(this)

        bindBonusPointsList(subscriptionManager)

        observeIncentiveButton(subscriptionManager)
    }

    /**
     * Returns true without adding items, so the menu is shown but empty.
     */
    override fun onCreateOptionsMenuWithSubscriptions(
        menu: Menu,
        subscriptionManager: CompositeCancellable
    ): Boolean = true

    /**
     * Both values come from integer resources and are read as percentages.
     */
    override fun createModalConfiguration(): Dimension =
        Dimension(
            resources.getInteger(ResourceIdBlockB.h),
            resources.getInteger(ResourceIdBlockB.f),
            Dimension.Unit.PERCENT
        )

    override fun showMessage(senderTitle: String?) {
        // A null senderTitle is tracked as an empty string; the event also carries the inspire
        // signup flow, the cart source and a 0.
        navigationRouter.trackSearchSubmitted(
            InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(),
            NavigationSource.FROM_CART.sourceTag(),
            0,
            senderTitle ?: "",
            null
        )
        // Opens registration with default navigation data, whatever the sender.
        startActivity(
            RegistrationInspireActivity.createIntent(
                this,
                RegistrationInspireNavigationData()
            )
        )
    }

    override fun onDestroy() {
        // Clears the listener before destruction so the view model no longer points at this
        // activity.
        viewModel.setValue(null)
        super.onDestroy()
    }

}
