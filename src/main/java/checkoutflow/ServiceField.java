package checkoutflow;

import i18n.Translator;
import javax.inject.Inject;

/**
 * Holds the translator that the itch scope sets through ServiceFieldInjector.
 */
public class ServiceField {
    @Inject
    public Translator translator;
}
