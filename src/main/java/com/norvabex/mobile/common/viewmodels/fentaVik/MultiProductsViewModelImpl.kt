/*
 * Builds the summary row for a transaction's products: a count label, thumbnails for the first few
 * products, a "+N" badge for the rest, and a tap action that opens the full list. Everything is
 * computed once from the navigation data at construction. The init block binds the hidden state
 * and images to the base class before the property initializers below run. The navigation listener
 * is looked up only when the row is tapped.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import i18n.I18n
import app.delegates.UrlGeneratorService
import app.resources5.ImageAsset
import app.translation.TranslationKey
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.image
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import flow.extensions.hiddenText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

@PublishedSubClass(superClass = VMDLifecycleViewModelImpl::class)
class MultiProductsViewModelImpl(
    val navigationData: MultiProductsNavigationData,
    navigationDelegateProvider: () -> ProductsNavigationListener?,
    coroutineScope: CoroutineScope,
    private val i18N: I18n,
    private val urlGeneratorService: UrlGeneratorService
) : BaseMultiProductsViewModelImpl(emptyList(), coroutineScope), MultiProductsViewModel {

    init {
        // The row stays hidden when there are no product transactions; the flag is a single fixed
        // value.
        bindHidden(flowOf(navigationData.productTransactions.isEmpty()))
        // One remote image per product, limited to the first MAX_IMAGES products
        bindProductImages(
            combine(navigationData.productTransactions.take(MAX_IMAGES).map { urlGeneratorService.getThumbnailUrl(it.sku) }) { urls ->
                urls.map { url ->
                    image(VMDImageDescriptor.Remote(url))
                }
            }
        )
    }

    /**
     * The label is built once, so a later change of language will not update it.
     */
    override val productsLabel = text(buildProductsLabel())

    /**
     * With six products, four thumbnails are shown and this badge reads "+2"; with four or fewer
     * it is hidden.
     */
    override val extraPhotosCountLabel = buildExtraPhotosCountLabel()

    override val chevronImage = image(VMDImageDescriptor.Local(ImageAsset.RightArrow))

    /**
     * The provider is called on each tap, so a null listener at that moment makes the tap do
     * nothing.
     */
    override val actionBlock: () -> Unit = {
        navigationDelegateProvider()?.navigateToProductsList(navigationData.productTransactions)
    }

    private fun buildProductsLabel(): String {
        return i18N.translate(TranslationKey.PRODUCT_COUNT, navigationData.productTransactions.size)
    }

    private fun buildExtraPhotosCountLabel(): VMDTextViewModel {
        // This can be negative when there are fewer than MAX_IMAGES products, so it is checked
        // below with < 1 rather than == 0.
        val extraPhotosCount = navigationData.productTransactions.size - MAX_IMAGES
        return if (extraPhotosCount < 1) {
            hiddenText()
        } else {
            text("+${extraPhotosCount}")
        }
    }

    companion object {
        private const val MAX_IMAGES = 4
    }
}
