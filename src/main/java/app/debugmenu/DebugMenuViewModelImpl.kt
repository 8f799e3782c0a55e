/*
 * Builds the debug menu's sections and ties each control to a MutableStateFlow filled from the use
 * case or a store bridge through collectToMutableStateFlow in viewModelScope, starting at a
 * default until the source emits. User actions write that flow first, so the control shows the new
 * value without waiting for the source, then pass the value to the use case. Enablement,
 * descriptions and the picker date are mapped from the same flows, so one write updates all of
 * them. Actions that need the screen go through navigationDelegate and do nothing while it is
 * null.
 */
package app.debugmenu

import app.debugmenu.DebugMenuItem.ItemContent
import app.debugmenu.DebugMenuItem.ItemDescription
import app.store2.StoreInfo
import app.store2.StoreServiceSettings
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.DatePickerData
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import buttons.ButtonModel
import widgets.Option
import components.TextField
import debugmenu.DebugMenuUseCase
import debugmenu.OverriddenDeviceDateTime
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import flow.extensions.collectToMutableStateFlow
import flow.extensions.mapFlow
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.MutableStateFlow
import i18n.I18n
import kotlinx.datetime.Clock
import kotlin.system.exitProcess
import viewmodel.viewModelScope

/**
 * The two store bridges are used only while properties are initialized; they are not kept as
 * fields.
 */
