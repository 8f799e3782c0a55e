/*
 * Routes the messages emitted by the injected Reporter to the screen. Snackbar events become
 * SnackBarView instances, and typed notices become dialogs, bottom sheets, started activities or
 * listener callbacks. Almost every outcome is reported back to the Reporter with a DismissState.
 * Popups built in showPopupMessage are held in activeDialog, and a new notice is dropped while
 * that dialog is showing. Dialogs shown through showDialog are held in currentDialog, and the
 * previous one is dismissed first. The constructor flags filter output: preventDialogMessages and
 * ignoredPopupTypes gate only showDialog, and preventAnyMessages gates only showSnackBar.
 */
package com.norvabex.android.common.activity

import app.account.injection.CardMismatchDialog
import app.analytics3.CheckoutTracker
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import itemlist.BannerData
import androidx.viewbinding.ViewBinding
import app.bridges.ViewDataMapper
import com.dralanor.coffeeshop.util.IntentUtil
import com.norvabex.android.Henson
import com.norvabex.android.ComponentFactory
import com.norvabex.android.checkout.CheckoutSummaryActivity
import com.norvabex.android.common.view.SnackBarView
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.android.moreinfo.LanguageManager
import com.norvabex.android.onboarding.DefineFavoriteStoreOnboardingActivity
import com.norvabex.android.shoppingcart.ShoppingCartActivity
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import consent.dialog.ConsentDialog
import consent.dialog.ConsentArgs
import consent.dialog.ConsentCallback
import consent.dialog.ConsentDialogBase
import app.ui2.KioskView
import app.ui2.Preferences
import app.ui2.Reporter
import app.resources4.AppScope
import com.norvabex.android.R
import deeplink.DeepLinkHelper
import app.imagemapping.orFalse
import viewmodel.ViewModelComponentFactory
import favorite.create.CreateFavoriteListFragment
import app.injection8.LimitationChecker
import app.injection8.PopupMessageDialog as MessageDialog
import app.injection8.PopupListener
import i18n.Translator
import app.inspire2.DalleLiaExplanationDialog
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag
import app.model4.DismissState
import app.model4.ErrorType
import model.ForceReloginPopupViewData
import app.model4.GiftCardDialogContent
import app.model4.ShippingHintViewData as LoginPopupViewData
import model.LotteryViewData
import app.model4.NoticeType
import app.model4.ReviewPopupViewData
import app.model4.Notice as SheetNoticeViewData
import app.model4.NoticeData as SystemParameterPopupViewData
import app.model4.TypedMessage as TitleMessageViewData
import app.model4.Typed
import app.navigation2.MainSection
import notices.CancellablePopup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.injection5.LoginDialog
import popups.SystemParameterDialog
import app.privacy.PermissionKind
import app.privacy.PrivacyPermissionStore
import consent3.ConsentListener
import consent3.ConsentType
import reactive3.Observable
import forgotpassword.ReloginPromptDialog
import fragment.ReviewConfirmationDialog
import app.deeplink.DeeplinkResolver
import app.session2.ScreenCallbacks
import app.di4.ResourceKey
import app.ui3.BindingDialog
import app.ui.giftcard.DialogEmptyView
import java.util.ArrayDeque
import java.util.Queue
import javax.inject.Inject

/**
 * @param activity the activity of the message helper
 * @param preventDialogMessages true when to hide and ignore all popup messages
 * @param layoutParams set those params for the snackbar if coordinator layout doesn't exists
 */
