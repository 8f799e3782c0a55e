/*
 * Contract for observing the current user's profile as a stream of results.
 */
package app.userprofile

import app.member.UserProfile
import result.Result
import kotlinx.coroutines.flow.Flow

interface UserProfileUseCase {
    fun userProfile(): Flow<Result<UserProfile, Throwable>>
}
