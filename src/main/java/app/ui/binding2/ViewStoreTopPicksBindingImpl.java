/*
 * Drives a top picks list screen from an AbstractTopPicksModel and the nested models it exposes,
 * re-reading only what changed. setPresenter, or setVariable with id 7, observes the model in slot
 * 4. executeBindings reads the error view, its title and image, and both loading indicators, and
 * points observation slots 0–3 and 5 at them. It then applies these to the root layout, the empty
 * image, the empty text, the progress bar and a recycler view. Seven dirty bits, one for each
 * observed object plus 0x40 for a full invalidation, decide which reads and view updates run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CardModel;
import app.ui.binding.BindingAdapters;
import item.ItemModel;
import app.resources4.ViewIds;
import app.ui.properties.BindableComponent;
import textview.TextModel;
import product.topPick.AbstractTopPicksModel;
import app.binding2.ViewBinding;
import app.binding2.TextViewHolder;

import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

/**
 * Binds the product list screen: shows an error state, an initial loading indicator and a loading
 * state for the content list, all read from a AbstractTopPicksModel.
 */
public class ViewStoreTopPicksBindingImpl extends ViewStoreTopPicksBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the list view is found by id, in slot 6. Slots 0–5 are tagged views, which is why
        // the constructor clears the tags of six views but not this one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.listView, 6);
    }

    private final ConstraintLayout rootLayout6;

    private long dirtyFlags = -1;

    public ViewStoreTopPicksBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in 0, the tagged children in 1–5 and the id-mapped list in 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewStoreTopPicksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 gives observation slots 0–5, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (AccessibleMaterialProgressBar) bindings[5], (SaqRecyclerView) bindings[4], (RecyclerView) bindings[6]);
        this.rootLayout.setTag(null);
        this.emptyImage.setTag(null);
        this.emptyText.setTag(null);

        this.progressBar.setTag(null);
        ConstraintLayout _rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6 = _rootLayout6;
        this.rootLayout6.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 4 holds the model itself, and its bit 0x10 is part of every mask in executeBindings, so
     * any model change refreshes all five views.
     */
    private boolean onChangeSectionModel(AbstractTopPicksModel AbstractTopPicksModel, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized(this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 0 tracks the error view. Bit 0x1 re-reads it along with its title and image, and
     * rebinds the root layout, the empty text and the empty image.
     */
    private boolean onChangeItemModel(CardModel errorStateModel, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 3 tracks the error view's image. Bit 0x8 is in 0x5d and 0x59 only, so the error view
     * and image are re-read and only the empty image is rebound.
     */
    private boolean onChangeImageModel(BindableComponent BindableComponent, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized(this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 2 tracks the error view's title. Bit 0x4 is in 0x5d and 0x55 only, so only the empty
     * text is rebound.
     */
    private boolean onChangeTextModel(TextModel TextModel, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Slot 1 tracks the loading indicator. Bit 0x2 appears only in 0x52, so that indicator is
     * re-read and the recycler view bound in the last step is the only view updated.
     */
    private boolean onChangeSubtitleModel(ItemModel ItemModel, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Slot 5 tracks the initial loading indicator. Bit 0x20 appears only in mask 0x70, which
     * rebinds the progress bar.
     */
    private boolean onChangeFooterModel(ItemModel ItemModel, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized(this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask, so a full invalidation runs each read and each view
            // update once.
            dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModel((CardModel) object, fieldId);
            case 1 :
                return onChangeSubtitleModel((ItemModel) object, fieldId);
            case 2 :
                return onChangeTextModel((TextModel) object, fieldId);
            case 3 :
                return onChangeImageModel((BindableComponent) object, fieldId);
            case 4 :
                return onChangeSectionModel((AbstractTopPicksModel) object, fieldId);
            case 5 :
                return onChangeFooterModel((ItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((AbstractTopPicksModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(AbstractTopPicksModel Presenter) {
        // Moving the slot 4 listener before storing means that events from a replaced model no
        // longer mark this binding dirty.
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local stays null unless its read step runs. Every view update below is guarded by a
        // mask equal to or contained in its read step's mask, so no view receives a null left over
        // from a skipped read.
        CardModel presenterSectionModelErrorStateModel = null;
        AbstractTopPicksModel presenter = this.mPresenter;
        TextModel presenterSectionModelErrorStateModelTitleGetTitle = null;
        BindableComponent presenterSectionModelErrorStateModelImageGetImage = null;
        ItemModel presenterPresenterGetFooterModel = null;
        ItemModel presenterInitialLoadingIndicator = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x5d combines the presenter, error view, title, image and invalidation bits, so the
            // error view is fetched whenever any of the updates that depend on it might run.
            if ((dirtyFlags & 0x5dL) != 0) {

                if (presenter != null) {
                    presenterSectionModelErrorStateModel = presenter.getErrorView();
                }
                // Slot 0 is re-pointed at the current error view on each read; with a null
                // presenter it is given null.
                updateRegistration(0, presenterSectionModelErrorStateModel);

                // For example, if only the image changed (0x8), 0x5d passes but this 0x55 test
                // fails, so the title is not re-read. The 0x59 test passes, the image is re-read,
                // and later only the empty image is rebound.
                if ((dirtyFlags & 0x55L) != 0) {

                        if (presenterSectionModelErrorStateModel != null) {
                            presenterSectionModelErrorStateModelTitleGetTitle = presenterSectionModelErrorStateModel.getTitle();
                        }
                    updateRegistration(2, presenterSectionModelErrorStateModelTitleGetTitle);
                }

                if ((dirtyFlags & 0x59L) != 0) {
                    if (presenterSectionModelErrorStateModel != null) {
                        presenterSectionModelErrorStateModelImageGetImage = presenterSectionModelErrorStateModel.getImage();
                    }
                    updateRegistration(3, presenterSectionModelErrorStateModelImageGetImage);
                }
            }

            if ((dirtyFlags & 0x52L) != 0) {
                if (presenter != null) {
                    presenterPresenterGetFooterModel = presenter.getLoadingIndicator();
                }
                updateRegistration(1, presenterPresenterGetFooterModel);
            }

            // The initial loading indicator is read for its own bit 0x20, the presenter bit or a
            // full invalidation, independently of the error view.
            if ((dirtyFlags & 0x70L) != 0) {
                if (presenter != null) {
                    presenterInitialLoadingIndicator = presenter.getInitialLoadingIndicator();
                }
                updateRegistration(5, presenterInitialLoadingIndicator);
            }

        }
        // The root layout is bound to the error view model itself, not its title or image, so a
        // change to the title or image alone skips this step.
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBinding.bind(this.rootLayout, presenterSectionModelErrorStateModel);
        }

        if ((dirtyFlags & 0x59L) != 0) {

            BindingAdapters.bindImageResource(this.emptyImage, presenterSectionModelErrorStateModelImageGetImage);
        }

        if ((dirtyFlags & 0x55L) != 0) {
            TextViewHolder.bind(this.emptyText, presenterSectionModelErrorStateModelTitleGetTitle);
        }

        // Both loading indicators go to ViewBinding.bind, and both are null when the presenter is
        // null.
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBinding.bind(this.progressBar, presenterInitialLoadingIndicator);
        }

        if ((dirtyFlags & 0x52L) != 0) {
            ViewBinding.bind(this.recyclerView, presenterPresenterGetFooterModel);
        }
    }
}
