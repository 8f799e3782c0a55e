package barcode;

import app.dispatch.NodeSource;
import app.ui.properties.BindableComponent;
import textview.TextModel;

/**
 * What a barcode card shows: the code drawn as a barcode, its caption and an image. A tap on the
 * card goes through source().
 */
public interface BarcodeData extends NodeSource {

    TextModel getBarcodeValue();

    TextModel getCaption();

    BindableComponent getImage();
}
