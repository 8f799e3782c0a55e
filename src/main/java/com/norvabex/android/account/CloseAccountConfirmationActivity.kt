/*
 * Shows the close-account confirmation screen and drives it from a CloseAccountViewModel, with
 * this activity registered as its view. onCreateWithSubscriptions gets the view model from an
 * activity-scoped provider, attaches this view and the binding, starts the closing request only on
 * a fresh launch, and then sets up the toolbar and back handling. The view model reports back
 * through showSuccess or showError. showSuccess opens the activity from Henson's main builder in a
 * new, cleared task, and showError just closes this screen. Both the system back and the toolbar
 * home button call viewModel.cancel().
 */
package com.norvabex.android.account

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.ui.binding2.ProductToolbarBinding as CloseAccountConfirmationBinding
import app.closeaccount.CloseAccountViewModel
import app.closeaccount.CloseAccountView
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.SavedStateActivity
import reactive3.CompositeCancellable
import com.norvabex.android.R
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder

class CloseAccountConfirmationActivity : SavedStateActivity(), CloseAccountView {

    private lateinit var binding: CloseAccountConfirmationBinding

    private lateinit var viewModel: CloseAccountViewModel

    /**
     * Must run after viewModel is assigned, because the title comes from it. supportActionBar is
     * read after setSupportActionBar, so the toolbar is the action bar being configured.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setHomeButtonEnabled(true)
        }
        binding.toolbar.setTitle(viewModel.title)
    }

    /**
     * Returning true lets the options menu be shown, although no items are added to it.
     */
    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    /**
     * Closes the screen with no message of its own. No result is set, so the caller gets the
     * default cancelled result.
     */
    override fun showError() {
        finish()
    }

    override fun showSuccess() {
        val intent = Henson.with(this).main().build()
        // Start over in a fresh task once the account is closed
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_close_account_confirmation)
        val viewModelLifecycle: Lifecycle? = lifecycle
        // The provider is scoped to this activity, so a recreated activity gets the same holder
        // back under the same key instead of a new view model.
        val viewModelProvider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(viewModelComponentFactory, CloseAccountViewModel::class.java, viewModelLifecycle),
        )
        val viewModelKey = CloseAccountViewModel::class.java.canonicalName ?: ""
        // A holder created with a lifecycle is bound to it before its view model is read
        viewModel = if (viewModelLifecycle == null) {
            viewModelProvider.get(viewModelKey, ViewModelHolder::class.java).getViewModel() as CloseAccountViewModel
        } else {
            val holder = viewModelProvider.get(viewModelKey, LifecycleViewModelHolder::class.java)
            holder.bindLifecycle(viewModelLifecycle)
            holder.viewModel as CloseAccountViewModel
        }
        // The view is attached before the binding gets the model and before startClosing runs.
        viewModel.setValue(this)
        binding.setModel(viewModel)
        // The request is sent once; a recreated screen keeps the view model and its outcome.
        if (savedInstanceState == null) {
            viewModel.startClosing()
        }
        setupToolbar()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is switched off first so that the dispatcher's next
                    // onBackPressed skips it and falls through to the default handling, which
                    // finishes the activity. Without this the call would re-enter this method;
                    // cancel runs afterwards.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    viewModel.cancel()
                }
            },
        )
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Coming back to this screen replays the outcome of the request.
        viewModel.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        with(item.itemId) {
            when (this) {
                // The toolbar home button only cancels through the view model, and returning true
                // consumes the item. Unlike system back, nothing here finishes the activity.
                android.R.id.home -> viewModel.cancel()
                else -> return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

}
