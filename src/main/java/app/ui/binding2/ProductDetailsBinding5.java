/*
 * Binds a TopPicksItemModel to a product layout: it reads ten child models and a theme from the
 * view model, binds each child to one view through a helper, and colors the root and the rating
 * container. The view model is local field 9 and each child has its own local field (0 to 8 and
 * 10). A change event on one child therefore sets only that child's bit, and the next
 * executeBindings reads and binds only that view. Bits 0x200 (new view model) and 0x800 (full
 * invalidate) are in every mask, so either one rereads everything, and the theme depends on those
 * two bits alone.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.productdetails.ProductAvailabilityView;
import com.willy.ratingbar.BaseRatingBar;

import app.binding2.ViewBinding;
import app.binding2.ImageViewBinderHelper;
import app.binding2.ProductAvailabilityBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.TextViewHolder;
import app.product2.TopPicksItemModel;
import app.product2.TopPicksViewModel;
import app.resources4.ColorIds;
import app.resources4.ViewIds;
import app.row.RowModel;
import app.ui.binding.BindingAdapters;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import item.ItemModel;
import app.ui.form.ImageItemBase;
import app.ui.form.ThemeColors;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class ProductDetailsBinding5 extends BaseProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Only the rating bar is found by id, at slot 12; slots 0 to 11 are tagged views, and 13
        // is the array size passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.product_rating_bar, 12);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleTextView;
    // variables
    private long dirtyFlags = -1L;

    public ProductDetailsBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private ProductDetailsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 local fields cover ids 0 to 10 used by updateRegistration. The four null arguments
        // leave those superclass views unset.
        super(bindingComponent, root, 11
                , null
                , null
                , null
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , null
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[8]
                , (ProductNameTextView) bindings[4]
                , (ProductAvailabilityView) bindings[9]
                , (UnderlinedTextView) bindings[7]
                , (BaseRatingBar) bindings[12]
                , (View) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[6];
        this.titleTextView.setTag(null);
        // Each of these views was found by its binding tag, which is cleared now that the view is
        // held directly; the rating bar was found by id and is not among them.
        this.nameText.setTag(null);
        this.badgeImage.setTag(null);
        this.shareImage.setTag(null);
        this.oldPriceText.setTag(null);
        this.stockText.setTag(null);
        this.ratingContainer.setTag(null);
        this.productNameText.setTag(null);
        this.availabilityView.setTag(null);
        this.detailsLink.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags together, so events arriving mid-pass set bits for the next
        // pass.
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts null. A model is read only when its bit is set, and its view is bound
        // only under the same mask, so a model that was not read never reaches a view.
        TopPicksItemModel viewModel = this.viewModel;
        TextModel NameLabel = null;
        ImageItemBase ImageModel = null;
        BindableComponent BadgeModel = null;
        ItemModel AvailabilityModel = null;
        ThemeColors themeColors = null;
        TextModel SubtitleLabel = null;
        boolean hasThemeColors = false;
        TopPicksViewModel RatingModel = null;
        TextModel PriceLabel = null;
        TextModel DetailLabel = null;
        RowModel AvailabilityLabel = null;
        TextModel TitleLabel = null;
        Integer accent = null;
        Integer rootColor = null;
        Integer ratingColor = null;
        // 0xfff covers the eleven field bits and the invalidate bit; the theme bits 0x1000 to
        // 0x8000 are added further down from the theme check.
        boolean dirtyFlagsAny = (localDirtyFlags & 0xfffL) != 0;

        if (dirtyFlagsAny) {
            // 0xa01 is 0x800 | 0x200 | 0x1: a full invalidate, a new view model, or a change on
            // the title label itself. Each mask below follows the same pattern with its own child
            // bit.
            if ((localDirtyFlags & 0xa01L) != 0) {
                // read viewModel.titleLabel
                TitleLabel = viewModel != null ? viewModel.getPromotionalAgentHint() : null;
                // Moves the local-field-0 listener to the label just read; a null label drops the
                // previous listener.
                updateRegistration(0, TitleLabel);
            }
            if ((localDirtyFlags & 0xa02L) != 0) {
                // read viewModel.badgeModel
                BadgeModel = viewModel != null ? viewModel.getProductIPIcon() : null;
                updateRegistration(1, BadgeModel);
            }
            if ((localDirtyFlags & 0xa04L) != 0) {
                // read viewModel.availabilityModel
                AvailabilityModel = viewModel != null ? viewModel.getAvailabilitySaleArgumentSeparator() : null;
                updateRegistration(2, AvailabilityModel);
            }
            if ((localDirtyFlags & 0xa08L) != 0) {
                // read viewModel.subtitleLabel
                SubtitleLabel = viewModel != null ? viewModel.getProductName() : null;
                updateRegistration(3, SubtitleLabel);
            }
            if ((localDirtyFlags & 0xa10L) != 0) {
                // read viewModel.detailLabel
                DetailLabel = viewModel != null ? viewModel.getMaximumQuantityAllowedLabel() : null;
                updateRegistration(4, DetailLabel);
            }
            // The theme has no local field, so only a new view model or a full invalidate rereads
            // it; a change inside the theme alone does not recolor.
            if ((localDirtyFlags & 0xa00L) != 0) {
                // read viewModel.themeColors
                themeColors = viewModel != null ? viewModel.getTheme() : null;

                // read viewModel.themeColors != null
                hasThemeColors = themeColors != null;

                // With a theme, 0xa000 is added so the accent is read below; without one, 0x5000
                // is added and the accent stays null.
                if ((localDirtyFlags & 0xa00L) != 0) {
                    if (hasThemeColors) {
                        localDirtyFlags |= 0xa000L;
                    } else {
                        localDirtyFlags |= 0x5000L;
                    }
                }
            }
            if ((localDirtyFlags & 0xa20L) != 0) {
                // read viewModel.ratingModel
                RatingModel = viewModel != null ? viewModel.getAvailableInStoreSection() : null;
                updateRegistration(5, RatingModel);
            }
            if ((localDirtyFlags & 0xa40L) != 0) {
                // read viewModel.availabilityLabel
                AvailabilityLabel = viewModel != null ? viewModel.getReviewButton() : null;
                updateRegistration(6, AvailabilityLabel);
            }
            if ((localDirtyFlags & 0xa80L) != 0) {
                // read viewModel.priceLabel
                PriceLabel = viewModel != null ? viewModel.getProductAdditionalInformation() : null;
                updateRegistration(7, PriceLabel);
            }
            // 0xb00 adds the name label's own bit 0x100 to the shared 0xa00.
            if ((localDirtyFlags & 0xb00L) != 0) {
                // read viewModel.nameLabel
                NameLabel = viewModel != null ? viewModel.getTextMarketingShort() : null;
                updateRegistration(8, NameLabel);
            }
            // 0xe00 is 0x800 | 0x400 | 0x200; the image model uses local field 10, since field 9
            // belongs to the view model.
            if ((localDirtyFlags & 0xe00L) != 0) {
                // read viewModel.imageModel
                ImageModel = viewModel != null ? viewModel.getGammeMarketing() : null;
                updateRegistration(10, ImageModel);
            }
        }

        // Reads the accent only on the theme branch. For example, a view model with a theme sets
        // 0xa000, so the accent comes from the theme and colors both backgrounds below.
        if ((localDirtyFlags & 0xa000L) != 0 && themeColors != null) {
            // read viewModel.themeColors.accent
            accent = themeColors.getAccent();
        }

        // Without a theme, the root falls back to backgroundDefault and the rating container to
        // backgroundHighlighted, each resolved from that view's resources; with a theme, both get
        // the same accent.
        if ((localDirtyFlags & 0xa00L) != 0) {
            // the theme accent replaces the default colors when theme colors are present
            int rootColorValue;
            if (hasThemeColors) {
                rootColorValue = accent;
            } else {
                rootColorValue = getColorFromResource(this.rootLayout, ColorIds.backgroundDefault);
            }
            rootColor = rootColorValue;
            ratingColor = hasThemeColors ? accent.intValue()
                    : getColorFromResource(this.ratingContainer, ColorIds.backgroundHighlighted);
        }

        // Each bind below uses the same mask as its read above, so only views whose model was read
        // in this pass are touched.
        if ((localDirtyFlags & 0xe00L) != 0) {
            ImageViewBinderHelper.bind(this.badgeImage, ImageModel);
        }
        if ((localDirtyFlags & 0xa02L) != 0) {
            BindingAdapters.bindImageResource(this.shareImage, BadgeModel);
        }
        if ((localDirtyFlags & 0xb00L) != 0) {
            TextViewHolder.bind(this.oldPriceText, NameLabel);
        }
        if ((localDirtyFlags & 0xa80L) != 0) {
            TextViewHolder.bind(this.nameText, PriceLabel);
        }
        if ((localDirtyFlags & 0xa00L) != 0) {
            // Converters turns each color int into a ColorDrawable before it is set as the
            // background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootColor));
            ViewBindingAdapter.setBackground(this.ratingContainer, Converters.convertColorToDrawable(ratingColor));
        }
        if ((localDirtyFlags & 0xa01L) != 0) {
            TextViewHolder.bind(this.titleTextView, TitleLabel);
        }
        if ((localDirtyFlags & 0xa20L) != 0) {
            ProductAvailabilityBinderHelper.bind(this.availabilityView, RatingModel);
        }
        if ((localDirtyFlags & 0xa40L) != 0) {
            UnderlinedTextBinderHelper.bind(this.detailsLink, AvailabilityLabel);
        }
        if ((localDirtyFlags & 0xa08L) != 0) {
            TextViewHolder.bind(this.productNameText, SubtitleLabel);
        }
        if ((localDirtyFlags & 0xa10L) != 0) {
            TextViewHolder.bind(this.stockText, DetailLabel);
        }
        if ((localDirtyFlags & 0xa04L) != 0) {
            ViewBinding.bind(this.divider, AvailabilityModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is the full-invalidate bit present in every mask, so the next pass reads and
            // binds every model and the theme.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted and its value is cast to TopPicksItemModel; any other id
        // returns false.
        if (7 == variableId) {
            setViewModel((TopPicksItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TopPicksItemModel ViewModel) {
        // Registering local field 9 before storing the model lets the view model's own change
        // events set 0x200, which rereads every child model.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 7 changed, then schedules a pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Maps each local field id to the handler for the model registered under that id in
        // executeBindings; field 9 is the view model from setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLabel((TextModel) variable, fieldId);
            case 1:
                return onChangeBadgeModel((BindableComponent) variable, fieldId);
            case 2:
                return onChangeAvailabilityModel((ItemModel) variable, fieldId);
            case 3:
                return onChangeSubtitleLabel((TextModel) variable, fieldId);
            case 4:
                return onChangeDetailLabel((TextModel) variable, fieldId);
            case 5:
                return onChangeRatingModel((TopPicksViewModel) variable, fieldId);
            case 6:
                return onChangeAvailabilityLabel((RowModel) variable, fieldId);
            case 7:
                return onChangePriceLabel((TextModel) variable, fieldId);
            case 8:
                return onChangeNameLabel((TextModel) variable, fieldId);
            case 9:
                return onChangeProductModel((TopPicksItemModel) variable, fieldId);
            case 10:
                return onChangeImageModel((ImageItemBase) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLabel(TextModel TitleLabel, int fieldId) {
        // Only field id 0, the id data binding uses for a change to every property, sets the bit
        // and returns true so a rebind follows; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeModel(BindableComponent BadgeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Field 1 maps to bit 0x2. The handlers below follow the same pattern, field n to
                // bit 1 << n, up to field 10 at 0x400.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvailabilityModel(ItemModel AvailabilityModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleLabel(TextModel SubtitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailLabel(TextModel DetailLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatingModel(TopPicksViewModel RatingModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvailabilityLabel(RowModel AvailabilityLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePriceLabel(TextModel PriceLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameLabel(TextModel NameLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductModel(TopPicksItemModel ProductModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A change event on the view model sets 0x200, the same bit setViewModel sets, so
                // every child model is reread and re-registered.
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageModel(ImageItemBase ImageModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The image model's bit is 0x400; together with 0x800 and 0x200 it makes up the
                // 0xe00 mask used for the badge image.
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

}
