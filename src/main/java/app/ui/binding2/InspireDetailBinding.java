/*
 * Binds a detail screen to a SocialMediaBinding model. setSearchResult stores the model.
 * executeBindings then puts the model's follow-us label into titleText and hands its header
 * section to dalleLia, the included child binding for view_more_info_inspire_card. dirtyFlags uses
 * bit 1 for the label, bit 2 for the header section, bit 4 for the model and bit 8 for a full
 * rebind. The child is invalidated, checked for pending work and executed together with this
 * binding, so the pair rebinds as a unit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.common.view.ToolbarView;

import account.menu.DalleLiaBinding;
import account.menu.SocialMediaBinding;
import app.binding2.TextViewBinderHelper;
import app.resources4.ResourceIds;
import textview.TextModel;

public class InspireDetailBinding extends SearchResultsBinding {
    /**
     * Ten view slots. The include entry places the included layout inside the view at index 1 and
     * stores its binding at index 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"view_more_info_inspire_card"}, new int[]{3}, new int[]{ResourceIds.view_more_info_inspire_card});
        // These views are found by id rather than by tag and stored at indexes 4 to 9 of the
        // bindings array.
        sViewsWithIds.put(R.id.more_info_app_bar, 4);
        sViewsWithIds.put(R.id.more_info_toolbar, 5);
        sViewsWithIds.put(R.id.more_info_scroll_view, 6);
        sViewsWithIds.put(R.id.more_info_first_list, 7);
        sViewsWithIds.put(R.id.more_info_content_layout, 8);
        sViewsWithIds.put(R.id.more_info_second_list, 9);
    }

    private long dirtyFlags;

    @NonNull
    private final LinearLayout container;

    /**
     * The included card's binding keeps its own dirty flags. This class forwards invalidation,
     * pending checks and execution to it.
     */
    @NonNull
    private final BaseBarcodeCardBinding dalleLia;

    public InspireDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private InspireDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (AppBarLayout) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[8], (SaqNestedScrollView) bindings[6], (SaqRecyclerView) bindings[7], (ConstraintLayout) bindings[0], (SaqRecyclerView) bindings[9], (ToolbarView) bindings[5]);
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        // container and dalleLia are read from the array here because the superclass constructor
        // call does not receive indexes 1 and 3.
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.dalleLia = (BaseBarcodeCardBinding) bindings[3];
        // Links dalleLia as a child of this binding before any bindings run.
        setContainedBinding(this.dalleLia);
        this.footerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles slot 2, the SocialMediaBinding model. A whole-object change (field id 0) sets bit 4,
     * which re-reads both nested values.
     */
    private boolean onChangeInspireModel(SocialMediaBinding socialMedia, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, the label TextModel; bit 1 rebinds only titleText.
     */
    private boolean onChangeTitle(TextModel textModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the header section; bit 2 only re-passes it to dalleLia.
     */
    private boolean onChangeDalleLia(DalleLiaBinding dalleLiaBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.dalleLia.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.dalleLia.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeTitle((TextModel) obj, fieldId);
            case 1:
                return onChangeDalleLia((DalleLiaBinding) obj, fieldId);
            case 2:
                return onChangeInspireModel((SocialMediaBinding) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only id 7 is accepted. It maps to setSearchResult and is the id announced in
        // notifyPropertyChanged.
        if (7 != i) {
            return false;
        }
        setSearchResult((SocialMediaBinding) obj);
        return true;
    }

    @Override
    public void setSearchResult(@Nullable SocialMediaBinding socialMedia) {
        // Registers on slot 2 before storing, so notifications from the new model reach
        // onChangeInspireModel; a null model unregisters the old one.
        updateRegistration(2, socialMedia);
        this.searchResult = socialMedia;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SocialMediaBinding socialMedia = this.searchResult;
        DalleLiaBinding dalleLiaBinding = null;
        TextModel textModel = null;
        // Example: when the header section changes, j = 2. Then j & 13 = 0 leaves the label
        // untouched, and j & 14 = 2 re-reads and re-registers the header section and passes it to
        // dalleLia. A null model leaves both values null.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                if (socialMedia != null) {
                    textModel = socialMedia.getFollowUsLabel();
                }
                updateRegistration(0, textModel);
            }
            if ((j & 14) != 0) {
                if (socialMedia != null) {
                    dalleLiaBinding = socialMedia.getHeaderSection();
                }
                updateRegistration(1, dalleLiaBinding);
            }
        }
        if ((j & 13) != 0) {
            TextViewBinderHelper.bind(this.titleText, textModel);
        }
        if ((j & 14) != 0) {
            // The child only receives its new view model here; its views change when
            // executeBindingsOn runs below.
            this.dalleLia.setViewModel(dalleLiaBinding);
        }
        // Runs the child's pending bindings on every pass, even when none of this binding's bits
        // were set, so changes marked only inside the child are applied too.
        ViewDataBinding.executeBindingsOn(this.dalleLia);
    }
}
