/*
 * Holds an app configuration as mutable fields behind the AppConfig interface, and its getters
 * return fields with unrelated names (getCurrency returns freeShippingTreshold, for example). An
 * instance comes from the no-arg constructor plus setters, from AppConfigurationBuilder, or from
 * the copy constructor. The copy constructor routes through copyFrom and its private list-copy
 * helpers, so the new object gets its own lists and wrapped elements. equals and hashCode walk the
 * same seventeen getters in the same order, so a new property must be added to both to keep them
 * consistent. toString prints the raw field names instead of the getter names.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class AppConfiguration implements AppConfig {


    /**
     * platforms backs getProducts, contingencyParameters backs getSystemParameters,
     * cachesParameters backs getContentSettings, lotteryProcessModalParameters backs
     * getPromoContent, systemParameters backs getActiveSystemParameters (not getSystemParameters),
     * and legalInfos backs getPromotions. Fields are package-private, so code in the same package
     * can read or write them without the getters and setters.
     */
    List<DeviceInfo> platforms;
    List<SystemParameter> contingencyParameters;
    Schedulable cachesParameters;
    ProductVariants lotteryProcessModalParameters;
    List<SystemParameter> systemParameters;
    List<LocalizedContent> legalInfos;
    /**
     * freeShippingTreshold backs getCurrency and productImagesUrl backs getLanguage. Of the
     * integers, categoryNAPId backs getVersionNumber, categoryEspaceQuebecId getProductCount,
     * subcategoryOriginQcId getPromoCount, subcategoryMadeInQcId getTimeoutSeconds,
     * subcategoryBottledInQcId getPageCount and categoryRecipeId getCocktailCount.
     */
    String freeShippingTreshold;
    String productImagesUrl;
    Integer categoryNAPId;
    Integer categoryEspaceQuebecId;
    Integer subcategoryOriginQcId;
    Integer subcategoryMadeInQcId;
    Integer subcategoryBottledInQcId;
    Integer categoryRecipeId;
    /**
     * resourceMapping backs getCocktails, calleliaConfig backs getUserPreferences and
     * languageChangeConfig backs getDisplayConfig.
     */
    List<ContactDetails> resourceMapping;
    CalleliaConfig calleliaConfig;
    LanguageConfig languageChangeConfig;

    /**
     * Starts from the all-null no-arg state and then overwrites every field from copy. A null copy
     * throws NullPointerException at the first getter call inside copyFrom.
     */
    public AppConfiguration(AppConfig copy) {
        this();
        copyFrom(copy);
    }

    /**
     * Returns null for a null list. Otherwise it returns a new ArrayList in the same order, where
     * null entries stay null and each other entry is passed to the PlatformConfig copy
     * constructor; e.g. [a, null] becomes [PlatformConfig(a), null].
     */
    private List<DeviceInfo> copyPlatforms(List<DeviceInfo> other) {
        if(other == null) return null;
        List<DeviceInfo> result = new ArrayList<>();
        for(DeviceInfo current : other){
            result.add((current == null) ? null : new PlatformConfig(current));
        }
        return result;
    }

    /**
     * Same null and order handling as copyPlatforms, wrapping each non-null entry in a
     * ResourceMapping.
     */
    private List<ContactDetails> copyResourceMapping(List<ContactDetails> other) {
        if(other == null) return null;
        List<ContactDetails> result = new ArrayList<>();
        for(ContactDetails current : other){
            result.add((current == null) ? null : new ResourceMapping(current));
        }
        return result;
    }

    /**
     * Returns a fresh builder around a new, all-null AppConfiguration.
     */
    public static AppConfigurationBuilder builder(){
        return new AppConfigurationBuilder();
    }

    /**
     * Same pattern with SystemParameters wrappers. copyFrom uses it for both SystemParameter
     * lists: the one from getSystemParameters and the one from getActiveSystemParameters.
     */
    private List<SystemParameter> copyContingencyParameters(List<SystemParameter> other) {
        if(other == null) return null;
        List<SystemParameter> result = new ArrayList<>();
        for(SystemParameter current : other){
            result.add((current == null) ? null : new SystemParameters(current));
        }
        return result;
    }

    /**
     * Same pattern, wrapping each non-null entry in a LegalInfo.
     */
    private List<LocalizedContent> copyLegalInfos(List<LocalizedContent> other) {
        if(other == null) return null;
        List<LocalizedContent> result = new ArrayList<>();
        for(LocalizedContent current : other){
            result.add((current == null) ? null : new LegalInfo(current));
        }
        return result;
    }

    @Override
    public Integer getCocktailCount() {
        return categoryRecipeId;
    }

    /**
     * Setters store the caller's reference as is, unlike copyFrom, so later changes to a passed
     * list show through this object.
     */
    public void setPlatforms(List<DeviceInfo> platforms) {
        this.platforms = platforms;
    }

    @Override
    public ProductVariants getPromoContent() {
        return lotteryProcessModalParameters;
    }

    @Override
    public List<ContactDetails> getCocktails() {
        return resourceMapping;
    }

    public void setCategoryNAPId(Integer categoryNAPId) {
        this.categoryNAPId = categoryNAPId;
    }

    @Override
    public List<DeviceInfo> getProducts() {
        return platforms;
    }

    @Override
    public Integer getProductCount() {
        return categoryEspaceQuebecId;
    }

    @Override
    public String getCurrency() {
        return freeShippingTreshold;
    }

    @Override
    public Schedulable getContentSettings() {
        return cachesParameters;
    }

    public void setCategoryRecipeId(Integer categoryRecipeId) {
        this.categoryRecipeId = categoryRecipeId;
    }

    @Override
    public CalleliaConfig getUserPreferences() {
        return calleliaConfig;
    }

    public void setProductImagesUrl(String productImagesUrl) {
        this.productImagesUrl = productImagesUrl;
    }

    public void setContingencyParameters(List<SystemParameter> contingencyParameters) {
        this.contingencyParameters = contingencyParameters;
    }

    public void setResourceMapping(List<ContactDetails> resourceMapping) {
        this.resourceMapping = resourceMapping;
    }

    @Override
    public List<SystemParameter> getSystemParameters() {
        return contingencyParameters;
    }

    /**
     * Returns this very object, so AppConfigurationBuilder.build hands back its instance without
     * copying.
     */
    public AppConfiguration build(){
        return this;
    }

    /**
     * Overwrites all seventeen fields, reading each one through copy's AppConfig getters. Lists
     * and object-typed values get new wrappers through the copy helpers or copy constructors,
     * while String and Integer values share the same references. copy must not be null.
     */
    public void copyFrom(AppConfig copy) {
        platforms = copyPlatforms(copy.getProducts());
        contingencyParameters = copyContingencyParameters(copy.getSystemParameters());
        // Each nullable object is fetched twice, once for the null test and once for the wrapping
        // constructor, so a null stays null and never reaches a copy constructor.
        cachesParameters = copy.getContentSettings() == null ? null : new CacheParameters(copy.getContentSettings());
        lotteryProcessModalParameters = copy.getPromoContent() == null ? null : new LotteryProcessModalParameters(copy.getPromoContent());
        // The active list is wrapped by the same SystemParameters helper as contingencyParameters,
        // so after a copy both lists hold SystemParameters entries.
        systemParameters = copyContingencyParameters(copy.getActiveSystemParameters());
        legalInfos = copyLegalInfos(copy.getPromotions());
        // Each getter of the source fills the field that the same-named getter of this object
        // returns: getCurrency into freeShippingTreshold, getLanguage into productImagesUrl, and
        // so on down to getCocktailCount into categoryRecipeId.
        freeShippingTreshold = copy.getCurrency();
        productImagesUrl = copy.getLanguage();
        categoryNAPId = copy.getVersionNumber();
        categoryEspaceQuebecId = copy.getProductCount();
        subcategoryOriginQcId = copy.getPromoCount();
        subcategoryMadeInQcId = copy.getTimeoutSeconds();
        subcategoryBottledInQcId = copy.getPageCount();
        categoryRecipeId = copy.getCocktailCount();
        resourceMapping = copyResourceMapping(copy.getCocktails());
        calleliaConfig = copy.getUserPreferences() == null ? null : new CalleliaConfigData(copy.getUserPreferences());
        languageChangeConfig = copy.getDisplayConfig() != null ? new LanguageChangeConfig(copy.getDisplayConfig()) : null;
    }

    public void setSubcategoryBottledInQcId(Integer subcategoryBottledInQcId) {
        this.subcategoryBottledInQcId = subcategoryBottledInQcId;
    }

    @Override
    public Integer getPromoCount() {
        return subcategoryOriginQcId;
    }

    @Override
    public Integer getPageCount() {
        return subcategoryBottledInQcId;
    }

    /**
     * Two instances are equal only when all seventeen getters return equal values, with two nulls
     * counting as equal. The other object's values are read through its own getters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance, or another AppConfig implementation, is
        // never equal to a plain AppConfiguration, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        // The class check above guarantees this cast succeeds.
        AppConfig that = (AppConfig) o;

        if (getProducts() != null ? !getProducts().equals(that.getProducts()) : that.getProducts() != null)
            return false;
        if (getSystemParameters() != null ? !getSystemParameters().equals(that.getSystemParameters()) : that.getSystemParameters() != null)
            return false;
        if (getContentSettings() != null ? !getContentSettings().equals(that.getContentSettings()) : that.getContentSettings() != null)
            return false;
        if (getPromoContent() != null ? !getPromoContent().equals(that.getPromoContent()) : that.getPromoContent() != null) {
            return false;
        }
        if (getActiveSystemParameters() != null ? !getActiveSystemParameters().equals(that.getActiveSystemParameters()) : that.getActiveSystemParameters() != null) {
            return false;
        }
        if (getPromotions() != null ? !getPromotions().equals(that.getPromotions()) : that.getPromotions() != null)
            return false;
        if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null)
            return false;
        if (getLanguage() != null ? !getLanguage().equals(that.getLanguage()) : that.getLanguage() != null)
            return false;
        if (getVersionNumber() != null ? !getVersionNumber().equals(that.getVersionNumber()) : that.getVersionNumber() != null)
            return false;
        if (getProductCount() != null ? !getProductCount().equals(that.getProductCount()) : that.getProductCount() != null)
            return false;
        if (getPromoCount() != null ? !getPromoCount().equals(that.getPromoCount()) : that.getPromoCount() != null)
            return false;
        if (getTimeoutSeconds() != null ? !getTimeoutSeconds().equals(that.getTimeoutSeconds()) : that.getTimeoutSeconds() != null)
            return false;
        if (getPageCount() != null ? !getPageCount().equals(that.getPageCount()) : that.getPageCount() != null)
            return false;
        if (getCocktailCount() != null ? !getCocktailCount().equals(that.getCocktailCount()) : that.getCocktailCount() != null)
            return false;
        if (getCocktails() != null ? !getCocktails().equals(that.getCocktails()) : that.getCocktails() != null)
            return false;
        if (getUserPreferences() != null ? !getUserPreferences().equals(that.getUserPreferences()) : that.getUserPreferences() != null)
            return false;

        // The last property decides the result directly: equal display configs, or both null, make
        // the objects equal.
        return getDisplayConfig() != null ? getDisplayConfig().equals(that.getDisplayConfig()) : that.getDisplayConfig() == null;
    }

    public void setCachesParameters(Schedulable cachesParameters) {
        this.cachesParameters = cachesParameters;
    }

    @Override
    public List<LocalizedContent> getPromotions() {
        return legalInfos;
    }

    public void setFreeShippingTreshold(String freeShippingTreshold) {
        this.freeShippingTreshold = freeShippingTreshold;
    }

    @Override
    public Integer getTimeoutSeconds() {
        return subcategoryMadeInQcId;
    }

    /**
     * Combines the same seventeen getters as equals, in the same order, as result = 31 * result +
     * h, using 0 for null. E.g. if only getProducts has hash 2 and getSystemParameters hash 3, the
     * second step gives 31*2+3 = 65, and each of the remaining fifteen null steps multiplies by
     * 31. Int overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        int result = getProducts() != null ? getProducts().hashCode() : 0;
        result = 31 * result + (getSystemParameters() != null ? getSystemParameters().hashCode() : 0);
        result = 31 * result + (getContentSettings() != null ? getContentSettings().hashCode() : 0);
        result = 31 * result + (getPromoContent() != null ? getPromoContent().hashCode() : 0);
        result = 31 * result + (getActiveSystemParameters() != null ? getActiveSystemParameters().hashCode() : 0);
        result = 31 * result + (getPromotions() != null ? getPromotions().hashCode() : 0);
        result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
        result = 31 * result + (getLanguage() != null ? getLanguage().hashCode() : 0);
        result = 31 * result + (getVersionNumber() != null ? getVersionNumber().hashCode() : 0);
        result = 31 * result + (getProductCount() != null ? getProductCount().hashCode() : 0);
        result = 31 * result + (getPromoCount() != null ? getPromoCount().hashCode() : 0);
        result = 31 * result + (getTimeoutSeconds() != null ? getTimeoutSeconds().hashCode() : 0);
        result = 31 * result + (getPageCount() != null ? getPageCount().hashCode() : 0);
        result = 31 * result + (getCocktailCount() != null ? getCocktailCount().hashCode() : 0);
        result = 31 * result + (getCocktails() != null ? getCocktails().hashCode() : 0);
        result = 31 * result + (getUserPreferences() != null ? getUserPreferences().hashCode() : 0);
        result = 31 * result + (getDisplayConfig() != null ? getDisplayConfig().hashCode() : 0);
        return result;
    }

    public void setSubcategoryMadeInQcId(Integer subcategoryMadeInQcId) {
        this.subcategoryMadeInQcId = subcategoryMadeInQcId;
    }

    @Override
    public String getLanguage() {
        return productImagesUrl;
    }

    public void setSubcategoryOriginQcId(Integer subcategoryOriginQcId) {
        this.subcategoryOriginQcId = subcategoryOriginQcId;
    }

    public void setLegalInfos(List<LocalizedContent> legalInfos) {
        this.legalInfos = legalInfos;
    }

    public void setLotteryProcessModalParameters(ProductVariants lotteryProcessModalParameters) {
        this.lotteryProcessModalParameters = lotteryProcessModalParameters;
    }

    @Override
    public List<SystemParameter> getActiveSystemParameters() {
        return systemParameters;
    }

    @Override
    public Integer getVersionNumber() {
        return categoryNAPId;
    }

    public void setSystemParameters(List<SystemParameter> systemParameters) {
        this.systemParameters = systemParameters;
    }

    /**
     * Lists values under their field names, not the getter names, so the value returned by
     * getCurrency appears as freeShippingTreshold.
     */
    @Override
    public String toString() {
        return "AppConfiguration{" +
                "platforms=" + platforms +
                ", contingencyParameters=" + contingencyParameters +
                ", cachesParameters=" + cachesParameters +
                ", lotteryProcessModalParameters=" + lotteryProcessModalParameters +
                ", systemParameters=" + systemParameters +
                ", legalInfos=" + legalInfos +
                ", freeShippingTreshold=" + freeShippingTreshold +
                ", productImagesUrl=" + productImagesUrl +
                ", categoryNAPId=" + categoryNAPId +
                ", categoryEspaceQuebecId=" + categoryEspaceQuebecId +
                ", subcategoryOriginQcId=" + subcategoryOriginQcId +
                ", subcategoryMadeInQcId=" + subcategoryMadeInQcId +
                ", subcategoryBottledInQcId=" + subcategoryBottledInQcId +
                ", categoryRecipeId=" + categoryRecipeId +
                ", resourceMapping=" + resourceMapping +
                ", calleliaConfig=" + calleliaConfig +
                ", languageChangeConfig=" + languageChangeConfig +
                '}';
    }

    @Override
    public LanguageConfig getDisplayConfig() {
        return languageChangeConfig;
    }

    public void setCalleliaConfig(CalleliaConfig calleliaConfig) {
        this.calleliaConfig = calleliaConfig;
    }

    public void setCategoryEspaceQuebecId(Integer categoryEspaceQuebecId) {
        this.categoryEspaceQuebecId = categoryEspaceQuebecId;
    }

    public void setLanguageChangeConfig(LanguageConfig languageChangeConfig) {
        this.languageChangeConfig = languageChangeConfig;
    }

    /**
     * Leaves every field null; the copy constructor calls this before copyFrom.
     */
    public AppConfiguration() {}

    /**
     * Fluent builder that fills one AppConfiguration through its setters. Each method returns the
     * builder, so calls can be chained.
     */
    public static class AppConfigurationBuilder {

        /**
         * The single instance that every builder call writes to.
         */
        private final AppConfiguration config;

        public AppConfigurationBuilder() {
            config = new AppConfiguration();
        }

        /**
         * Returns the same config on every call, so builder calls made after build still change
         * the object already returned.
         */
        public AppConfiguration build(){ return config.build(); }

        public AppConfigurationBuilder cachesParameters(Schedulable cachesParameters) {
            config.setCachesParameters(cachesParameters);
            return this;
        }

        public AppConfigurationBuilder contingencyParameters(List<app.model.SystemParameter> contingencyParameters) {
            config.setContingencyParameters(contingencyParameters);
            return this;
        }

        public AppConfigurationBuilder freeShippingTreshold(String freeShippingTreshold) {
            config.setFreeShippingTreshold(freeShippingTreshold);
            return this;
        }

        public AppConfigurationBuilder languageChangeConfig(LanguageConfig languageChangeConfig) {
            config.setLanguageChangeConfig(languageChangeConfig);
            return this;
        }

        public AppConfigurationBuilder legalInfos(List<app.model.LocalizedContent> legalInfos) {
            config.setLegalInfos(legalInfos);
            return this;
        }

        public AppConfigurationBuilder lotteryProcessModalParameters(ProductVariants lotteryProcessModalParameters) {
            config.setLotteryProcessModalParameters(lotteryProcessModalParameters);
            return this;
        }

        public AppConfigurationBuilder calleliaConfig(CalleliaConfig calleliaConfig) {
            config.setCalleliaConfig(calleliaConfig);
            return this;
        }

        public AppConfigurationBuilder platforms(List<app.model.DeviceInfo> platforms) {
            config.setPlatforms(platforms);
            return this;
        }

        public AppConfigurationBuilder resourceMapping(List<app.model.ContactDetails> resourceMapping) {
            config.setResourceMapping(resourceMapping);
            return this;
        }

        public AppConfigurationBuilder systemParameters(List<app.model.SystemParameter> systemParameters) {
            config.setSystemParameters(systemParameters);
            return this;
        }

        /**
         * Starts the builder from a copy of an existing AppConfig, so chained calls then replace
         * individual fields of that copy.
         */
        public AppConfigurationBuilder(AppConfig copy) {
            config = new AppConfiguration(copy);
        }
    }
}
