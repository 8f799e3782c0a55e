package app.account;

import app.task.Result;
import java.util.Optional;
import promotions2.PromotionsResponse;
import reactive3.Observable;
import reactive3.OperationState;

/**
 * The loyalty member's promotions, from the store and from the member's notices
 * (account.AbstractNoticeRepository).
 */
public interface MemberAccessSource {
    void reset();

    void load();

    Observable<OperationState<Optional<PromotionsResponse>>> getPrimaryNotices();

    Observable<OperationState<Optional<PromotionsResponse>>> getSecondaryNotices();

    void setCallback(Callback callback);

    Observable<Result<PromotionsResponse>> fetchNotice(String itemId);

    /** Told about the member's promotions. */
    interface Callback {
    }
}
