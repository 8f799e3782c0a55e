/*
 * Serializable navigation arguments. When no fields are given, they default to false and to the
 * HOME destination.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import kotlinx.serialization.Serializable

@Serializable
public data class RegistrationInspireNavigationData(
    val isFromCreateAccount: Boolean = false,
    val destinationOnSuccess: Destination = Destination.HOME,
) {
    public enum class Destination {
        HOME,
        CLOSE,
    }
}
