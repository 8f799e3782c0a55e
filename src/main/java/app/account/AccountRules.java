package app.account;

import account.CachedResponseFetcher;
import account.ConditionalFlagSource;
import app.model.AccountDataBase;

/**
 * Makes the two cached sources of the loyalty member's promotions for a notice repository
 * (account.AbstractNoticeRepository): the member's own notices, by session token, and the
 * promotions of the member's store.
 */
public interface AccountRules {
    <P> CachedResponseFetcher<P> createCachedResponseFetcher(P parent, String token);

    <P> ConditionalFlagSource<P> createConditionalFlagSource(P parent, AccountDataBase store);
}
