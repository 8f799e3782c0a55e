/*
 * Disk cache for UserProfileResponse, serialized with the given Json into the userProfile file
 * under diskCachePath.
 */
package app.cache

import api.models.UserProfileResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class UserProfileCache(json: Json, private val diskCachePath: String, fileSystem: FileSystem)
    : DiskBackedDataSource<UserProfileResponse>(json, UserProfileResponse.serializer(), "$diskCachePath/userProfile", fileSystem)
