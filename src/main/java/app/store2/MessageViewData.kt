package app.store2

/**
 * Represents simple message data, typically for toast-like notifications.
 *
 * @property localizedMessage The message string to be displayed to the user.
 * @property messageType The type of message, which can be used to style the message (e.g., as a cart or success message).
 * @property showIndefinitelyFlag A boolean indicating if the message should be shown indefinitely.
 */
data class MessageViewData(
    val localizedMessage: String?,
    val messageType: MessageType = MessageType.GENERIC,
    val showIndefinitelyFlag: Boolean = false
) {
    /**
     * GENERIC is the constructor default, used whenever a caller omits messageType.
     */
    enum class MessageType {
        GENERIC,
        CART,
        SUCCESS
    }
}
