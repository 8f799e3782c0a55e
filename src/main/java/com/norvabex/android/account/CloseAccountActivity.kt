/*
 * Runs the close-account screen. It gets a CloseAccountScreen through a holder that is bound to
 * the lifecycle when one exists, hands itself to the model with setValue, and binds the title, two
 * advantage lists and an icon toggle. The lists are observed on the main thread and fed into
 * separate adapters. The icon's IS_ON value plays an animation forwards or backwards.
 * Subscriptions go into the supplied manager, and onDestroy clears the model's reference to the
 * activity.
 */
package com.norvabex.android.account

import adapters.AdvantagesAdapter

import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders

import app.fields.CheckboxModel
import app.fields.CheckboxProperties

import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.common.activity.SavedStateActivity
import app.closeaccount.CloseAccountCallbacks
import app.closeaccount.CloseAccountScreenProperties
import app.closeaccount.CloseAccountScreen

import textview.TextModel

import app.ui.binding2.ScreenContentBinding

import reactive3.CompositeCancellable
import reactive3.SimpleObserver

import app.task.MainThreadScheduler

import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder

class CloseAccountActivity : SavedStateActivity(), CloseAccountCallbacks {
    private lateinit var binding: ScreenContentBinding
    private lateinit var viewModel: CloseAccountScreen
    /**
     * Null until the first IS_ON value arrives, so that first emission records the state without
     * playing the animation.
     */
    private var lastEnabledState: Boolean? = null

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_close_account)

        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(viewModelComponentFactory, CloseAccountScreen::class.java, lifecycle)
        )
        // Falls back to an empty key when the class has no canonical name.
        val key = CloseAccountScreen::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder is used; otherwise the holder is bound to it
        viewModel = if (lifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).getViewModel() as CloseAccountScreen
        } else {
            provider.get(key, LifecycleViewModelHolder::class.java)
                .apply { bindLifecycle(lifecycle) }
                .getViewModel() as CloseAccountScreen
        }
        // The model keeps this activity as its value until onDestroy sets it back to null.
        viewModel.setValue(this)
        binding.setViewModel(viewModel)

        setupToolbar()
        bindInspireAdvantages()
        bindAdvantages()

        // The icon is cast to CheckboxModel so IS_ON can be observed; a model of any other type
        // throws ClassCastException here.
        viewModel
            .getIcon().let { it as CheckboxModel }
            .observeValue(CheckboxProperties.IS_ON)
            .subscribeNext(subscriptionManager, ::handleStateChange)

        // A click flips the model's on state; the animation then plays through the IS_ON
        // subscription, not directly from the click.
        binding.animationView.setOnClickListener(::onToggleClicked)
    }

    /**
     * Returns true without adding items.
     */
    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable) = true

    override fun cancel() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.setValue(null)
    }

    override fun onFinished() {
        // Starts the confirmation screen without finishing this activity.
        startActivity(Henson.with(this).closeAccountConfirmation().build())
    }

    private fun bindAdvantages() {
        val recyclerView = binding.recyclerView
        val adapter = AdvantagesAdapter()
        // The list arrives on the main thread and is passed to the adapter that is attached to
        // recyclerView just below.
        viewModel
            .observeValue(CloseAccountScreenProperties.advantages)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, AdvantagesSubscriber(adapter))

        recyclerView.setAdapter(adapter)
    }

    private fun bindInspireAdvantages() {
        val recyclerView = binding.secondRecyclerView
        val adapter = AdvantagesAdapter()

        viewModel
            .observeValue(CloseAccountScreenProperties.inspireAdvantages)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, InspireAdvantagesSubscriber(adapter))

        recyclerView.setAdapter(adapter)
    }

    private fun setupToolbar() {
        this.setSupportActionBar(binding.toolbarView)
        this.getSupportActionBar()?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
        }
        binding.toolbarView.setTitle(viewModel.getTitle())
    }

    /**
     * For example, a first value of true only records the state, a later false plays at speed -1
     * so the animation runs backwards, and a later true plays forwards at speed 1.
     */
    private fun handleStateChange(enabled: Boolean) {
        if (lastEnabledState != null) {
            binding.animationView.apply {
                this.setSpeed(if (enabled) 1f else -1f)
                playAnimation()
            }
        }
        lastEnabledState = enabled
    }

    /**
     * Toggles the model's value rather than the view, so the view changes only through the
     * observed property.
     */
    private fun onToggleClicked(view: View) {
        val secondaryButton = viewModel.getIcon()
        secondaryButton.setOn(!secondaryButton.getOn())
    }

    /**
     * A null list is skipped, so the adapter keeps the contents it already had.
     */
    class AdvantagesSubscriber(private val adapter: AdvantagesAdapter) : SimpleObserver<List<TextModel>?>() {
        override fun onNext(value: List<TextModel>?) {
            value?.let {
                adapter.submitList(value)
            }
        }
    }

    /**
     * Behaves the same as AdvantagesSubscriber but feeds the adapter for the inspire list.
     */
    class InspireAdvantagesSubscriber(private val adapter: AdvantagesAdapter) : SimpleObserver<List<TextModel>?>() {
        override fun onNext(value: List<TextModel>?) {
            value?.let {
                adapter.submitList(value)
            }
        }
    }
}
