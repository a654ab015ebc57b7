package unnamed;

/**
 * A simplified queue interface which doesn't have blocking or timed operations
 * and methods throwing {@link Throwable}.
 */
public interface SimpleQueue {
    /**
     * Atomically adds the given item to the end of this queue.
     * @param value the item to offer
     * @return {@code true} if the item was enqueued, {@code false} otherwise.
     */
    boolean offer(Object value);

    /**
     * Atomically removes the oldest item from the beginning of this queue.
     * @return the removed value or {@code null} if the queue is empty
     */
     Object poll();

    /**
     * @return {@code true} if this queue is empty.
     */
     boolean isEmpty();

    /**
     * Removes all items from this queue.
     */
    void clear();
}
