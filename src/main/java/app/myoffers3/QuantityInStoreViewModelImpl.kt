/*
 * Produces the badge content that shows how many units of one product a given store holds. Each
 * store name emitted by StoreRepository, apart from the first, which is dropped, starts a quantity
 * query; flatMapLatest cancels the previous query whenever a newer name arrives. Each query Result
 * is mapped to Content: an unavailable icon, a count, a loading state, or null on error. The
 * result is held as a StateFlow in the supplied scope, starting from null.
 */
package app.myoffers3

import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import app.store4.QuantityInStoreUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.resources5.ImageResource
import result.Result
import app.store2.StoreRepository
import icons.IconModel
import app.translation.TranslationKey

class QuantityInStoreViewModelImpl(
    private val viewModelScope: CoroutineScope,
    private val productSku: String,
    private val storeId: String,
    private val quantityInStoreUseCase: QuantityInStoreUseCase,
    private val storeServiceBridge: StoreRepository,
    private val i18N: I18n
) : ProductBadgeViewModel() {

    /**
     * Because of drop(1), content stays null until getStoreName emits a second time.
     */
    override val content: StateFlow<Content?> =
        storeServiceBridge.getStoreName(storeId)
            .drop(1)
            .flatMapLatest { storeName ->
                quantityInStoreUseCase
                    .getQuantityInStore(productSku, storeId, storeName)
                    .map { result ->
                        when (result) {
                            is Result.Success -> {
                                // Zero or negative stock, for example 0 or -3, shows the
                                // unavailable icon and no count; the text uses the store name
                                // returned with the result.
                                if (result.value.quantity <= 0) {
                                    Content(
                                        IconModel(ImageResource.QuantityUnavailable),
                                        null,
                                        i18N.translate(
                                            TranslationKey.MY_OFFERS_QUANTITY_IN_STORE_NONE,
                                            "storeName" to result.value.storeName
                                        ),
                                        false,
                                        Content.AvailabilityStyle.NOT_AVAILABLE
                                    )
                                } else {
                                    // Positive stock shows the count as text, so quantity 5 is
                                    // shown as "5", with the AVAILABLE style.
                                    Content(
                                        null,
                                        result.value.quantity.toString(),
                                        i18N.translate(
                                            TranslationKey.MY_OFFERS_QUANTITY_IN_STORE,
                                            "storeName" to result.value.storeName
                                        ),
                                        false,
                                        Content.AvailabilityStyle.AVAILABLE
                                    )
                                }
                            }
                            is Result.Error -> {
                                // Display nothing
                                null
                            }
                            is Result.Loading -> {
                                // While loading, the badge shows "0" with the AVAILABLE style and
                                // the boolean set to true, which happens only in this branch. The
                                // text uses the store name from the upstream flow, because no
                                // result value exists yet.
                                Content(
                                    null,
                                    "0",
                                    i18N.translate(
                                        TranslationKey.MY_OFFERS_QUANTITY_IN_STORE,
                                        "storeName" to storeName
                                    ),
                                    true,
                                    Content.AvailabilityStyle.AVAILABLE
                                )
                            }
                        }
                    }
            }
            .stateInWhileSubscribed(viewModelScope, null)
}
