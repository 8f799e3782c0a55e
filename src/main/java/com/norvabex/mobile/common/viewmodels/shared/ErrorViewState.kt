/*
 * Marker interface with no members, used as the state type of ErrorContent's NavigableViewModel.
 */
package com.norvabex.mobile.common.viewmodels.shared

interface ErrorViewState
