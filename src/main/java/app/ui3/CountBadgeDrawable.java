/*
 * Draws a filled circle with a white centred count label, hidden while the count is zero or
 * negative, and can pulse the circle. setCount updates the label and visibility. start records the
 * start time and schedules run about every 16 ms through the drawable's callback. draw turns the
 * elapsed time into a radius scale through a two-cycle interpolator. While the pulse runs only the
 * circle is drawn; the label comes back once run clears the running flag after the duration.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;

import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.ResourceIdsB;
import androidx.core.content.res.ResourcesCompat;

public class CountBadgeDrawable extends Drawable implements Runnable, Animatable {

    private final Rect bounds = new Rect();
    private final int durationMillis = 1500;
    /**
     * Two cycles over the duration, so the scale factor swings between -1 and 1 twice and the
     * circle both grows and shrinks.
     */
    private final Interpolator interpolator = new CycleInterpolator(2);
    private final Paint textPaint;
    private final Paint circlePaint;
    private final float textSize;
    private long startTime;
    private boolean running;
    private String text = "";
    private boolean visible = false;

    public CountBadgeDrawable(Context context) {
        super();
        textSize = context.getResources().getDimension(DrawableIds.badgeTextSize);

        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(ColorIds.badgeColor));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(ResourcesCompat.getFont(context, ResourceIdsB.badgeFont));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawBackground(float r, Canvas canvas) {
        // The centre is placed at r - 12 across and (r - 8) * 0.85 down from the canvas origin,
        // not from the bounds' left and top.
        float x = r - 12;
        float y = (r - 8) * 0.85f;

        canvas.drawCircle(x, y, r, circlePaint);
    }

    private void drawLabel(float r, Canvas canvas) {
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float x = r - 12;
        // The baseline is lowered by half the measured text height so the digits sit around the
        // circle's centre.
        float y = (r - 8) * 0.85f + (bounds.bottom - bounds.top) / 2f;

        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setTint(int tintColor) {
        super.setTint(tintColor);
        circlePaint.setColor(tintColor);
        invalidateSelf();
    }

    public void setCount(int value) {
        text = Integer.toString(value);
        // Zero or negative counts hide the badge, though the text is still updated.
        visible = value > 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        final Rect bounds = getBounds();
        float width = (float) (bounds.right - bounds.left);
        float height = (float) (bounds.bottom - bounds.top);
        float r = Math.min(width, height);
        // The radius comes from the smaller side: for 48x48 bounds, 48 / 1.7 - 1 is about 27.2,
        // halved to about 13.6.
        r = (r / 1.7f - 1) / 2;

        if (isRunning()) {
            // elapsed is the fraction of durationMillis passed. The radius moves by up to a third
            // of r, e.g. r=12 ranges from 8 to 16.
            float elapsed = (float) (SystemClock.uptimeMillis() - startTime) / durationMillis;
            float mag = interpolator.getInterpolation(elapsed);
            int saved = canvas.save();
            drawBackground(r + mag * (r / 3), canvas);
            canvas.restoreToCount(saved);
        } else {
            drawBackground(r, canvas);
            drawLabel(r, canvas);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        if (isRunning()) {
            // Already started.
            stop();
        }
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
        // The first frame is scheduled 16 ms after start; run then keeps rescheduling itself until
        // the duration has passed.
        scheduleSelf(this, startTime + 16);
    }

    @Override
    public void stop() {
        unscheduleSelf(this);
        running = false;
    }

    @Override
    public void run() {
        invalidateSelf();
        // The next frame is set 16 ms ahead. Once that time reaches startTime + 1500, running is
        // cleared instead of rescheduling.
        long now = SystemClock.uptimeMillis() + 16;
        if (now < startTime + durationMillis) {
            scheduleSelf(this, now);
        } else {
            running = false;
        }
    }
}
