/*
 * Hosts the purchase profile flow. It adds a StackFragment into bottomContainer and pushes the
 * first screen onto it. showFragment pushes every further screen onto that same stack. A
 * back-press callback pops the stack until one entry or none remains, then hands back to the
 * default handling. All lookups go through the STACK_FRAGMENT_TAG tag, so the stack fragment must
 * be added before findStackFragment or showFragment is used.
 */
package com.norvabex.android.ixnelix

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.norvabex.android.R
import app.ui.binding2.ActivityFragmentBinding as ActivityPurchaseProfileBinding
import app.ids.MessageResolver
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.main.StackFragment
import app.di4.ResourceKey
import reactive3.CompositeCancellable as SubscriptionManager
import app.ixnelix.injection.IxneLixFragmentFactory

class IxneLixActivity : BaseActivity() {

    companion object {
        private const val STACK_FRAGMENT_TAG = "purchase_profile_stack_fragment"
    }

    private lateinit var binding: ActivityPurchaseProfileBinding

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = MessageResolver.resolve(ResourceKey.PURCHASE_PROFILE_TITLE)
        binding.toolbar.setShowLogo(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The cast throws if no fragment carries the tag, for example before addStackFragment has run.
     */
    private fun findStackFragment() =
        supportFragmentManager.findFragmentByTag(STACK_FRAGMENT_TAG) as StackFragment

    private fun addStackFragment() = supportFragmentManager.beginTransaction().run {
        val classLoader = ClassLoader.getSystemClassLoader()
        // The stack fragment is created through the manager's fragment factory, using the system
        // class loader.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, StackFragment::class.java.name) as StackFragment
        add(R.id.bottomContainer, fragment, STACK_FRAGMENT_TAG)
        commit()
        // Executing the transaction right away makes the fragment findable by tag, which onCreate
        // relies on on the very next line.
        supportFragmentManager.executePendingTransactions()
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: SubscriptionManager) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment)

        setupToolbar()

        // After recreation, the fragment manager restores the stack fragment and its children
        // itself, so adding it again would create a second stack.
        if (savedInstanceState == null) {
            addStackFragment()
            findStackFragment().pushFragment(IxneLixFragmentFactory().create(), null, binding.toolbar)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The title goes back to the purchase profile title on every back press, including
                // a press that only pops a screen.
                binding.toolbar.title = MessageResolver.resolve(ResourceKey.PURCHASE_PROFILE_TITLE)
                val stackFragment = findStackFragment()
                // At a count of 0 or 1, the callback disables itself and dispatches back again, so
                // the remaining callbacks or the default handling run. At a count of 3,
                // popFragment is called and the callback stays enabled.
                when (stackFragment.childFragmentManager.backStackEntryCount) {
                    0 -> {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }

                    1 -> {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }

                    else -> {
                        stackFragment.popFragment(binding.toolbar)
                    }
                }
            }
        })
    }

    /**
     * Returning true shows the options menu without adding any items to it.
     */
    override fun onCreateOptionsMenuWithSubscriptions(
        menu: Menu,
        subscriptionManager: SubscriptionManager
    ): Boolean = true

    override fun onRestoreStateWithSubscriptions(
        savedInstanceState: Bundle,
        subscriptionManager: SubscriptionManager
    ) {
        super.onRestoreStateWithSubscriptions(savedInstanceState, subscriptionManager)
        refreshFragment(R.id.bottomContainer)
    }

    fun showFragment(fragment: Fragment?, viewClicked: View?) {
        // A null fragment is ignored, so nothing is pushed.
        fragment?.let {
            findStackFragment()
                .pushFragment(fragment = it, viewClicked = viewClicked, toolbarView = binding.toolbar)
        }
    }
}
