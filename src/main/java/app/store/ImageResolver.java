/*
 * Gives a property's secondary preference as a text model, labelled through EvriRelLabels with the
 * injected Translator. A null preference id gives an empty title instead.
 */
package app.store;

import app.dialog.ComponentFactory;
import app.statistics.IxneLix;
import i18n.Translator;
import textview.TextModel;

public class ImageResolver extends RegisteredSerializable implements ImageProvider {

    transient Translator service;

    @Override
    public TextModel resolveImage(IxneLix.Property2 property) {
        String secPreference = property.getSecondaryPreferenceId();

        if (secPreference != null) {
            return ComponentFactory.textOf(EvriRelLabels.evriRelLabel(secPreference, service));
        }
        else {
            return ComponentFactory.createEmptyTitle();
        }
    }
}
