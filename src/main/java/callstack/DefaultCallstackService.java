package callstack;

/**
 * Reads the stack from the JVM; a frame's text is the StackTraceElement's own form.
 */
public class DefaultCallstackService implements CallstackService {
    @Override
    public StackFrame[] getStackFrames() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StackFrame[] frames = new StackFrame[elements.length];
        for (int i = 0; i < elements.length; i++) {
            frames[i] = new StackFrame(elements[i].toString());
        }
        return frames;
    }
}
