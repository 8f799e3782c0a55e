/*
 * An error view state that its caller can also close.
 */
package com.norvabex.mobile.common.viewmodels.shared

interface RecipeViewData : ErrorViewState {
	fun close()
}
