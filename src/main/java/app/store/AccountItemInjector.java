/*
 * Members injector for AccountItem. Its inject method sets nothing on the destination.
 */
package app.store;

public final class AccountItemInjector extends com.dralanor.itch.core.MembersInjector<AccountItem> {
    public AccountItemInjector(final com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final AccountItem destination) {
    }
}
