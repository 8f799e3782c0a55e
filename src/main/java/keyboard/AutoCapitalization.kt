package keyboard

/**
 * Which letters the keyboard capitalises by itself in a text field.
 */
enum class AutoCapitalization {
    Sentences,
}
