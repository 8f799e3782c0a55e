/*
 * Adds nothing to ResponseErrorHandler; it only passes the Translator on to its constructor.
 */
package app.magento.rest;

import app.model.ResponseErrorHandler;
import i18n.Translator;
import javax.inject.Named;

@Named
public class SessionCartService extends ResponseErrorHandler {

    public SessionCartService(Translator translator) {
        super(translator);
    }

}
