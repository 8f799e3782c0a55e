/*
 * Abstract NodeSource that declares the read side of a remotely loaded image: its URL,
 * placeholder, scale type, loader listener, and whether the current image serves as placeholder.
 */
package app.ui.form;

import app.dispatch.NodeSource;
import app.model.ImageScaleType;
import app.product2.Activatable;
import app.images.ImageSource;

/**
 * Image intended to be loaded remotely from a URL.
 */
public abstract class ImageItemBase implements NodeSource {

    public abstract String getImageURL();

    public abstract ImageSource getPlaceholderImage();

    public abstract ImageScaleType getScaleType();

    public abstract Activatable getImageLoaderListener();

    public abstract boolean isUseCurrentImageAsPlaceholder();
}
