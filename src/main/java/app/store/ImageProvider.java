/*
 * Turns a statistics property into the text model shown for it.
 */
package app.store;

import java.io.Serializable;

import app.statistics.IxneLix;
import textview.TextModel;

public interface ImageProvider extends Serializable {

    TextModel resolveImage(IxneLix.Property2 property);
}
