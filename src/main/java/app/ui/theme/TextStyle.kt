package app.ui.theme

import design.TypographyToken

/**
 * The entries hold no properties of their own. Their name and ordinal are all they carry, and
 * renaming or reordering changes both.
 */
internal enum class TextStyle : TypographyToken {
    // Headings Medium
    HEADING_MEDIUM_REGULAR,
    HEADING_MEDIUM_MEDIUM,

    // Body Medium
    BODY_MEDIUM_BOLD,
    BODY_MEDIUM_REGULAR,

    // Body Large
    BODY_LARGE_BOLD,
    BODY_LARGE_REGULAR,
    BODY_LARGE_MEDIUM,
    BODY_LARGE_MEDIUM_UNDERLINE,

    // Body xLarge
    BODY_XLARGE_BOLD,
    BODY_XLARGE_REGULAR,

    // Body large with color
    BODY_LARGE_BOLD_COLOR_STATUS_OPEN,
    BODY_LARGE_BOLD_COLOR_WARM_GRAY,
    BODY_LARGE_BOLD_COLOR_ERROR_900,
}
