package viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * A ViewModelHolder whose view model follows the lifecycle of the screen currently showing it.
 * After a configuration change the new screen binds again, and the old lifecycle lets go.
 */
public class LifecycleViewModelHolder extends ViewModelHolder {
    private Lifecycle boundLifecycle;

    public void bindLifecycle(Lifecycle lifecycle) {
        if (boundLifecycle == lifecycle) {
            return;
        }
        Object viewModel = getViewModel();
        if (viewModel instanceof LifecycleObserver) {
            if (boundLifecycle != null) {
                boundLifecycle.removeObserver((LifecycleObserver) viewModel);
            }
            lifecycle.addObserver((LifecycleObserver) viewModel);
        }
        boundLifecycle = lifecycle;
    }

    @Override
    protected void onCleared() {
        Object viewModel = getViewModel();
        if (boundLifecycle != null && viewModel instanceof LifecycleObserver) {
            boundLifecycle.removeObserver((LifecycleObserver) viewModel);
        }
        boundLifecycle = null;
        super.onCleared();
    }
}
