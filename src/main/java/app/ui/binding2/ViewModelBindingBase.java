package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.form.LabelPair;

/**
 * Base for bindings holding an LabelPair. Subclasses assign mViewModel and pass their
 * slot count.
 */
public abstract class ViewModelBindingBase extends ViewDataBinding {
    protected LabelPair mViewModel;

    protected ViewModelBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
