package previewutils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The scope preview view models run on: the main thread, as the screens' own scopes. */
fun previewCoroutineScope(): CoroutineScope = MainScope()

/** A fixed value as the StateFlow a view model's field takes. */
fun <T> T.asStateFlow(): StateFlow<T> = MutableStateFlow(this)
