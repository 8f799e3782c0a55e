/*
 * Holds four views passed in by a subclass in the same order as the fields, plus a nullable model;
 * subclasses implement setModel, and getModel returns whatever mModel holds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

import app.ui.form.ValueRow;

/**
 * An icon, an underlined label and a value, bound to a ValueRow model.
 */
public abstract class ViewLabelValueTooltipBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final UnderlinedTextView underlinedText;
    @NonNull
    public final TextView labelText;
    @Nullable
    protected ValueRow mModel;

    /**
     * The root parameter fills the ConstraintLayout field and is separate from _root, which goes
     * to ViewDataBinding as the binding's root view.
     */
    protected ViewLabelValueTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, ImageView imageView, UnderlinedTextView underlinedText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.imageView = imageView;
        this.underlinedText = underlinedText;
        this.labelText = labelText;
    }

    public abstract void setModel(@Nullable ValueRow model);

    @Nullable
    public ValueRow getModel() {
        // Returns null until a subclass assigns mModel.
        return mModel;
    }
}
