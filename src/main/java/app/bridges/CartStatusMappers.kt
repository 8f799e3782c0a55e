package app.bridges

import app.model4.ErrorType
import app.store2.MessageViewData

/**
 * Relies on matching constant names. valueOf throws IllegalArgumentException when ErrorType.Category has no
 * constant with this name.
 */
fun MessageViewData.MessageType.toCore(): ErrorType.Category = ErrorType.Category.valueOf(name)
