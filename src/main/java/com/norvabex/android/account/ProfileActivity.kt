/*
 * Shows and edits the user's profile on top of BaseAccountActivity, with a ProfilePresenter
 * driving the form. Setup runs initViews first, which sets the layout, wires the close-account
 * section's view model and installs back handling, and then initToolbar and initializeScreen. Each
 * resume reloads the profile, from the stored profile state when it holds one or else from
 * userAccountController.observeProfiles. Inspire members also get DalleLiaViewData from
 * userState.stores(), which fills or hides that section. Saving sends the edited profile to
 * updateAccount and passes the result to handleAccountResponse; subclasses switch to a
 * billing-address variant by overriding isBillingAddressFlow.
 */
package com.norvabex.android.account

import app.model4.AccountResponse
import android.os.Bundle
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics3.CheckoutTracker
import app.ui.binding2.ActivityProfileBinding
import app.ui.list.NoOpCallbacks
import app.closeaccount.CloseAccountListener
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.TwoTextDialog
import app.di4.ResourceKey as StringKey
import app.model4.AccountInfo
import app.model4.EditableUserProfile
import app.model4.EmailCheckResponse
import app.model4.DalleLiaViewData
import app.model4.ProductScreen
import closeaccount.CloseAccountPromoBase as CloseAccountSectionViewModel
import reactive3.CompositeCancellable
import com.norvabex.android.R
import app.injection8.LimitationChecker
import app.injection8.YesNoDialog

open class ProfileActivity() : BaseAccountActivity(), BaseAccountFormView.AccountFormListener, CloseAccountListener {

    lateinit var sessionState: LimitationChecker

    /**
     * Assigned in createAccountViewController. loadProfile, the back callback and the load
     * callbacks all read it, so they rely on that method having run first.
     */
    private lateinit var editAccountViewController: ProfilePresenter

    /**
     * Set by initViews. A subclass that overrides initViews must assign it, because initToolbar
     * and getContentContainer read it.
     */
    protected lateinit var binding: ActivityProfileBinding

    private fun handleProfileData(userProfileViewData: AccountInfo) {
        // Members who are not Inspire members get no DalleLiaViewData here, so this path neither
        // fills nor hides the section for them.
        if (userProfileViewData.isInspireMember()) {
            subscribeAndDispose(userState.stores()) { _, dalleLia ->
                applyEditedAccount(dalleLia)
            }
        }
    }

    private fun loadProfile() {
        // The saving state stays shown until a loaded profile or an error replaces it; a null
        // emission from observeProfiles leaves it in place.
        editAccountViewController.showSavingState()
        userAccountController.clearCache()
        // A stored profile is restored without subscribing to observeProfiles. This path skips
        // handleProfileData, so the Inspire section is not refreshed on it.
        if (profileState().hasProfile()) {
            profileState().restoreProfile()

            editAccountViewController.showContentState()
        } else {
            subscribeAndDispose(userAccountController.observeProfiles()) { _, emailCheckResponse ->
                onProfileLoaded(emailCheckResponse)
            }
        }
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        initViews()
        initToolbar()
        initializeScreen(savedInstanceState)
    }

