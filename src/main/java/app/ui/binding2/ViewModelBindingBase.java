package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import form.ItemSummaryViewModel;

/**
 * Base for bindings holding an ItemSummaryViewModel. Subclasses assign mViewModel and pass their
 * slot count.
 */
public abstract class ViewModelBindingBase extends ViewDataBinding {
    protected ItemSummaryViewModel mViewModel;

    protected ViewModelBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
