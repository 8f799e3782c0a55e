package com.norvabex.mobile.common.viewmodels.shared

import app.resources5.ImageResource
import kotlinx.coroutines.flow.StateFlow

/**
 * The no-internet banner that screens show above their content: hidden while online.
 */
interface TopBarModel {
    fun hidden(): StateFlow<Boolean>
    fun icon(): StateFlow<ImageResource>
    fun text(): StateFlow<String>
}
