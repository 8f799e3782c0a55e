package callstack;

/**
 * Gives the current thread's call stack, innermost frame first; SubscriptionDebugger records it
 * for each subscription manager created.
 */
public interface CallstackService {
    StackFrame[] getStackFrames();

    final class StackFrame {
        private final String text;

        public StackFrame(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
