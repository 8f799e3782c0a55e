/*
 * Stores a MagentoProductBase in a Bundle under "product" and attaches that Bundle to a new
 * WriteReviewDialog. injectArguments later copies it back into the dialog's product field, and
 * of() builds the dialog in one call.
 */
package fragment;

import android.os.Bundle;

import app.model.MagentoProductBase;

public final class ProductArgsBuilder {
    private final Bundle args = new Bundle();

    public ProductArgsBuilder(MagentoProductBase product) {
        this.args.putSerializable("product", product);
    }

    /**
     * Throws IllegalStateException if no Bundle was set or if the "product" key is missing, so the
     * dialog must come from build() or of(). A key mapped to null yields a null product.
     */
    public static final void injectArguments(WriteReviewDialog writeReviewDialog) {
        Bundle arguments = writeReviewDialog.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else if (arguments.containsKey("product")) {
            writeReviewDialog.product = (MagentoProductBase) arguments.getSerializable("product");
        } else {
            throw new IllegalStateException("required argument product is not set");
        }
    }

    public static WriteReviewDialog of(MagentoProductBase product) {
        return new ProductArgsBuilder(product).build();
    }

    public WriteReviewDialog build() {
        WriteReviewDialog writeReviewDialog = new WriteReviewDialog();
        writeReviewDialog.setArguments(this.args);
        return writeReviewDialog;
    }
}
