/*
 * Holds a title and a subtitle text view together with a label-pair model that a subclass's
 * setViewModel applies to them; the base constructor runs before either view is stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    protected app.ui.form.LabelPair viewModel;

    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable app.ui.form.LabelPair viewModel);
}
