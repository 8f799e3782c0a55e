/*
 * Large variant of the points view. It supplies the large single and multiple layout ids to
 * BaseInspirePointsView, which does all the rendering and accessibility work.
 */
package com.norvabex.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import app.resources4.ResourceIds;

public class InspirePointsViewLarge extends BaseInspirePointsView {

    public InspirePointsViewLarge(Context context) {
        super(context);
    }

    public InspirePointsViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InspirePointsViewLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InspirePointsViewLarge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * setPoints uses this layout when the offer range is not active.
     */
    @Override
    protected int getSingleLayoutResId() {
        return ResourceIds.view_inspire_points_large_single;
    }

    @Override
    protected int getMultipleLayoutResId() {
        return ResourceIds.view_inspire_points_large_multiple;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Layout preview if in edit mode
        if (isInEditMode()) {
            // Runs only in the editor, where setPoints is not called, so the multiple layout gives
            // a preview. At run time nothing is inflated until setPoints runs.
            LayoutInflater.from(getContext()).inflate(getMultipleLayoutResId(), this, true);
        }
    }
}
