/*
 * Fills a header item from a product. bind opens an editor on the inherited scope, stores a
 * brand-derived image as the rating and a title built from name and alt text, then apply releases
 * the editor.
 */
package app.review3;

import androidx.annotation.NonNull;
import app.account.StringMapper;
import app.dialog.ComponentFactory;
import app.model.MagentoProductBase;
import textview.TextModel;
import app.util2.StringUtils;

public class ReviewHeaderPresenter extends ReviewItemBase {
    @NonNull private final StringMapper productRepository;

    public ReviewHeaderPresenter(@NonNull StringMapper productRepository) {
        this.productRepository = productRepository;
        // Writes the IS_HIDDEN default before any bind can run.
        init();
    }

    @NonNull
    private TextModel buildTitle(MagentoProductBase d) {
        final String name = d.name();

        if (StringUtils.isEmpty2(name)) {
            return ComponentFactory.createEmptyText();
        }

        String imageAltText = d.getImageAltText();
        // A non-null alt text is appended after a space, so "Shampoo" and "500 ml" give "Shampoo
        // 500 ml"; an empty alt text still adds the trailing space.
        String title = imageAltText != null ? name.concat(" " + imageAltText) : name;

        return ComponentFactory.textOf(title);
    }

    @Override
    public void bind(MagentoProductBase d) {
        edit()
            .setRating(
                ComponentFactory.createImageItem(productRepository.transformValue(d.getBrand()), true)
            )
            .setTitle(
                buildTitle(d)
            ).apply();
    }
}
