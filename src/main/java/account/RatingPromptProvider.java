/*
 * Creates a RatingPrompt on each get() from the singleton key-value storage and device info.
 * Construction itself runs the version check.
 */
package account;

import app.account.DeviceInfoProvider;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import storage.KeyValueStorage;

import injection.InjectionScopeFactory;

public final class RatingPromptProvider extends ContextualBase<RatingPrompt> {

    @Override
    public RatingPrompt get() {
        return new RatingPrompt(this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(DeviceInfoProvider.class), InjectionScopeFactory.singleton()));
    }
}
