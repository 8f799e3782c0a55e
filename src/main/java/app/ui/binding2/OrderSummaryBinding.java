/*
 * Binds a CartSummaryContract to label-value rows, value frames and shimmer boxes spread over
 * several root views. setData observes the summary. executeBindings pulls nine row models from it,
 * one ValueRow and eight LabelPairs, plus an OrderSummaryLoadingStates whose nine ItemModel
 * entries drive the shimmer boxes. Each of these 20 objects is observed in its own
 * updateRegistration slot and owns the dirtyFlags bit of the same number. A change marks one bit,
 * and the next pass refetches and rebinds only the views whose masks contain it. Bit 17 (the
 * summary) and bit 20 (invalidateAll) are in every mask, so either refreshes everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.LabelValueHolder;
import app.binding2.LabelValueTooltipViewHolder;
import app.binding2.ViewBinding;
import app.cart.CartSummaryContract;
import app.cart.OrderSummaryLoadingStates;
import item.ItemModel;
import app.ui.binding.ViewVisibilityBinder;
import app.ui.form.LabelPair;
import app.ui.form.ValueRow;
import com.norvabex.android.common.view.ShimmerBoxView;
import com.norvabex.android.view.LabelValueTooltipView;
import com.norvabex.android.view.LabelValueView;

public class OrderSummaryBinding extends LabelValueBinding {

    /**
     * Null, as set in the static block, because the layout has no includes.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Also null, so mapBindings finds all 29 views by tag rather than by id.
     */
    private static final SparseIntArray includedViewIds;
    /**
     * The first root view (slot 0). Each frame and shimmer box in this list is passed one model
     * through ViewBinding.bind in executeBindings.
     */
    private final FrameLayout valueFrame1;
    private final ShimmerBoxView valueShimmer1;
    private final FrameLayout valueFrame2;
    private final ShimmerBoxView valueShimmer2;
    /**
     * Hidden or shown from the delivery-fee model's isHidden flag.
     */
    private final View divider1;
    private final FrameLayout valueFrame3;
    private final ShimmerBoxView valueShimmer3;
    private final FrameLayout valueFrame4;
    private final ShimmerBoxView valueShimmer4;
    private final ShimmerBoxView valueShimmer5;
    private final FrameLayout valueFrame5;
    private final ShimmerBoxView valueShimmer6;
    private final View divider2;
    private final FrameLayout valueFrame6;
    private final ShimmerBoxView valueShimmer7;
    private final FrameLayout valueFrame7;
    private final ShimmerBoxView valueShimmer8;
    private final FrameLayout valueFrame8;
    private final ShimmerBoxView valueShimmer9;
    private final FrameLayout valueFrame9;
    /**
     * Bits 0 to 19 match the observable slots of the same number, and bit 20 (1048576) is the
     * full-refresh bit; all access is inside synchronized (this).
     */
    private long dirtyFlags;

    public OrderSummaryBinding(DataBindingComponent component, View[] views) {
        // 29 slots, all found by tag; views holds every root view, and only views[0] is passed to
        // the base class as its root.
        this(component, views, ViewDataBinding.mapBindings(component, views, 29, OrderSummaryBinding.includedLayouts, OrderSummaryBinding.includedViewIds));
    }

    private OrderSummaryBinding(DataBindingComponent component, View[] views, Object[] bindings) {
        // The nine row views come from slots 7, 13, 23, 20, 4, 10, 1, 17 and 27; 20 is the number
        // of observable slots, ids 0 to 19.
        super(component, views[0], 20, (LabelValueView) bindings[7], (LabelValueView) bindings[13], (LabelValueView) bindings[23], (LabelValueView) bindings[20], (LabelValueTooltipView) bindings[4], (LabelValueView) bindings[10], (LabelValueView) bindings[1], (LabelValueView) bindings[17], (LabelValueView) bindings[27]);
        // Starts as all ones, then invalidateAll at the end of the constructor replaces it with
        // bit 20 alone.
        this.dirtyFlags = -1L;
        this.valueFrame1 = (FrameLayout) bindings[0];
        // mapBindings found each view by its layout tag; that tag is cleared once the view is
        // stored, here and on each following line.
        this.valueFrame1.setTag(null);
        (this.valueShimmer1 = (ShimmerBoxView) bindings[11]).setTag(null);
        (this.valueFrame2 = (FrameLayout) bindings[12]).setTag(null);
        (this.valueShimmer2 = (ShimmerBoxView) bindings[14]).setTag(null);
        (this.divider1 = (View) bindings[15]).setTag(null);
        (this.valueFrame3 = (FrameLayout) bindings[16]).setTag(null);
        (this.valueShimmer3 = (ShimmerBoxView) bindings[18]).setTag(null);
        (this.valueFrame4 = (FrameLayout) bindings[19]).setTag(null);
        (this.valueShimmer4 = (ShimmerBoxView) bindings[2]).setTag(null);
        (this.valueShimmer5 = (ShimmerBoxView) bindings[21]).setTag(null);
        (this.valueFrame5 = (FrameLayout) bindings[22]).setTag(null);
        (this.valueShimmer6 = (ShimmerBoxView) bindings[24]).setTag(null);
        (this.divider2 = (View) bindings[25]).setTag(null);
        (this.valueFrame6 = (FrameLayout) bindings[26]).setTag(null);
        (this.valueShimmer7 = (ShimmerBoxView) bindings[28]).setTag(null);
        (this.valueFrame7 = (FrameLayout) bindings[3]).setTag(null);
        (this.valueShimmer8 = (ShimmerBoxView) bindings[5]).setTag(null);
        (this.valueFrame8 = (FrameLayout) bindings[6]).setTag(null);
        (this.valueShimmer9 = (ShimmerBoxView) bindings[8]).setTag(null);
        (this.valueFrame9 = (FrameLayout) bindings[9]).setTag(null);
        // The row views held by the base class have their tags cleared the same way.
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.tooltipRow.setTag(null);
        this.fifthRow.setTag(null);
        this.sixthRow.setTag(null);
        this.seventhRow.setTag(null);
        this.eighthRow.setTag(null);
        // Tags every root view with this binding, not just views[0].
        this.setRootTag(views);
        // Schedules the first pass with every mask set.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 (BR._all) counts, here and in every handler below; other property ids return
     * false and schedule no rebind. Bit 17 is in every mask, so a change to the summary as a whole
     * refetches every row and every loading state.
     */
    private boolean onOrderChanged(CartSummaryContract Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 131072;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 passes only 0x1FFFFF and 0x130000, so a grand-total change rebinds valueFrame8 and
     * firstRow and nothing else.
     */
    private boolean onGrandTotalChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 passes the 0x124000 mask, which refetches getTotalBeforeGrandTotal and rebinds
     * valueFrame5 and thirdRow.
     */
    private boolean onTotalChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 passes the 0x120010 mask, which refetches getGiftCard and rebinds valueFrame4 and
     * fourthRow.
     */
    private boolean onTipChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 is in every loading mask, 0x16xxxx and 0x1E0000, but in no row mask, so a footer
     * change refreshes all nine shimmer boxes and leaves the label rows alone.
     */
    private boolean onCartChanged(OrderSummaryLoadingStates OrderSummaryLoadingStates, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 262144;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 is only in 0x1E0000 (apart from the outer test), so it rebinds valueShimmer9 alone.
     */
    private boolean onBalanceChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 524288;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 passes 0x160100, which refetches getTotalBeforeInspirePointsLoading and rebinds
     * valueShimmer6.
     */
    private boolean onWalletChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 passes 0x160080, which refetches getGiftCardAmountLoading and rebinds valueShimmer5.
     */
    private boolean onLoyaltyChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 passes 0x160008, which refetches getShippingInfoLoading and rebinds valueShimmer8.
     */
    private boolean onPointsChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 passes 0x160020, which refetches getSubtotalInfoLoading and rebinds valueShimmer1.
     */
    private boolean onCashbackChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 passes 0x160200, which refetches getInspirePointsLoading and rebinds valueShimmer4.
     */
    private boolean onVoucherChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: bit 2 hits 0x1E07EC, so the footer is re-read and slot 18 re-registered. It then
     * hits 0x160004, so getDepositInfoLoading is refetched and only valueShimmer3 is rebound.
     */
    private boolean onCouponChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 passes 0x160400, which refetches getTotalDiscountInfoLoading and rebinds
     * valueShimmer2.
     */
    private boolean onRewardChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 passes 0x160040, which refetches getRepresentationalFeeInfoLoading and rebinds
     * valueShimmer7.
     */
    private boolean onCreditChanged(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0 passes 0x120001, which refetches getShipping and rebinds valueFrame7 and tooltipRow.
     */
    private boolean onHeaderChanged(ValueRow ValueRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 passes 0x120002, which refetches getTotal and rebinds valueFrame9 and fifthRow.
     */
    private boolean onSubtotalChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 passes 0x128000, which refetches getInspirePoints and rebinds valueFrame1 and
     * sixthRow.
     */
    private boolean onDiscountChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 passes 0x122000, which refetches getDeposit and rebinds divider1, valueFrame3 and
     * seventhRow.
     */
    private boolean onDeliveryFeeChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 passes 0x121000, which refetches getTax and rebinds valueFrame2 and secondRow.
     */
    private boolean onTaxChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 passes 0x120800, which refetches getRepresentationalFee and rebinds valueFrame6 and
     * eighthRow.
     */
    private boolean onServiceFeeChanged(LabelPair labelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2048;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no includes, so only this binding's own bits decide.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 20 alone is enough because every mask in executeBindings contains it.
            this.dirtyFlags = 1048576;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration in setData or executeBindings;
        // each case casts to the type stored in that slot.
        switch (localFieldId) {
            case 0:
                return this.onHeaderChanged((ValueRow) object, fieldId);
            case 1:
                return this.onSubtotalChanged((LabelPair) object, fieldId);
            case 2:
                return this.onCouponChanged((ItemModel) object, fieldId);
            case 3:
                return this.onPointsChanged((ItemModel) object, fieldId);
            case 4:
                return this.onTipChanged((LabelPair) object, fieldId);
            case 5:
                return this.onCashbackChanged((ItemModel) object, fieldId);
            case 6:
                return this.onCreditChanged((ItemModel) object, fieldId);
            case 7:
                return this.onLoyaltyChanged((ItemModel) object, fieldId);
            case 8:
                return this.onWalletChanged((ItemModel) object, fieldId);
            case 9:
                return this.onVoucherChanged((ItemModel) object, fieldId);
            case 10:
                return this.onRewardChanged((ItemModel) object, fieldId);
            case 11:
                return this.onServiceFeeChanged((LabelPair) object, fieldId);
            case 12:
                return this.onTaxChanged((LabelPair) object, fieldId);
            case 13:
                return this.onDeliveryFeeChanged((LabelPair) object, fieldId);
            case 14:
                return this.onTotalChanged((LabelPair) object, fieldId);
            case 15:
                return this.onDiscountChanged((LabelPair) object, fieldId);
            case 16:
                return this.onGrandTotalChanged((LabelPair) object, fieldId);
            case 17:
                return this.onOrderChanged((CartSummaryContract) object, fieldId);
            case 18:
                return this.onCartChanged((OrderSummaryLoadingStates) object, fieldId);
            case 19:
                return this.onBalanceChanged((ItemModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 7 is the summary; other ids return false.
        if (7 == variableId) {
            this.setData((CartSummaryContract) value);
            return true;
        }
        return false;
    }

    @Override
    public void setData(CartSummaryContract Summary) {
        // Moves the slot 17 listener from the old summary to this one; a null summary drops the
        // listener.
        this.updateRegistration(17, Summary);
        this.mData = Summary;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 131072;
        }
        // Tells observers of this binding that variable 7 changed before asking for a pass.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    // Each bit of dirtyFlags marks one observable whose views need rebinding.
    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so changes raised during the pass set bits for the next
        // one instead of being lost.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every getter below uses the same summary.
        CartSummaryContract summary = this.mData;
        LabelPair tax;
        LabelPair deliveryFee;
        LabelPair total;
        ItemModel coupon;
        ItemModel loyalty;
        LabelPair tip;
        LabelPair discount;
        LabelPair serviceFee;
        ItemModel balance;
        boolean deliveryFeeHidden;
        ItemModel points;
        ItemModel reward;
        ItemModel cashback;
        ItemModel credit;
        ItemModel wallet;
        ItemModel voucher;
        ValueRow header;
        LabelPair grandTotal;
        LabelPair subtotal;
        // 0x1FFFFF covers all 21 bits, so this outer test skips work only when no bit is set.
        if ((0x1FFFFFL & dirtyFlags) != 0x0L) {
            // Row masks are 0x120000 (full refresh plus summary) plus the row's own bit; 0x120001
            // adds bit 0 for the header.
            if ((0x120001L & dirtyFlags) != 0x0L) {
                if (summary != null) {
                    header = summary.getShipping();
                } else {
                    header = null;
                }
                // Keeps slot 0 listening to whatever the summary now returns; a null summary
                // registers null, which drops the old listener.
                this.updateRegistration(0, header);
            } else {
                // Unfetched values stay null, but each one is passed on below only under the same
                // mask that would fetch it, so this null never reaches a view.
                header = null;
            }
            if ((0x120002L & dirtyFlags) != 0x0L) {
                if (summary != null) {
                    subtotal = summary.getTotal();
                } else {
                    subtotal = null;
                }
                this.updateRegistration(1, subtotal);
            } else {
                subtotal = null;
            }
            if ((dirtyFlags & 0x120010L) != 0x0L) {
                if (summary != null) {
                    tip = summary.getGiftCard();
                } else {
                    tip = null;
                }
                this.updateRegistration(4, tip);
            } else {
                tip = null;
            }
            if ((0x120800L & dirtyFlags) != 0x0L) {
                if (summary != null) {
                    serviceFee = summary.getRepresentationalFee();
                } else {
                    serviceFee = null;
                }
                this.updateRegistration(11, serviceFee);
            } else {
                serviceFee = null;
            }
            if ((0x121000L & dirtyFlags) != 0x0L) {
                if (summary != null) {
                    tax = summary.getTax();
                } else {
                    tax = null;
                }
                this.updateRegistration(12, tax);
            } else {
                tax = null;
            }
            if ((0x122000L & dirtyFlags) != 0x0L) {
                if (summary != null) {
                    deliveryFee = summary.getDeposit();
                } else {
                    deliveryFee = null;
                }
                this.updateRegistration(13, deliveryFee);
                // isHidden is read only when deliveryFee is non-null, and safeUnbox turns the null
                // case into false.
                deliveryFeeHidden = ViewDataBinding.safeUnbox(deliveryFee != null ? deliveryFee.isHidden() : null);
            } else {
                deliveryFee = null;
                deliveryFeeHidden = false;
            }
            if ((dirtyFlags & 0x124000L) != 0x0L) {
                if (summary != null) {
                    total = summary.getTotalBeforeGrandTotal();
                } else {
                    total = null;
                }
                this.updateRegistration(14, total);
            } else {
                total = null;
            }
            if ((dirtyFlags & 0x128000L) != 0x0L) {
                if (summary != null) {
                    discount = summary.getInspirePoints();
                } else {
                    discount = null;
                }
                this.updateRegistration(15, discount);
            } else {
                discount = null;
            }
            if ((dirtyFlags & 0x130000L) != 0x0L) {
                if (summary != null) {
                    grandTotal = summary.getGrandTotal();
                } else {
                    grandTotal = null;
                }
                this.updateRegistration(16, grandTotal);
            } else {
                grandTotal = null;
            }
            // 0x1E07EC is bits 20, 19, 18 and 17 plus the eight loading bits 2, 3, 5, 6, 7, 8, 9
            // and 10, so the footer is refetched when the summary, the footer or any of its items
            // changed.
            if ((dirtyFlags & 0x1E07ECL) != 0x0L) {
                OrderSummaryLoadingStates loadingStates;
                if (summary != null) {
                    loadingStates = summary.getFooter();
                } else {
                    loadingStates = null;
                }
                // Keeps slot 18 on the current footer so a change to the footer as a whole reaches
                // onCartChanged.
                this.updateRegistration(18, loadingStates);
                // Loading masks add bit 18 to the row pattern; 0x160004 is bits 20, 18, 17 and 2.
                if ((dirtyFlags & 0x160004L) != 0x0L) {
                    if (loadingStates != null) {
                        coupon = loadingStates.getDepositInfoLoading();
                    } else {
                        coupon = null;
                    }
                    this.updateRegistration(2, coupon);
                } else {
                    coupon = null;
                }
                if ((dirtyFlags & 0x160008L) != 0x0L) {
                    if (loadingStates != null) {
                        points = loadingStates.getShippingInfoLoading();
                    } else {
                        points = null;
                    }
                    this.updateRegistration(3, points);
                } else {
                    points = null;
                }
                if ((0x160020L & dirtyFlags) != 0x0L) {
                    if (loadingStates != null) {
                        cashback = loadingStates.getSubtotalInfoLoading();
                    } else {
                        cashback = null;
                    }
                    this.updateRegistration(5, cashback);
                } else {
                    cashback = null;
                }
                if ((dirtyFlags & 0x160040L) != 0x0L) {
                    if (loadingStates != null) {
                        credit = loadingStates.getRepresentationalFeeInfoLoading();
                    } else {
                        credit = null;
                    }
                    this.updateRegistration(6, credit);
                } else {
                    credit = null;
                }
                if ((0x160080L & dirtyFlags) != 0x0L) {
                    if (loadingStates != null) {
                        loyalty = loadingStates.getGiftCardAmountLoading();
                    } else {
                        loyalty = null;
                    }
                    this.updateRegistration(7, loyalty);
                } else {
                    loyalty = null;
                }
                if ((dirtyFlags & 0x160100L) != 0x0L) {
                    if (loadingStates != null) {
                        wallet = loadingStates.getTotalBeforeInspirePointsLoading();
                    } else {
                        wallet = null;
                    }
                    this.updateRegistration(8, wallet);
                } else {
                    wallet = null;
                }
                if ((dirtyFlags & 0x160200L) != 0x0L) {
                    if (loadingStates != null) {
                        voucher = loadingStates.getInspirePointsLoading();
                    } else {
                        voucher = null;
                    }
                    this.updateRegistration(9, voucher);
                } else {
                    voucher = null;
                }
                if ((dirtyFlags & 0x160400L) != 0x0L) {
                    if (loadingStates != null) {
                        reward = loadingStates.getTotalDiscountInfoLoading();
                    } else {
                        reward = null;
                    }
                    this.updateRegistration(10, reward);
                } else {
                    reward = null;
                }
                // 0x1E0000 has no low bits because bit 19, the balance item's own bit, sits above
                // the summary bit.
                if ((dirtyFlags & 0x1E0000L) != 0x0L) {
                    if (loadingStates != null) {
                        balance = loadingStates.getTotalInfoLoading();
                    } else {
                        balance = null;
                    }
                    this.updateRegistration(19, balance);
                } else {
                    balance = null;
                }
            } else {
                // Every loading mask is contained in 0x1E07EC, so none of these nulls is bound
                // below.
                cashback = null;
                reward = null;
                voucher = null;
                wallet = null;
                credit = null;
                coupon = null;
                points = null;
                balance = null;
                loyalty = null;
            }
        } else {
            // Reached only when dirtyFlags is zero, in which case every mask below misses too.
            cashback = null;
            reward = null;
            tip = null;
            deliveryFeeHidden = false;
            discount = null;
            voucher = null;
            loyalty = null;
            tax = null;
            deliveryFee = null;
            wallet = null;
            total = null;
            serviceFee = null;
            credit = null;
            coupon = null;
            header = null;
            points = null;
            grandTotal = null;
            balance = null;
            subtotal = null;
        }
        // Each model goes to its value frame and, for row models, to its row view; each test uses
        // the same mask as that model's fetch above.
        if ((dirtyFlags & 0x128000L) != 0x0L) {
            ViewBinding.bind(this.valueFrame1, discount);
            LabelValueHolder.bind(this.sixthRow, discount);
        }
        if ((dirtyFlags & 0x160020L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer1, cashback);
        }
        if ((0x121000L & dirtyFlags) != 0x0L) {
            ViewBinding.bind(this.valueFrame2, tax);
            LabelValueHolder.bind(this.secondRow, tax);
        }
        if ((dirtyFlags & 0x160400L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer2, reward);
        }
        if ((dirtyFlags & 0x122000L) != 0x0L) {
            // divider1 follows the delivery fee's hidden flag, which is false when the fee is
            // null.
            ViewVisibilityBinder.setViewHidden(this.divider1, deliveryFeeHidden);
            ViewBinding.bind(this.valueFrame3, deliveryFee);
            LabelValueHolder.bind(this.seventhRow, deliveryFee);
        }
        if ((dirtyFlags & 0x160004L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer3, coupon);
        }
        if ((dirtyFlags & 0x120010L) != 0x0L) {
            ViewBinding.bind(this.valueFrame4, tip);
            LabelValueHolder.bind(this.fourthRow, tip);
        }
        if ((dirtyFlags & 0x160200L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer4, voucher);
        }
        if ((dirtyFlags & 0x160080L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer5, loyalty);
        }
        if ((dirtyFlags & 0x124000L) != 0x0L) {
            ViewBinding.bind(this.valueFrame5, total);
            LabelValueHolder.bind(this.thirdRow, total);
        }
        if ((dirtyFlags & 0x160100L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer6, wallet);
        }
        if ((dirtyFlags & 0x120800L) != 0x0L) {
            ViewBinding.bind(this.valueFrame6, serviceFee);
            LabelValueHolder.bind(this.eighthRow, serviceFee);
        }
        if ((dirtyFlags & 0x160040L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer7, credit);
        }
        if ((dirtyFlags & 0x120001L) != 0x0L) {
            ViewBinding.bind(this.valueFrame7, header);
            // The header is a ValueRow, so it goes to the tooltip row through
            // LabelValueTooltipViewHolder.
            LabelValueTooltipViewHolder.bind(this.tooltipRow, header);
        }
        if ((dirtyFlags & 0x160008L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer8, points);
        }
        if ((dirtyFlags & 0x130000L) != 0x0L) {
            ViewBinding.bind(this.valueFrame8, grandTotal);
            LabelValueHolder.bind(this.firstRow, grandTotal);
        }
        // The balance item rebinds when the summary, the footer or the item itself changed.
        if ((dirtyFlags & 0x1E0000L) != 0x0L) {
            ViewBinding.bind(this.valueShimmer9, balance);
        }
        if ((dirtyFlags & 0x120002L) != 0x0L) {
            ViewBinding.bind(this.valueFrame9, subtotal);
            LabelValueHolder.bind(this.fifthRow, subtotal);
        }
    }

    static {
        // With no includes and no id lookups, mapBindings relies on tags alone.
        includedLayouts = null;
        includedViewIds = null;
    }
}
