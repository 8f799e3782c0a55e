/*
 * Abstract binding for the view_recycler_list layout. It exposes the layout's frame container,
 * recycler view and three text views as final fields. Callers get an instance through the static
 * inflate methods, which inflate that layout and cast the resulting binding to this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.SaqRecyclerView;

import app.resources4.ResourceIds;

public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SaqRecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final UnderlinedTextView underlinedText;

    @NonNull
    public final TextView footerText;

    /**
     * Each view is assigned once here from the views the subclass found in the layout; the fields
     * never change afterwards.
     */
    protected RecyclerListBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final FrameLayout container,
            final SaqRecyclerView recyclerView,
            final TextView titleText,
            final UnderlinedTextView underlinedText,
            final TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.underlinedText = underlinedText;
        this.footerText = footerText;
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil. root and attachToRoot are
     * passed through unchanged to the four-argument overload.
     */
    @NonNull
    public static RecyclerListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // inflateInternal inflates the layout and returns its binding. The cast throws
        // ClassCastException if that layout's binding is not a RecyclerListBinding.
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(
                inflater,
                ResourceIds.view_recycler_list,
                root,
                attachToRoot,
                component
        );
    }

}
