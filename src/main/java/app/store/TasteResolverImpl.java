/*
 * Resolves a property's taste image in three steps. The secondary preference id is labelled
 * through EvriRelLabels, matched to a CardDetail by findByLabel against the list, and shown by its
 * display value. A null property, a blank label or no match all yield createImage(null).
 */
package app.store;

import java.util.List;

import app.dialog.ComponentFactory;
import app.model.CardDetail;
import app.model.ContactDetails;
import app.statistics.IxneLix;
import app.ui.properties.BindableComponent;
import i18n.Translator;
import app.util2.StringUtils;

public class TasteResolverImpl extends RegisteredSerializable implements TasteResolver {

    transient Translator service;

    @Override
    public BindableComponent resolveTastes(IxneLix.Property2 property, List<ContactDetails> list) {
        if (property != null) {
            String secPreference = EvriRelLabels.evriRelLabel(property.getSecondaryPreferenceId(), service);
            if (StringUtils.isNotBlank(secPreference)) {
                CardDetail detail = CardDetail.findByLabel(secPreference, service, list);
                if (detail != null) {
                    return ComponentFactory.createImage(detail.getDisplayValue());
                }
            }
        }
        return ComponentFactory.createImage(null);
    }
}
