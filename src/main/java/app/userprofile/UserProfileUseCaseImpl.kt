/*
 * Turns the repository's customer stream into a stream of profile results, converting only
 * successful data.
 */
package app.userprofile

import app.inspire3.CustomerRegistrationRepository
import app.member.UserProfile
import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserProfileUseCaseImpl(
    private val userRepository: CustomerRegistrationRepository,
) : UserProfileUseCase {

    override fun userProfile(): Flow<Result<UserProfile, Throwable>> {
        // Each upstream result is mapped on its own: success data goes through toUserProfile,
        // errors keep their throwable, and Loading is emitted again as a new instance.
        return userRepository.observeCustomer().map { result ->
            when (result) {
                is Result.Success -> Result.Success(result.data.toUserProfile())
                is Result.Error -> Result.Error(result.error)
                is Result.Loading -> Result.Loading()
            }
        }
    }
}
