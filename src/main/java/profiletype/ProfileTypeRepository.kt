/*
 * Declares lookup of profile type view states, as an optionally filtered list or by code.
 */
package profiletype

import app.ixnelix.segment.IxneLixSegmentViewState

interface ProfileTypeRepository {
    fun getProfileTypes(
        filter: ((IxneLixSegmentViewState.ProfileType, String) -> Boolean)? = null,
    ): List<IxneLixSegmentViewState.ProfileType>

    fun findByCode(segmentCode: String): IxneLixSegmentViewState.ProfileType?
}
