package app.milestone

import app.store2.EnvironmentBridge

/**
 * The milestone page of the deployment: the project's page under the milestone base URL, both
 * from the environment settings. Null when either is not set.
 */
class MilestoneUrlUseCase(private val environment: EnvironmentBridge) {
    suspend fun execute(): String? {
        val baseUrl = environment.milestoneBaseUrl
        val project = environment.milestoneProjectName
        if (baseUrl.isBlank() || project.isBlank()) return null
        return baseUrl.trimEnd('/') + "/" + project
    }
}
