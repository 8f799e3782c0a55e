package design

/**
 * A named text style of the design system (app.ui.theme.TextStyle); a PainterProvider turns it
 * into a Compose text style.
 */
interface TypographyToken
