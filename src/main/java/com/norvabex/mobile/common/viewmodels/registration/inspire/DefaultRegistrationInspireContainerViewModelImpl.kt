/*
 * Holds the state of a registration prompt screen as thirteen observable properties: a flag, a
 * header content, a conditions form, and several text, image, text-field and button view models.
 * Each property is backed by a flow property made with emit from its constructor's initial value,
 * this view model and the coroutine scope. Callers reach the same delegates three ways: as plain
 * vars, by name through propertyMapping, and as flows. The bind methods push outside flows into
 * the properties through the inherited updateProperty, and the flowFor methods read them back out
 * through the inherited flowForProperty.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Every InitialValue parameter is used once, as the starting value of its matching delegate.
 * coroutineScope goes both to the parent constructor and to every emit call, so all thirteen
 * properties run in the scope of this view model.
 */
open class DefaultRegistrationInspireContainerViewModelImpl(
    isFromCreateAccountInitialValue: Boolean,
    headerContentInitialValue: RegistrationInspireContent,
    titleIconInitialValue: VMDImageViewModel,
    titleTextInitialValue: VMDTextViewModel,
    subtitleTextInitialValue: VMDTextViewModel,
    descriptionTextInitialValue: VMDTextViewModel,
    cardNumberTextInitialValue: VMDTextViewModel,
    cardNumberTextFieldInitialValue: VMDTextFieldViewModel,
    scanButtonInitialValue: VMDButtonViewModel<VMDImageContent>,
    acceptRegistrationButtonInitialValue: VMDButtonViewModel<RegistrationInspireTextContent>,
    declineRegistrationButtonInitialValue: VMDButtonViewModel<RegistrationInspireTextContent>,
    useCardButtonInitialValue: VMDButtonViewModel<VMDTextContent>,
    conditionsFormViewModelInitialValue: RegistrationInspireConditionsFormViewModel,
    coroutineScope: CoroutineScope
) : RegistrationInspireContainerViewModel, VMDViewModelImpl(coroutineScope) {

    /**
     * The lazy wrapper delays little. The `by` on the property below reads this delegate when the
     * object is constructed, so emit runs at that point. The delegates are therefore built in
     * declaration order, with this passed as the owner.
     */
    private val isFromCreateAccountDelegate by lazy {
        emit(isFromCreateAccountInitialValue, this, coroutineScope)
    }
    /**
     * Reads and writes of this var go through the delegate's getValue and setValue. They work on
     * the same object that propertyMapping lists under "isFromCreateAccount".
     */
    override var isFromCreateAccount by isFromCreateAccountDelegate

    private val headerContentDelegate by lazy {
        emit(headerContentInitialValue, this, coroutineScope)
    }
    override var headerContent by headerContentDelegate

    private val titleIconDelegate by lazy {
        emit(titleIconInitialValue, this, coroutineScope)
    }
    override var titleIcon by titleIconDelegate

    private val titleTextDelegate by lazy {
        emit(titleTextInitialValue, this, coroutineScope)
    }
    override var titleText by titleTextDelegate

    private val subtitleTextDelegate by lazy {
        emit(subtitleTextInitialValue, this, coroutineScope)
    }
    override var subtitleText by subtitleTextDelegate

    private val descriptionTextDelegate by lazy {
        emit(descriptionTextInitialValue, this, coroutineScope)
    }
    override var descriptionText by descriptionTextDelegate

    private val cardNumberTextDelegate by lazy {
        emit(cardNumberTextInitialValue, this, coroutineScope)
    }
    override var cardNumberText by cardNumberTextDelegate

    private val cardNumberTextFieldDelegate by lazy {
        emit(cardNumberTextFieldInitialValue, this, coroutineScope)
    }
    override var cardNumberTextField by cardNumberTextFieldDelegate

    private val scanButtonDelegate by lazy {
        emit(scanButtonInitialValue, this, coroutineScope)
    }
    override var scanButton by scanButtonDelegate

    private val acceptRegistrationButtonDelegate by lazy {
        emit(acceptRegistrationButtonInitialValue, this, coroutineScope)
    }
    override var acceptRegistrationButton by acceptRegistrationButtonDelegate

    private val declineRegistrationButtonDelegate by lazy {
        emit(declineRegistrationButtonInitialValue, this, coroutineScope)
    }
    override var declineRegistrationButton by declineRegistrationButtonDelegate

    private val useCardButtonDelegate by lazy {
        emit(useCardButtonInitialValue, this, coroutineScope)
    }
    override var useCardButton by useCardButtonDelegate

    /**
     * The value here is a whole nested form view model, not a plain value. Replacing it swaps the
     * form object itself, not just its fields.
     */
    private val conditionsFormViewModelDelegate by lazy {
        emit(conditionsFormViewModelInitialValue, this, coroutineScope)
    }
    override var conditionsFormViewModel by conditionsFormViewModelDelegate

    // Extends the parent's mapping with this view model's own flow properties, keyed by property name
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // This map is built on first read, after construction has already created every delegate.
        // The parent's entries are copied into a new mutable map so they stay in it, and a key
        // here that equals a parent key would replace the parent's entry. The thirteen string keys
        // must match the Kotlin property names exactly, because they are the only link in this
        // class between a name and its delegate.
        super.propertyMapping.toMutableMap().apply {
            put("isFromCreateAccount", isFromCreateAccountDelegate)
            put("headerContent", headerContentDelegate)
            put("titleIcon", titleIconDelegate)
            put("titleText", titleTextDelegate)
            put("subtitleText", subtitleTextDelegate)
            put("descriptionText", descriptionTextDelegate)
            put("cardNumberText", cardNumberTextDelegate)
            put("cardNumberTextField", cardNumberTextFieldDelegate)
            put("scanButton", scanButtonDelegate)
            put("acceptRegistrationButton", acceptRegistrationButtonDelegate)
            put("declineRegistrationButton", declineRegistrationButtonDelegate)
            put("useCardButton", useCardButtonDelegate)
            put("conditionsFormViewModel", conditionsFormViewModelDelegate)
        }
    }

    /**
     * Wires all thirteen properties at once, and every argument is required. A caller that only
     * needs to change some of them uses the single-property bind methods below instead. Each call
     * passes a property reference, so the inherited updateProperty receives both the target
     * property and its source flow.
     */
    fun bind(
        isFromCreateAccount: Flow<Boolean>,
        headerContent: Flow<RegistrationInspireContent>,
        titleIcon: Flow<VMDImageViewModel>,
        titleText: Flow<VMDTextViewModel>,
        subtitleText: Flow<VMDTextViewModel>,
        descriptionText: Flow<VMDTextViewModel>,
        cardNumberText: Flow<VMDTextViewModel>,
        cardNumberTextField: Flow<VMDTextFieldViewModel>,
        scanButton: Flow<VMDButtonViewModel<VMDImageContent>>,
        acceptRegistrationButton: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>,
        declineRegistrationButton: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>,
        useCardButton: Flow<VMDButtonViewModel<VMDTextContent>>,
        conditionsFormViewModel: Flow<RegistrationInspireConditionsFormViewModel>
    ) {
        // This call order follows the constructor order. No step reads another property, so the
        // order carries no dependency.
        updateProperty(this::isFromCreateAccount, isFromCreateAccount)
        updateProperty(this::headerContent, headerContent)
        updateProperty(this::titleIcon, titleIcon)
        updateProperty(this::titleText, titleText)
        updateProperty(this::subtitleText, subtitleText)
        updateProperty(this::descriptionText, descriptionText)
        updateProperty(this::cardNumberText, cardNumberText)
        updateProperty(this::cardNumberTextField, cardNumberTextField)
        updateProperty(this::scanButton, scanButton)
        updateProperty(this::acceptRegistrationButton, acceptRegistrationButton)
        updateProperty(this::declineRegistrationButton, declineRegistrationButton)
        updateProperty(this::useCardButton, useCardButton)
        updateProperty(this::conditionsFormViewModel, conditionsFormViewModel)
    }

    /**
     * Does the same step as the matching line in bind, for one property only. The single-property
     * methods that follow are sorted alphabetically, not in constructor order.
     */
    fun bindAcceptRegistrationButton(flow: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>) {
        updateProperty(this::acceptRegistrationButton, flow)
    }

    fun bindCardNumberText(flow: Flow<VMDTextViewModel>) {
        updateProperty(this::cardNumberText, flow)
    }

    fun bindCardNumberTextField(flow: Flow<VMDTextFieldViewModel>) {
        updateProperty(this::cardNumberTextField, flow)
    }

    /**
     * Binding here replaces the whole nested form view model each time the flow supplies one, not
     * the form's fields.
     */
    fun bindConditionsFormViewModel(flow: Flow<RegistrationInspireConditionsFormViewModel>) {
        updateProperty(this::conditionsFormViewModel, flow)
    }

    fun bindDeclineRegistrationButton(flow: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>) {
        updateProperty(this::declineRegistrationButton, flow)
    }

    fun bindDescriptionText(flow: Flow<VMDTextViewModel>) {
        updateProperty(this::descriptionText, flow)
    }

    fun bindHeaderContent(flow: Flow<RegistrationInspireContent>) {
        updateProperty(this::headerContent, flow)
    }

    /**
     * The Boolean flow feeds the same delegate that the isFromCreateAccount var reads and writes.
     */
    fun bindIsFromCreateAccount(flow: Flow<Boolean>) {
        updateProperty(this::isFromCreateAccount, flow)
    }

    fun bindScanButton(flow: Flow<VMDButtonViewModel<VMDImageContent>>) {
        updateProperty(this::scanButton, flow)
    }

    fun bindSubtitleText(flow: Flow<VMDTextViewModel>) {
        updateProperty(this::subtitleText, flow)
    }

    /**
     * The type parameter of the flow must match the property exactly, because updateProperty is
     * called with a reference typed to VMDImageViewModel.
     */
    fun bindTitleIcon(flow: Flow<VMDImageViewModel>) {
        updateProperty(this::titleIcon, flow)
    }

    fun bindTitleText(flow: Flow<VMDTextViewModel>) {
        updateProperty(this::titleText, flow)
    }

    fun bindUseCardButton(flow: Flow<VMDButtonViewModel<VMDTextContent>>) {
        updateProperty(this::useCardButton, flow)
    }

    /**
     * Hands the acceptRegistrationButton reference to the inherited flowForProperty. The result
     * comes from the same delegate that bindAcceptRegistrationButton and bind feed, so both sides
     * see one property.
     */
    fun flowForAcceptRegistrationButton(): Flow<VMDButtonViewModel<RegistrationInspireTextContent>> =
        flowForProperty(this::acceptRegistrationButton)

    fun flowForCardNumberText(): Flow<VMDTextViewModel> = flowForProperty(this::cardNumberText)

    fun flowForCardNumberTextField(): Flow<VMDTextFieldViewModel> = flowForProperty(this::cardNumberTextField)

    /**
     * Exposes the nested form view model itself as a flow, not the values inside that form.
     */
    fun flowForConditionsFormViewModel(): Flow<RegistrationInspireConditionsFormViewModel> =
        flowForProperty(this::conditionsFormViewModel)

    fun flowForDeclineRegistrationButton(): Flow<VMDButtonViewModel<RegistrationInspireTextContent>> =
        flowForProperty(this::declineRegistrationButton)

    fun flowForDescriptionText(): Flow<VMDTextViewModel> = flowForProperty(this::descriptionText)

    fun flowForHeaderContent(): Flow<RegistrationInspireContent> = flowForProperty(this::headerContent)

    /**
     * The flowFor methods cover the same thirteen properties as bind and in the same alphabetical
     * order as the single bind methods, so each bindX has a matching flowForX.
     */
    fun flowForIsFromCreateAccount(): Flow<Boolean> = flowForProperty(this::isFromCreateAccount)

    fun flowForScanButton(): Flow<VMDButtonViewModel<VMDImageContent>> = flowForProperty(this::scanButton)

    fun flowForSubtitleText(): Flow<VMDTextViewModel> = flowForProperty(this::subtitleText)

    fun flowForTitleIcon(): Flow<VMDImageViewModel> = flowForProperty(this::titleIcon)

    fun flowForTitleText(): Flow<VMDTextViewModel> = flowForProperty(this::titleText)

    /**
     * Like every flowFor method here, this one only reads. Changing the button still goes through
     * the var, bindUseCardButton, or bind.
     */
    fun flowForUseCardButton(): Flow<VMDButtonViewModel<VMDTextContent>> = flowForProperty(this::useCardButton)
}
