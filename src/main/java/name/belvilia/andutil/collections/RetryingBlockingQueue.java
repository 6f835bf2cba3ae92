/*
 * Lets a caller block on a full BlockingQueue without handling InterruptedException. The loop
 * exits only through a put that succeeds, so the caller never sees the interruption.
 */
package name.belvilia.andutil.collections;

import java.util.concurrent.BlockingQueue;

public class RetryingBlockingQueue {
    /**
     * Puts element into queue, trying again whenever the wait is interrupted, until it is in.
     */
    public static <E> void retryingPut(E element, BlockingQueue<E> queue) {
        while (true) {
            try {
                queue.put(element);
                return;
            } catch (InterruptedException e) {
                // try again
            }
        }
    }
}
