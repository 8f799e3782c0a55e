/*
 * Drives the purchase history screen from two selection flows, a sort key and a month-span index,
 * which the header pickers write and contentState reads. Each change of either selection starts a
 * new fetch from the transaction history use case, and every Result it emits is mapped to a
 * Loading, Content, Empty or Error screen state. contentState is collected eagerly in
 * viewModelScope and starts with placeholder loading items, and the header background follows it.
 * The current navigation delegate is copied into item view models when they are built and pushed
 * again to existing items whenever it changes.
 */
package com.norvabex.mobile.common.viewmodels.purchasehistory

import app.pilot.accessibility.PilotAccessibilityInfo
import app.cards.CardItem
import app.cards.blankFor
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import buttons.ButtonModel
import widgets.Option
import picker.Picker
import app.delegates.observable
import app.catalog.ViewModelFactory
import flow.extensions.mapToStateFlow
import flow.extensions.stateFlowOf
import flow.extensions.stateInEagerly
import i18n.I18n
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.resources5.ImageResource
import result.Result
import app.transactions.TransactionHistory
import app.transactions.TransactionItemViewData
import app.translation.TranslationKey
import tags.AvailabilityTag
import icons.IconModel
import viewmodel.viewModelScope

class PurchaseHistoryViewModelImpl(
    private val i18n: I18n,
    private val viewModelFactory: ViewModelFactory,
    private val purchaseHistoryUseCase: TransactionHistory,
) : PurchaseHistoryScreenViewModel() {

    companion object {
        /**
         * Sort selection is stored as SortType.value and filter selection as MonthSpan.index;
         * everything that reads them converts back with fromValue or fromIndex.
         */
        private val DEFAULT_SORT_KEY = TransactionHistory.SortType.MOST_RECENT.value
        private val DEFAULT_FILTER_KEY = TransactionHistory.MonthSpan.LAST_3_MONTHS.index
    }

    /**
     * Only Content and Loading hold item view models, so Empty and Error need no update; items
     * built later take the delegate in buildLoadedState instead.
     */
    override var navigationDelegate: PurchaseHistoryView? by observable { view ->
        // Update all item navigation delegates whenever the view delegate changes.
        when (val sourceState = contentState.value) {
            is PurchaseHistoryState.Content ->
                sourceState.items.forEach { it.navigationDelegate = view }
            is PurchaseHistoryState.Loading ->
                sourceState.items.forEach { it.navigationDelegate = view }
            else -> Unit
        }
    }

    /**
     * The back button reads navigationDelegate when tapped, so with no delegate set the tap does
     * nothing.
     */
    override val pickerState: ToolbarViewModelBase = ToolbarViewModelImpl(
        title = stateFlowOf(i18n.translate(TranslationKey.PURCHASE_HISTORY_TITLE)),
        leftButton = ButtonModel(
            content = stateFlowOf(IconModel(ImageResource.Back)),
            accessibilityInfo = stateFlowOf(PilotAccessibilityInfo(i18n.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY))),
            action = { navigationDelegate?.close() },
        ),
    )

    override val filterBar: TopBarModel = viewModelFactory.textFieldViewModel()

    /**
     * These two flows are the single source of the selection, shared by the pickers in header and
     * by contentState.
     */
    private val sortSelection = MutableStateFlow(DEFAULT_SORT_KEY)
    private val filterSelection = MutableStateFlow(DEFAULT_FILTER_KEY)

    /**
     * combine emits as soon as both state flows have a value and again on every change to either,
     * so the default pair triggers the first fetch right away.
     */
    override val contentState: StateFlow<PurchaseHistoryState> = combine(
        filterSelection,
        sortSelection,
    ) { filter, sort ->
        Pair(TransactionHistory.MonthSpan.fromIndex(filter), TransactionHistory.SortType.fromValue(sort))
    }
        .flatMapLatest { state ->
            val filter = state.first
            val sort = state.second
            // flatMapLatest cancels collection of the previous fetch when a new pair arrives, so
            // switching from the last three months to the current month while the first request is
            // still loading never shows the older results.
            purchaseHistoryUseCase.fetchTransactions(monthSpan = filter, sortType = sort)
                .map { result ->
                    when (result) {
                        is Result.Success ->
                            if (result.data.isNotEmpty()) {
                                buildLoadedState(result.data)
                            } else {
                                // A successful but empty result shows the empty-state content
                                // rather than an empty list.
                                buildEmptyState()
                            }
                        is Result.Loading -> buildLoadingState()
                        is Result.Error -> buildErrorState()
                    }
                }
        }
        .stateInEagerly(viewModelScope, buildLoadingState())

    /**
     * Every option's isSelected compares the shared selection with that option's key, so exactly
     * the option matching the current value is marked; the background turns transparent only while
     * the Empty state is shown.
     */
    override val header: Header =
        Header(
            sortPicker = Picker(
                title = sortSelection.mapToStateFlow(viewModelScope, DEFAULT_SORT_KEY) { key ->
                    AvailabilityTag(sortLabel(TransactionHistory.SortType.fromValue(key)), IconModel(ImageResource.DownCaret))
                },
                options = TransactionHistory.SortType.entries.map { type ->
                    Option(
                        label = AvailabilityTag(sortLabel(type)),
                        isSelected = sortSelection.mapToStateFlow(viewModelScope, DEFAULT_SORT_KEY) { key -> key == type.value },
                    )
                }.let(::stateFlowOf),
                onOptionSelected = { sortSelection.value = it },
            ),
            dateRangePicker = Picker(
                title = filterSelection.mapToStateFlow(viewModelScope, DEFAULT_FILTER_KEY) { key ->
                    AvailabilityTag(filterLabel(TransactionHistory.MonthSpan.fromIndex(key)), IconModel(ImageResource.DownCaret))
                },
                options = TransactionHistory.MonthSpan.entries.map { monthSpan ->
                    Option(
                        label = AvailabilityTag(filterLabel(monthSpan)),
                        isSelected = filterSelection.mapToStateFlow(viewModelScope, DEFAULT_FILTER_KEY) { key -> key == monthSpan.index },
                    )
                }.let(::stateFlowOf),
                onOptionSelected = { filterSelection.value = it },
            ),
            backgroundStyle = contentState.map { state ->
                when (state) {
                    is PurchaseHistoryState.Empty -> Header.BackgroundStyle.TRANSPARENT
                    else -> Header.BackgroundStyle.SOLID
                }
            }.stateInEagerly(viewModelScope, Header.BackgroundStyle.SOLID),
        )

    /**
     * Each successful emission creates new item view models that take the delegate current at
     * build time; equal item lists give the same key.
     */
    private fun buildLoadedState(items: List<TransactionItemViewData>) =
        PurchaseHistoryState.Content(
            key = items.hashCode().toString(),
            items = items.map {
                viewModelFactory.purchaseHistoryViewModel(transactionItemViewData = it)
                    .apply { navigationDelegate = this@PurchaseHistoryViewModelImpl.navigationDelegate }
            },
        )

    /**
     * The empty-state button calls closeScreen on the delegate, while the toolbar back button
     * calls close.
     */
    private fun buildEmptyState() =
        PurchaseHistoryState.Empty(
            emptyViewModel = DefaultErrorContent(
                image = ImageResource.PurchaseHistoryEmpty,
                titleText = i18n.translate(TranslationKey.PURCHASE_HISTORY_EMPTY_TITLE),
                messageText = i18n.translate(TranslationKey.PURCHASE_HISTORY_EMPTY_SUBTITLE),
                buttonText = ActionButtonState(
                    content = stateFlowOf(i18n.translate(TranslationKey.PURCHASE_HISTORY_EMPTY_ACTION_BUTTON)),
                    action = { navigationDelegate?.closeScreen() },
                ),
            ),
        )

    /**
     * Error results carry no detail here; the error view model always gets the same translated
     * title and message.
     */
    private fun buildErrorState() =
        PurchaseHistoryState.Error(
            errorViewModel = viewModelFactory.errorViewModel(
                ErrorNavigationData(
                    initialTitle = i18n.translate(TranslationKey.ERROR_ALERT_TITLE),
                    initialMessage = i18n.translate(TranslationKey.ERROR_ALERT_MESSAGE),
                ),
            ),
        )

    /**
     * A new list of three placeholders is built on each call, both for the initial value of
     * contentState and for each Loading result.
     */
    private fun buildLoadingState() =
        PurchaseHistoryState.Loading(
            items = List(3) { PlaceholderPurchaseItem() },
        )

    /**
     * The when has no else branch, so a new SortType entry will not compile until it gets a label
     * here.
     */
    private fun sortLabel(sort: TransactionHistory.SortType) =
        when (sort) {
            TransactionHistory.SortType.MOST_RECENT -> i18n.translate(TranslationKey.PURCHASE_HISTORY_SORT_BY_MOST_RECENT)
            TransactionHistory.SortType.LESS_RECENT -> i18n.translate(TranslationKey.PURCHASE_HISTORY_SORT_BY_LESS_RECENT)
        }

    /**
     * CURRENT_MONTH has its own text; every other span fills the month-count template, so a span
     * whose months is 6 passes "6" as monthSpan.
     */
    private fun filterLabel(filter: TransactionHistory.MonthSpan) =
        when (filter) {
            TransactionHistory.MonthSpan.CURRENT_MONTH -> i18n.translate(TranslationKey.PURCHASE_HISTORY_FILTER_BY_CURRENT_MONTH)
            else -> i18n.translate(
                TranslationKey.PURCHASE_HISTORY_FILTER_BY_LAST_MONTH,
                "monthSpan" to "${filter.months}",
            )
        }

    // Placeholders shown while waiting for results to load.
    private class PlaceholderPurchaseItem : PurchaseHistoryViewModel() {
        /**
         * These sample strings only go to blankFor; the placeholder carries no real purchase data.
         */
        override val header: PurchaseHistoryViewModel.Header = PurchaseHistoryViewModel.Header(
            purchasedDate = blankFor("10 September 2023"),
            purchasedStore = blankFor("Central Plaza"),
            purchasedStorePrefix = blankFor("ACME"),
        )
        /**
         * The placeholder's events stay fixed at one Content state holding two product cards,
         * built at index 1 and 2.
         */
        override val events: StateFlow<PurchaseHistoryViewState> = stateFlowOf(
            PurchaseHistoryViewState.Content(
                listOf(
                    CardItem.PurchasedProductCard.buildAt(index = 1),
                    CardItem.PurchasedProductCard.buildAt(index = 2),
                ),
            ),
        )
    }
}
