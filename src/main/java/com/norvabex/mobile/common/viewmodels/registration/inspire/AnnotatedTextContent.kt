/*
 * Holds a text string with a list of annotations, as view content.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

public data class AnnotatedTextContent(
    val text: String,
    val annotations: List<Annotation>,
) : VMDContent
