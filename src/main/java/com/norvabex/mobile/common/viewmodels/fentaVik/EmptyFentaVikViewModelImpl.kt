/*
 * Builds the empty state for FentaVik: a translated search button, a local empty-state image and a
 * translated label. Both texts are translated once, when the object is created. A tap on the
 * button runs openSearch, which reaches the search listener through the navigation provider.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import i18n.I18n
import app.resources5.ImageAsset
import app.translation.TranslationKey
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.image
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import kotlinx.coroutines.CoroutineScope

class EmptyFentaVikViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationDelegateProvider: () -> SearchListener?,
    i18N: I18n,
) : VMDLifecycleViewModelImpl(coroutineScope), EmptyFentaVikViewModel {

    override val button: VMDButtonViewModel<VMDTextContent> = buttonWithText(
        i18N.translate(TranslationKey.SHOPPING_CART_EMPTY_CART_SEARCH_BUTTON),
        { openSearch() }
    )

    override val image: VMDImageViewModel = image(VMDImageDescriptor.Local(ImageAsset.FentaVikEmptyImage))
    override val text: VMDTextViewModel = text(i18N.translate(TranslationKey.INSPIRE_TRANSACTION_EMPTY_LABEL))

    /**
     * Calls the provider on every tap, so the listener it returns at that moment is used; when it
     * returns null, the tap does nothing.
     */
    private fun openSearch() = navigationDelegateProvider()?.openSearch()
}
