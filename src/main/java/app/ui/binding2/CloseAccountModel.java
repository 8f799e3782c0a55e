package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.LabelledSpinner;

/**
 * Binding of view_account_communication: the system communications spinner and its disclaimer.
 * SystemCommunicationsBinding fills it; account screens include it as their header.
 */
public abstract class CloseAccountModel extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final LabelledSpinner systemCommunicationsSpinner;
    public final TextView disclaimerText;

    protected CloseAccountModel(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout, LabelledSpinner systemCommunicationsSpinner, TextView disclaimerText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.systemCommunicationsSpinner = systemCommunicationsSpinner;
        this.disclaimerText = disclaimerText;
    }
}
