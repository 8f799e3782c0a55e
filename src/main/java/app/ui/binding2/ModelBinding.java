/*
 * Abstract binding base that only holds a nullable ItemModel for subclasses; it exposes no views
 * and no setter.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import item.ItemModel;

public abstract class ModelBinding extends ViewDataBinding {

    protected @Nullable ItemModel model;

    protected ModelBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
