package app.cart.quantity;

import android.view.View;

import app.ui.binding2.ViewCartQuantityUpdateBinding;
import app.ui.resources.Drawables;
import i18n.Translator;

/**
 * Quantity stepper over an image-text row: the first image removes one, the second adds one,
 * between zero and the maximum, and the title shows the count. Subclasses hear each change.
 */
public abstract class AddToCartQuantityController {
    private static final long REVEAL_DURATION_MS = 200L;

    /** Set by injection. */
    public Translator stringSource;

    protected int quantity;
    private int maxQuantity = Integer.MAX_VALUE;
    private final ViewCartQuantityUpdateBinding binding;

    protected AddToCartQuantityController(ViewCartQuantityUpdateBinding binding) {
        this.binding = binding;
        // The two images show "-" and "+"; the row's layout gives them no art.
        binding.firstImage.setImageResource(Drawables.minus);
        binding.secondImage.setImageResource(Drawables.plus);
        binding.firstImage.setOnClickListener(v -> changeQuantity(false));
        binding.secondImage.setOnClickListener(v -> changeQuantity(true));
        updateViews();
    }

    /**
     * Called after each change made through the stepper, with the new quantity in place; the flag
     * says the quantity was updated (the cart's rows send it only then), so it is true.
     */
    protected abstract void onQuantityChanged(boolean wasUpdated);

    /** Called once hideWithReveal has hidden the stepper. */
    protected void onHideFinished() {
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        if (quantity > maxQuantity) {
            quantity = maxQuantity;
        }
        updateViews();
    }

    /** Shows the quantity already in the cart; listeners are not told. */
    public void setInitialQuantity(int quantity) {
        this.quantity = Math.max(0, Math.min(quantity, maxQuantity));
        updateViews();
    }

    /** Fades the stepper out and shows the view it stands in for. */
    public void hideWithReveal(View stepper, View replacement) {
        if (replacement != null) {
            replacement.setVisibility(View.VISIBLE);
        }
        stepper.animate().alpha(0f).setDuration(REVEAL_DURATION_MS).withEndAction(() -> {
            stepper.setVisibility(View.GONE);
            onHideFinished();
        }).start();
    }

    /** Shows the stepper in place of the given view. */
    public void revealView(View stepper, View replaced) {
        if (replaced != null) {
            replaced.setVisibility(View.GONE);
        }
        stepper.setAlpha(0f);
        stepper.setVisibility(View.VISIBLE);
        stepper.animate().alpha(1f).setDuration(REVEAL_DURATION_MS).start();
    }

    private void changeQuantity(boolean isAdding) {
        if (isAdding ? quantity >= maxQuantity : quantity <= 0) {
            return;
        }
        quantity += isAdding ? 1 : -1;
        updateViews();
        onQuantityChanged(true);
    }

    private void updateViews() {
        binding.titleText.setText(String.valueOf(quantity));
        binding.firstImage.setEnabled(quantity > 0);
        binding.secondImage.setEnabled(quantity < maxQuantity);
    }
}
