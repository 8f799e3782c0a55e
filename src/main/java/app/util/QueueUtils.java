/*
 * Removes elements from the head of the queue until at most maxSize remain.
 */
package app.util;

import java.util.Queue;

public final class QueueUtils {
    public static <T> void trimTo(Queue<T> queue, int maxSize) {
        while (queue.size() > maxSize) {
            queue.poll();
        }
    }
}
