/*
 * Runs a start or stop step on a Connection, picked by action: 0 connects and any other value
 * closes. The state checks let each step act only from matching states.
 */
package unnamed;

public final class ConnectionTask implements Runnable {

    public final Connection owner;
    public final byte action;

    public ConnectionTask(Connection owner, byte page) {
        this.action = page;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            // Connecting is allowed only from state 0 or 3, and state is set to 1 before connect()
            // runs.
            case 0: {int i = owner.state; if (3 == i || 0 == i) {
                    owner.state = 1;
                    owner.connect();
                    return;
                } else {
                    return;
                }}

            default: {
                int i = owner.state;
                // Only states 1 and 2 are closed. Afterwards state is 3, which lets action 0
                // connect again.
                if (1 == i || 2 == i) {
                    owner.closeSocket();
                    owner.state = 3;
                    owner.log("close");
                }
            }
        }
    }
}
