package unnamed;

public final class WaitNode {
    public static final WaitNode SENTINEL;
    public volatile Thread waiter;
    public volatile WaitNode next;

    static {
        SENTINEL = new WaitNode(0);
    }

    /**
     * Records the calling thread as waiter through the shared atomic helper.
     */
    public WaitNode() {
        super();
        FutureCore.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Builds the shared sentinel without recording a thread.
    public WaitNode(int marker) {
    }
}