class DebugMenuViewModelImpl(
    private val debugMenuUseCase: DebugMenuUseCase,
    notificationServiceBridge: StoreServiceSettings,
    deviceServiceBridge: StoreInfo,
    private val i18N: I18n,
) : DebugMenuViewModel() {

    override val toolbar = ToolbarViewModelImpl(i18N.translate(TranslationKey.DEBUG_MENU_TITLE).stateFlowOf())

    /**
     * Starts as an empty string until observeVersion emits; the reset button below writes an empty
     * string here and is enabled only while this is non-empty.
     */
    private val appVersionState = debugMenuUseCase.observeVersion()
        .collectToMutableStateFlow(viewModelScope, defaultValue = "")
    /**
     * The return key and the apply button both apply the current value of appVersionState, the
     * same flow the field displays, and the placeholder is read once from getStoreName.
     */
    private val appVersionSection = DebugMenuItem(
        i18N.translate(TranslationKey.DEBUG_MENU_FAKE_APP_VERSION_SECTION_TITLE),
        contents = listOf(
            ItemContent.TextField(
                textField = TextField(
                    textFlow = appVersionState,
                    placeholder = deviceServiceBridge.getStoreName().stateFlowOf(),
                    onReturnKeyTap = { applyVersionAndRestart(appVersionState.value) },
                ),
                applyButton = ButtonModel(
                    content = i18N.translate(TranslationKey.DEBUG_MENU_FAKE_APP_VERSION_APPLY_BUTTON_LABEL).stateFlowOf(),
                    action = { applyVersionAndRestart(appVersionState.value) },
                ),
            ),
            ItemContent.Button(
                button = ButtonModel(
                    content = i18N.translate(TranslationKey.DEBUG_MENU_RESET_BUTTON_LABEL)
                        .let { ItemDescription(it) }.stateFlowOf(),
                    isEnabled = appVersionState.mapFlow { it.isNotEmpty() },
                    action = { applyVersionAndRestart("") },
                ),
            ),
        ),
    )
    /**
     * Starts false until the use case emits; the switch action sets this flow before calling
     * setForceRefreshEnabled so the switch reflects the new value at once.
     */
    private val forceRefreshState = debugMenuUseCase.isForceRefreshPromotionsEnabled()
        .collectToMutableStateFlow(viewModelScope, defaultValue = false)
    private val forceRefreshSection = DebugMenuItem(
        i18N.translate(TranslationKey.DEBUG_MENU_FORCE_REFRESH_PROMOTIONS_SECTION_TITLE),
        contents = listOf(
            ItemContent.Switch(
                Option(
                    isSelected = forceRefreshState,
                    label = i18N.translate(TranslationKey.DEBUG_MENU_FORCE_REFRESH_PROMOTIONS_LABEL),
                    action = { enabled ->
                        forceRefreshState.value = enabled
                        debugMenuUseCase.setForceRefreshEnabled(enabled)
                    },
                ),
            ),
        ),
    )
    /**
     * The deeplink URL is itself a translation, looked up each time the button is pressed and
     * opened only when a navigationDelegate is attached.
     */
    private val deeplinksSection = DebugMenuItem(
        i18N.translate(TranslationKey.DEBUG_MENU_DEEPLINKS_SECTION_TITLE),
        contents = listOf(
            ItemContent.Button(
                ButtonModel(
                    i18N.translate(TranslationKey.DEBUG_MENU_DEEPLINKS_BUTTON_LABEL).let { ItemDescription(it) }.stateFlowOf(),
                    action = { navigationDelegate?.openUrl(i18N.translate(TranslationKey.DEBUG_MENU_DEEPLINKS_URL)) },
                ),
            ),
        ),
    )
    /**
     * The FCM flow reads observeStoreName and the APNS flow below reads observeStoreAddress; both
     * start empty.
     */
    private val fcmTokenState = notificationServiceBridge.observeStoreName()
        .collectToMutableStateFlow(viewModelScope, defaultValue = "")
    private val apnsTokenState = notificationServiceBridge.observeStoreAddress()
        .collectToMutableStateFlow(viewModelScope, defaultValue = "")
    /**
     * Each button reads its token when pressed; orEmpty covers null and ifEmpty replaces an empty
     * value with "N/A", so an unset token never shows as a blank.
     */
    private val pushTokensSection = DebugMenuItem(
        i18N.translate(TranslationKey.DEBUG_MENU_PUSH_TOKENS_SECTION_TITLE),
        contents = listOf(
            ItemContent.Button(
                ButtonModel(
                    i18N.translate(TranslationKey.DEBUG_MENU_PUSH_TOKENS_APNS_BUTTON_LABEL)
                        .let { ItemDescription(it) }.stateFlowOf(),
                    action = { navigationDelegate?.showToken(apnsTokenState.value.orEmpty().ifEmpty { "N/A" }) },
                ),
            ),
            ItemContent.Button(
                ButtonModel(
                    i18N.translate(TranslationKey.DEBUG_MENU_PUSH_TOKENS_FCM_BUTTON_LABEL)
                        .let { ItemDescription(it) }.stateFlowOf(),
                    action = { navigationDelegate?.showToken(fcmTokenState.value.orEmpty().ifEmpty { "N/A" }) },
                ),
            ),
        ),
    )
    /**
     * NotSet until getOverriddenDateTime emits.
     */
    private val overriddenDateTimeState: MutableStateFlow<OverriddenDeviceDateTime> =
        debugMenuUseCase.getOverriddenDateTime().collectToMutableStateFlow(
            viewModelScope,
            OverriddenDeviceDateTime.NotSet,
        )
    /**
     * Description, picker date and reset enablement are all mapped from overriddenDateTimeState;
     * picking a date writes Value(newEpoch) to that state and to setDateTime.
     */
    private val overriddenDateTimeSection = DebugMenuItem(
        i18N.translate(TranslationKey.DEBUG_MENU_OVERRIDDEN_DATE_TIME_SECTION_TITLE),
        description = overriddenDateTimeState.mapFlow {
            // A set override shows in warning style, formatted in UTC; for example epoch 0 becomes
            // 1970-01-01T00:00.
            when (it) {
                is OverriddenDeviceDateTime.Value -> ItemDescription(
                    i18N.translate(
                        TranslationKey.DEBUG_MENU_OVERRIDDEN_DATE_TIME_DESCRIPTION_SET,
                        "dateTime" to DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(it.epoch)),
                    ),
                    style = ItemDescription.DescriptionStyle.WARNING,
                )

                OverriddenDeviceDateTime.NotSet -> ItemDescription(
                    i18N.translate(TranslationKey.DEBUG_MENU_OVERRIDDEN_DATE_TIME_DESCRIPTION_NOT_SET),
                    style = ItemDescription.DescriptionStyle.DEFAULT,
                )
            }
        },
        contents = listOf(
            ItemContent.Date(
                DatePickerData(
                    selectedDate = overriddenDateTimeState.mapFlow {
                        when (it) {
                            is OverriddenDeviceDateTime.Value -> it.epoch
                            // The picker needs an epoch even with no override, so it falls back to
                            // the current time.
                            OverriddenDeviceDateTime.NotSet -> Clock.System.now().toEpochMilliseconds()
                        }
                    },
                    label = i18N.translate(TranslationKey.DEBUG_MENU_OVERRIDDEN_DATE_TIME_LABEL),
                    displayedComponents = DatePickerData.DisplayedComponents.DATE_AND_TIME,
                    onDateChange = { newEpoch ->
                        overriddenDateTimeState.value = OverriddenDeviceDateTime.Value(newEpoch)
                        debugMenuUseCase.setDateTime(OverriddenDeviceDateTime.Value(newEpoch))
                    },
                ),
            ),
            ItemContent.Button(
                ButtonModel(
                    content = i18N.translate(TranslationKey.DEBUG_MENU_RESET_BUTTON_LABEL)
                        .let { ItemDescription(it) }.stateFlowOf(),
                    isEnabled = overriddenDateTimeState.mapFlow {
                        // Reset is enabled only while an override is set; pressing it writes
                        // NotSet, which turns the description back to the default style and the
                        // picker to the current time.
                        it is OverriddenDeviceDateTime.Value
                    },
                    action = {
                        overriddenDateTimeState.value = OverriddenDeviceDateTime.NotSet
                        debugMenuUseCase.setDateTime(OverriddenDeviceDateTime.NotSet)
                    },
                ),
            ),
        ),
    )
    /**
     * The label uses the warning style, and the action throws a RuntimeException on press with
     * nothing here catching it.
     */
    private val crashSection = DebugMenuItem(
        i18N.translate(TranslationKey.DEBUG_MENU_CRASH_SECTION_TITLE),
        contents = listOf(
            ItemContent.Button(
                ButtonModel(
                    i18N.translate(TranslationKey.DEBUG_MENU_CRASH_BUTTON_LABEL)
                        .let { ItemDescription(it, style = ItemDescription.DescriptionStyle.WARNING) }
                        .stateFlowOf(),
                    action = { throw RuntimeException("Debug menu crash test") },
                ),
            ),
        ),
    )

    /**
     * This order is the display order, not the declaration order; the list must stay below the
     * sections because Kotlin initializes properties top to bottom, and sections declared after it
     * would still be null here.
     */
    override val items: List<DebugMenuItem> = listOf(
        forceRefreshSection,
        overriddenDateTimeSection,
        deeplinksSection,
        pushTokensSection,
        appVersionSection,
        crashSection,
    )

    /**
     * setVersion is called before the dialog, so the new version is already passed on whether the
     * user confirms or cancels; only confirming ends the process with exitProcess(0).
     */
    private fun applyVersionAndRestart(version: String) {
        appVersionState.value = version
        debugMenuUseCase.setVersion(version)

        // With no navigationDelegate no dialog appears and the process keeps running.
        navigationDelegate?.showConfirmDialog(
            title = i18N.translate(TranslationKey.DEBUG_MENU_RESTART_CONFIRM_TITLE),
            message = i18N.translate(TranslationKey.DEBUG_MENU_RESTART_CONFIRM_MESSAGE),
            confirmLabel = i18N.translate(TranslationKey.DEBUG_MENU_RESTART_CONFIRM_YES),
            cancelLabel = i18N.translate(TranslationKey.DEBUG_MENU_RESTART_CONFIRM_NO),
            onConfirm = { exitProcess(0) },
        )
    }
}
