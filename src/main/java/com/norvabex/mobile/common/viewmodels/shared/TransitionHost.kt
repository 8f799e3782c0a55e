package com.norvabex.mobile.common.viewmodels.shared

/**
 * A view model's navigation delegate: the screen that carries out what the view model asks for.
 * The screens' base classes bound it as ErrorViewState and the view models as TransitionHost, so
 * the two names are one type. (app.navigation2.TransitionHost is another thing: a section that
 * pushes fragments.)
 */
typealias TransitionHost = ErrorViewState
