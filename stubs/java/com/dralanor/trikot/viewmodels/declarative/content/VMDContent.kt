// Stand-in for the maker's declarative view-model library (not served by any registry):
// what a button or toggle shows, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.content

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

interface VMDContent

data class VMDTextContent(val text: String) : VMDContent

data class VMDImageContent(val image: VMDImageResource) : VMDContent

data class VMDTextImagePairContent(val text: String, val image: VMDImageResource) : VMDContent

object VMDNoContent : VMDContent
