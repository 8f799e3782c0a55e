/*
 * Contract for the points section: fixed labels and totals for bonus and base points, plus one row
 * per bonus entry.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface PointsSectionViewModel : VMDViewModel {

    val pointTransactionLabel: VMDTextViewModel

    val bonusPointsLabel: VMDTextViewModel

    val bonusPointsTotal: VMDTextViewModel

    /**
     * One row per bonus entry, each exposing a label and a formatted value.
     */
    val bonusPoints: List<PointsViewModel>

    val basePointsLabel: VMDTextViewModel

    val basePointsTotal: VMDTextViewModel

    val basePointsDescription: VMDTextViewModel

}
