/*
 * Contract for one bonus-points row: a label and a value.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface PointsViewModel : VMDViewModel {

    val label: VMDTextViewModel

    val value: VMDTextViewModel

}
