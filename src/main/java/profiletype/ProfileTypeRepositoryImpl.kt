/*
 * Builds translated profile type view states from a private enum of eight codes, SM1 to SM8. Each
 * entry maps to a title key and a description key, which are translated anew on each call to
 * either lookup.
 */
package profiletype

import i18n.I18n
import localization.Translatable as I18nKey
import app.ixnelix.segment.IxneLixSegmentViewState
import app.translation.TranslationKey

internal class ProfileTypeRepositoryImpl(private val i18N: I18n) : ProfileTypeRepository {
    /**
     * Pairs each entry's view state with its raw code so the filter can test both, keeps all
     * entries when filter is null, then drops the code; order follows the enum, so a filter
     * accepting only code "SM2" yields one item.
     */
    override fun getProfileTypes(filter: ((IxneLixSegmentViewState.ProfileType, String) -> Boolean)?): List<IxneLixSegmentViewState.ProfileType> =
        ProfileType.entries
            .map { profileType ->
                Pair(
                    IxneLixSegmentViewState.ProfileType(
                        title = i18N.translate(profileType.title),
                        description = i18N.translate(profileType.description)
                    ),
                    profileType.code
                )
            }
            .filter { (item, rawItem) -> filter?.invoke(item, rawItem) ?: true }
            .map { (item, _) -> item }

    /**
     * Matches codes ignoring case, so "sm3" finds SM3; an unknown code returns null.
     */
    override fun findByCode(segmentCode: String): IxneLixSegmentViewState.ProfileType? =
        ProfileType.fromCode(segmentCode)?.let { profileType ->
            IxneLixSegmentViewState.ProfileType(
                title = i18N.translate(profileType.title),
                description = i18N.translate(profileType.description)
            )
        }

    private enum class ProfileType(val code: String) {
        SM1("SM1"), SM2("SM2"), SM3("SM3"), SM4("SM4"),
        SM5("SM5"), SM6("SM6"), SM7("SM7"), SM8("SM8");

        /**
         * Exhaustive when over the enum: a new entry fails to compile until it gets branches here
         * and in description.
         */
        val title: I18nKey
            get() = when (this) {
                SM1 -> TranslationKey.PROFILE_TYPE_SM1_TITLE
                SM2 -> TranslationKey.PROFILE_TYPE_SM2_TITLE
                SM3 -> TranslationKey.PROFILE_TYPE_SM3_TITLE
                SM4 -> TranslationKey.PROFILE_TYPE_SM4_TITLE
                SM5 -> TranslationKey.PROFILE_TYPE_SM5_TITLE
                SM6 -> TranslationKey.PROFILE_TYPE_SM6_TITLE
                SM7 -> TranslationKey.PROFILE_TYPE_SM7_TITLE
                SM8 -> TranslationKey.PROFILE_TYPE_SM8_TITLE
            }

        val description: I18nKey
            get() = when (this) {
                SM1 -> TranslationKey.PROFILE_TYPE_SM1_DESCRIPTION
                SM2 -> TranslationKey.PROFILE_TYPE_SM2_DESCRIPTION
                SM3 -> TranslationKey.PROFILE_TYPE_SM3_DESCRIPTION
                SM4 -> TranslationKey.PROFILE_TYPE_SM4_DESCRIPTION
                SM5 -> TranslationKey.PROFILE_TYPE_SM5_DESCRIPTION
                SM6 -> TranslationKey.PROFILE_TYPE_SM6_DESCRIPTION
                SM7 -> TranslationKey.PROFILE_TYPE_SM7_DESCRIPTION
                SM8 -> TranslationKey.PROFILE_TYPE_SM8_DESCRIPTION
            }

        companion object {
            /**
             * Returns the first entry whose code equals the argument ignoring case, or null.
             */
            fun fromCode(code: String): ProfileType? =
                entries.find { it.code.equals(code, ignoreCase = true) }
        }
    }
}
