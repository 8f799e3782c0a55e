/*
 * Base binding for a titled list section. It holds the title text, the linear layout that receives
 * the list rows, and a Section item as its bindable variable. Subclasses implement setItem;
 * getItem returns whatever was last stored, or null before any set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.form.Section;

public abstract class TextListBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout listContainer;

    @Bindable
    protected Section item;

    protected TextListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout listContainer) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.listContainer = listContainer;
    }

    public abstract void setItem(@Nullable Section item);

    @Nullable
    public Section getItem() {
        return item;
    }
}
