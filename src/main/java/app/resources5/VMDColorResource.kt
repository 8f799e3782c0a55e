package app.resources5

interface VMDColorResource {

    /**
     * Resolves the specified color into its hexadecimal form (ex: #FF65E5).
     */
    val hexCode: String?

    companion object DefaultColorHolder {
        // Defaults to NullColor, so its hexCode is null.
        val defaultColor: VMDColorResource = NullColor as VMDColorResource
    }
}
