/*
 * Picks the banner title and subtitle for the given language and turns each into display content
 * that keeps its own background and text colors.
 */
package api.models

import app.store2.Language
import itemlist.BannerData

internal fun MiniBannerData.toLocalizedText(language: Language): BannerData? {
    val title = when (language) {
        Language.ENGLISH -> titleEn
        Language.FRENCH -> titleFr
    }
    val subtitle = when (language) {
        Language.ENGLISH -> subTitleEn
        Language.FRENCH -> subTitleFr
    }
    // Returns null only when both texts are missing; a side whose text is null is dropped even if
    // it has colors, so English with only titleEn text gives a BannerData with a null subtitle.
    return if (title?.text == null && subtitle?.text == null) {
        null
    } else {
        BannerData(
            title = title?.text?.let {
                BannerData.Content(
                    text = it,
                    backgroundColor = title.backgroundColor,
                    textColor = title.textColor
                )
            },
            subtitle = subtitle?.text?.let {
                BannerData.Content(
                    text = it,
                    backgroundColor = subtitle.backgroundColor,
                    textColor = subtitle.textColor
                )
            },
        )
    }
}
