/*
 * Holds one label, name and value attribute of a purchased product, with the value flattened by
 * AttributeValueSerializer; equality and hashing cover all three fields, though only name and
 * value have getters.
 */
package purchasehistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.purchasehistory.PurchaseHistoryProductAttribute")
class PurchaseHistoryProductAttribute(
    private val label: String?,
    private val name: String?,
    @Serializable(with = AttributeValueSerializer::class)
    private val value: String?
) {

    fun getName(): String? {
        return name
    }

    fun getValue(): String? {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseHistoryProductAttribute) return false
        if (label != other.label) return false
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is mixed in with the usual 31 multiplier, and a null field contributes 0
        // through Kotlin's nullable hashCode extension, which keeps it consistent with equals.
        var `result` = label?.hashCode() ?: 0
        `result` = 31 * `result` + name.hashCode() ?: 0
        `result` = 31 * `result` + value.hashCode() ?: 0
        return `result`
    }

    override fun toString(): String {
        return "PurchaseHistoryProductAttribute(label=$label, name=$name, value=$value)"
    }
}
