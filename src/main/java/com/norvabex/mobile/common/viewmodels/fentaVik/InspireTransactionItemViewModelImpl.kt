/*
 * Turns one loyalty points transaction into display state: a localized title, a colored points
 * total, store details, formatted dates and nested products and points sections. The title is
 * rebuilt each time the language state from settingsService emits, and each non-null date is
 * reformatted each time the date formatter flow emits. The rest is fixed when the object is built.
 * The products view model gets this instance as its navigation delegate, and its requests are
 * passed on to the navigator the provider returns at the time of each call.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import app.catalog.ViewModelFactory
import app.inspire3.InspireTransaction
import app.inspire3.LoyaltyEventType
import app.inspire3.PointsMovementType
import app.inspire3.ProductTransaction
import app.inspire3.PurchaseChannel
import app.resources5.ColorResource
import app.resources5.VMDColorResource
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreRepository
import app.translation.TranslationKey
import app.ui.theme.ThemeColor
import common.formatter.NumberFormatter
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import dateformat.DateFormatterService
import com.soywiz.klock.DateTime
import kotlinx.datetime.Instant
import flow.extensions.hiddenText
import flow.extensions.textWithSpans
import i18n.I18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Implements ProductsNavigationListener so it can pass itself as the delegate of multiProducts.
 */
