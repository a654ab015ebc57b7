/*
 * Delivers an activity result for an index to a ResultDispatcher, chosen by action. Action 0 takes
 * the result from an OptionKey and hands it to the registered launcher's acceptor, or stores it
 * when no acceptor is present. Any other action reports an IntentSender failure by dispatching
 * result code 0 with an intent that carries the exception.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public final class ResultDispatchTask implements Runnable {
    public final byte action;
    public final ResultDispatcher owner;
    public final int index;
    public final Object value;

    public ResultDispatchTask(ResultDispatcher owner, int index, Object value, byte action) {
        this.action = action;
        this.owner = owner;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run() {
        Object data = value;

        String key;
        LauncherEntry entry;
        ValueAcceptor acceptor;

        if (action != 0) {
            IntentSender.SendIntentException e = (IntentSender.SendIntentException) data;
            // Result code 0 equals Activity.RESULT_CANCELED, and the exception travels in the
            // SEND_INTENT_EXCEPTION extra.
            owner.dispatch(index, 0, (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
        } else {
            Object result = ((OptionKey) data).data;
            key = (String) owner.keys.get(index);
            // An index with no registered key is dropped silently.
            if (key != null) {
                entry = (LauncherEntry) owner.entries.get(key);
                acceptor = entry != null ? entry.acceptor : null;
                if (acceptor != null) {
                    // The acceptor gets the result only if the key was still in waiting, so a
                    // result is delivered at most once per wait.
                    if (owner.waiting.remove(key)) {
                        acceptor.accept(result);
                    }
                } else {
                    // With no acceptor, the key leaves pending and the result is kept in results
                    // under that key.
                    owner.pending.remove(key);
                    owner.results.put(key, result);
                }
            }
        }
    }
}
