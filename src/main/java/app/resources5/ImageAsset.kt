/*
 * Lists image keys of type VMDImageResource. The entries carry no data, so each one is told apart
 * only by its name and ordinal. Many of the names repeat entries of ImageResource.
 */
package app.resources5

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

enum class ImageAsset : VMDImageResource {
    ArrowRight,

    Back,

    CategoryEspaceQuebec,
    CategoryLowAlcohol,
    CategoryNouveaute,
    CategoryPromo,
    Close,
    CloseError,

    DialogInspireBubble,
    DropBlue,
    DropRed,

    EmailSent,
    EspaceQCLogo,

    FlipPhoneCard,

    InspireBanner,
    InspireBubble,
    FentaVikEmptyImage,

    LogoVertical,

    NewArrivalLogo,
    NoInternet,

    PageErrorIcon,
    /**
     * Per-language logos are separate En and Fr entries rather than one key.
     */
    DradaDorLogoEn,
    DradaDorLogoFr,

    RightArrow,

    Scan,

    SearchBarIcon,
    SearchPairingsCategory,
    SearchCocktailsCategory,
    SearchProductCategory,

    TipBubble,

    Warning

}
