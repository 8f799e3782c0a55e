package content;

import app.statistics.IxneLix;
import app.store.ImageProvider;
import app.store.TasteResolver;

import java.util.List;

/**
 * What a profile category row is made from: its properties, its title, and how each property's
 * icon (tasteResolver, may be null) and name (nameProvider) are resolved.
 */
public class ContentViewModelParams {

    private final List<IxneLix.Property2> items;
    private final String title;
    private final TasteResolver tasteResolver;
    private final ImageProvider nameProvider;

    public ContentViewModelParams(List<IxneLix.Property2> items, String title,
                                  TasteResolver tasteResolver, ImageProvider nameProvider) {
        this.items = items;
        this.title = title;
        this.tasteResolver = tasteResolver;
        this.nameProvider = nameProvider;
    }

    public List<IxneLix.Property2> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public TasteResolver getTasteResolver() {
        return tasteResolver;
    }

    public ImageProvider getNameProvider() {
        return nameProvider;
    }
}
