/*
 * Builds the points section of a transaction from its navigation data. Each bonus entry is rebuilt
 * as a row view model every time the shopping state emits. The totals, their labels and the
 * eligible dollar description are each computed once and hidden when their amount is not positive.
 * Numbers go through NumberFormatter and into translated templates before being shown as span
 * text.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import i18n.I18n
import app.catalog.ViewModelFactory
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import common.formatter.NumberFormatter
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import flow.extensions.hiddenText
import flow.extensions.textWithSpans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PointsSectionViewModelImpl(
    navigationData: PointsSectionNavigationData,
    coroutineScope: CoroutineScope,
    private val i18N: I18n,
    viewModelFactory: ViewModelFactory,
    private val settingsService: ShoppingStateProvider,
    private val numberFormatter: NumberFormatter
) : BasePointsSectionViewModelImpl(emptyList(), coroutineScope), PointsSectionViewModel {

    init {
        // Each state emission is passed to toPointsNavigationData as language, so every bonus row
        // is rebuilt with it.
        bindBonusPoints(settingsService.observeState().map { language ->
            navigationData.fenreRel.map {
                toPointsNavigationData(it, language)
            }.map {
                viewModelFactory.pointsViewModel(it, coroutineScope)
            }
        }.distinctUntilChanged())
    }

    override val pointTransactionLabel = text(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_POINT_TRANSACTION_LABEL))

    /**
     * A zero or negative total hides both the bonus label and the bonus total below.
     */
    override val bonusPointsLabel =  if (navigationData.totalBonisPoints > 0) {
        text(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_ACCUMULATED_BONUS_POINTS_LABEL))
    } else { hiddenText() }

    override val bonusPointsTotal = if (navigationData.totalBonisPoints > 0) {
        textWithSpans(pointsToText(navigationData.totalBonisPoints))
    } else { hiddenText() }

    override val basePointsLabel = if (navigationData.totalBasePoints > 0) {
        text(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_ACCUMULATED_BASE_POINTS_LABEL))
    } else { hiddenText() }

    override val basePointsTotal = if (navigationData.totalBasePoints > 0) {
        textWithSpans(pointsToText(navigationData.totalBasePoints))
    } else { hiddenText() }

    override val basePointsDescription = if (navigationData.eligibleDollarAmount > 0) {
        textWithSpans(dollarsToText(navigationData.eligibleDollarAmount))
    } else { hiddenText() }

    /**
     * The translated string is wrapped in a flow because textWithSpans takes a Flow; the value is
     * fixed once created.
     */
    private fun dollarsToText(dollars: Number): Flow<String> {
        return MutableStateFlow(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_ELIGIBLE_DOLLAR_AMOUNT_LABEL,
                "amount" to numberFormatter.formatCurrency(dollars)
        ))
    }

    private fun pointsToText(points: Number): Flow<String> {
        return MutableStateFlow(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_POINTS_TOTAL,
                "number" to numberFormatter.formatNumber(points)
        ))
    }
}
