package app.store2

import app.member.MobileConfigSystemParameter
import app.member.NoticeType

/**
 * Interface for managing store configuration and feature flags.
 * 
 * This interface provides methods to read flags, strings and configuration
 * sections for string resources.
 */
interface StoreConfigProvider {
    /**
     * Checks if a feature is enabled for a given resource configuration.
     *
     * @param resourceMobileConfig The string resource to use the mobile config from
     * @return True if the feature is enabled; false if disabled, or null if not configured.
     */
    fun readFlag(resourceMobileConfig: NoticeType): Boolean?

    /**
     * Observes a feature flag value.
     *
     * @return A [FlowWrapper] that emits the feature flag status (Boolean).
     */
    fun observeFlag(): FlowWrapper<Boolean>

    /**
     * Observes the store name.
     *
     * @return A [FlowWrapper] that emits the store name (String).
     */
    fun observeName(): FlowWrapper<String>
    
    /**
     * Checks if the store SDK is enabled in the app.
     * 
     * @return `true` if the store SDK is enabled, `false` otherwise.
     */
    fun isEnabled(): Boolean

    /**
     * Gets a string value for a given resource configuration.
     *
     * @param resourceMobileConfig The string resource to use the mobile config from
     * @return The string value for the given resource.
     */
    fun readString(resourceMobileConfig: NoticeType): String

    /**
     * Gets a system parameter configuration section for a given resource configuration.
     *
     * @param resourceMobileConfig The string resource to use the mobile config from
     * @return The system parameter section containing the requested configuration data.
     */
    fun resolveSection(resourceMobileConfig: NoticeType): MobileConfigSystemParameter?

    /**
     * Like resolveSection, null when nothing is configured, as with readFlag.
     */
    fun resolveSectionOrDefault(resourceMobileConfig: NoticeType): MobileConfigSystemParameter?

    /**
     * Checks if a featured cocktail section should be visible.
     *
     * @param section The featured cocktail section configuration to check
     * @return True if the section should be visible; false otherwise.
     */
    fun isSectionVisible(section: MobileConfigSystemParameter.MobileConfigFeaturedCocktailSection): Boolean
}
