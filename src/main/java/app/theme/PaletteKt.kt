/*
 * Defines the app's named colour palette as read-only extension properties on Color.Companion, so
 * screens write Color.Merlot the same way as Color.White. Each getter builds a Color from a packed
 * ARGB literal on every read. Color is a value class, so repeated reads compare equal.
 * StyleSheetColors takes its defaults from these, and TextStyleProvider tints some text styles
 * with them.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The top byte of each literal is alpha, so 0xFF means fully opaque; the remaining six hex digits
 * are red, green and blue.
 */
val Color.Companion.Merlot: Color
    get() = Color(0xFF650534)

val Color.Companion.Neutrals000: Color
    get() = Color(0xFFFFFFFF)

val Color.Companion.Neutrals050: Color
    get() = Color(0xFFFAFAFA)

val Color.Companion.Neutrals100: Color
    get() = Color(0xFFF2F2F2)

val Color.Companion.Neutrals200: Color
    get() = Color(0xFFE6E5E5)

val Color.Companion.Neutrals300: Color
    get() = Color(0xFFCDCBCB)

val Color.Companion.Neutrals400: Color
    get() = Color(0xFF827D7D)

val Color.Companion.Neutrals600: Color
    get() = Color(0xFF4E4B4B)

val Color.Companion.Neutrals700: Color
    get() = Color(0xFF2A2828)

val Color.Companion.Neutrals800: Color
    get() = Color(0xFF1A1919)

val Color.Companion.Neutrals900: Color
    get() = Color(0xFF000000)

val Color.Companion.Quebec300: Color
    get() = Color(0xFFB1DAED)

val Color.Companion.Red300: Color
    get() = Color(0xFF831622)

val Color.Companion.Ruby400: Color
    get() = Color(0xFFD72438)

val Color.Companion.DepotGray: Color
    get() = Color(0xFFECEBE7)

val Color.Companion.SeaFoamBlue: Color
    get() = Color(0xFF67C4B9)

/**
 * Same value as Ruby400, which StyleSheetColors uses by default for its ruby400 and sale roles.
 */
val Color.Companion.SecondaryRed200: Color
    get() = Color(0xFFD72438)

/**
 * Shades100, Shades200 and Shades600 hold the same values as Neutrals100, Neutrals200 and
 * Neutrals600, so either name renders identically; changing one does not change the other.
 */
val Color.Companion.Shades100: Color
    get() = Color(0xFFF2F2F2)

val Color.Companion.Shades200: Color
    get() = Color(0xFFE6E5E5)

val Color.Companion.Shades600: Color
    get() = Color(0xFF4E4B4B)

val Color.Companion.Shades700: Color
    get() = Color(0xFF343232)

/**
 * Alpha 0x1A is 26 of 255, about 10% opacity, so this black only slightly darkens what lies
 * beneath it.
 */
val Color.Companion.Shadow: Color
    get() = Color(0x1A000000)

val Color.Companion.StatusOpen: Color
    get() = Color(0xFF1B934B)

val Color.Companion.Teal500: Color
    get() = Color(0xFF399388)

val Color.Companion.TombBlue: Color
    get() = Color(0xFF009BCB)

val Color.Companion.Turquoise: Color
    get() = Color(0xFF01838E)

val Color.Companion.BlueGrey: Color
    get() = Color(0xFF959DC3)

val Color.Companion.Violet300: Color
    get() = Color(0xFFF0F0F5)

val Color.Companion.Bordeaux200: Color
    get() = Color(0xFFFEECF5)

val Color.Companion.Viridis: Color
    get() = Color(0xFF008070)

val Color.Companion.Bordeaux300: Color
    get() = Color(0xFFC4A2B3)

val Color.Companion.WarmGray: Color
    get() = Color(0xFF8E8E8E)

val Color.Companion.Bordeaux400: Color
    get() = Color(0xFF610532)

val Color.Companion.WhiteThree: Color
    get() = Color(0xFFF9F9F9)

val Color.Companion.Bordeaux500: Color
    get() = Color(0xFF3A031E)

val Color.Companion.BrandingQuaternary: Color
    get() = Color(0xFF932159)

/**
 * Same value as SeaFoamBlue, and BrandingSecondaryTeal500 below matches Teal500; each is a
 * separate getter, so editing one leaves its twin unchanged.
 */
val Color.Companion.BrandingSecondaryTeal400: Color
    get() = Color(0xFF67C4B9)

val Color.Companion.BrandingSecondaryTeal500: Color
    get() = Color(0xFF399388)

val Color.Companion.CascadeTwilight: Color
    get() = Color(0xFF24439C)

val Color.Companion.CornChowder: Color
    get() = Color(0xFFE2C894)

val Color.Companion.Cream300: Color
    get() = Color(0xFFFFF0D2)

val Color.Companion.Error100: Color
    get() = Color(0xFFFEF0F0)

val Color.Companion.Error500: Color
    get() = Color(0xFFF76D6D)

val Color.Companion.Error700: Color
    get() = Color(0xFFFEF0F0)

val Color.Companion.Error800: Color
    get() = Color(0xFFF76D6D)

val Color.Companion.Error900: Color
    get() = Color(0xFFEA3B3B)

val Color.Companion.ErrorRed: Color
    get() = Color(0xFFDE3138)

/**
 * Alpha 0x80 is 128 of 255, roughly half opacity, which lets content behind the overlay stay
 * visible.
 */
val Color.Companion.GrayOverlay: Color
    get() = Color(0x80343434)

val Color.Companion.GreenFrosting: Color
    get() = Color(0xFFD6F0EC)

val Color.Companion.IP300: Color
    get() = Color(0xFFFEF9F6)

val Color.Companion.IP500: Color
    get() = Color(0xFF7E003F)

val Color.Companion.InspireOrange: Color
    get() = Color(0xFFF68B1F)

val Color.Companion.InspireRed: Color
    get() = Color(0xFFED1B35)

val Color.Companion.InspireYellow: Color
    get() = Color(0xFFFFCB08)

val Color.Companion.KineticTeal: Color
    get() = Color(0xFF67C8BC)

val Color.Companion.LemonPunch: Color
    get() = Color(0xFFFDD11E)
