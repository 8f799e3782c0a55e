/*
 * Tests setValueIfChanged with replay off: subscribing delivers no initial value, a repeated b is
 * suppressed, and going back to a is sent because it differs from the last value sent.
 */
package reactive3;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** setValueIfChanged compares with the last value sent, replay on or off. */
public class ValueSubjectTest {

    @Test
    public void withoutReplayAValueIsSentOnlyWhenItChanges() {
        ValueSubject<String> subject = new ValueSubject<>(false, "a");
        List<String> seen = new ArrayList<>();
        subject.subscribeOn((subscription, value) -> seen.add(value));
        subject.setValueIfChanged("b");
        subject.setValueIfChanged("b");
        subject.setValueIfChanged("a");

        assertEquals(Arrays.asList("b", "a"), seen);
    }
}
