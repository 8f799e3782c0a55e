package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Role colours that views read straight from Color. Primary is the theme's primary colour (the
 * StyleSheetColors default); TextPrimary is the text drawn on the background (its onBackground).
 */
val Color.Companion.Primary: Color
    get() = Merlot

val Color.Companion.TextPrimary: Color
    get() = Black

/** The disc behind a dialog's icon, light grey so that it stands out from the white card. */
val Color.Companion.IconBackground: Color
    get() = Shades100

/** A filled button's background; a button turns Success green once its action went through. */
val Color.Companion.ButtonBackground: Color
    get() = Primary

val Color.Companion.Success: Color
    get() = StatusOpen

// Role colours that screens name directly. Each role reads a palette colour (PaletteKt.kt), and the
// names that stand for one role read that role, so one change moves them all.

/** Body text: near-black on the light backgrounds. */
val Color.Companion.primaryText: Color get() = TextPrimary
val Color.Companion.textDefault: Color get() = primaryText
val Color.Companion.titleText: Color get() = primaryText
val Color.Companion.textHeading: Color get() = primaryText
val Color.Companion.textFieldText: Color get() = primaryText
val Color.Companion.sectionHeaderText: Color get() = primaryText
val Color.Companion.contentColor: Color get() = primaryText
val Color.Companion.IconOnLight: Color get() = primaryText

/** Secondary text: dark grey, still readable on white and on Neutrals100. */
val Color.Companion.secondaryText: Color get() = Neutrals600
val Color.Companion.textSecondary: Color get() = secondaryText
val Color.Companion.secondaryTextColor: Color get() = secondaryText
@get:JvmName("getTextSecondaryRole")
val Color.Companion.TextSecondary: Color get() = secondaryText
val Color.Companion.paletteTextSecondary: Color get() = secondaryText
val Color.Companion.textMuted: Color get() = secondaryText
val Color.Companion.mutedColor: Color get() = secondaryText
val Color.Companion.hintColor: Color get() = secondaryText
val Color.Companion.tagText: Color get() = Neutrals700
val Color.Companion.noticeIcon: Color get() = Neutrals700
val Color.Companion.iconTint: Color get() = Neutrals700

/** Placeholders and empty states: mid grey, lighter than secondary text. */
val Color.Companion.textPlaceholder: Color get() = Neutrals400
val Color.Companion.textFieldPlaceholder: Color get() = textPlaceholder
val Color.Companion.Placeholder: Color get() = textPlaceholder
val Color.Companion.ratingEmpty: Color get() = Neutrals300

/** The brand colour for accents, links, selection and filled controls. */
val Color.Companion.accent: Color get() = Primary
val Color.Companion.brandPrimary: Color get() = accent
val Color.Companion.palettePrimary: Color get() = accent
val Color.Companion.selected: Color get() = accent
val Color.Companion.linkText: Color get() = accent
val Color.Companion.accentText: Color get() = accent
val Color.Companion.borderPrimary: Color get() = accent
val Color.Companion.ratingFilled: Color get() = accent
val Color.Companion.floatingButtonBackground: Color get() = ButtonBackground
val Color.Companion.onlineTab: Color get() = accent
val Color.Companion.onlineHeaderBackground: Color get() = accent
val Color.Companion.primaryShade700: Color get() = Bordeaux500
val Color.Companion.accentDark: Color get() = Bordeaux500
val Color.Companion.accentLight: Color get() = Bordeaux200
val Color.Companion.highlight: Color get() = Bordeaux200
/** A selected tab's box: the brand colour, as the bottom bar's indicator (Merlot). */
val Color.Companion.indicatorColor: Color get() = Primary
/** The light tint that reads on [indicatorColor] (a selected tab's label), and under dark text (tag rows). */
val Color.Companion.accentColor: Color get() = highlight
val Color.Companion.flashSaleTagBackground: Color get() = Ruby400

/** Text and icons drawn on the brand colour. */
val Color.Companion.onBrandPrimary: Color get() = Neutrals000
val Color.Companion.buttonText: Color get() = onBrandPrimary
val Color.Companion.inStoreHeaderText: Color get() = onBrandPrimary

