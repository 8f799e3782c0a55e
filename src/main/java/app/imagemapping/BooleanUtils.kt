package app.imagemapping

/**
 * Maps a null Boolean to false, while true and false pass through unchanged.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
