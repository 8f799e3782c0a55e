/*
 * Frame view that renders a points offer. setPoints picks one of two layouts supplied by
 * subclasses, fills the value, bonus and pts texts, and builds one accessibility description.
 * Subclasses only supply the two layout ids. The Translator in stringSource is injected through
 * AppScope during each non-null setPoints call outside edit mode, not in a constructor.
 * setAllowClick stores the clickability that the next non-null setPoints applies, and enabling it
 * adds a click accessibility action.
 */
package com.norvabex.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import i18n.Translator;
import app.model4.OfferRange;
import app.resources4.AppScope;
import app.resources4.ViewIds;
import app.di4.ResourceKey;

public abstract class BaseInspirePointsView extends FrameLayout {

    Translator stringSource;

    /**
     * Read in setPoints. A null offer clears clickability whatever this flag holds.
     */
    private boolean allowClick;

    public BaseInspirePointsView(Context context) {
        super(context);
    }

    public BaseInspirePointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInspirePointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseInspirePointsView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAllowClick(boolean allowClick) {
        this.allowClick = allowClick;

        if (allowClick) {
            // Only installed when enabling. A later false changes just the stored flag.
            setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                }
            });
        }
    }

    public void setPoints(OfferRange offerRange) {
        if (offerRange != null) {
            // Clears the previous inflation so that repeated calls do not stack layouts.
            removeAllViews();

            // Example: an active range inflates the multiple layout and an inactive one the single
            // layout. The kind check below then decides which value view is shown.
            int layoutResId = offerRange.isActive() ? getMultipleLayoutResId() : getSingleLayoutResId();
            LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
            TextView bonusText = findViewById(ViewIds.inspire_points_bonus);
            TextView ptsText = findViewById(ViewIds.inspire_points_pts);
            // In the layout editor, injection and text setup are skipped, but the content
            // description below still runs.
            if (!isInEditMode()) {
                TextView inspirePoints = findViewById(ViewIds.inspire_points_value);
                TextView inspirePointsRange = findViewById(ViewIds.inspire_points_multiplier);
                // stringSource is only available from the first non-null setPoints call made
                // outside edit mode.
                AppScope.get().injectMembers(this);

                // MULTIPLIER hides the bonus label and the plain value and shows the multiplier
                // view. Any other kind shows the bonus label and the plain value instead.
                if (offerRange.getKind() == OfferRange.Kind.MULTIPLIER) {
                    bonusText.setVisibility(View.GONE);
                    inspirePoints.setVisibility(View.GONE);
                    inspirePointsRange.setVisibility(View.VISIBLE);
                    inspirePointsRange.setText(offerRange.value());
                } else {
                    bonusText.setText(stringSource.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_BONUS));
                    inspirePointsRange.setVisibility(View.GONE);
                    inspirePoints.setVisibility(View.VISIBLE);
                    inspirePoints.setText(offerRange.value());
                }

                ptsText.setText(stringSource.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_PTS));

                // in case a previous null range hid the view
                setVisibility(View.VISIBLE);

                setClickable(allowClick);
            }

            // This view needs its contents read out loud as a group.
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Joins the bonus label, the raw value and the pts label with spaces. With MULTIPLIER,
            // the hidden bonus view still contributes whatever text the layout gives it.
            setContentDescription(bonusText.getText() + " " + offerRange.value() + " " + ptsText.getText().toString());
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            setVisibility(View.INVISIBLE);
            setClickable(false);
        }
    }

    protected abstract int getSingleLayoutResId();

    protected abstract int getMultipleLayoutResId();
}
