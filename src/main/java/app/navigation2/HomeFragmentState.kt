/*
 * Holds mutable, nullable view data for each home section in one ViewModel, where every field
 * starts as null until it is assigned.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import app.model4.Banner
import app.magazine.MagazineArticle
import app.model4.OfferCatalog
import app.model4.ProductInfo
import app.model4.PromotionViewData

data class HomeFragmentState(
    var homeOffersViewData: OfferCatalog? = null,
    var inspireBannerViewData: ProductInfo? = null,
    var promotionViewDatas: ArrayList<PromotionViewData>? = null,
    var homeStoreSectionViewData: Banner? = null,
    var magazineViewData: MagazineArticle? = null
) : ViewModel()
