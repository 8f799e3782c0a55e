package reactive3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The subjects that screens and repositories share their state through: replay of the last value,
 * cancellation, single completion, and the listener registry under them.
 */
public class ValueSubjectTest {

    @Test
    public void replaysLastValueThenDeliversNewOnesUntilCancelled() {
        ReplayValueSubject<String> subject = Observables.createWithValue("first");
        List<String> received = new ArrayList<>();
        CompositeCancellable subscriptions = new CompositeCancellable();

        subject.subscribeNext(subscriptions, received::add);
        subject.emitValue("second");
        subscriptions.cancel();
        subject.emitValue("third");

        assertEquals(List.of("first", "second"), received);
        assertEquals("third", subject.getValue());
    }

    @Test
    public void completingTwiceIsRefused() {
        ReplayValueSubject<String> subject = Observables.create();
        subject.complete();
        try {
            subject.complete();
            fail("a second completion must throw");
        } catch (ObservableStateException expected) {
            assertTrue(expected.getMessage().contains("already completed"));
        }
    }

    @Test
    public void registryKeepsEachListenerOnceAndClearsAfterEvent() {
        ListenerRegistry<StringBuilder> registry = new ListenerRegistry<>();
        StringBuilder listener = new StringBuilder();

        assertTrue(registry.add(listener, null));
        assertFalse(registry.add(listener, null));
        registry.dispatch(value -> value.append("x"), true);
        registry.dispatch(value -> value.append("y"), true);

        assertEquals("x", listener.toString());
        assertTrue(registry.isEmpty());
    }
}
