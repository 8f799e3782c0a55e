/*
 * Binds a recipe screen state to a header image, title and detail texts, tabs, included sections
 * and an error page, using Android data binding. setViewState observes the state as local field
 * 11. executeBindings pulls sub-models from the state (image, type, loading, ingredient-and-step
 * component, name, error page) and registers each as its own local field, so a change in one sets
 * only its own dirty bit. It then pushes those sub-models to views or child bindings.
 * invalidateAll sets bit 0x2000 and also invalidates the five included child bindings, and every
 * executeBindings pass ends by running the children's pending bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.binding2.ImageViewBinderHelper;
import app.binding2.ViewBinding;
import app.binding2.TextViewBinderHelper;
import com.google.android.material.tabs.TabLayout;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import app.dialog.DialogModel;
import app.ui.form.ImageItemBase;
import item.ItemModel;
import recipe.RecipeScreenBase;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import textview.TextModel;

public class RecipeDetailsBinding extends ErrorPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIndexes;
    private long mDirtyFlags;

    /**
     * Included layout held at binding slot 12; it receives the loading item and is invalidated,
     * checked and executed together with the other children.
     */
    @Nullable
    private final LayoutBinding mboundView1;

    @NonNull
    private final ConstraintLayout contentLayout;

    @NonNull
    private final ConstraintLayout footerLayout;

    public RecipeDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills 17 slots, using includes for included
        // layouts and viewIndexes for views located by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIndexes));
    }
    private RecipeDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view or child binding type the matching superclass parameter
        // expects, and null goes to the parameters that have no slot here; 13 is the number of
        // observed local fields, ids 0 through 12.
        super(bindingComponent, root, 13
            , (ErrorPageView) bindings[7]
            , (View) bindings[15]
            , (FrameLayout) bindings[16]
            , (WebViewBinding) bindings[9]
            , (Guideline) bindings[13]
            , (RecipePrepingInfoViewBinding) bindings[8]
            , (LinearLayout) bindings[5]
            , (SaqNestedScrollView) bindings[14]
            , (ImageView) bindings[1]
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
        // This value is replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.errorPage.setTag(null);
        // Included child bindings are attached with setContainedBinding so this binding becomes
        // their container, while plain views only get a null tag.
        setContainedBinding(this.headerSection);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (ConstraintLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.mboundView1 = (LayoutBinding) bindings[12];
        setContainedBinding(this.mboundView1);
        setContainedBinding(this.recipeTabs);
        this.bodyLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setContainedBinding(this.fourthSection);
        this.tabLayout.setTag(null);
        setContainedBinding(this.titleFrame);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x2000L;
        }
        // Children are invalidated too, so a full rebind also refreshes every included section and
        // not just this binding's own views.
        this.recipeTabs.invalidateAll();
        this.headerSection.invalidateAll();
        this.fourthSection.invalidateAll();
        this.titleFrame.invalidateAll();
        this.mboundView1.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
            }
            // Children are checked after the own flags, so pending work in any included section
            // keeps this binding reported as pending.
            if (this.recipeTabs.hasPendingBindings()) {
                return true;
            }
            if (this.headerSection.hasPendingBindings()) {
                return true;
            }
            if (this.fourthSection.hasPendingBindings()) {
                return true;
            }
            if (this.titleFrame.hasPendingBindings()) {
                return true;
            }
            if (this.mboundView1.hasPendingBindings()) {
                return true;
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewState((RecipeScreenBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable RecipeScreenBase ViewState) {
        // Observing the state as local field 11 means a property change on it sets bit 0x800, the
        // same bit set here, which makes executeBindings re-read every sub-model.
        updateRegistration(11, ViewState);
        this.mViewState = ViewState;
        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n marks bit 1 << n, so id 9 sets 0x200 and id 12 sets 0x1000;
        // executeBindings uses these bits to tell which sub-model changed.
        switch (localFieldId) {
            case 0 :
                return onChangeTabOne((WebViewBinding) object, fieldId);
            case 1 :
                return onChangeRecipeInfo((ImageItemBase) object, fieldId);
            case 2 :
                return onChangeHeaderTab((TextModel) object, fieldId);
            case 3 :
                return onChangeTabFour((WebViewBinding) object, fieldId);
            case 4 :
                return onChangeTabTwo((WebViewBinding) object, fieldId);
            case 5 :
                return onChangePrepingInfo((RecipePrepingInfoViewBinding) object, fieldId);
            case 6 :
                return onChangeTabThree((WebViewBinding) object, fieldId);
            case 7 :
                return onChangeIngredientMissing((BaseTextFrameBinding) object, fieldId);
            case 8 :
                return onChangePrimaryItem((ItemModel) object, fieldId);
            case 9 :
                return onChangeSecondaryItem((ItemModel) object, fieldId);
            case 10 :
                return onChangeTabList((TextModel) object, fieldId);
            case 11 :
                return onChangeMissingIngredient((RecipeScreenBase) object, fieldId);
            case 12 :
                return onChangePlaceholder((DialogModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabOne(WebViewBinding TabOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIngredientMissing(BaseTextFrameBinding IngredientMissing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabFour(WebViewBinding TabFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabList(TextModel TabList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrepingInfo(RecipePrepingInfoViewBinding PrepingInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryItem(ItemModel PrimaryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMissingIngredient(RecipeScreenBase MissingIngredient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecipeInfo(ImageItemBase RecipeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderTab(TextModel HeaderTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabThree(WebViewBinding TabThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabTwo(WebViewBinding TabTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaceholder(DialogModel Placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryItem(ItemModel SecondaryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecipeScreenBase ViewState = this.mViewState;
        ImageItemBase ViewStateRecipeInfoProductImg = null;
        ItemModel ViewStatePrimaryItem = null;
        ItemModel ViewStateSecondaryItem = null;
        TextModel ViewStateTabList = null;
        TextModel ViewStateHeaderTab = null;
        DialogModel ViewStatePlaceholder = null;


        // 0x3f06 is the union of every bit that calls for a sub-model read: 0x2, 0x4 and 0x100 to
        // 0x1000 for the sub-models and the state, plus 0x2000 for invalidateAll.
        if ((dirtyFlags & 0x3f06L) != 0) {


            // Each block fires on its own sub-model bit, on 0x800 for a new or changed state, or
            // on 0x2000. For example, a change to the recipe image alone gives 0x2, which passes
            // 0x2802 and no other mask in this method, so only the image is re-read and rebound.
            if ((dirtyFlags & 0x2802L) != 0) {
                    if(ViewState != null) {
                        ViewStateRecipeInfoProductImg = ViewState.getRecipeImage();
                    }

                    // Re-registering moves the listener to whatever image object the state now
                    // returns, so later changes to that object arrive as local field 1.
                    updateRegistration(1, ViewStateRecipeInfoProductImg);
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                    if(ViewState != null) {
                        ViewStateHeaderTab = ViewState.getRecipeType();
                    }

                    updateRegistration(2, ViewStateHeaderTab);
            }
            if ((dirtyFlags & 0x2900L) != 0) {
                    if(ViewState != null) {
                        ViewStatePrimaryItem = ViewState.getLoading();
                    }

                    updateRegistration(8, ViewStatePrimaryItem);
            }
            if ((dirtyFlags & 0x2a00L) != 0) {
                    if(ViewState != null) {
                        ViewStateSecondaryItem = ViewState.getIngredientAndStepDetailComponent();
                    }

                    updateRegistration(9, ViewStateSecondaryItem);
            }
            if ((dirtyFlags & 0x2c00L) != 0) {
                    if(ViewState != null) {
                        ViewStateTabList = ViewState.getRecipeName();
                    }

                    updateRegistration(10, ViewStateTabList);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                    if(ViewState != null) {
                        ViewStatePlaceholder = ViewState.getErrorPage();
                    }

                    updateRegistration(12, ViewStatePlaceholder);

            }
        }

        if ((dirtyFlags & 0x3800L) != 0) {

            this.errorPage.setViewModel(ViewStatePlaceholder);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            this.mboundView1.setViewModel(ViewStatePrimaryItem);
        }
        // The recipe tabs get the whole state, so they refresh only on a new or changed state
        // (0x800) or a full rebind (0x2000), never on a single sub-model bit.
        if ((dirtyFlags & 0x2800L) != 0) {

            this.recipeTabs.setViewModel(ViewState);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            ImageViewBinderHelper.bind(this.imageView, ViewStateRecipeInfoProductImg);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            TextViewBinderHelper.bind(this.titleText, ViewStateTabList);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            TextViewBinderHelper.bind(this.detailText, ViewStateHeaderTab);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            // The same ingredient-and-step item drives both the tab layout and the title frame.
            ViewBinding.bind(this.tabLayout, ViewStateSecondaryItem);

            this.titleFrame.setItem(ViewStateSecondaryItem);
        }
        // Children run their own pending bindings at the end of every pass, whatever flags this
        // binding had.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.recipeTabs);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.fourthSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.titleFrame);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView1);
    }

    static {
        // The view in slot 2 contains four included layouts in slots 9 to 12, two of them the same
        // tab layout, and the view in slot 5 contains one in slot 8; viewIndexes gives slots 13 to
        // 16 to views located by id.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(2, new String[] {"recipe_tab_view", "recipe_tab_view", "view_recipe_ingredient_missing", "recipe_detail_placeholder"}, new int[] {9, 10, 11, 12}, new int[] {LayoutIds.recipe_tab_view, LayoutIds.recipe_tab_view, LayoutIds.view_recipe_ingredient_missing, LayoutIds.recipe_detail_placeholder});
        includes.setIncludes(5, new String[] {"recipe_preping_info_view"}, new int[] {8}, new int[] {LayoutIds.recipe_preping_info_view});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.guideline, 13);
        viewIndexes.put(ViewIds.nested_scroll_view, 14);
        viewIndexes.put(ViewIds.background_view, 15);
        viewIndexes.put(ViewIds.recipe_frame_layout, 16);
    }
}
