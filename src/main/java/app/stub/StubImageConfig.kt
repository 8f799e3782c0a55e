/*
 * Answers StoreConfigProvider with fixed values: each flag check and flag flow yields true,
 * observeName emits one fixed image URL, and lookups keyed by a NoticeType echo that constant's
 * name. Each flow emits a single value and then completes.
 */
package app.stub

import app.member.MobileConfigSystemParameter
import app.member.NoticeType
import app.store2.FlowWrapper
import app.store2.StoreConfigProvider
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.flowOf

class StubImageConfig : StoreConfigProvider {
    override fun isEnabled(): Boolean = true

    override fun observeFlag(): FlowWrapper<Boolean> =
        flowOf(true).toFlowWrapper()

    override fun isSectionVisible(section: MobileConfigSystemParameter.MobileConfigFeaturedCocktailSection): Boolean {
        return true
    }

    override fun observeName(): FlowWrapper<String> =
        flowOf("https://picsum.photos/500").toFlowWrapper()

    override fun readFlag(
        resourceMobileConfig: NoticeType,
    ): Boolean? = true

    /**
     * Returns the enum constant's name, so a constant named X reads as the string "X".
     */
    override fun readString(
        resourceMobileConfig: NoticeType,
    ): String = resourceMobileConfig.name

    /**
     * Builds a new parameter on each call with id "id-" plus the constant's name; it never returns
     * null and gives the same result as resolveSectionOrDefault.
     */
    override fun resolveSection(resourceMobileConfig: NoticeType): MobileConfigSystemParameter? {
        return MobileConfigSystemParameter("id-${resourceMobileConfig.name}", true, "allo", "salut")
    }

    override fun resolveSectionOrDefault(resourceMobileConfig: NoticeType): MobileConfigSystemParameter {
        return MobileConfigSystemParameter("id-${resourceMobileConfig.name}", true, "allo", "salut")
    }
}
