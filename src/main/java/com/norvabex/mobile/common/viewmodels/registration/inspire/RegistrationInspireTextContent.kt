/*
 * Text content in two variants, Default and Selected. Both hold only the text, so the variant type
 * is the only thing that tells them apart.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

sealed interface RegistrationInspireTextContent : VMDContent {
    val text: String

    data class Default(
        override val text: String,
    ) : RegistrationInspireTextContent

    data class Selected(
        override val text: String,
    ) : RegistrationInspireTextContent
}
