package com.norvabex.mobile.common.viewmodels.actions

/**
 * What a tap or a button runs: a function of no argument. Plain lambdas pass as one; Action { }
 * names one where a view model builds it inline.
 */
typealias Action<T> = () -> T

fun <T> Action(block: () -> T): Action<T> = block