internal class InspireTransactionItemViewModelImpl(
    private val navigationData: InspireTransaction,
    private val navigationDelegateProvider: () -> ProductsListNavigator?,
    coroutineScope: CoroutineScope,
    viewModelFactory: ViewModelFactory,
    storeService: StoreRepository,
    private val dateFormatterService: DateFormatterService,
    private val i18N: I18n,
    private val settingsService: ShoppingStateProvider,
    numberFormatter: NumberFormatter,
) : VMDViewModelImpl(coroutineScope), InspireTransactionItemViewModel, ProductsNavigationListener {

    // Description in the current language, or null when the transaction has none
    private fun descriptionLabel(): Flow<String?> =
        if (navigationData.descriptionFr != null ||
            navigationData.descriptionEn != null
        ) {
            // Language is observed only when at least one description exists.
            settingsService.observeState()
                .map { appSettings ->
                    val isEnglish = appSettings == Language.ENGLISH

                    // Any language other than ENGLISH yields the French text. If only the other
                    // language's description is set, the result is null, and the other text is not
                    // used in its place.
                    return@map if (isEnglish) {
                        navigationData.descriptionEn
                    } else {
                        navigationData.descriptionFr
                    }
                }
        } else {
            // Emits a single null, so the title is computed once and never updates on language
            // changes.
            flowOf(null)
        }

    /**
     * Positive totals use RED_300, while zero and negative totals use TURQUOISE_300.
     */
    private val pointsColor: VMDColorResource get() = if (navigationData.pointsTotal > 0) ColorResource.RED_300 else ColorResource.TURQUOISE_300
    /**
     * Formatted once at construction. For example, a pointsTotal of 250 is passed through
     * numberFormatter as the "number" argument of the translation.
     */
    private val pointsText: MutableStateFlow<String> = MutableStateFlow(
        i18N.translate(
            TranslationKey.INSPIRE_TRANSACTION_POINTS_TOTAL,
            "number" to numberFormatter.formatNumber(navigationData.pointsTotal.toDouble())
        )
    )

    override val title: VMDTextViewModel = buildTitle()

    private fun buildTitle(): VMDTextViewModel = textWithSpans(descriptionLabel().map { description ->
        return@map StringBuilder().apply {
            // A null transactionType adds nothing. EVENEMENT adds text only for
            // CUSTOMER_REGISTRATION, and every other event type gives an empty string.
            val transactionType = navigationData.transactionType?.let { type ->
                when (type) {
                    PointsMovementType.ACCUMULATION -> i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TYPE_ACCUMULATION)
                    PointsMovementType.UTILISATION -> i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TYPE_EXCHANGE)
                    PointsMovementType.AJUSTEMENT -> i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TYPE_ADJUSTMENT)
                    PointsMovementType.EVENEMENT -> {
                        when (navigationData.transactionTypeCLM) {
                            LoyaltyEventType.CUSTOMER_REGISTRATION -> i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TYPE_CUSTOMER_REGISTRATION)
                            else -> ""
                        }
                    }

                }
            } ?: ""
            append(transactionType)

            // The channel is appended directly after the type with no separator, and only for
            // accumulation or utilisation. CRC and OTHER add nothing.
            if (navigationData.transactionType == PointsMovementType.ACCUMULATION || navigationData.transactionType == PointsMovementType.UTILISATION) {
                val transactionChannel = when (navigationData.salesChannel) {
                    PurchaseChannel.STORE -> i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TYPE_IN_STORE)
                    PurchaseChannel.WEBSITE -> i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TYPE_ONLINE)
                    PurchaseChannel.COURRIER_VINICOLE -> i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TYPE_CV)
                    PurchaseChannel.CRC, PurchaseChannel.OTHER -> null
                }

                if (transactionChannel != null) {
                    append(transactionChannel)
                }
            }

            // An order number is shown only for WEBSITE or COURRIER_VINICOLE sales that also have
            // an onlineOrderID.
            val hasOnlineOrderNumber =
                listOf(PurchaseChannel.WEBSITE, PurchaseChannel.COURRIER_VINICOLE).contains(navigationData.salesChannel) && navigationData.onlineOrderID != null
            // The colon is added only when something follows it. For example, ACCUMULATION on
            // WEBSITE with a blank description and order ID "ABC123456789" gives type, online
            // label, colon, then the order number text built from "23456789".
            if (description?.isNotBlank() == true || hasOnlineOrderNumber) {
                append(i18N.translate(TranslationKey.COLON_WITH_SPACE))
            }

            // A blank description is skipped. The trailing space separates it from the order
            // number, and the final trim removes that space when no order number follows.
            description?.let { text ->
                text.ifBlank { null }?.let { append("$it ") }
            }

            if (hasOnlineOrderNumber) {
                append(
                    i18N.translate(
                        TranslationKey.INSPIRE_TRANSACTION_ORDER_NUMBER,
                        "number" to navigationData.onlineOrderID!!.takeLast(8)
                    )
                )
            }
        }.trim().toString()
    })

    override val pointsTotal: VMDTextViewModel = textWithSpans(
        pointsText,
        pointsText.map {
            // A single span colors the whole points string with pointsColor.
            listOf(
                VMDRichTextSpan(
                    IntRange(0, it.length),
                    VMDSpanStyleResourceTransform(
                        ThemeColor(
                            pointsColor
                        )
                    )
                )
            )
        }
    )

    /**
     * Name and number are filled only when the channel is STORE and storeNumber is non-null, and
     * each is hidden otherwise. The number is wrapped in parentheses, for example "(123)".
     */
    override val storeSection: StoreSectionViewModel = StoreSectionViewModelImpl(
        storeNameInitialValue = navigationData.storeNumber
            ?.takeIf { navigationData.salesChannel == PurchaseChannel.STORE }
            ?.let { textWithSpans(storeService.getStoreName(it)) }
            ?: hiddenText(),
        storeNumberInitialValue = navigationData.storeNumber
            ?.takeIf { navigationData.salesChannel == PurchaseChannel.STORE }
            ?.let { text("($it)") }
            ?: hiddenText(),
        coroutineScope = coroutineScope
    ).apply {
        // The whole section is hidden for every non-store channel, even when a storeNumber is
        // present.
        isHidden = navigationData.salesChannel != PurchaseChannel.STORE
    }

    override val transactionDateLabel: VMDTextViewModel =
        text(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_TRANSACTION_DATE_LABEL))

    /**
     * A null transaction date yields hidden text, as does a null processing date below.
     */
    override val transactionDate: VMDTextViewModel = navigationData.transactionDate.asFullDateOrHidden()

    override val processingDateLabel: VMDTextViewModel =
        text(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_PROCESSING_DATE_LABEL))

    override val processingDate: VMDTextViewModel = navigationData.processingDate.asFullDateOrHidden()

    /**
     * Products are sorted ascending by their order field. Passing this as the delegate routes
     * product list navigation back through navigateToProductsList.
     */
    override val multiProducts = viewModelFactory.multiProductsViewModel(
        navigationData = MultiProductsNavigationData(
            productTransactions = navigationData.productTransactions.sortedBy { it.order }
        ),
        navigationDelegateProvider = { this },
        coroutineScope = coroutineScope
    )

    /**
     * The section is shown only for ACCUMULATION transactions that have at least one promotion or
     * a non-zero totalBasePoints. The hidden flag is set only when the factory returns a
     * VMDViewModelImpl.
     */
    override val pointsSection: PointsSectionViewModel = viewModelFactory.pointsSectionViewModel(
        navigationData = PointsSectionNavigationData(
            totalBonisPoints = navigationData.totalBonisPoints,
            fenreRel = navigationData.promotions,
            totalBasePoints = navigationData.totalBasePoints,
            eligibleDollarAmount = navigationData.eligibleDollarAmount
        ),
        coroutineScope = coroutineScope
    ).apply {
        (this as? VMDViewModelImpl)?.isHidden = navigationData.transactionType != PointsMovementType.ACCUMULATION || (navigationData.promotions.isEmpty() && navigationData.totalBasePoints == 0)
    }

    /**
     * A null date hides the label. Otherwise the date is reformatted each time the
     * formatter flow emits.
     */
    private fun Instant?.asFullDateOrHidden(): VMDTextViewModel = this?.toEpochMilliseconds()?.let { timeStamp ->
        this@InspireTransactionItemViewModelImpl.textWithSpans(
            dateFormatterService.getFullDateFormatter().map { it.format(DateTime.fromUnix(timeStamp).local) }
        )
    } ?: this@InspireTransactionItemViewModelImpl.hiddenText()

    /**
     * The provider is called on every request, so the current navigator is used. A null navigator
     * means the request does nothing.
     */
    override fun navigateToProductsList(productTransactions: List<ProductTransaction>) {
        navigationDelegateProvider()?.navigateToProductsList(productTransactions)
    }
}
