/*
 * One bonus-points row: the label comes straight from the navigation data, and the value is the
 * formatted total.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import i18n.I18n
import app.translation.TranslationKey
import common.formatter.NumberFormatter
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import flow.extensions.textWithSpans

class PointsViewModelImpl(
    navigationData: PointsNavigationData,
    coroutineScope: CoroutineScope,
    i18N: I18n,
    numberFormatter: NumberFormatter
) : VMDViewModelImpl(coroutineScope), PointsViewModel {

    override val label: VMDTextViewModel = text(navigationData.label)

    /**
     * Uses the same translation key and "number" placeholder as the section totals, so row values
     * read like those totals.
     */
    override val value: VMDTextViewModel = textWithSpans(MutableStateFlow(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_POINTS_TOTAL,
            "number" to numberFormatter.formatNumber(navigationData.totalPoints)))
    )
}
