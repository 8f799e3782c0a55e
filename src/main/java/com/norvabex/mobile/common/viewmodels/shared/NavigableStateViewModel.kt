/*
 * Base for state view models whose navigation delegate, of any TransitionHost type, is stored
 * through WeakPropertyFactory.
 */
package com.norvabex.mobile.common.viewmodels.shared

import viewmodel.BaseViewModel
import org.koin.core.component.KoinComponent
import weakcache.WeakPropertyFactory

abstract class NavigableStateViewModel<N : TransitionHost> : BaseViewModel(), KoinComponent {
    var navigationDelegate: N? by WeakPropertyFactory.create()
}
