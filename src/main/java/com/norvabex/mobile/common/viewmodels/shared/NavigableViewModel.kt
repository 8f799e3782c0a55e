/*
 * Base for scoped view models whose navigation delegate is stored through WeakPropertyFactory and
 * may be overridden.
 */
package com.norvabex.mobile.common.viewmodels.shared

import org.koin.core.component.KoinComponent
import app.lifecycle.scope.ScopedViewModel
import weakcache.WeakPropertyFactory

abstract class NavigableViewModel<N : TransitionHost> : ScopedViewModel(), KoinComponent {
    open var navigationDelegate: N? by WeakPropertyFactory.create()
}
