/*
 * Creates the horizontal color logo image as a field and then stores it under LOGO_IMAGE through
 * the builder. Field initializers run right after the superclass constructor returns, so the image
 * is already set when configureLogo uses it.
 */
package app.logo;

import app.dialog.ComponentFactory;
import app.model.AssetKey;
import app.ui.properties.ImageComponent;

/**
 * Implementation of {@link LogoViewModel} that shows a horizontal logo.
 */
public class HorizontalLogo extends LogoViewModel {
    private final ImageComponent horizontalLogo = ComponentFactory.createImage(
            AssetKey.SAQ_LOGO_HORIZONTAL_COLOR);

    public HorizontalLogo() {
        super();
        configureLogo();
    }

    private void configureLogo() {
        // commit releases the child scope obtained by builder() after the image has been put into
        // it.
        builder()
                .withLogoImage(horizontalLogo)
                .commit();
    }
}
