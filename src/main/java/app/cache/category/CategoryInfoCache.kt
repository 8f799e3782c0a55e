/*
 * Hands CategoryInformationResponse's serializer, the given Json and the path
 * diskCachePath/categoryInformation to DiskBackedDataSource.
 */
package app.cache.category

import api.models.CategoryInformationResponse
import app.cache.DiskBackedDataSource
import okio.FileSystem
import kotlinx.serialization.json.Json

internal class CategoryInfoCache(
	json: Json,
	private val diskCachePath: String,
	fileSystem: FileSystem,
) : DiskBackedDataSource<CategoryInformationResponse>(json, CategoryInformationResponse.serializer(), "$diskCachePath/categoryInformation", fileSystem)
