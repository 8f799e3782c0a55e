/*
 * Lists five text size steps, smallest to largest, that TextStyleFactory turns into font sizes.
 */
package app.theme

enum class TextSize {
    Small,
    Medium,
    Large,
    XLarge,
    XXLarge
}
