/*
 * Shows the account menu and routes a tap on each entry either to another screen or to a result
 * for this activity's caller. onCreateWithSubscriptions inflates the layout and resolves the
 * SocialMediaBinding view model through ComponentViewModelFactory. It then subscribes the item
 * list, the title and the social media list to the view model's observable properties on the main
 * thread, and ties each subscription to the passed CompositeCancellable. The view model calls back
 * through the DalleLiaView methods, and showCardMessage dispatches on a numeric code. Several
 * paths close the screen with a result: finishWithResult puts the code in a "result" extra, and
 * onActivityResult forwards success from login, account creation and settings.
 */
package com.norvabex.android.moreinfo

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.Account
import app.imagemapping.orFalse
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.norvabex.android.ComponentFactory
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.SavedStateActivity
import com.norvabex.android.favorite.lists.EvveNexActivity
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.android.fentaVik.FentaVikActivity
import com.norvabex.android.purchasehistory.PurchaseHistoryActivity
import com.norvabex.android.scanhistory.ScanHistoryActivity
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import account.menu.DalleLiaView
import account.menu.SocialMediaBinding
import account.menu.SocialMediaItem
import account.menu.SocialMediaProperties
import app.ui.binding2.SearchResultsBinding
import app.account.injection.LogoutDialog
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag
import app.ui3.applyStatusBarPadding
import app.ui3.enableEdgeToEdgeDialog
import javax.inject.Inject
import app.injection8.LimitationChecker
import app.di4.ResourceKey
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.row.RowModel
import app.task.MainThreadScheduler
import app.di2.LayoutAdapter
import app.di2.MoreItemAdapter
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder

