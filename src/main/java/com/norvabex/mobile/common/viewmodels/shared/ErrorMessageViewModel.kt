/*
 * Declares the view model for an error banner: an icon on the left, the message text and a dismiss
 * button whose content is an image.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface ErrorMessageViewModel : VMDViewModel {
    val leftIcon: VMDImageViewModel
    val message: VMDTextViewModel
    /**
     * The content type is fixed to an image, so this button shows an icon rather than a text
     * label.
     */
    val dismissButton: VMDButtonViewModel<VMDImageContent>
}
