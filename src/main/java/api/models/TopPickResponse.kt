/*
 * Decodes a pick record that links a product code to a store and an employee, with optional French
 * and English comments and timestamps kept as strings. Only productSku is readable outside the
 * class.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults are required, so decoding throws if any of them is absent.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.TopPickResponse")
data class TopPickResponse(
    private val id: String,
    @SerialName("saq_code") val productSku: String,
    @SerialName("store_id") private val storeId: Int,
    @SerialName("employee_id") private val employeeId: Int,
    @SerialName("employee_name") private val employeeName: String,
    @SerialName("comment_fr") private val commentFr: String? = null,
    @SerialName("comment_en") private val commentEn: String? = null,
    @SerialName("creation_date") private val creationDate: String,
    @SerialName("created_at") private val createdAt: String,
    @SerialName("updated_at") private val updatedAt: String,
)
