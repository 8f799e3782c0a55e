/*
 * Pairs an annotated string with an action callback that may be null.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

public data class Annotation(
    val annotatedText: String,
    val action: (() -> Unit)?,
)
