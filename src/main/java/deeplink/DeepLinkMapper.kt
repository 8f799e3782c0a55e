/*
 * Converts an optional theme colors provider into BannerData. A null provider or null theme colors
 * give null; title and subtitle each become a Content with their own colors, or null when that
 * text is missing.
 */
package deeplink

import app.model4.ThemeColorsProvider
import itemlist.BannerData

fun ThemeColorsProvider?.toBannerData(): BannerData? {
    return this?.getThemeColors()?.let { themeColors ->
        BannerData(
            themeColors.title()?.let {
                BannerData.Content(it, themeColors.background(), themeColors.textColor())
            },
            themeColors.subtitle()?.let {
                BannerData.Content(it, themeColors.subtitleBackground(), themeColors.subtitleTextColor())
            },
        )
    }
}