/** The second brand colour (teal), for in-store content and public lists. */
val Color.Companion.Secondary: Color get() = Teal500
val Color.Companion.secondaryAccent: Color get() = Secondary
val Color.Companion.inStoreTab: Color get() = Secondary
val Color.Companion.inStoreHeaderBackground: Color get() = Secondary
val Color.Companion.publicText: Color get() = Secondary
val Color.Companion.publicIconTint: Color get() = Secondary
val Color.Companion.publicBadgeBackground: Color get() = GreenFrosting
val Color.Companion.privateText: Color get() = secondaryText
val Color.Companion.privateIconTint: Color get() = secondaryText
val Color.Companion.privateBadgeBackground: Color get() = Neutrals100
val Color.Companion.bannerTextColor: Color get() = primaryText
val Color.Companion.GradientEnd: Color get() = CascadeTwilight

/** Cards, sheets and fields: white. */
val Color.Companion.surface: Color get() = Neutrals000
val Color.Companion.paletteSurface: Color get() = surface
val Color.Companion.surfaceBackground: Color get() = surface
val Color.Companion.cardBackground: Color get() = surface
val Color.Companion.contentBackground: Color get() = surface
val Color.Companion.listBackground: Color get() = surface

/** The page behind the cards: off-white, so white cards stand out. */
val Color.Companion.pageBackground: Color get() = WhiteThree
val Color.Companion.screenBackground: Color get() = pageBackground
@get:JvmName("getScreenBackgroundRole")
val Color.Companion.ScreenBackground: Color get() = pageBackground
val Color.Companion.paletteBackground: Color get() = pageBackground
val Color.Companion.paletteColor: Color get() = pageBackground

/** Grey fills for inputs, chips, tabs and section headers. */
val Color.Companion.secondaryBackground: Color get() = Neutrals100
val Color.Companion.backgroundSecondary: Color get() = secondaryBackground
val Color.Companion.neutralBackground: Color get() = secondaryBackground
val Color.Companion.sectionHeaderBackground: Color get() = secondaryBackground
val Color.Companion.tabBackground: Color get() = secondaryBackground
val Color.Companion.filterChipBackground: Color get() = secondaryBackground
val Color.Companion.inputBackground: Color get() = secondaryBackground

/** Dividers: a light line. Borders and outlines: one step darker, so controls show their edge. */
val Color.Companion.divider: Color get() = Neutrals200
val Color.Companion.dividerColor: Color get() = divider
val Color.Companion.outlineVariant: Color get() = divider
val Color.Companion.PaletteNeutrals100: Color get() = Neutrals100
val Color.Companion.border: Color get() = Neutrals300
@get:JvmName("getBorderRole")
val Color.Companion.Border: Color get() = border
val Color.Companion.borderDefault: Color get() = border
val Color.Companion.borderColor: Color get() = border
val Color.Companion.borderGray: Color get() = border
val Color.Companion.cardBorder: Color get() = border
val Color.Companion.tileBorder: Color get() = border
@get:JvmName("getTileBorderRole")
val Color.Companion.TileBorder: Color get() = border
val Color.Companion.tagBorder: Color get() = border
val Color.Companion.textFieldBorder: Color get() = border
val Color.Companion.outline: Color get() = border
@get:JvmName("getOutlineRole")
val Color.Companion.Outline: Color get() = outline
val Color.Companion.outlineColor: Color get() = outline
val Color.Companion.paletteOutline: Color get() = outline

/** Errors: red text and borders on a pale red fill. */
val Color.Companion.error: Color get() = ErrorRed
val Color.Companion.errorColor: Color get() = error
val Color.Companion.errorBorder: Color get() = error
val Color.Companion.accentRed200: Color get() = SecondaryRed200
val Color.Companion.errorBackground: Color get() = Error100

/** Warnings and notices: orange accents on a cream fill. */
val Color.Companion.warningAccent: Color get() = InspireOrange
val Color.Companion.warningAction: Color get() = warningAccent
val Color.Companion.paletteWarning: Color get() = warningAccent
val Color.Companion.warningBackground: Color get() = Cream300
val Color.Companion.notice: Color get() = warningBackground
val Color.Companion.noticeBackground: Color get() = warningBackground

/** Availability: green when it can be had, red when it cannot. */
val Color.Companion.available: Color get() = Success
val Color.Companion.unavailable: Color get() = Ruby400

/** Dimming layers behind tooltips and balloons. */
val Color.Companion.tooltipOverlay: Color get() = GrayOverlay
val Color.Companion.balloonOverlay: Color get() = tooltipOverlay
