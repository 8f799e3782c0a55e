/*
 * Holds the theme's colour set as fifteen constructor values, each defaulting to a palette or
 * built-in Compose colour. It exposes them through getters and through role properties such as
 * accent, border and sale that screens read. The role properties compute from the stored colours
 * on each read and store nothing. Because of that, equals, hashCode and toString, written out by
 * hand over the fifteen values, describe the whole state. ThemeTokens.colors hands out the
 * instance supplied through colorsLocal.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Calling StyleSheetColors() with no arguments gives the default palette; passing any argument by
 * name overrides just that colour, and two instances built with the same values are equal.
 */
class StyleSheetColors constructor(
    private val primary: Color = Color.Merlot,
    private val onPrimary: Color = Color.White,
    private val background: Color = Color.WhiteThree,
    private val onBackground: Color = Color.Black,
    private val shades100: Color = Color.Shades100,
    private val bordeaux400: Color = Color.Bordeaux400,
    private val neutrals000: Color = Color.Neutrals000,
    private val neutrals200: Color = Color.Neutrals200,
    private val neutrals300: Color = Color.Neutrals300,
    private val neutrals400: Color = Color.Neutrals400,
    private val neutrals900: Color = Color.Neutrals900,
    private val teal500: Color = Color.Teal500,
    private val ruby400: Color = Color.Ruby400,
    private val surface: Color = Color.White,
    private val onSurface: Color = Color.Black,
) {

    fun getBackground(): Color {
        return background
    }

    fun getBordeaux400(): Color {
        return bordeaux400
    }

    fun getNeutrals000(): Color {
        return neutrals000
    }

    fun getNeutrals200(): Color {
        return neutrals200
    }

    fun getNeutrals300(): Color {
        return neutrals300
    }

    fun getNeutrals400(): Color {
        return neutrals400
    }

    fun getNeutrals900(): Color {
        return neutrals900
    }

    fun getOnBackground(): Color {
        return onBackground
    }

    fun getOnPrimary(): Color {
        return onPrimary
    }

    fun getPrimary(): Color {
        return primary
    }

    fun getRuby400(): Color {
        return ruby400
    }

    fun getShades100(): Color {
        return shades100
    }

    fun getSurface(): Color {
        return surface
    }

    fun getOnSurface(): Color {
        return onSurface
    }

    fun getTeal500(): Color {
        return teal500
    }

    // Roles that screens read from the theme, derived from the colours above, so that equals and
    // hashCode still cover them.
    val accent: Color get() = primary
    /**
     * Several roles alias one stored colour: accent, primaryRequired and contentEnabled all follow
     * primary, so overriding primary recolours all three.
     */
    val primaryRequired: Color get() = primary
    val contentEnabled: Color get() = primary
    val contentDisabled: Color get() = neutrals400
    val textPrimary: Color get() = onBackground
    val onToolbar: Color get() = onBackground
    val iconColor: Color get() = onBackground
    /**
     * icon and iconTint chain through iconColor, which follows onBackground, so each resolves to
     * onBackground.
     */
    val icon: Color get() = iconColor
    val iconTint: Color get() = iconColor
    /**
     * Color.secondaryText is read from the Color companion, not from this class, so textSecondary
     * and secondaryText do not call each other.
     */
    val textSecondary: Color get() = Color.secondaryText
    val secondaryText: Color get() = textSecondary
    val textTertiary: Color get() = neutrals400
    val fieldBackground: Color get() = shades100
    val outline: Color get() = neutrals300
    val border: Color get() = outline
    val blueGrey: Color get() = Color.BlueGrey
    val text: Color get() = onBackground
    val tooltipTitle: Color get() = onBackground
    val sale: Color get() = ruby400

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleSheetColors) return false

        // Compares the fifteen constructor colours in declaration order and stops at the first
        // difference; the role properties need no check because they derive from these or from
        // fixed companion colours.
        if (primary != other.primary) return false
        if (onPrimary != other.onPrimary) return false
        if (background != other.background) return false
        if (onBackground != other.onBackground) return false
        if (shades100 != other.shades100) return false
        if (bordeaux400 != other.bordeaux400) return false
        if (neutrals000 != other.neutrals000) return false
        if (neutrals200 != other.neutrals200) return false
        if (neutrals300 != other.neutrals300) return false
        if (neutrals400 != other.neutrals400) return false
        if (neutrals900 != other.neutrals900) return false
        if (teal500 != other.teal500) return false
        if (ruby400 != other.ruby400) return false
        if (surface != other.surface) return false
        return onSurface == other.onSurface
    }

    override fun hashCode(): Int {
        // Folds each colour in with the usual multiply-by-31 step, in the same order as equals, so
        // equal instances hash equally; for two fields the result would be 31 * primary.hashCode()
        // + onPrimary.hashCode(), with Int overflow simply wrapping.
        var result = primary.hashCode()
        result = 31 * result + onPrimary.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + onBackground.hashCode()
        result = 31 * result + shades100.hashCode()
        result = 31 * result + bordeaux400.hashCode()
        result = 31 * result + neutrals000.hashCode()
        result = 31 * result + neutrals200.hashCode()
        result = 31 * result + neutrals300.hashCode()
        result = 31 * result + neutrals400.hashCode()
        result = 31 * result + neutrals900.hashCode()
        result = 31 * result + teal500.hashCode()
        result = 31 * result + ruby400.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + onSurface.hashCode()
        return result
    }

    override fun toString() =
        "StyleSheetColors(primary=$primary, onPrimary=$onPrimary, background=$background, onBackground=$onBackground, shades100=$shades100, bordeaux400=$bordeaux400, neutrals000=$neutrals000, neutrals200=$neutrals200, neutrals300=$neutrals300, neutrals400=$neutrals400, neutrals900=$neutrals900, teal500=$teal500, ruby400=$ruby400, surface=$surface, onSurface=$onSurface)"
}
