/*
 * Holds a title and subtitle TextView pair and a protected LabelPair model field, and a subclass
 * must implement setViewModel, which receives the model to show. The constructor only stores the
 * two views it is given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    protected app.ui.form.LabelPair mViewModel;

    protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(@Nullable app.ui.form.LabelPair viewModel);
}
