/*
 * Abstract data-binding base that keeps one supplied ImageView and declares a protected TextModel
 * slot; no setter for that slot is declared here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import textview.TextModel;

public abstract class BaseImageBinding extends ViewDataBinding {

    // views
    public final ImageView mIcon;
    // variables
    protected TextModel mLabel;
    protected BaseImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
    }
}
