package viewmodel;

import androidx.lifecycle.ViewModel;

import reactive3.Cancellable;

/**
 * Keeps a screen's view model in a ViewModelProvider, so the same instance outlives configuration
 * changes. ComponentViewModelFactory fills it; the view model is cancelled when the holder is
 * cleared.
 */
public class ViewModelHolder extends ViewModel {
    private Object viewModel;

    public Object getViewModel() {
        return viewModel;
    }

    void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (viewModel instanceof Cancellable) {
            ((Cancellable) viewModel).cancel();
        }
    }
}
