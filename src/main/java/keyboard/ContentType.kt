package keyboard

/**
 * What a text field holds, as autofill services are told; NotSet gives them no hint.
 */
enum class ContentType {
    NotSet,
}
