/*
 * Drives the add-to-cart control for one product, which shows either a single button or a
 * plus/minus quantity stepper. A click on the button leads one of three ways. If the product lacks
 * ONLINE availability, it opens item-detail navigation. If the account flag is false, it calls
 * onRefresh. Otherwise it shows the picker, loads the maximum sale quantity, and hands a
 * two-second hide-and-add block to the debouncer, which each plus or minus press hands over again.
 * The cart quantity flow feeds both the displayed state and stepperValue, while maxQuantity,
 * stepperValue and addInProgress are shared by the stepper buttons and addToCart.
 */
package ui.stepper

import buttons.ButtonModel
import app.delegates.Debouncer
import i18n.I18n
import app.navigation3.ItemDetailNavigationData
import app.products.availability.ProductsAvailabilityUseCase
import result.Result
import result.dataOrNull
import app.store2.CartStateProvider
import app.store2.MessageViewData
import app.store2.PopupMessageListener
import app.store2.Screen
import app.store2.SkuResult
import app.store2.StoreScreenState
import app.translation.TranslationKey
import flow.extensions.and
import flow.extensions.combineFlows
import flow.extensions.mapFlow
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import search.viewdata.Availability
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds

class AddToCartStepperViewModelImpl internal constructor(
    private val viewModelScope: CoroutineScope,
    private val itemViewData: ProductViewData,
    private val initialInCartQuantity: Int,
    private val screen: Screen,
    private val itemList: ItemListViewData,
    private val productsAvailabilityUseCase: ProductsAvailabilityUseCase,
    private val cartServiceBridge: CartStateProvider,
    private val userAccountServiceBridge: StoreScreenState,
    private val messageServiceBridge: PopupMessageListener,
    private val i18N: I18n,
) : ItemStepperViewModel() {
    /**
     * Set and cleared only inside addToCart, and cleared in a finally block so a failing cart call
     * cannot leave it stuck at true.
     */
    private var addInProgress = false
    private val debouncer = Debouncer(viewModelScope)

    /**
     * Upper bound for the stepper. It stays at 10_000 until getProductAvailability stores the
     * fetched value, which may be zero or negative.
     */
    private val maxQuantity = MutableStateFlow(10_000)
    private val cartQuantity: StateFlow<Int> = cartServiceBridge
        .observeFavorites()
        .map { it.getQuantity(itemViewData.sku) }
        .stateInWhileSubscribed(viewModelScope, 0)

    /**
     * A first add always has something to send. With 0 in the cart the stepper starts at 1, and
     * with 3 in the cart it starts at 3.
     */
    private val initialStepperValue = max(initialInCartQuantity, 1)

    private val stepperValue = MutableStateFlow(initialStepperValue)

    init {
        // Collecting a StateFlow first yields its current value, 0 here. Without dropping it, a
        // starting stepper of 3 would be reset to max(1, 0) = 1.
        cartQuantity
            .drop(count = 1)
            .onEach {
                if (it.equals(stepperValue.value)) return@onEach
                // If the item leaves the cart (quantity 0), the stepper falls back to 1. An
                // outside change to 5 sets it to 5.
                stepperValue.value = max(a = 1, it)
            }
            .launchIn(viewModelScope)
    }

    private val pickerVisible = MutableStateFlow(false)

    /**
     * Rebuilt whenever picker visibility or the cart quantity changes. Until then it shows the
     * plain FILLED add button.
     */
    private val uiState: StateFlow<StepperControlState> = pickerVisible
        .combineFlows(cartQuantity) { isPickerVisible, inCart ->
            selectUiState(isPickerVisible, inCart)
        }.stateInWhileSubscribed(viewModelScope, buildAddToCartButtonState())

    private val uiEvents = MutableSharedFlow<Unit>()

    override fun getQuantityChanges(): MutableSharedFlow<Unit> = uiEvents

    override fun getStepperState(): StateFlow<StepperControlState> = uiState

    private suspend fun getProductAvailability() {
        // A product without a sku keeps the default 10_000 limit.
        val sku = itemViewData.sku ?: return

        // Waits for the first non-Loading result. If that result carries no data, maxQuantity
        // keeps its previous value.
        val availabilityResult: Int? = productsAvailabilityUseCase
            .getProductMaxSaleQuantity(sku)
            .filterNot { it is Result.Loading }
            .first()
            .dataOrNull()

        if (availabilityResult != null) {
            maxQuantity.value = availabilityResult
            // maxQuantity is still stored here, so a value of 0 or below disables both stepper
            // buttons as well as showing the message.
            if (availabilityResult <= 0) {
                messageServiceBridge.showMessage(
                    messageViewData =
                        MessageViewData(
                            localizedMessage = i18N.translate(TranslationKey.ADD_TO_CART_UNAVAILABLE_ERROR_MESSAGE),
                            messageType = MessageViewData.MessageType.CART,
                        ),
                )
            }
        }
    }

    private fun hidePickerAndAddToCartAfterDelay() =
        debouncer.debounce(2.seconds) {
            // If an add is already running when the delay ends, the block does nothing, and the
            // picker stays open until another press schedules the block again.
            if (!addInProgress) {
                pickerVisible.value = false
                addToCart()
            }
        }

    private fun incrementStepperValue() {
        // Scheduled before the bound check, so a press at the maximum still pushes back the
        // delayed add.
        hidePickerAndAddToCartAfterDelay()
        if (stepperValue.value >= maxQuantity.value) {
            return
        }
        stepperValue.value += 1
    }

    private fun openAddToCartSheet() {
        navigationDelegate?.openNavigation(
            ItemDetailNavigationData(itemViewData, itemList),
        )
    }

    private fun onButtonClicked() {
        if (!itemViewData.availability.contains(Availability.ONLINE)) {
            openAddToCartSheet()
            return
        }

        viewModelScope.launch {
            // The first value of loadingState is used as the login check. When it is false, the
            // picker is never shown.
            val isLoggedIn = userAccountServiceBridge.loadingState().first()
            if (!isLoggedIn) {
                navigationDelegate?.onRefresh()
            } else {
                // The picker appears before the fetch, so the stepper briefly uses the 10_000
                // limit. The delay is scheduled only after the fetch finishes.
                showPicker()
                getProductAvailability()
                hidePickerAndAddToCartAfterDelay()
            }
        }
    }

    private fun showPicker() {
        pickerVisible.value = true
    }

    private suspend fun addToCart() {
        if (addInProgress) {
            return
        }
        // With a stepper of 12 and a maximum of 5, the quantity sent is 5. If the cart already
        // holds 5, nothing is sent.
        val qtyToAdd = min(stepperValue.value, maxQuantity.value)
        if (qtyToAdd == cartQuantity.value) {
            // No change in quantity selected
            return
        }
        // Set after the early returns, so those paths never touch the flag.
        addInProgress = true
        try {
            // Listeners of getQuantityChanges are notified before the cart call starts.
            getQuantityChanges().emit(Unit)

            val result =
                cartServiceBridge.addToCart(
                    productViewData = itemViewData,
                    quantity = qtyToAdd,
                    screen = screen,
                ).first()

            // Only an error result produces a message. Otherwise the control relies on the cart
            // quantity flow to update the display.
            if (result is SkuResult.ErrorResult) {
                messageServiceBridge.showMessage(
                    messageViewData =
                        MessageViewData(
                            localizedMessage = result.message,
                            messageType = MessageViewData.MessageType.CART,
                        ),
                )
            }
        } finally {
            addInProgress = false
        }
    }

    private fun buildSingleButtonState(inCartQuantity: Int): StepperControlState {
        val hasOnline = itemViewData.availability.contains(Availability.ONLINE)
        // For example, an online product with 3 in the cart gets the count text with 3, and an
        // offline product always gets the see-product text.
        val buttonText =
            when {
                !hasOnline -> i18N.translate(TranslationKey.SEARCH_RESULTS_SEE_PRODUCT_BUTTON)
                inCartQuantity > 0 -> {
                    i18N.translate(TranslationKey.ADD_TO_CART_SEARCH_RESULTS_COUNT, inCartQuantity)
                }

                else -> {
                    i18N.translate(TranslationKey.ADD_TO_CART_SEARCH_RESULTS)
                }
            }
        val buttonStyle =
            if (hasOnline) {
                ButtonStyle.FILLED
            } else {
                ButtonStyle.OUTLINE
            }

        return StepperControlState.Button2(
            button =
                ButtonModel(
                    content = stateFlowOf(buttonText),
                    action = ::onButtonClicked,
                ),
            style = buttonStyle,
        )
    }

    /**
     * Placeholder used before the first combined emission. It is always FILLED and ignores
     * availability.
     */
    private fun buildAddToCartButtonState(): StepperControlState =
        StepperControlState.Button2(
            button =
                ButtonModel(
                    content = stateFlowOf(i18N.translate(TranslationKey.ADD_TO_CART_SEARCH_RESULTS)),
                    action = ::onButtonClicked,
                ),
            style = ButtonStyle.FILLED,
        )

    private fun buildStepperState(): StepperControlState.StepperVisible {
        // Minus is enabled only while the value is above 0, the maximum is above 0, and the
        // product is ONLINE.
        val decrementBtnEnabled =
            stepperValue.mapFlow { it > 0 }
                .and(
                    maxQuantity.mapFlow { it > 0 }
                        .and(stateFlowOf(itemViewData.availability.contains(Availability.ONLINE))),
                )
        val decrementButton =
            ButtonModel(
                content = stateFlowOf("-"),
                isEnabled = decrementBtnEnabled,
                action = ::decrementStepperValue,
            )
        // With a maximum of 5 and a value of 5, plus is disabled, which matches the cap in
        // incrementStepperValue.
        val incrementBtnEnabled =
            (stepperValue.combineFlows(maxQuantity) { value, max -> value < max })
                .and(
                    maxQuantity.mapFlow { it > 0 }
                        .and(stateFlowOf(itemViewData.availability.contains(Availability.ONLINE))),
                )

        return StepperControlState.StepperVisible(
            incrementButton =
                ButtonModel(
                    content = stateFlowOf("+"),
                    isEnabled = incrementBtnEnabled,
                    action = ::incrementStepperValue,
                ),
            decrementButton = decrementButton,
            quantity = stepperValue,
        )
    }

    private fun selectUiState(
        isPickerVisible: Boolean,
        inCartQuantity: Int,
    ): StepperControlState =
        if (isPickerVisible) {
            buildStepperState()
        } else {
            buildSingleButtonState(inCartQuantity)
        }

    private fun decrementStepperValue() {
        // Scheduled even when the value is already 0. The floor of 0 here is below the starting
        // floor of 1.
        hidePickerAndAddToCartAfterDelay()
        if (stepperValue.value > 0) {
            stepperValue.value -= 1
        }
    }
}
