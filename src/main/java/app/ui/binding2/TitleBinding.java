/*
 * Abstract data-binding base for a layout with one title TextView, bound to a TextModel that a
 * subclass receives through setTitle and may keep in mTitle.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import textview.TextModel;

public abstract class TitleBinding extends ViewDataBinding {
    public final TextView titleText;

    @Nullable
    protected TextModel mTitle;

    protected TitleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setTitle(@Nullable TextModel title);

}
