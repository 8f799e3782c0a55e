package viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Extension property exposing the lifecycle viewModelScope of a [BaseViewModel].
 * @return the coroutineScope
 */
val BaseViewModel.viewModelScope: CoroutineScope
    get() = this.viewModelScope
