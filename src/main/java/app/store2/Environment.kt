package app.store2

/**
 * Enumeration of environment types.
 */
enum class Environment {
    /**
     * Constants carry no properties; only their name and ordinal distinguish them.
     */
    PROD,
    STAGING,
    STAGING2
}