class MoreInfoActivity : SavedStateActivity(), DalleLiaView {
    // Variables
    private lateinit var binding: SearchResultsBinding
    /**
     * Set in onCreateWithSubscriptions before any bind method reads it; any access before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SocialMediaBinding
    private val itemAdapter = MoreItemAdapter()
    private val socialMediaAdapter = LayoutAdapter(ResourceIds.itemSocialMedia)

    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * activity is started. A 654 from the favourite lists screen is passed on to this activity's
     * caller, and the screen closes.
     */
    private val evveNexLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == 654) {
            setResult(654)
            finish()
        }
    }

    /**
     * A 1001 from purchase history leads to openMembership, which finishes this screen with 311.
     */
    private val purchaseHistoryLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == 1001) {
            openMembership()
        }
    }

    @Inject
    lateinit var userAccountController: Account

    @Inject
    lateinit var functionalityHelper: LimitationChecker

    companion object {}

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        // The binding must exist before the status bar padding and the bind calls below, all of
        // which read it.
        binding = DataBindingUtil.setContentView(this, ResourceIds.activityMoreInfo)

        // Status Bar spacing
        binding.appBar.applyStatusBarPadding()

        // Navigation Bar spacing
        enableEdgeToEdgeDialog()

        // Resolve the view model through the component factory, bound to this lifecycle when there is one
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(viewModelComponentFactory, SocialMediaBinding::class.java, activityLifecycle, true)
        )
        // ViewModelProvider returns the existing holder for the same key, so the view model is
        // reused across configuration changes.
        val key = SocialMediaBinding::class.java.canonicalName ?: ""
        // Without a lifecycle a plain holder is taken; otherwise the holder is bound to this
        // activity's lifecycle before its view model is read.
        viewModel = if (activityLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as SocialMediaBinding
        } else {
            val holder = provider.get(key, LifecycleViewModelHolder::class.java)
            holder.bindLifecycle(activityLifecycle)
            holder.viewModel as SocialMediaBinding
        }

        viewModel.setValue(this)

        binding.setSearchResult(viewModel)

        bindItemList(subscriptionManager)
        bindTitle(subscriptionManager)

        // post defers the horizontal list's setup to the filter list's message queue, so it runs
        // after onCreate returns and after the other two subscriptions.
        binding.filterList.post {
            bindSocialMediaList(subscriptionManager)
        }

        styleCards()
    }

    /**
     * Adds no items to the menu and returns true.
     */
    override fun onCreateOptionsMenuWithSubscriptions(
        menu: Menu,
        subscriptionManager: CompositeCancellable
    ): Boolean {
        return true
    }

    /**
     * Expects the tapped view to be an AppCompatButton. Only when its direct parent is a
     * MoreItemView does that row's expansion flip; otherwise nothing happens.
     */
    override fun showData(source: Any) {
        (source as AppCompatButton).let {
            if (it.parent !is MoreItemView) {
                return
            }
            (it.parent as MoreItemView).toggleExpandedState()
        }
    }

    override fun showCardMessage(resultCode: Int, senderTitle: String?) {
        // Codes without a branch, such as 308 or 313, do nothing. For example, 302 shows the
        // logout dialog and, once confirmed, finishes with result 302. The results of requests 456
        // (login) and 678 (settings) come back in onActivityResult.
        when (resultCode) {
            301 -> startActivityForResult(Henson.with(this).login().build(), 456)
            302 -> confirmAndFinish(resultCode)
            303 -> openAccountForResult()
            304 -> openEvveNexIfLoggedIn()
            305 -> startActivityForResult(Henson.with(this).settings().build(), 678)
            306 -> openMyAccount()
            307 -> openDefaultScreen()
            309 -> openDalleLia()
            310 -> openPurchaseHistory()
            311 -> openMembership()
            312 -> showActionTitle(senderTitle)
            314 -> openScanHistory()
            315 -> openFentaVik()
        }
    }

    override fun showStatusMessage(webLink: String, resultCode: Int) {
        // Only code 316 is tracked; every code opens the link in the browser.
        if (resultCode == 316) {
            navigationRouter.trackScreenOpened()
        }
        ComponentFactory.createTrackingHelper().openInBrowser(this, webLink)
    }

    /**
     * Tracks the submission with a zero count and an empty string when the title is null, then
     * opens inspire registration set to close on success.
     */
    override fun showActionTitle(senderTitle: String?) {
        navigationRouter.trackSearchSubmitted(InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(),
            NavigationSource.FROM_MENU_PLUS.sourceTag(), 0, senderTitle ?: "", null)
        startActivity(
            RegistrationInspireActivity.Companion.createIntent(
            this,
            RegistrationInspireNavigationData(destinationOnSuccess = RegistrationInspireNavigationData.Destination.CLOSE)
        )
        )
    }

    // A link whose setting the configuration lacks comes as null; openUrl ignores it.
    override fun trackSocialClick(webViewLink: String?) {
        ComponentFactory.createTrackingHelper().openUrl(this, webViewLink)
    }

    override fun openCardManagement() {
        startActivity(Henson.with(this).manageDalleLia().build())
    }

    override fun openMembership() {
        // Nothing is opened here: the screen finishes with 311, leaving the caller to act on it.
        finishWithResult(311)
    }

    override fun openLogin() {
        startActivityForResult(Henson.with(this).login().build(),
            456)
    }

    /**
     * Puts the code in the "result" extra of resultIntent and returns it with RESULT_OK, so
     * callers read the actual choice from the extra. For example, openMembership gives RESULT_OK
     * with result=311.
     */
    private fun finishWithResult(resultCode: Int) {
        val intent = resultIntent.apply {
            putExtra("result", resultCode)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun openDefaultScreen() {
        // Returns without navigating when applyPurchaseCycleLimitation reports true.
        if (functionalityHelper.applyPurchaseCycleLimitation()) return
        // 307 is the Addresses row (AccountMenu): the address book.
        startActivity(Henson.with(this).shippingAddresses().build())
    }

    private fun openAccountForResult() {
        // Like openMyAccount, stops when the account limitation applies; otherwise tracking runs
        // before the launch with request 345.
        if (functionalityHelper.applyAccountLimitation()) return
        navigationRouter.trackSearchStarted()
        startActivityForResult(
            Henson.with(this).createAccount().build(),
            345
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled. Login (456) and account creation (345) pass success to the
        // caller and close the screen. For 678, only a true result_force_refresh forwards the
        // settings data and returns early, skipping super. Other requests, including FentaVik's 0,
        // fall through to super only.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                456,
                345 -> {
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
                // The reopen goes through evveNexLauncher, so its 654 result is handled by
                // the callback above.
                234 -> runOnUiThread {
                    evveNexLauncher.launch(EvveNexActivity.createIntent(this))
                }
                678 -> {
                    if ((data?.getBooleanExtra("result_force_refresh", false)).orFalse()) {
                        setResult(RESULT_OK, data)
                        finish()
                        return
                    }
                }
            }
        }
        // Reached on every path except the forced-refresh return above.
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openEvveNexIfLoggedIn() {
        // When logged out, the invitation uses request 234, so favourite lists reopen after login.
        if (authManager.isLoggedIn()) runOnUiThread {
            evveNexLauncher.launch(EvveNexActivity.createIntent(this))
        }
        else authManager.launchLoginFor(234, ResourceKey.LOGIN_INVITATION_OPEN_FAVORITES)
    }

    /**
     * Only the dialog's onLogout path logs out and finishes. Dismissing the dialog leaves the
     * screen open and the user logged in.
     */
    private fun confirmAndFinish(resultCode: Int) {
        LogoutDialog(
            this,
            object : LogoutDialog.LogoutListener {
                override fun onLogout() {
                    userAccountController.logout()
                    finishWithResult(resultCode)
                }
            }
        ).show()
    }

    private fun openMyAccount() {
        if (functionalityHelper.applyAccountLimitation()) return
        startActivity(Henson.with(this).profile().build())
    }

    private fun openFentaVik() {
        // Request code 0 has no branch in onActivityResult, so its result reaches only the
        // superclass.
        startActivityForResult(
            FentaVikActivity.Companion.createIntent(this),
            0
        )
    }

    private fun openPurchaseHistory() {
        // Launched through purchaseHistoryLauncher so that its 1001 result is handled in that
        // callback.
        purchaseHistoryLauncher.launch(PurchaseHistoryActivity.createIntent(this))
    }

    private fun openDalleLia() {
        // 309 is the Purchase profile row (AccountMenu).
        startActivity(Henson.with(this).ixneLix().build())
    }

    private fun openScanHistory() {
        startActivity(ScanHistoryActivity.createIntent(this))
    }

    /**
     * A vertical list whose contents are replaced by each non-null emission from the view model's
     * itemList.
     */
    private fun bindItemList(subscriptionManager: CompositeCancellable) {
        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }
        viewModel.observeValue(SocialMediaProperties.itemList)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<List<SocialMediaItem>>() {
                override fun onNext(value: List<SocialMediaItem>?) {
                    value?.let {
                        // Null emissions leave the list unchanged.
                        itemAdapter.submitList(it)
                    }
                }
            })
    }

    /**
     * A horizontal list of social media rows, filled by non-null emissions of socialMediaList; a
     * null emission keeps the current rows.
     */
    private fun bindSocialMediaList(subscriptionManager: CompositeCancellable) {
        binding.filterList.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            adapter = socialMediaAdapter
        }
        viewModel.observeValue(SocialMediaProperties.socialMediaList)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<List<RowModel>>() {
                override fun onNext(value: List<RowModel>?) {
                    value?.let {
                        socialMediaAdapter.submitList(it)
                    }
                }
            })
    }

    /**
     * The toolbar becomes the action bar with the up arrow enabled. Its title follows the view
     * model, and a null emission keeps the previous title.
     */
    private fun bindTitle(subscriptionManager: CompositeCancellable) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.observeValue(SocialMediaProperties.title)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<String>() {
                override fun onNext(value: String?) {
                    value?.let { binding.toolbar.title = it }
                }
            })
    }

    /**
     * The results list and the header get the same corner radius and elevation, read from
     * dimension resources and converted to float.
     */
    private fun styleCards() {
        binding.resultsList.apply {
            setCornerRadius(resDimen(DrawableIds.cardCornerRadius).toFloat())
            setElevation(resDimen(DrawableIds.cardElevation).toFloat())
        }

        binding.headerLayout.apply {
            setCornerRadius(resDimen(DrawableIds.cardCornerRadius).toFloat())
            setElevation(resDimen(DrawableIds.cardElevation).toFloat())
        }
    }
}
