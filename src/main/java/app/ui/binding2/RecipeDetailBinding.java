/*
 * Binds a recipe detail screen, with five included layouts, to one RecipeScreenBase view state.
 * setViewState registers the state as observable slot 11 and sets bit 0x800. executeBindings then
 * reads six parts of the state (image, type, loading, ingredient and step component, name, error
 * page), registers each part in its own slot, pushes the parts to views and included bindings, and
 * finally runs every included binding's pending pass. Each observable slot has its own dirty bit,
 * and onFieldChange routes a change in a slot to the handler that sets that bit, so later passes
 * redo only the parts whose bits are set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.common.view.SaqNestedScrollView;

import item.ItemModel;
import app.binding2.ViewBinding;
import app.binding2.ImageViewBinderHelper;
import app.binding2.TextViewHolder;
import app.dialog.DialogModel;
import app.ui.form.ImageItemBase;
import recipe.RecipeScreenBase;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import textview.TextModel;

public class RecipeDetailBinding extends ErrorPageBinding {
    /**
     * Index 1 in the bindings array gets the placeholder layout at slot 12, and index 5 gets four
     * layouts at slots 8 to 11; mapBindings inflates these and stores their bindings at those
     * slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    /**
     * The scroll view has no binding expression, so it is found by id at slot 13, the last of the
     * fourteen slots.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * All bits are set at first, so the binding reports pending work until invalidateAll replaces
     * the value with 0x2000.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[] { "recipe_detail_placeholder" }, new int[] { 12 }, new int[] { LayoutIds.recipe_detail_placeholder });
        sIncludes.setIncludes(5, new String[] { "recipe_preping_info_view", "recipe_tab_view", "recipe_tab_view", "view_recipe_ingredient_missing" }, new int[] { 8, 9, 10, 11 }, new int[] { LayoutIds.recipe_preping_info_view, LayoutIds.recipe_tab_view, LayoutIds.recipe_tab_view, LayoutIds.view_recipe_ingredient_missing });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.scroll_view, 13);
    }

    private final ConstraintLayout mTopContainer;

    private final ConstraintLayout mBottomContainer;

    /**
     * Binding of the placeholder include from slot 12; it receives the loading item and is also
     * covered by hasPendingBindings and invalidateAll.
     */
    private final LayoutBinding mRecipePlaceholder;

    public RecipeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, viewsWithIds));
    }

    /**
     * Bit map kept by these handlers: 0x1, 0x8, 0x10, 0x20 and 0x40 for the included bindings,
     * 0x80 for the error state binding, 0x2 image, 0x4 type, 0x100 loading, 0x200 ingredient and
     * step component, 0x400 name, 0x800 view state, 0x1000 error page; invalidateAll uses 0x2000.
     * Only field id 0 sets a bit; any other id returns false and triggers no rebind.
     */
    private boolean onChangeIncludeA(WebViewBinding includeA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeC(RecipePrepingInfoViewBinding includeC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeB(WebViewBinding includeB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeD(WebViewBinding includeD, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeE(WebViewBinding includeE, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecipeViewModel(RecipeScreenBase viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderState(DialogModel headerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepsA(ItemModel stepsAData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepsB(ItemModel stepsBData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabs(ImageItemBase tabsStateData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextModel titleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(TextModel subtitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorState(BaseTextFrameBinding errorState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are read under the lock; the includes are then asked one by
            // one, and any pending include makes the whole binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recipeTabs.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (fourthSection.hasPendingBindings()) {
            return true;
        }
        if (titleFrame.hasPendingBindings()) {
            return true;
        }
        if (mRecipePlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any collected bits rather than adding to them. Because 0x2000 is in every
            // mask that executeBindings tests, the next pass re-reads and rebinds everything, and
            // each include is invalidated too.
            mDirtyFlags = 0x2000L;
        }
        recipeTabs.invalidateAll();
        headerSection.invalidateAll();
        fourthSection.invalidateAll();
        titleFrame.invalidateAll();
        mRecipePlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the slot numbers here and in
        // executeBindings must match; for example, getRecipeName is registered in slot 10 and
        // handled by onChangeTitle.
        switch (localFieldId) {
            case 0:
            {
                return onChangeIncludeA((WebViewBinding) object, fieldId);
            }
            case 1:
            {
                return onChangeTabs((ImageItemBase) object, fieldId);
            }
            case 2:
            {
                return onChangeSubtitle((TextModel) object, fieldId);
            }
            case 3:
            {
                return onChangeIncludeE((WebViewBinding) object, fieldId);
            }
            case 4:
            {
                return onChangeIncludeB((WebViewBinding) object, fieldId);
            }
            case 5:
            {
                return onChangeIncludeC((RecipePrepingInfoViewBinding) object, fieldId);
            }
            case 6:
            {
                return onChangeIncludeD((WebViewBinding) object, fieldId);
            }
            case 7:
            {
                return onChangeErrorState((BaseTextFrameBinding) object, fieldId);
            }
            case 8:
            {
                return onChangeStepsB((ItemModel) object, fieldId);
            }
            case 9:
            {
                return onChangeStepsA((ItemModel) object, fieldId);
            }
            case 10:
            {
                return onChangeTitle((TextModel) object, fieldId);
            }
            case 11:
            {
                return onChangeRecipeViewModel((RecipeScreenBase) object, fieldId);
            }
            case 12:
            {
                return onChangeHeaderState((DialogModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7, a RecipeScreenBase, is accepted; any other id returns false.
        if (7 == variableId) {
            setViewState((RecipeScreenBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewState(@Nullable RecipeScreenBase viewState) {
        // Moves the slot 11 listener from the old state to the new one before storing it, so later
        // changes to this state object set 0x800.
        updateRegistration(11, viewState);
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding that property 7 changed, then schedules a pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so bits set while the pass runs are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextModel viewStateSubtitleData = null;
        DialogModel headerState = null;
        ItemModel viewStateStepsBData = null;
        ItemModel viewStateStepsAData = null;
        TextModel viewStateTitleData = null;
        ImageItemBase tabsStateData = null;
        RecipeScreenBase viewState = this.mViewState;
        // 0x3f06 is the union of the six masks below. For example, setViewState sets 0x800, which
        // is in every mask, so all six getters run. A change in only the name TextModel sets
        // 0x400, which passes only 0x2c00, so only getRecipeName is re-read and only titleText is
        // rebound.
        if ((dirtyFlags & 0x3f06L) != 0) {
            if ((dirtyFlags & 0x2802L) != 0) {
                // With a null view state the value stays null, and updateRegistration(1, null)
                // drops the listener on the previous image item.
                if (viewState != null) {
                    tabsStateData = viewState.getRecipeImage();
                }
                updateRegistration(1, tabsStateData);
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                if (viewState != null) {
                    viewStateSubtitleData = viewState.getRecipeType();
                }
                updateRegistration(2, viewStateSubtitleData);
            }
            if ((dirtyFlags & 0x2900L) != 0) {
                if (viewState != null) {
                    viewStateStepsBData = viewState.getLoading();
                }
                updateRegistration(8, viewStateStepsBData);
            }
            if ((dirtyFlags & 0x2a00L) != 0) {
                if (viewState != null) {
                    viewStateStepsAData = viewState.getIngredientAndStepDetailComponent();
                }
                updateRegistration(9, viewStateStepsAData);
            }
            if ((dirtyFlags & 0x2c00L) != 0) {
                if (viewState != null) {
                    viewStateTitleData = viewState.getRecipeName();
                }
                updateRegistration(10, viewStateTitleData);
            }
            // 0x3800 combines the error page, view state and invalidateAll bits.
            if ((dirtyFlags & 0x3800L) != 0) {
                if (viewState != null) {
                    headerState = viewState.getErrorPage();
                }
                updateRegistration(12, headerState);
            }
        }
        if ((dirtyFlags & 0x3800L) != 0) {

                this.errorPage.setViewModel(headerState);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

                this.mRecipePlaceholder.setViewModel(viewStateStepsBData);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

                // Tested with 0x2800 because this include receives the whole view state, so only a
                // new state or invalidateAll rebinds it.
                this.recipeTabs.setViewModel(viewState);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            ImageViewBinderHelper.bind(this.imageView, tabsStateData);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            TextViewHolder.bind(this.titleText, viewStateTitleData);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            TextViewHolder.bind(this.detailText, viewStateSubtitleData);
        }
        // The ingredient and step component feeds both the tab layout and, through setItem, the
        // included binding, under the same bit test.
        if ((dirtyFlags & 0x2a00L) != 0) {
            ViewBinding.bind(this.tabLayout, viewStateStepsAData);
                this.titleFrame.setItem(viewStateStepsAData);
        }
            // These calls run on every pass, so each include carries out its own pending work
            // during this pass, including work caused by its own dirty bits.
            ViewDataBinding.executeBindingsOn(this.recipeTabs);
            ViewDataBinding.executeBindingsOn(this.headerSection);
            ViewDataBinding.executeBindingsOn(this.fourthSection);
            ViewDataBinding.executeBindingsOn(this.titleFrame);
            ViewDataBinding.executeBindingsOn(this.mRecipePlaceholder);
    }

    private RecipeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the observable slot count, slots 0 to 12. The array indexes follow the mapping
        // above, and the nulls fill the constructor parameters this layout leaves empty.
        super(bindingComponent, root, 13
            , (ErrorPageView) bindings[7]
            , null
            , null
            , (WebViewBinding) bindings[9]
            , null
            , (RecipePrepingInfoViewBinding) bindings[8]
            , (LinearLayout) bindings[5]
            , (SaqNestedScrollView) bindings[13]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , null
            , null
            , null
            , null
            , null
            , (TextView) bindings[3]
            , (WebViewBinding) bindings[10]
            , (TabLayout) bindings[6]
            , null
            , (BaseTextFrameBinding) bindings[11]
            );
        this.errorPage.setTag((String) null);
        // setContainedBinding makes each include a child of this binding, so a rebind that the
        // include requests is forwarded to this binding.
        setContainedBinding(headerSection);
        // Slot 0 is the root container and slot 1 is the container that hosts the placeholder
        // include, as set in sIncludes.
        this.mTopContainer = (ConstraintLayout) bindings[0];
        this.mTopContainer.setTag((String) null);
        this.mBottomContainer = (ConstraintLayout) bindings[1];
        this.mBottomContainer.setTag((String) null);
        this.mRecipePlaceholder = (LayoutBinding) bindings[12];
        setContainedBinding(this.mRecipePlaceholder);
        setContainedBinding(recipeTabs);
        this.bodyLayout.setTag((String) null);
        this.imageView.setTag((String) null);
        this.titleText.setTag((String) null);
        this.detailText.setTag((String) null);
        setContainedBinding(fourthSection);
        this.tabLayout.setTag((String) null);
        setContainedBinding(titleFrame);
        setRootTag(root);
        // Sets 0x2000 and invalidates the includes, so the first pass binds everything, even
        // before setViewState, using null data.
        invalidateAll();
    }
}
