/*
 * Maps each ImageAsset value to an Android drawable id for the declarative view-model image
 * provider. The table is built once per provider instance, and resourceIdForResource answers from
 * it. It gives null for VMDNoImageResource and for any resource that is not an ImageAsset.
 */
package app.module

import android.content.Context
import app.resources5.ImageAsset
import app.ui.resources.Drawables
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDNoImageResource

class ImageResourceProvider : VMDImageProvider {
    /**
     * Builds the map by running every ImageAsset value through the when below and spreading the
     * resulting pairs into mapOf. The when is an expression over an enum with no else branch, so
     * adding an ImageAsset value without a mapping stops compilation.
     */
    private val resourceIds = mapOf(*ImageAsset.values().map { resource ->
        resource to when (resource) {
            ImageAsset.ArrowRight -> Drawables.arrow_right
            ImageAsset.Back -> Drawables.back
            ImageAsset.CategoryLowAlcohol -> Drawables.category_low_alcohol
            ImageAsset.CategoryEspaceQuebec -> Drawables.category_espace_quebec
            ImageAsset.CategoryNouveaute -> Drawables.category_nouveaute
            ImageAsset.CategoryPromo -> Drawables.category_promo
            ImageAsset.Close -> Drawables.close
            ImageAsset.CloseError -> Drawables.close_error
            ImageAsset.DialogInspireBubble -> Drawables.dialog_inspire_bubble
            ImageAsset.DropBlue -> Drawables.drop_blue
            ImageAsset.DropRed -> Drawables.drop_red
            ImageAsset.EmailSent -> Drawables.email_sent
            // Shares its drawable with CategoryEspaceQuebec, so both assets show the same image.
            ImageAsset.EspaceQCLogo -> Drawables.category_espace_quebec
            ImageAsset.FlipPhoneCard -> Drawables.flip_phone_card
            ImageAsset.InspireBanner -> Drawables.inspire_banner
            ImageAsset.InspireBubble -> Drawables.inspire_bubble
            ImageAsset.FentaVikEmptyImage -> Drawables.inspire_transactions_empty_image
            ImageAsset.LogoVertical -> Drawables.logo_vertical
            ImageAsset.NewArrivalLogo -> Drawables.new_arrival_logo
            ImageAsset.NoInternet -> Drawables.no_internet
            ImageAsset.PageErrorIcon -> Drawables.page_error_icon
            ImageAsset.DradaDorLogoEn -> Drawables.private_import_logo_en
            ImageAsset.DradaDorLogoFr -> Drawables.private_import_logo_fr
            ImageAsset.RightArrow -> Drawables.right_arrow
            ImageAsset.Scan -> Drawables.scan
            ImageAsset.SearchBarIcon -> Drawables.search_bar_icon
            ImageAsset.SearchPairingsCategory -> Drawables.search_pairings_category
            ImageAsset.SearchCocktailsCategory -> Drawables.search_cocktails_category
            ImageAsset.SearchProductCategory -> Drawables.search_product_category
            ImageAsset.TipBubble -> Drawables.tip_bubble
            ImageAsset.Warning -> Drawables.warning
        }
    }.toTypedArray())

    /**
     * Returns null when there is no image to show, and otherwise the drawable id. A mapped
     * ImageAsset always yields an id, since the map covers every enum value.
     */
    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? {
        return when (resource) {
            is VMDNoImageResource -> null
            is ImageAsset -> resourceIds[resource]
            else -> null
        }
    }
}