    override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeWithSubscriptions(subscriptionManager)
        loadProfile()
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        navigate(ProductScreen.PROFILE)
    }

    override fun onClose() {
        // Starts the screen that Henson's closeAccount builder targets, with no route or other
        // extras.
        with(Henson.with(this@ProfileActivity)) {
            startActivity(closeAccount().build())
        }
    }

    override fun createAccountViewController(savedInstanceState: Bundle?): BaseAccountFormView {
        with(binding) {
            // Binding must be set first because it is handed to the presenter. The billing flag is
            // passed on right after construction.
            editAccountViewController = ProfilePresenter(
                this,
                this@ProfileActivity,
                this@ProfileActivity,
                savedInstanceState,
                viewModelComponentFactory,
            )

            editAccountViewController.setBillingAddressFlow(isBillingAddressFlow())

            return editAccountViewController
        }
    }

    // The card section's link (linkText) is the lost-card info; ProfilePresenter sends its tap here.
    // TwoTextDialog's last argument is its top image: the same dialog the card screen shows
    // (ManageDalleLiaActivity), with the dialog icon.
    override fun onNextStep() {
        TwoTextDialog(
            this,
            StringKey.MORE_INFO_CARD_LOST_TITLE,
            StringKey.MORE_INFO_CARD_LOST_MESSAGE,
            R.drawable.dialog_icon,
        ).show()
    }

    protected fun initToolbar() {
        binding.toolbar.let {
            setSupportActionBar(it)
            // The title depends on isBillingAddressFlow. For example, a subclass returning true
            // shows SHOPPING_CART_SUMMARY_BILLING_ADDRESS instead of PROFILE_TITLE.
            it.setTitle(
                sessionManager.translate(
                    if (isBillingAddressFlow()) {
                        StringKey.SHOPPING_CART_SUMMARY_BILLING_ADDRESS
                    } else {
                        StringKey.PROFILE_TITLE
                    },
                ),
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    protected open fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)

        val viewModel =
            viewModelComponentFactory.create(CloseAccountSectionViewModel::class.java)
        // Gives the section view model this activity, which implements CloseAccountListener.
        viewModel.setValue(this)
        binding.infoView.setModel(viewModel)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Unsaved edits need a confirmation before leaving
                    if (editAccountViewController.hasFieldChanges()) {
                        YesNoDialog(
                            this@ProfileActivity,
                            sessionManager.translate(StringKey.CREATE_ACCOUNT_ARE_YOU_SURE_TITLE),
                            sessionManager.translate(StringKey.CREATE_ACCOUNT_ARE_YOU_SURE_TEXT),
                            app.injection.ResourceIds.deleteAlertIcon,
                            object : NoOpCallbacks() {
                                override fun onYes() {
                                    // Switching the callback off before dispatching again lets the
                                    // default back handling finish the activity instead of
                                    // re-entering this callback. Declining the dialog keeps the
                                    // screen open with the callback still enabled.
                                    isEnabled = false
                                    onBackPressedDispatcher.onBackPressed()
                                    navigationRouter.trackConfirmationAction(CheckoutTracker.ConfirmationAction.CANCEL)
                                }
                            },
                        ).show()
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        navigationRouter.trackConfirmationAction(CheckoutTracker.ConfirmationAction.CANCEL)
                    }
                }
            },
        )
    }

    protected open fun isBillingAddressFlow() = false

    override fun onSubmit(
        modifiedUserProfile: EditableUserProfile,
        email: String,
        password: String,
    ) {
        profileState().markSubmitting()
        // A fresh CompositeCancellable is passed to updateAccount, not the subscriptionManager
        // from the lifecycle callbacks.
        subscribeToState(userAccountController.updateAccount(modifiedUserProfile, CompositeCancellable())) { _, result ->
            onProfileSaved(
                email = email,
                password = password,
                result = result,
            )
        }
    }

    private fun onProfileSaved(
        email: String,
        password: String,
        result: AccountResponse,
    ) {
        // Only enabled results are tracked as a confirmation; every result, enabled or not, still
        // goes to handleAccountResponse.
        if (result.isEnabled) {
            navigationRouter.trackConfirmationAction(CheckoutTracker.ConfirmationAction.CONFIRMATION)
        }

        handleAccountResponse(
            result,
            StringKey.PROFILE_SAVE_SUCCESS,
            email,
            password,
        )
    }

    /**
     * A null result is ignored. If data is present, the profile is stored, the form is shown and
     * Inspire membership is checked. If data is absent but an error message exists, that message
     * becomes the current screen and the error state is shown. If both are absent, the saving
     * state stays.
     */
    private fun onProfileLoaded(result: EmailCheckResponse<AccountInfo>?) {
        if (result != null) {
            val userProfileViewData = result.data

            if (userProfileViewData != null) {
                profileState().storeProfile(userProfileViewData)

                editAccountViewController.showContentState()
                handleProfileData(userProfileViewData)
            } else {
                if (result.error?.localizedMessage != null) {
                    setCurrentScreen(result.error.localizedMessage)

                    editAccountViewController.showErrorState()
                }
            }
        }
    }

    /**
     * A non-null value with a valid name fills the Inspire section; a null value or an invalid
     * name hides it.
     */
    private fun applyEditedAccount(it: DalleLiaViewData?) {
        if (it != null && it.isNameValid()) {
            editAccountViewController.populateDalleLia(it)
        } else {
            editAccountViewController.hideInspireSection()
        }
    }

    /**
     * Returns the coordinator from the profile layout, so binding must be set before this is
     * called.
     */
    override fun getContentContainer(): ViewGroup = binding.coordinator

}
