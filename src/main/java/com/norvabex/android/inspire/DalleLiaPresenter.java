/*
 * Lays out and animates the barcode card inside an IconListBinding. After the first global layout
 * the root is rotated by 90 degrees (-90 when reverse is set) and resized, unless the boolean
 * resource animIdI is true. The barcode is drawn only once both a valid card and the finished
 * layout exist, whichever arrives last. The root stays invisible until the bitmap is set and then
 * slides in; close slides it out and notifies the caller's listener when done.
 */
package com.norvabex.android.inspire;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dralanor.coffeeshop.util.view.ViewHelper;

import app.resources4.AnimIds;
import app.resources4.AppScope;
import com.google.zxing.WriterException;
import app.ui.binding2.IconListBinding;
import app.model4.DalleLiaViewData;
import app.imagemapping.BarcodeRenderer;

public class DalleLiaPresenter {

    public interface CloseListener {
        void onCloseRequested();
    }

    private final IconListBinding binding;
    private final CloseListener listener;
    private DalleLiaViewData card;
    private int cardHeight;
    private boolean layoutReady;

    public DalleLiaPresenter(Context context, IconListBinding binding, CloseListener listener, boolean reverse) {
        this.binding = binding;
        this.listener = listener;

        AppScope.get().injectMembers(this);

        final int rotation = reverse ? -90 : 90;

        binding.rootLayout.setVisibility(View.INVISIBLE);

        // Not every layout variant has a close view.
        if (binding.iconSecond != null) {
            binding.iconSecond.setOnClickListener(this::onCloseClicked);
        }

        ViewHelper.onGlobalLayout(binding.rootLayout, () -> {
            setupLayout(context, binding, rotation, reverse);
        });
    }

    private void animateIn() {
        binding.rootLayout.setVisibility(View.VISIBLE);

        // Starting one larger dimension below the resting position puts the card off screen. For
        // example, with startY 600 and a 1080 by 600 root, the card begins at 1680 and moves up to
        // 600.
        int maxDimen = Math.max(binding.rootLayout.getMeasuredHeight(), binding.rootLayout.getMeasuredWidth());

        float startY = binding.rootLayout.getTranslationY();

        binding.rootLayout.setTranslationY(maxDimen + startY);
        binding.rootLayout
                .animate()
                .translationY(startY)
                .setDuration(300)
                .setStartDelay(100)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void renderBarcode() {
        if (card != null && card.isNameValid() && layoutReady) {
            if (binding.titleText != null) {
                binding.titleText.setText(card.getDisplayName());
            }
            binding.rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removing the listener first makes it run for one layout pass only, and the
                    // barcode is sized to iconFirst's width and height from that pass.
                    binding.rootLayout.removeOnLayoutChangeListener(this);

                    try {
                        Bitmap bitmap = BarcodeRenderer.renderCode128(card.getName(), binding.iconFirst.getWidth(), binding.iconFirst.getHeight());
                        binding.iconFirst.setImageBitmap(bitmap);
                        animateIn();
                    } catch (WriterException exception) {
                        Log.d("DalleLia", "Error generating barcode bitmap for " + card.getName() + ", error : " + exception.getMessage());
                    }
                }
            });
        }
    }

    private void animateOut(Animator.AnimatorListener listener) {
        binding.rootLayout
                .animate()
                .translationY(binding.rootLayout.getTranslationY() + cardHeight)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(listener)
                .start();
    }

    private void onCloseClicked(View view) {
        this.listener.onCloseRequested();
    }

    private void onLayoutReady() {
        layoutReady = true;
        if (card != null) {
            renderBarcode();
        }
    }

    private void setupLayout(Context context, IconListBinding binding, int rotation, boolean reverse) {
        // When this resource is true, the view is used as measured, with no rotation or resize.
        if (context.getResources().getBoolean(AnimIds.animIdI)) {
            layoutReady = true;
            renderBarcode();
            return;
        }

        int originalRootViewHeight = binding.rootLayout.getMeasuredHeight();
        int originalRootViewWidth = binding.rootLayout.getMeasuredWidth();

        // The view turns about its top-left corner, which moves it out of place. For a 1080 by 600
        // root at 90 degrees, it becomes 600 wide and 1080 tall and covers x from -1080 to 0, so a
        // translationX of 1080 brings it back. At -90 it covers y from -600 to 0, and a
        // translationY of 600 brings it back.
        binding.rootLayout.setPivotY(0);
        binding.rootLayout.setPivotX(0);
        binding.rootLayout.setRotation(rotation);

        ViewHelper.setViewHeight(binding.rootLayout, originalRootViewWidth);
        ViewHelper.setViewWidth(binding.rootLayout, originalRootViewHeight);

        if (reverse) {
            binding.rootLayout.setTranslationY(originalRootViewHeight);
        } else {
            binding.rootLayout.setTranslationX(originalRootViewWidth);
        }

        cardHeight = originalRootViewHeight;

        // The resize takes effect only on the next layout, so the layout is marked ready after
        // that pass.
        ViewHelper.onGlobalLayout(binding.rootLayout, this::onLayoutReady);
    }

    public void close(Animator.AnimatorListener listener) {
        // Posting runs the exit animation from the view's message queue on the UI thread, not
        // inside the caller.
        binding.rootLayout.post(() -> animateOut(listener));
    }

    public void setCard(DalleLiaViewData card) {
        this.card = card;

        // Before the layout is ready the card is only stored, and onLayoutReady or setupLayout
        // draws it later.
        if (layoutReady) {
            renderBarcode();
        }
    }
}
