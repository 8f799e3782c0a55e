/*
 * Abstract binding base with no views of its own. It keeps an ItemModel in a protected field for
 * subclasses, which must implement setProfile.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import item.ItemModel;

public abstract class ProfileBinding extends ViewDataBinding {
    protected ItemModel profile;

    public abstract void setProfile(ItemModel profile);

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
