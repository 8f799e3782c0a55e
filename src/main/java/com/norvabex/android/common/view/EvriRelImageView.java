package com.norvabex.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources4.ColorIds;
import com.norvabex.android.R;

/**
 * ImageView that paints a solid color over the trademark region in its bottom-right corner.
 */
public class EvriRelImageView extends AppCompatImageView {

    /**
     * Fractions of the measured size where the covered region starts. Example: 200 x 100 px gives
     * left 180, top 92, right 200, bottom 100.
     */
    private static final float TRADEMARK_START_LEFT_RATIO = 0.9f;
    private static final float TRADEMARK_START_TOP_RATIO = 0.92f;

    private final Rect trademarkRegion = new Rect();
    private Paint paintOverTrademark = new Paint();

    public EvriRelImageView(Context context) {
        super(context);
        init();
    }

    public EvriRelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvriRelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paintOverTrademark = new Paint();
        paintOverTrademark.setColor(getContext().getResources().getColor(R.color.trademarkCover));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Drawn after the image so the rectangle covers it.
        super.onDraw(canvas);
        canvas.drawRect(trademarkRegion, paintOverTrademark);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();

        // The left edge is derived from the measured width.
        trademarkRegion.left = (int) (measuredWidth *  TRADEMARK_START_LEFT_RATIO);
        trademarkRegion.right = measuredWidth;
        trademarkRegion.bottom = measuredHeight;
        // The region is only recomputed on measure; it stays empty until the first measure pass.
        trademarkRegion.top = (int) (getMeasuredHeight() *  TRADEMARK_START_TOP_RATIO);
    }
}
