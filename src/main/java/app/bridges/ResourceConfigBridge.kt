/*
 * Answers StoreConfigProvider queries from PaymentSettings. ViewDataMapper converts each
 * NoticeType into the settings' own type, and DateWindow, built with the CheckoutRules, decides
 * whether a setting or section falls inside its dates. resolveSection reads through
 * findSettingForEdit, while resolveSectionOrDefault and readFlag read through findSetting. The two
 * observe methods turn the settings' observables into FlowWrapper flows.
 */
package app.bridges

import app.account.CheckoutRules
import app.store2.FlowWrapper
import app.store2.StoreConfigProvider
import app.store2.toFlowWrapper
import app.util.DateWindow
import app.member.MobileConfigSystemParameter
import app.member.NoticeType
import payment.PaymentSettingKind
import payment.PaymentSettings

class ResourceConfigBridge(
    private val resourceService: PaymentSettings,
    private val dateTimeService: CheckoutRules
) : StoreConfigProvider {

    // The private import banner's switch: the PRIVATE_IMPORT parameter (this bridge's settings were
    // a type of their own, whose isEnabled was not the top picks' BEST_PICKS switch).
    override fun isEnabled(): Boolean = resolveSectionOrDefault(NoticeType.PRIVATE_IMPORT)?.active == true
    /**
     * Returns null when no setting exists for the key, and false when one exists but DateWindow
     * reports it outside its window, so callers can tell these two cases apart.
     */
    override fun readFlag(resourceMobileConfig: NoticeType): Boolean? {
        return with(ViewDataMapper) {
            resourceService.findSetting(
                toResourceType(resourceMobileConfig)
            )?.let { resource ->
                DateWindow(dateTimeService, resource).isWithinWindow()
            }
        }
    }

    override fun observeFlag(): FlowWrapper<Boolean> =
        resourceService.isConfigLoaded().toFlow().toFlowWrapper()

    override fun observeName(): FlowWrapper<String> =
        resourceService.productImagesUrl().toFlow().toFlowWrapper()

    override fun resolveSection(resourceMobileConfig: NoticeType): MobileConfigSystemParameter? {
        return with(ViewDataMapper) {
            resourceService.findSettingForEdit(toResourceType(resourceMobileConfig))
                ?.let { toMobileConfig(it) }
        }
    }

    /**
     * The && stops at an inactive section, so its dates are checked only when active is true.
     */
    override fun isSectionVisible(section: MobileConfigSystemParameter.MobileConfigFeaturedCocktailSection): Boolean {
        return section.active && DateWindow(dateTimeService, section.startDate, section.endDate).isWithinWindow()
    }

    override fun resolveSectionOrDefault(resourceMobileConfig: NoticeType): MobileConfigSystemParameter? {
        return with(ViewDataMapper) {
            resourceService.findSetting(
                toResourceType(resourceMobileConfig)
            )?.let { toMobileConfig(it) }
        }
    }

    /**
     * valueOf matches by enum name and throws IllegalArgumentException when PaymentSettingKind has
     * no constant named like the NoticeType, for example a NoticeType added without a matching
     * kind.
     */
    override fun readString(resourceMobileConfig: NoticeType): String {
        return resourceService.readString(
            PaymentSettingKind.valueOf(resourceMobileConfig.name)
        )
    }
}
