/*
 * Tests take(n) on a ValueSubject whose first constructor argument turns replay on, so its current
 * value reaches each new subscriber and counts toward n; the second test shows the count is kept
 * separately for each subscription.
 */
package reactive3;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** take(n) passes the first n values only: MainNavigator reads the login state once through take(1). */
public class ObservableTakeTest {

    @Test
    public void takePassesTheFirstValuesAndDropsTheRest() {
        ValueSubject<String> subject = new ValueSubject<>(true, "a");
        List<String> seen = new ArrayList<>();
        subject.take(2).subscribeOn((subscription, value) -> seen.add(value));
        subject.emitValue("b");
        // The third value, past the limit of 2, is not recorded.
        subject.emitValue("c");

        assertEquals(Arrays.asList("a", "b"), seen);
    }

    @Test
    public void eachSubscriptionTakesItsOwnValues() {
        Observable<String> first = new ValueSubject<>(true, "a").take(1);
        List<String> seen = new ArrayList<>();
        first.subscribeOn((subscription, value) -> seen.add(value));
        first.subscribeOn((subscription, value) -> seen.add(value));

        assertEquals(Arrays.asList("a", "a"), seen);
    }
}
