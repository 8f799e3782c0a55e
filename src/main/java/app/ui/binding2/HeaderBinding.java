/*
 * Base binding that exposes an included ViewStoreTopPicksBinding as header and keeps an
 * AbstractTopPicksModel in a protected field. It leaves setViewModel, which accepts null, to
 * subclasses.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.topPick.AbstractTopPicksModel;

public abstract class HeaderBinding extends ViewDataBinding {

    protected AbstractTopPicksModel viewModel;
    @NonNull
    public final ViewStoreTopPicksBinding header;

    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount
        , ViewStoreTopPicksBinding header
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }
    public abstract void setViewModel(@Nullable AbstractTopPicksModel viewModel);

}
