/*
 * Serializable search item data tagged "banner", holding a list of text banners, each with text,
 * optional colors and a title or subtitle type.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.BannerViewData")
data class BannerViewData(val banners: List<Banner>) : ItemViewData("banner") {

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.BannerViewData.Banner")
    data class Banner(val text: String, val backgroundColor: String?, val textColor: String?, val type: Type)

    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.BannerViewData.Type")
    enum class Type { TITLE, SUBTITLE }
}
