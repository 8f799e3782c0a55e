package app.product.attribute

interface CookingTimeParser {
    /**
     * The decimal part takes a dot or a comma and up to two digits. Exactly one whitespace
     * character must come before "min".
     */
    companion object CookingTimePatterns {
        // Matches a duration in minutes such as "15 min" or "7.5 min"
        val cookingTimePattern = Regex("(\\d+([.,]\\d{0,2})?)\\smin")
    }

    fun parseCookingTime(cookingTime: String): String
}
