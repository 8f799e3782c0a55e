package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base class for ViewModels.
 *
 * Its coroutine scope is available through [viewModelScope].
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * Only forwards to the parent and adds no cleanup of its own.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
