package theme

/**
 * The system bar insets that screens keep their content clear of; dimens reads them from it.
 */
object AppInsets