class MessageHelper @JvmOverloads constructor(
    private val activity: BaseActivity,
    private val preventDialogMessages: Boolean = false,
    private val preventAnyMessages: Boolean = false,
    private val layoutParams: ViewGroup.LayoutParams? = null,
    private val ignoredPopupTypes: List<NoticeType> = emptyList()
) : KoinComponent {

    // region Injections
    @Inject lateinit var messageController: Reporter
    /**
     * Supplies every translated dialog text through translate(ResourceKey) and the locale for the
     * onboarding consent dialog.
     */
    @Inject lateinit var stringSource: Translator
    /**
     * Read and changed only when the onboarding consent dialog is declined.
     */
    @Inject lateinit var languageProvider: LanguageManager
    @Inject lateinit var settingsController: Preferences
    @Inject lateinit var viewModelComponentFactory: ViewModelComponentFactory
    @Inject lateinit var analyticsService: CheckoutTracker
    @Inject lateinit var legacyAnalyticsService: ScreenCallbacks
    /**
     * Used only to request the notification permission from the notification popup.
     */
    @Inject lateinit var permissionService: PrivacyPermissionStore
    /**
     * Decides whether registering from the login popup is blocked by an account limitation.
     */
    @Inject lateinit var functionalityHelper: LimitationChecker
    /**
     * Shows the data-collection consent dialog and its purposes settings.
     */
    @Inject lateinit var didomiController: KioskView

    init {
        // Fills the @Inject fields above, so it must run before any method reads them. The
        // Koin-backed navigator is resolved separately and lazily on first access.
        AppScope.get().injectMembers(this)
    }
    // endregion

    // region Properties
    private var dialogListener: ((String, String) -> Unit)? = null

    /**
     * Last dialog passed through showDialog. It is replaced, after a dismiss if still showing, by
     * the next one, and it is stored even when that dialog was not shown.
     */
    private var currentDialog: BindingDialog<out ViewBinding>? = null

    /**
     * Popup created in showPopupMessage. While it is showing, every new typed notice is ignored.
     * It is cleared by onPopupDismissed or dismissActivePopup.
     */
    private var activeDialog: BindingDialog<out ViewBinding>? = null

    /**
     * Holds the most recent snackbar; each new snackbar overwrites the reference.
     */
    private var snackBarView: SnackBarView? = null
    // endregion

    // region Subscriptions
    private var pendingPopupJob: Observable.Subscription? = null
    // endregion

    // region Message handling
    private val pendingMessages: Queue<BindingDialog<ViewBinding>> = ArrayDeque()
    // endregion

    // region Gifted services
    private val navigator: DeeplinkResolver by inject()
    // endregion

    // region Results launchers
    private val storeLocatorLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 952) {
            // Only the result code 952 triggers this tracker call; any other result from the
            // favourite-store onboarding is ignored.
            activity.createTracker().onTransactionCommitted(MainSection.SECTION_STORE_LOCATOR)
        }
    }

    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult before the
     * activity is started, so this helper has to be created early in the activity lifecycle.
     */
    private val genericNoticeSheetLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 7523) {
            // Both extras are read only when the sheet finishes with result code 7523.
            val url = result.data?.getStringExtra("EXTRA_DEEPLINK_URL")
            // The banner is optional; a present but malformed JSON string makes decodeFromString
            // throw a serialization exception.
            val banner = result.data?.getStringExtra("EXTRA_DEEPLINK_BANNER")
                ?.let { Json.decodeFromString<BannerData>(it) }
            // Without a URL nothing happens, even if a banner was decoded.
            if (url != null) {
                val deeplinkHelper = DeepLinkHelper(activity, activity.createTracker(), navigator)
                // Runs in lifecycleScope, so the deeplink handling is cancelled if the activity is
                // destroyed first.
                activity.lifecycleScope.launch { deeplinkHelper.handleDeepLink(url, banner) }
            }
        }
    }
    // endregion

    // region Messages observer
    fun cancelPendingPopup() {
        // No-op when observePopups has not been called yet.
        pendingPopupJob?.cancel()
    }

    fun observePopups() {
        // Cancelling first means repeated calls keep only one popup subscription alive.
        cancelPendingPopup()
        // The subscription is kept so cancelPendingPopup can stop popup delivery without touching
        // the snackbar subscription.
        pendingPopupJob = activity.subscribeAndDispose(messageController.errors()) { _, popupMessageViewData ->
            showPopupMessage(popupMessageViewData)
        }
    }

    fun observeMessages() {
        // Snackbar events are delivered only while the activity is resumed.
        activity.subscribeWhileResumed(messageController.events()) { _, messageViewData ->
            handleMessage(messageViewData)
        }
        observePopups()
    }
    // endregion

    // region Message handling
    fun dismissActivePopup() {
        // orFalse turns a null dialog into false, so this does nothing when no popup exists.
        if (activeDialog?.isShowing.orFalse()) {
            activeDialog?.dismiss()
            // Cleared here as well so the next notice is not blocked, whether or not the dismiss
            // listener already cleared it.
            activeDialog = null
        }
    }

    /**
     * Shows free text with 30000 as the make argument. Unlike showSnackBar, it does not check
     * preventAnyMessages, and it does nothing when there is no content container.
     */
    fun showSnackBarMessage(message: String?) {
        val layout = activity.getContentContainer()
        layout?.let {
            snackBarView = SnackBarView.make(layout, 30000, message, layoutParams)
                .also { it.show() }
        }
    }

    /**
     * Null events are dropped; others go through the preventAnyMessages check in showSnackBar.
     */
    fun handleMessage(messageViewData: ErrorType?) {
        messageViewData?.let { showSnackBar(it) }
    }

    /**
     * The listener receives the title and body of TABBAR_SCAN_TOOLTIP notices; passing null stops
     * that delivery.
     */
    fun setDialogListener(listener: ((String, String) -> Unit)?) {
        dialogListener = listener
    }

    /**
     * Affects only activeDialog; a dialog held in currentDialog stays open.
     */
    fun dismissPopups() {
        dismissActivePopup()
    }

    /**
     * The reference is kept; showDialog later dismisses it only if it is showing again.
     */
    fun dismissCurrentDialog() {
        if (currentDialog?.isShowing.orFalse()) {
            currentDialog?.dismiss()
        }
    }

    private fun showPrivacyConsent() {
        // DATA_COLLECTION is reported as acknowledged from onStart, that is, when the consent UI
        // starts, not when the user answers it.
        didomiController.showDialog(object : ConsentListener {
            override fun onStart() {
                super.onStart()
                messageController.report(NoticeType.DATA_COLLECTION, DismissState.ACKNOWLEDGED)
            }
        })
        // The purposes settings are opened right after the consent dialog is requested.
        didomiController.showSettings(ConsentType.PURPOSES)
    }

    /**
     * Not stored in activeDialog or currentDialog, so it neither blocks nor replaces other popups.
     */
    private fun showOutdatedVersionDialog() {
        val outdatedDialog = TwoButtonDialog(
            activity,
            stringSource.translate(ResourceKey.KILLSWITCH_UPDATE_TITLE),
            stringSource.translate(ResourceKey.KILLSWITCH_NEW_VERSION_AVAILABLE),
            stringSource.translate(ResourceKey.KILLSWITCH_UPDATE),
            stringSource.translate(ResourceKey.KILLSWITCH_UPDATE_LATER)
        )
        outdatedDialog.setListener(object : TwoButtonDialog.TwoButtonListener {
            override fun onPrimaryClick() {
                // Only this button reports the outdated-version notice as acknowledged.
                messageController.report(NoticeType.KILL_SWITCH_OUTDATED_VERSION, DismissState.ACKNOWLEDGED)
            }

            override fun onSecondaryClick() {
                // Opens the Play Store listing without reporting, so the notice stays
                // unacknowledged.
                activity.startActivity(IntentUtil.buildGooglePlayIntent(activity))
            }
        })
        outdatedDialog.show()
    }
    // endregion

    // region Popup handling
    private fun showPopupMessage(popupMessageViewData: Typed) {
        with (popupMessageViewData) {
            when {
                // A notice arriving while a popup is showing is dropped, not queued.
                activeDialog?.isShowing.orFalse() -> { }
                else -> {
                    // Each branch either assigns activeDialog, which is shown below with a dismiss
                    // listener, or calls showDialog, or starts another screen or UI directly.
                    when (type()) {
                        NoticeType.LANGUAGE_WARNING -> activeDialog = createOnboardingPopup()
                        NoticeType.DATA_COLLECTION -> {
                            showPrivacyConsent()
                            // The consent UI is owned by the controller, so no popup is tracked
                            // here and the show step below is skipped.
                            activeDialog = null
                        }
                        NoticeType.LOGIN -> {
                            // Only a LoginPopupViewData payload produces the login dialog.
                            if (this is LoginPopupViewData) activeDialog = createLoginPopup(this)
                        }
                        NoticeType.SYSTEM_PARAMETERS_NOTICE -> {
                            // The payload must be a NoticeData, because the hard cast throws
                            // ClassCastException otherwise. The same holds for the other as-casts
                            // below.
                            activeDialog = createSystemParameterPopup(popupMessageViewData as SystemParameterPopupViewData)
                        }
                        NoticeType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION -> {
                            activeDialog = createSystemParameterAccountPopup(popupMessageViewData as SystemParameterPopupViewData)
                        }
                        NoticeType.SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION -> {
                            activeDialog = createPurchaseCycleLimitPopup(popupMessageViewData as SystemParameterPopupViewData)
                        }
                        NoticeType.INSPIRE_SUBSCRIPTION -> {
                            // Tracked with the inspire signup flow tag, the from-login source tag
                            // and the fixed arguments 0, "" and null.
                            analyticsService.trackSearchSubmitted(
                                InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(),
                                NavigationSource.FROM_LOGIN.sourceTag(),
                                0, "", null)
                            // Acknowledged before navigation, so the notice is not delivered again
                            // on return.
                            messageController.report(NoticeType.INSPIRE_SUBSCRIPTION, DismissState.ACKNOWLEDGED)
                            activity.startActivity(
                                RegistrationInspireActivity.createIntent(
                                    activity,
                                    RegistrationInspireNavigationData()
                                )
                            )
                        }
                        NoticeType.KILL_SWITCH_OUTDATED_VERSION -> showOutdatedVersionDialog()
                        NoticeType.KILL_SWITCH_UNSUPPORTED_VERSION -> showKillSwitchUpdate()
                        NoticeType.INSPIRE_CARD_ADDED_FROM_ACCOUNT -> {
                            // The explanation dialog is reported acknowledged as soon as it is
                            // shown, not when it is closed.
                            showDialog(type(), DalleLiaExplanationDialog(activity))
                            messageController.report(NoticeType.INSPIRE_CARD_ADDED_FROM_ACCOUNT, DismissState.ACKNOWLEDGED)
                        }
                        NoticeType.FORCE_RELOGIN -> {
                            if (this is ForceReloginPopupViewData) {
                                // FORCE_RELOGIN is reported acknowledged right after the dialog is
                                // shown; a payload of another class is ignored without a report.
                                showDialog(type(), createForceReloginPopup(this))
                                messageController.report(NoticeType.FORCE_RELOGIN, DismissState.ACKNOWLEDGED)
                            }
                        }
                        NoticeType.INSPIRE_ERROR_CARD_DOES_NOT_MATCH -> {
                            showDialog(type(), createInspireErrorPopup())
                        }
                        NoticeType.CREATE_FAVORITE_LIST -> {
                            // Passing false skips show(), because createGiftCardPopupContent
                            // already added a fragment; only the returned DialogEmptyView is
                            // stored in currentDialog.
                            showDialog(type(), createGiftCardPopupContent(type()), false)
                        }
                        NoticeType.CART_NOTICE -> {
                            // Cart notices are shown only on ShoppingCartActivity; on any other
                            // screen they are neither shown nor reported.
                            if (activity is ShoppingCartActivity) {
                                activeDialog = createCancellablePopup(popupMessageViewData as SystemParameterPopupViewData, false)
                            }
                        }
                        NoticeType.CONTINGENCY_CART_INFORMATION -> {
                            if (activity is ShoppingCartActivity) {
                                activeDialog = createCancellablePopup(popupMessageViewData as SystemParameterPopupViewData, false)
                            }
                        }
                        NoticeType.CONTINGENCY_PRE_ORDER_CONFIRMATION -> {
                            if (activity is CheckoutSummaryActivity) {
                                // The pre-order confirmation is the only cancellable variant and
                                // is limited to CheckoutSummaryActivity.
                                activeDialog = createCancellablePopup(popupMessageViewData as SystemParameterPopupViewData, true)
                            }
                        }
                        NoticeType.REVIEW_CONFIRMATION -> {
                            showDialog(type(), createTypedPopup(popupMessageViewData as ReviewPopupViewData))
                        }
                        NoticeType.LOTTERY_PROCESS -> {
                            (popupMessageViewData as LotteryViewData).also {
                                // The tracking id added below is removed again in the lottery
                                // popup's onClose.
                                showDialog(type(), createLotteryPopup(it))
                                legacyAnalyticsService.addItem(it.trackingId())
                                // Reported before the user interacts, so closing the popup only
                                // needs to handle tracking and navigation.
                                messageController.report(type(), DismissState.ACKNOWLEDGED)
                            }
                        }
                        NoticeType.PRODUCT_IP -> {
                            showDialog(type(), createProductIpPopup())
                        }
                        NoticeType.NOTIFICATIONS_PERMISSION -> {
                            // The popup is offered only on API 33 and later, where notification
                            // posting needs a runtime permission; older versions neither show nor
                            // report it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                showDialog(type(), createNotificationPopup())
                            }
                        }
                        NoticeType.GIFT_CARD, NoticeType.GIFT_CARD_WARNING -> {
                            showDialog(type(), createGiftCardPopup(popupMessageViewData as GiftCardDialogContent))
                        }
                        NoticeType.CART_INSPIRE_GIFT_CARD_WARNING -> {
                            // The title and body dialog has no listener, so the acknowledgement is
                            // sent right away.
                            showDialog(type(), createTitleMessageDialog(popupMessageViewData as TitleMessageViewData))
                            messageController.report(type(), DismissState.ACKNOWLEDGED)
                        }
                        NoticeType.DEFINE_FAVORITE_STORE -> {
                            // An open popup is closed before the onboarding starts; its result
                            // arrives in storeLocatorLauncher.
                            dismissActivePopup()
                            storeLocatorLauncher.launch(DefineFavoriteStoreOnboardingActivity.createIntent(activity))
                        }
                        NoticeType.SHEET_NOTICE -> {
                            // The sheet's result, including an optional deeplink, is handled by
                            // genericNoticeSheetLauncher.
                            dismissActivePopup()
                            (popupMessageViewData as SheetNoticeViewData).also {
                                genericNoticeSheetLauncher.launch(
                                    GenericNoticeBottomSheetActivity.newIntent(activity, ViewDataMapper.toPopupData(it))
                                )
                            }
                        }
                        NoticeType.TABBAR_SCAN_TOOLTIP -> {
                            (popupMessageViewData as? TitleMessageViewData)?.also {
                                // The safe cast means a payload of another class is ignored, and
                                // nothing is reported for this type.
                                dialogListener?.invoke(it.title, it.body)
                            }
                        }
                        else -> { }
                    }

                    // Runs after every branch. When a branch set activeDialog, the dialog gets
                    // onPopupDismissed as its dismiss listener before it is shown, so closing it
                    // clears the block at the top.
                    activeDialog?.apply {
                        setOnDismissListener { onPopupDismissed(it) }
                        show()
                    }
                }
            }
        }
    }
    // endregion

    private fun showDialog(popupType: NoticeType, baseDialog: BindingDialog<out ViewBinding>, usesViewBinding: Boolean = true) {
        // The dialog argument has already been built by the caller before this check. For example,
        // with PRODUCT_IP in ignoredPopupTypes, the PRODUCT_IP dialog is created but never shown
        // or stored.
        if (shouldShowPopup(popupType)) {
            currentDialog?.also {
                // Keeps at most one showDialog-managed dialog visible at a time.
                if (it.isShowing.orFalse()) { it.dismiss() }
            }
            if (usesViewBinding) {
                baseDialog.show()
            }

            // Stored even when usesViewBinding is false, so dismissCurrentDialog can act on the
            // placeholder.
            currentDialog = baseDialog
        }
    }

    private fun onPopupDismissed(dialogInterface: DialogInterface) {
        // Identity check, so dismissing an older dialog cannot clear a newer activeDialog.
        if (dialogInterface == activeDialog) {
            activeDialog = null
        }
    }

    private fun shouldShowPopup(popupType: NoticeType): Boolean {
        // A popup passes only when dialogs are not globally prevented and its type is not listed.
        // For example, preventDialogMessages false with an empty list lets every type pass.
        return preventDialogMessages.not() && ignoredPopupTypes.contains(popupType).not()
    }

    private fun canShowAnyMessages(): Boolean = preventAnyMessages.not()

    // region Snack bar
    private fun showSnackBar(messageViewData: ErrorType) {
        if (canShowAnyMessages()) {
            // Without a content container the event is dropped silently.
            val layout = activity.getContentContainer()
            layout?.let {
                snackBarView = SnackBarView.make(layout, messageViewData, layoutParams)
                    .also { it.show() }
            }
        }
    }
    // endregion

    // region Kill switch
    private fun showKillSwitchUpdate() {
        // Not tracked as activeDialog or currentDialog, and it never reports, so the notice can
        // come back on the next emission.
        TwoTextDialog(
            activity,
            stringSource.translate(ResourceKey.KILLSWITCH_UPDATE_TITLE),
            stringSource.translate(ResourceKey.KILLSWITCH_VERSION_UNSUPPORTED)).apply {
            setCloseListener {
                activity.startActivity(IntentUtil.buildGooglePlayIntent(activity))
            }
            setCloseLabel(stringSource.translate(ResourceKey.KILLSWITCH_UPDATE))
            // Closing opens the store while the dialog stays up, and because the dialog is not
            // cancelable the user cannot dismiss it.
            setDismissOnClose(false)
            setCancelable(false)
        }.apply { show() }
    }
    // endregion

    // region Popups factories
    private fun createCancellablePopup(cancellablePopupData: SystemParameterPopupViewData, isCancellable: Boolean): CancellablePopup {
        // isCancellable is passed through to CancellablePopup; the listener maps confirm and
        // cancel to the two DismissState values.
        return CancellablePopup(activity, cancellablePopupData, isCancellable, object : CancellablePopup.CancellablePopupListener {
            override fun onConfirm() {
                // Reports the payload's own type, so one factory serves cart, contingency and
                // pre-order notices.
                messageController.report(cancellablePopupData.type(), DismissState.ACKNOWLEDGED)
            }

            override fun cancel() {
                messageController.report(cancellablePopupData.type(), DismissState.MAYBE_LATER_OR_DISMISSED)
            }
        })
    }

    private fun createGiftCardPopup(
        giftCardViewData: GiftCardDialogContent
    ): GiftCardPopupDialog {
        // Both the close button and cancellation report ACKNOWLEDGED, so no outcome leaves the
        // gift card notice pending.
        val popup = GiftCardPopupDialog(activity, giftCardViewData, object : GiftCardPopupDialog.GiftCardPopupListener {
            override fun close() {
                messageController.report(giftCardViewData.type(), DismissState.ACKNOWLEDGED)
            }
        })

        popup.setOnCancelListener { dialogInterface: DialogInterface? ->
            messageController.report(giftCardViewData.type(), DismissState.ACKNOWLEDGED)
        }
        // Back press and outside touches cancel the popup, which triggers the cancel listener
        // above.
        popup.setCancelable(true)
        popup.setCanceledOnTouchOutside(true)
        return popup
    }

    private fun createGiftCardPopupContent(
        popupType: NoticeType
    ): DialogEmptyView {
        // The fragment reports ACKNOWLEDGED through this callback, because no dialog listener
        // exists for this type.
        val createDialog = CreateFavoriteListFragment.create {
            messageController.report(popupType, DismissState.ACKNOWLEDGED)
        }

        try {
            // Adds the fragment over R.id.content with slide animations and a back-stack entry, so
            // Back removes it. An IllegalStateException from the commit is swallowed.
            activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_bottom_in,
                    R.anim.slide_bottom_out,
                    R.anim.slide_bottom_in,
                    R.anim.slide_bottom_out
                )
                .add(R.id.content, createDialog)
                .addToBackStack(null)
                .commit()
        } catch (ignored: IllegalStateException) { }
        try {
            // Runs the commit immediately; an IllegalStateException here is also ignored.
            activity.supportFragmentManager.executePendingTransactions()
        } catch (ignored: IllegalStateException) { }

        // Returns an empty placeholder view, which showDialog stores in currentDialog but does not
        // show.
        return DialogEmptyView(activity)
    }

    private fun createLoginPopup(loginPopupViewData: LoginPopupViewData) =
        LoginDialog(
            activity, loginPopupViewData.hint,
            object : LoginDialog.LoginDialogListener {
                override fun onRegister() {
                    // With an account limitation in place, no registration starts and the notice
                    // is reported as maybe later.
                    if (functionalityHelper.applyAccountLimitation()) {
                        messageController.report(NoticeType.LOGIN, DismissState.MAYBE_LATER_OR_DISMISSED)
                    } else {
                        // The activity's resumed subscriptions are cancelled before leaving for
                        // registration or login, so no further message shows on the way out.
                        activity.resumeDisposables.cancel()
                        activity.startActivity(Henson.with(activity).createAccount().build())
                        // Reported after the registration screen has been started.
                        messageController.report(NoticeType.LOGIN, DismissState.ACKNOWLEDGED)
                    }
                }

                override fun onLogin() {
                    activity.resumeDisposables.cancel()
                    activity.startActivity(Henson.with(activity).login().build())
                    messageController.report(NoticeType.LOGIN, DismissState.ACKNOWLEDGED)
                }

                override fun onGuest() {
                    // Continuing as guest still counts as acknowledging the login prompt.
                    messageController.report(NoticeType.LOGIN, DismissState.ACKNOWLEDGED)
                }

                override fun onDismiss() {
                   // Only an explicit dismissal leaves the login notice as maybe later.
                   messageController.report(NoticeType.LOGIN, DismissState.MAYBE_LATER_OR_DISMISSED)
                }
            })

    /**
     * Uses the dedicated notification dialog theme; cancellation and both buttons all report
     * ACKNOWLEDGED.
     */
    private fun createNotificationPopup() = TwoButtonDialog(
        activity,
        stringSource.translate(ResourceKey.NOTIFICATION_POPUP_TITLE),
        stringSource.translate(ResourceKey.NOTIFICATION_POPUP_INFO),
        stringSource.translate(ResourceKey.ACCEPT),
        stringSource.translate(ResourceKey.CANCEL),
        R.style.NotificationDialogTheme,
    ).apply {
        setOnCancelListener {
            messageController.report(NoticeType.NOTIFICATIONS_PERMISSION, DismissState.ACKNOWLEDGED)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setListener(object : TwoButtonDialog.TwoButtonListener {
            override fun onPrimaryClick() {
                messageController.report(NoticeType.NOTIFICATIONS_PERMISSION, DismissState.ACKNOWLEDGED)
            }

            override fun onSecondaryClick() {
                // Only this button requests the notification permission; the other button reports
                // without requesting.
                permissionService.requestPermission(PermissionKind.NOTIFICATIONS)
                messageController.report(NoticeType.NOTIFICATIONS_PERMISSION, DismissState.ACKNOWLEDGED)
            }
        })
    }

    private fun createLotteryPopup(lotteryViewData: LotteryViewData) =
        MessageDialog(activity, lotteryViewData)
            .apply {
                setListener(object : PopupListener {
                    override fun onClose() {
                        // Removes the id added when the popup was shown, then opens the lottery
                        // URL in the in-app web browser.
                        legacyAnalyticsService.removeItem(lotteryViewData.trackingId())
                        val intent = Henson.with(activity).webBrowser().url(lotteryViewData.url()).build()
                        activity.startActivity(intent)
                    }
                })
            }

    private fun createOnboardingPopup(): ConsentDialog {
        val locale = stringSource.locale
        val entryPoint = ConsentArgs.EntryPoint.ONBOARDING
        val consentArgs = ConsentArgs(locale, entryPoint)
        // The consent view model is created by the factory from the current locale and the
        // onboarding entry point.
        val consentDialogBase = viewModelComponentFactory.create(ConsentDialogBase::class.java, consentArgs)
        consentDialogBase.callback = object: ConsentCallback {
            override fun openUrl(url: String) {
                // Links inside the consent text open through the tracking helper's browser call.
                ComponentFactory.createTrackingHelper().openInBrowser(activity, url)
            }

            override fun onApprove() {
                // Closes the consent popup itself, since it is the activeDialog shown by
                // showPopupMessage.
                dismissActivePopup()
                messageController.report(NoticeType.LANGUAGE_WARNING, DismissState.ACKNOWLEDGED)
            }

            override fun onDecline() {
                val alternateLanguage = languageProvider.alternateLanguage
                // Declining switches to the alternate language and removes the preference flag
                // keyed by that language's code.
                languageProvider.setLanguage(alternateLanguage)
                settingsController.removeFlag(alternateLanguage.code)
                messageController.report(NoticeType.LANGUAGE_WARNING, DismissState.MAYBE_LATER_OR_DISMISSED)
                // Runs last, after the language and the report are recorded, so the screen is
                // rebuilt in the new language.
                activity.recreate()
            }
        }
        return ConsentDialog(activity, consentDialogBase)
    }

    private fun createTypedPopup(typedViewData: ReviewPopupViewData) =
        ReviewConfirmationDialog(
            activity,
            typedViewData,
            object : ReviewConfirmationDialog.CloseListener {
                override fun close() {
                    // Reports the payload's own type rather than a fixed NoticeType.
                    messageController.report(typedViewData.type(), DismissState.ACKNOWLEDGED)
                }
            })

    /**
     * Has no listener or cancel handler; the caller reports acknowledgement at show time.
     */
    private fun createTitleMessageDialog(popupMessageViewData: TitleMessageViewData) =
        TwoTextDialog(
            activity,
            popupMessageViewData.title,
            popupMessageViewData.body)

    private fun createProductIpPopup() =
        GenericDialog(activity, object : GenericDialog.CloseListener {
            override fun close() {
                messageController.report(NoticeType.PRODUCT_IP, DismissState.ACKNOWLEDGED)
            }
        })

    /**
     * Scanning again counts as acknowledged; cancelling leaves the mismatch notice as maybe later.
     */
    private fun createInspireErrorPopup(): CardMismatchDialog =
        CardMismatchDialog(activity, object : CardMismatchDialog.ResultListener {
            override fun onScanAgain() {
                messageController.report(NoticeType.INSPIRE_ERROR_CARD_DOES_NOT_MATCH, DismissState.ACKNOWLEDGED)
            }

            override fun onCancel() {
                messageController.report(NoticeType.INSPIRE_ERROR_CARD_DOES_NOT_MATCH, DismissState.MAYBE_LATER_OR_DISMISSED)
            }
        })

    private fun createForceReloginPopup(popupMessageViewData: ForceReloginPopupViewData): ReloginPromptDialog =
        ReloginPromptDialog(
            activity,
            popupMessageViewData.reloginContent(),
            object : ReloginPromptDialog.ReloginListener {
                override fun onLogin() {
                    // Opens login without reporting; the caller already reported FORCE_RELOGIN
                    // when it showed the dialog.
                    activity.startActivity(Henson.with(activity).login().build())
                }

                override fun onCancel() {
                    val intent = Henson.with(activity).main().build()
                    // NEW_TASK combined with CLEAR_TASK clears the current task, so the main
                    // screen becomes its only activity.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                }
            })

    /**
     * The three system-parameter factories differ only in the NoticeType they report from the
     * button callback.
     */
    private fun createPurchaseCycleLimitPopup(systemParameterPopupViewData: SystemParameterPopupViewData): SystemParameterDialog {
        // A null title or subtitle becomes an empty string, while description and button label are
        // passed as they are.
        val title = systemParameterPopupViewData.title().orEmpty()
        val subtitle = systemParameterPopupViewData.subtitle().orEmpty()
        return SystemParameterDialog(activity, title, subtitle,
            systemParameterPopupViewData.description(),
            systemParameterPopupViewData.buttonLabel()
        ) { messageController.report(NoticeType.SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION, DismissState.ACKNOWLEDGED) }
    }

    private fun createSystemParameterPopup(systemParameterPopupViewData: SystemParameterPopupViewData): SystemParameterDialog {
        val title = systemParameterPopupViewData.title().orEmpty()
        val subtitle = systemParameterPopupViewData.subtitle().orEmpty()
        return SystemParameterDialog(activity, title, subtitle,
            systemParameterPopupViewData.description(),
            systemParameterPopupViewData.buttonLabel()
        ) { messageController.report(NoticeType.SYSTEM_PARAMETERS_NOTICE, DismissState.ACKNOWLEDGED) }
    }

    private fun createSystemParameterAccountPopup(systemParameterPopupViewData: SystemParameterPopupViewData): SystemParameterDialog {
        val title = systemParameterPopupViewData.title().orEmpty()
        val subtitle = systemParameterPopupViewData.subtitle().orEmpty()
        return SystemParameterDialog(activity, title, subtitle,
            systemParameterPopupViewData.description(),
            systemParameterPopupViewData.buttonLabel()
        ) { messageController.report(NoticeType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION, DismissState.ACKNOWLEDGED) }
    }
    // endregion
}
