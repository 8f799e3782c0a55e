/*
 * Declares a single asynchronous load of the mobile app configuration.
 */
package app.magento.rest;

import app.model.AppConfig;
import app.task.ResultSource;
import javax.inject.Named;

public interface MobileConfigProvider {

    @Named
    ResultSource<AppConfig> loadMobileConfig();

}
