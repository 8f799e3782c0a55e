/*
 * Builds the state for the Inspire registration screen: toolbar, header, card number field, accept
 * and decline buttons, a conditions form and a main confirm button. Nearly every child reads two
 * sources. One is `state`, the use case's view state shared once. The other is `userType`, which
 * starts as UNKNOWN and is resolved once in init. Button taps call use case methods, and the
 * resulting new states come back through `state` to change content, enabled and hidden bindings.
 * Dialogs go through `currentDialog`, and `bindErrorDialog` is launched last in init.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag
import app.store2.AnalyticsTracker as AnalyticsServiceBridge
import app.store2.StoreMapView as InspireRegistrationCardServiceBridge
import app.store2.StoreConfigProvider as InspireRegistrationResourceServiceBridge
import app.store2.StoreScreenState as UserAccountServiceBridge
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.image
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.dralanor.trikot.viewmodels.declarative.viewmodel.textField
import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent
import com.norvabex.mobile.common.viewmodels.shared.DefaultVMDToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonContent
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonData
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonStyle
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel
import com.norvabex.mobile.common.viewmodels.shared.ListErrorsMessageNavigationDelegate
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import app.network.ConnectivityState
import app.network.isInternetAvailable
import flow.extensions.textWithSpans
import app.catalog.ViewModelFactory
import i18n.I18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.registration.inspire.RegistrationInspireUseCase
import app.registration.inspire.RegistrationInspireViewState
import app.resources5.ImageAsset
import app.translation.TranslationKey

/**
 * Actions fetch the navigation delegate through the provider at tap time, and every call uses ?.,
 * so a null delegate makes close, openUrl and navigateBack do nothing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@PublishedSubClass(superClass = VMDLifecycleViewModelImpl::class)
class RegistrationInspireViewModelImpl(
    val navigationData: RegistrationInspireNavigationData,
    internal val navigationDelegateProvider: () -> RegistrationInspireNavigationDelegate?,
    coroutineScope: CoroutineScope,
    internal val i18N: I18n,
    internal val useCase: RegistrationInspireUseCase,
    private val userAccountServiceBridge: UserAccountServiceBridge,
    internal val resourceServiceBridge: InspireRegistrationResourceServiceBridge,
    private val connectivityState: Flow<ConnectivityState>,
    private val cardServiceBridge: InspireRegistrationCardServiceBridge,
    private val analyticsServiceBridge: AnalyticsServiceBridge,
    private val viewModelFactory: ViewModelFactory
) : BaseRegistrationInspireViewModelImpl(coroutineScope = coroutineScope), RegistrationInspireViewModel, DismissibleViewModel,
    ListErrorsMessageNavigationDelegate {

    /**
     * UNKNOWN lasts until the init coroutine reads errorState(): true gives INITIE and false gives
     * INSCRIT. The value picks button text, hidden states, container content and the analytics
     * flow.
     */
    enum class UserType {
        INITIE, INSCRIT, UNKNOWN
    }

    override val button: VMDButtonViewModel<ViewModelContent>
    /**
     * The use case flow is collected once, eagerly, even before any subscriber exists. Replay 1
     * hands the latest view state to each of the many bindings below and to collectors started
     * later, instead of each one starting its own upstream.
     */
    internal val state = useCase.state().shareIn(coroutineScope, SharingStarted.Eagerly, 1)
    override val containerViewModel: RegistrationInspireContainerViewModel
    /**
     * A StateFlow skips equal values, so setting the same type twice does not re-run mappings such
     * as the subtitle's hidden binding.
     */
    internal val userType = MutableStateFlow(UserType.UNKNOWN)
    /**
     * False only while a save is on its way (a loading ShowConditions). All action buttons and the
     * checkmark share this, so they lock together during a request.
     */
    private val isEditable = ValidStateFlow(state)
    /**
     * The conditions errors of a ShowConditions state; none (null) clears the shown error.
     */
    private val currentErrorMessage = ErrorsFlow(ErrorMessagesFlow(state, this), this, coroutineScope)
    /**
     * Null means no dialog is shown. `openAlreadyHaveCardDialog` and the error collector each
     * replace the value outright, so only one dialog exists at a time.
     */
    internal val currentDialog = MutableStateFlow<DialogViewModel?>(null)
    override val toolbar: DefaultVMDToolbarViewModelImpl
    override val noInternetViewModel: NoInternetViewModel
    override val header: RegistrationInspireHeaderViewModel
    /**
     * These vals get their values in init, in the order they are used there. The decline action
     * reads `conditionsCheckmark`, and the container takes the buttons, the form and the text
     * field, so moving an assignment below its first use does not compile.
     */
    private val acceptRegistrationButton: VMDButtonViewModelImpl<RegistrationInspireTextContent>
    internal val defaultCheckmarkContent: AnnotatedTextContent
    internal val conditionsCheckmark: VMDToggleViewModelImpl<AnnotatedTextContent>
    private val declineRegistrationButton: VMDButtonViewModelImpl<RegistrationInspireTextContent>
    /**
     * True for every state except ShowConditions, so the conditions form only appears in that
     * state.
     */
    private val conditionsIsHidden: Flow<Boolean>
    private val conditionsFormViewModel: DefaultRegistrationInspireConditionsFormViewModelImpl
    internal val cardNumberTextField: VMDTextFieldViewModelImpl

    /**
     * `state` is a SharedFlow, whose collect never completes, so this coroutine stays active until
     * coroutineScope is cancelled.
     */
    private fun bindErrorDialog(viewModelFactory: ViewModelFactory) {
        coroutineScope.launch {
            // A card or unknown error opens a dialog that replaces the current one; its button
            // reaches useCase.dismissError().
            state.collect(DialogErrorCollector(this@RegistrationInspireViewModelImpl, viewModelFactory))
        }
    }

    /**
     * Fields are assigned first, then the error message and dialog bindings, then the user type
     * lookup, and the error dialog collector last.
     */
    init {
        toolbar = DefaultVMDToolbarViewModelImpl(
            titleInitialValue = text(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_TITLE)),
            rightButtonInitialValue = buttonWithImage(ImageAsset.Close, {
                navigationDelegateProvider()?.close()
            }),
            coroutineScope = coroutineScope
        )
        // The factory builds the offline view model on this screen's scope, so it lives exactly as
        // long as this view model.
        noInternetViewModel = viewModelFactory.noInternetViewModel(coroutineScope)
        header = DefaultRegistrationInspireHeaderViewModelImpl(
            logoImageInitialValue = image(VMDImageDescriptor.Local(ImageAsset.LogoVertical)),
            textInitialValue = text(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_HEADER_TITLE)),
            coroutineScope = coroutineScope
        ).apply {
            // The header is only shown when coming from account creation
            isHidden = !navigationData.isFromCreateAccount
        }
        // Its content comes from AcceptButtonFlow. The Default text here only shows until that
        // flow emits.
        acceptRegistrationButton = VMDButtonViewModelImpl<RegistrationInspireTextContent>(
            coroutineScope = coroutineScope,
            content = RegistrationInspireTextContent.Default(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_ACCEPT))
        ).apply {
            bindEnabled(isEditable)
            setAction {
                // The action follows the content shown: a tap shows the conditions, a second tap
                // (Selected) goes back to Loading.
                if (content is RegistrationInspireTextContent.Default) {
                    useCase.reset()
                } else {
                    useCase.showLoading()
                }
            }
            // The action above branches on the current content, so this binding decides whether a
            // tap calls reset() or showLoading().
            bindContent(AcceptButtonFlow(state, this@RegistrationInspireViewModelImpl))
        }
        // The first link opens the terms URL directly through the delegate, and the second runs
        // OpenPolicyAction.
        defaultCheckmarkContent =
            AnnotatedTextContent(
                i18N.translate(TranslationKey.REGISTRATION_INSPIRE_CHECKMARK),
                listOf(
                    Annotation(
                        i18N.translate(TranslationKey.REGISTRATION_INSPIRE_CHECKMARK_FIRST_LINK),
                        {
                            // The URL is read from translations, so each language can point
                            // somewhere else.
                            navigationDelegateProvider()?.openUrl(
                                i18N.translate(
                                    TranslationKey.REGISTRATION_INSPIRE_TERMS_AND_CONDITIONS_URL
                                )
                            )
                        }
                    ),
                    Annotation(
                        i18N.translate(
                            TranslationKey.REGISTRATION_INSPIRE_CHECKMARK_SECOND_LINK
                        ),
                        {
                            openPolicyAction()
                        }
                    )
                )
            )
        conditionsCheckmark = VMDToggleViewModelImpl(
            coroutineScope = coroutineScope,
            content = defaultCheckmarkContent
        ).apply {
           // Every userType emission maps to the same defaultCheckmarkContent, so the content
           // stays fixed whatever the type.
           bindContent(userType.map { defaultCheckmarkContent })
           bindEnabled(isEditable)
        }
        declineRegistrationButton = VMDButtonViewModelImpl<RegistrationInspireTextContent>(
            coroutineScope = coroutineScope,
            content = RegistrationInspireTextContent.Default(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DECLINE))
        ).apply {
            bindEnabled(isEditable)
            // With Default content, a tap calls showDone() and then clears the checkmark, so an
            // earlier tick does not stay set. Any other content calls showLoading() instead.
            setAction {
                if (content is RegistrationInspireTextContent.Default) {
                    useCase.showDone()
                    conditionsCheckmark.isOn = false
                } else {
                    useCase.showLoading()
                }
            }
            bindContent(DeclineButtonFlow(state, this@RegistrationInspireViewModelImpl))
        }
        conditionsIsHidden =
            state.map { it !is RegistrationInspireViewState.ShowConditions }
        // The Yes and No buttons under the communications text call acceptCommunications() and
        // declineCommunications(). Both share isEditable with the other buttons, and the whole
        // form hides through conditionsIsHidden.
        conditionsFormViewModel = DefaultRegistrationInspireConditionsFormViewModelImpl(
            conditionsCheckmarkInitialValue = conditionsCheckmark,
            conditionsTextViewModelInitialValue = textWithSpans(Disclaimer1Flow(userType, this)),
            communicationTitleViewModelInitialValue = text(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DISCLAIMER2)),
            communicationDescriptionViewModelInitialValue = textWithSpans(Disclaimer3Flow(userType, this)),
            communicationAgreeButtonInitialValue = VMDButtonViewModelImpl<RegistrationInspireTextContent>(
                coroutineScope = coroutineScope,
                content = RegistrationInspireTextContent.Default(i18N.translate(TranslationKey.COMMON_YES))
            ).apply {
                // This uses the same lock as the other action buttons.
                bindEnabled(isEditable)
                setAction {
                    useCase.acceptCommunications()
                }
                bindContent(ConditionsFormYesFlow(state, this@RegistrationInspireViewModelImpl))
            },
            communicationDeclineButtonInitialValue = VMDButtonViewModelImpl<RegistrationInspireTextContent>(
                coroutineScope = coroutineScope,
                content = RegistrationInspireTextContent.Default(i18N.translate(TranslationKey.COMMON_NO))
            ).apply {
                bindEnabled(isEditable)
                setAction {
                    useCase.declineCommunications()
                }
                bindContent(ConditionsFormNoFlow(state, this@RegistrationInspireViewModelImpl))
            },
            coroutineScope = coroutineScope
        ).apply {
            bindHidden(conditionsIsHidden)
        }
        // The text is filled in two places: by init when an INITIE account restores its card, and
        // by didScan.
        cardNumberTextField = textField {
            keyboardType = VMDKeyboardType.Number
        }
        containerViewModel = DefaultRegistrationInspireContainerViewModelImpl(
            isFromCreateAccountInitialValue = navigationData.isFromCreateAccount,
            headerContentInitialValue = RegistrationInspireContent.Finished,
            titleIconInitialValue = image(VMDImageDescriptor.Local(ImageAsset.InspireBubble)),
            titleTextInitialValue = text(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_SUBTITLE)),
            subtitleTextInitialValue = text(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_CARD_NUMBER_ASSOCIATED)) {
                // The subtitle is visible only for INSCRIT, so it also stays hidden while the type
                // is still UNKNOWN.
                bindHidden(userType.map { it != UserType.INSCRIT })
            },
            descriptionTextInitialValue = textWithSpans(DescriptionFlow(userType, this)),
            cardNumberTextInitialValue = text(i18N.translate(TranslationKey.REGISTRATION_INSPIRE_CARD_NUMBER_TEXT)),
            cardNumberTextFieldInitialValue = cardNumberTextField,
            scanButtonInitialValue = buttonWithImage(ImageAsset.Scan, {
                navigationDelegateProvider()?.navigateBack()
            }),
            acceptRegistrationButtonInitialValue = acceptRegistrationButton,
            declineRegistrationButtonInitialValue = declineRegistrationButton,
            useCardButtonInitialValue = buttonWithText(
                i18N.translate(TranslationKey.REGISTRATION_INSPIRE_ALREADY_HAVE_CARD),
                ::openAlreadyHaveCardDialog
            ) {
                // The button hides for INITIE whatever the state, and for any type while Loading.
                // For example, INSCRIT in ShowConditions shows it and INSCRIT in Loading hides it.
                bindHidden(
                    combine(state, userType) { viewState, type ->
                        type == UserType.INITIE || viewState is RegistrationInspireViewState.Loading
                    }
                )
            },
            conditionsFormViewModelInitialValue = conditionsFormViewModel,
            coroutineScope = coroutineScope
        ).apply {
            // INITIE gets the card number field (Idle), INSCRIT the Join and Not now choices
            // (Loading), and nothing shows until the account type is resolved (Finished).
            bindHeaderContent(ContainerStatusFlow(userType))
        }
        // The empty text only lasts until `state` first emits and the binding below replaces it.
        button = VMDButtonViewModelImpl<ViewModelContent>(
            coroutineScope = coroutineScope,
            content = ViewModelContent.Default("")
        ).apply {
            setAction {
                coroutineScope.launch {
                    // Validates, saves, tracks and opens the success screen (RegistrationConfirmAction).
                    RegistrationConfirmAction(this@RegistrationInspireViewModelImpl)()
                }
            }
            // The key is read from userType.value on each state emission. With INITIE it resolves
            // to REGISTRATION_INSPIRE_SAVE_INITIE, and with INSCRIT or UNKNOWN to
            // REGISTRATION_INSPIRE_SAVE.
            bindContent(state.mapLatest { ViewModelContent.Default(i18N.translate(userType.value.buttonTextKey())) })
            // combine emits nothing until both flows have a value, then is true only when online
            // and not Loading. For example, online with ShowConditions gives enabled, and offline
            // with any state gives disabled.
            bindEnabled(
                combine(connectivityState.isInternetAvailable(), state) { isConnected, viewState ->
                    isConnected && viewState !is RegistrationInspireViewState.Loading
                }
            )
        }
        // The error text follows ErrorsFlow, and the dialog slot follows currentDialog for the
        // rest of the scope.
        bindErrorMessage(currentErrorMessage)
        bindDialogViewModel(currentDialog)
        // An account already "initié" restores its card number, otherwise the user is "inscrit"
        coroutineScope.launch {
            // first() suspends until the bridge emits and then stops collecting, so the type is
            // decided once per view model.
            if (userAccountServiceBridge.errorState().first()) {
                // emit on a MutableStateFlow only sets the value and does not suspend. The type is
                // set before reset(), so bindings that react to the new state already see INITIE.
                userType.emit(UserType.INITIE)
                useCase.reset()
                // A null title from the card bridge leaves the field empty.
                cardNumberTextField.text = cardServiceBridge.getTitle().first() ?: ""
            } else {
                userType.value = UserType.INSCRIT
            }
        }
        // Launched last, so toolbar, fields and bindings already exist before a replayed error
        // can open a dialog.
        bindErrorDialog(viewModelFactory)
    }

    /**
     * UNKNOWN shares the INSCRIT text, so the button shows the general save label before the type
     * is known.
     */
    internal fun UserType.buttonTextKey(): TranslationKey =
        when (this) {
            UserType.INITIE -> TranslationKey.REGISTRATION_INSPIRE_SAVE_INITIE
            UserType.INSCRIT, UserType.UNKNOWN -> TranslationKey.REGISTRATION_INSPIRE_SAVE
        }

    /**
     * A new action object is built on each call and run at once, holding no state between calls.
     */
    internal fun openTermsAction() = OpenTermsAction(this)()

    internal fun openPolicyAction() = OpenPolicyAction(this)()

    /**
     * Any dialog already shown is replaced. The dialog's single Close button sets the slot back to
     * null, which dismisses it.
     */
    internal fun openAlreadyHaveCardDialog() {
        currentDialog.value =
            viewModelFactory.dialogViewModel(
                dialogNavigationData = DialogNavigationData(
                    icon = ImageAsset.DialogInspireBubble,
                    title = i18N.translate(TranslationKey.REGISTRATION_INSPIRE_NO_CARD_DIALOG_TITLE),
                    message = i18N.translate(TranslationKey.REGISTRATION_INSPIRE_NO_CARD_DIALOG_MESSAGE),
                    buttons = listOf(
                        DialogButtonData(
                            content = DialogButtonContent(
                                i18N.translate(TranslationKey.BUTTON_CLOSE),
                                DialogButtonStyle.NORMAL
                            ),
                            action = {
                                currentDialog.value = null
                            }
                        )
                    )
                ),
                coroutineScope = coroutineScope
            )
    }

    // Analytics events

    internal fun trackRegistrationConfirmation(userType: UserType, acceptCommunications: Boolean?) {
        // Coming from account creation always gives SIGN_INSPIRE_NEW. Otherwise INITIE gives
        // SIGN_INSPIRE_EXISTING, and INSCRIT or UNKNOWN give SIGN_INSPIRE_AFTER_SAQ. The flow
        // reads the field this.userType, while the userType parameter only picks the link text.
        val inspireSignupFlow =
            when (navigationData.isFromCreateAccount) {
                true -> InspireSignupFlow.SIGN_INSPIRE_NEW
                false -> if (this.userType.value == UserType.INITIE) {
                    InspireSignupFlow.SIGN_INSPIRE_EXISTING
                } else {
                    InspireSignupFlow.SIGN_INSPIRE_AFTER_SAQ
                }
            }

        // A null acceptCommunications, meaning no choice was made, is sent as not subscribed.
        analyticsServiceBridge.trackLead(
            leadType = inspireSignupFlow.signupFlowTag(),
            leadStep = NavigationSource.CONFIRMATION.sourceTag(),
            leadStepNumber = 1,
            linkText = i18N.translate(userType.buttonTextKey()),
            newsletterSubscribed = acceptCommunications ?: false
        )
    }

    /**
     * The use case clears the error, and the new state then flows back to the error message and
     * dialog bindings.
     */
    override fun dismissError() {
        useCase.dismissError()
    }

    /**
     * Called when the error message is dismissed. It only forwards to dismissError().
     */
    override fun dismissAction() {
        dismissError()
    }

    /**
     * A scanned number overwrites whatever is in the field, including a card number restored in
     * init.
     */
    override fun didScan(cardNumber: String) {
        cardNumberTextField.text = cardNumber
    }
}
