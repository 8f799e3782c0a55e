/*
 * Holds a product's stock and sale-limit data decoded from snake_case JSON keys. Only the maximum
 * sale quantity and saleable statuses are readable outside the class.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes. The serial name below
 * fixes the name stored in the descriptor, whatever package the class is in.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.ProductAvailability")
data class ProductAvailability(
    private val sku: String? = null,

    @SerialName("is_saleable")
    private val isSaleable: Boolean? = null,

    @SerialName("is_in_stock")
    private val isInStock: Boolean? = null,

    @SerialName("qty")
    private val quantity: Int? = null,

    @SerialName("max_sale_qty")
    val maxSaleQuantity: Int? = null,

    @SerialName("saleable_statuses")
    val saleableStatuses: SaleableStatuses? = null,
)
