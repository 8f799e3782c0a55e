/*
 * ResponseErrorHandler made injectable under @Named, built with a Translator that goes straight to
 * the superclass.
 */
package app.magento.rest;

import app.model.ResponseErrorHandler;
import i18n.Translator;
import javax.inject.Named;

@Named
public class ConfigService extends ResponseErrorHandler {
    public ConfigService(final Translator translator) {
        super(translator);
    }
}
