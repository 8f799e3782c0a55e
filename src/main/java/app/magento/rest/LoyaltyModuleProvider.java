/*
 * Returns a new LoyaltyModule on every get call, with no dependencies.
 */
package app.magento.rest;

import app.lazy.ContextualBase;

public final class LoyaltyModuleProvider extends ContextualBase<LoyaltyModule> {

    @Override
    public LoyaltyModule get() {
        return new LoyaltyModule();
    }
}
