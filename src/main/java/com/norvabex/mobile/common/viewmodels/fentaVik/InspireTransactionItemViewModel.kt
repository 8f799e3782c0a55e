/*
 * Declares one transaction row: a title, a points total, products, and transaction and processing
 * dates, each date with its label, plus nested sections for points and store details.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface InspireTransactionItemViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val pointsTotal: VMDTextViewModel
    val multiProducts: MultiProductsViewModel
    val transactionDate: VMDTextViewModel
    val transactionDateLabel: VMDTextViewModel
    val processingDate: VMDTextViewModel
    val processingDateLabel: VMDTextViewModel
    val pointsSection: PointsSectionViewModel
    val storeSection: StoreSectionViewModel
}
