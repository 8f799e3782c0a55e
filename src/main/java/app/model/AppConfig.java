/*
 * Read-only, serializable contract for an app configuration. It exposes lists of cocktails,
 * products, promotions and system parameters, separate Integer counts, currency, language, timeout
 * and version values, and nested settings objects.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public interface AppConfig extends Serializable {
	ProductVariants getPromoContent();
	Integer getCocktailCount();
	List<ContactDetails> getCocktails();
	List<DeviceInfo> getProducts();
	Integer getProductCount();
	String getCurrency();
	Schedulable getContentSettings();
	CalleliaConfig getUserPreferences();
	List<SystemParameter> getSystemParameters();
	Integer getPromoCount();
	Integer getPageCount();
	List<LocalizedContent> getPromotions();
	Integer getTimeoutSeconds();
	String getLanguage();
	List<SystemParameter> getActiveSystemParameters();
	Integer getVersionNumber();
	LanguageConfig getDisplayConfig();
}
