/*
 * Binds nothing itself. The constructor finds the toolbar and the list by id and puts them in
 * slots 1 and 2, clears the root's layout tag and registers the binding on the root. After that,
 * the view model setter only stores the model and raises a property change. With zero observed
 * slots and an empty executeBindings, a rebind finds no work.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.BR;
import com.norvabex.android.R;
import filterviewmodel.FiltersStandaloneListScreenViewModel;

/**
 * Binding of activity_filters_standalone_list: the toolbar and the list of a facet's values. The
 * screen fills both from its view model's streams, so the layout binds no expression.
 */
public class FiltersStandaloneListBinding extends ViewDataBinding {

    private static final SparseIntArray VIEW_IDS;

    static {
        // Only ids in this table are collected. Slot 0 stays for the root, which mapBindings finds
        // by its layout tag, so the array size passed below is 3.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.recyclerView, 2);
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private FiltersStandaloneListScreenViewModel viewModel;

    public FiltersStandaloneListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private FiltersStandaloneListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public FiltersStandaloneListScreenViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable FiltersStandaloneListScreenViewModel viewModel) {
        this.viewModel = viewModel;
        // No dirty bit or rebind follows, because no expression reads the model; the notice only
        // reaches property callbacks added from outside.
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FiltersStandaloneListScreenViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports nothing pending even right after invalidateAll, because a rebind here changes no
        // view.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
