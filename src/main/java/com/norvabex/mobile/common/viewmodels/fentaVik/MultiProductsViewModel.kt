/*
 * Describes the row for a transaction with several products: a label, product images, a chevron,
 * an optional extra-photo count, and the action run on tap.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel

interface MultiProductsViewModel : BaseVMDViewModel {
    val actionBlock: () -> Unit
    val productsLabel: VMDTextViewModel
    val productImages: List<VMDImageViewModel>
    val chevronImage: VMDImageViewModel
    /**
     * A nullable value lets implementations omit the count label.
     */
    val extraPhotosCountLabel: VMDTextViewModel?
}
