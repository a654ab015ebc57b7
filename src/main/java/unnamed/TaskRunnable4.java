/*
 * Packs many small deferred actions into one Runnable: the byte type picks a branch in run(), and
 * owner and payload carry that branch's inputs, cast to whatever classes the branch expects. The
 * branches drain serial task queues, forward results into completion sources and consumers, and
 * drive a polling and socket connection: opening it with a timeout, decoding polled packets,
 * pausing, and sending messages and acks. Others dispatch list diff results in batches, repost
 * swipe and drag animations, and stop activities through reflection. Types 19 and 20 share
 * drainQueue() and a toString() that reports the running task or the queue state through the
 * payload field. Some branches re-post this same object rather than a new one, so its fields must
 * stay valid between posts.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlinx.coroutines.Job;

import org.json.JSONArray;

/**
 * Apart from payload the object is immutable. If type does not match the classes of owner and
 * payload, the error shows up as a ClassCastException when run() casts them.
 */
public final class TaskRunnable4 implements Runnable {
    /**
     * Branch selector for run(), drainQueue() and toString(). Codes 0 to 28 each have their own
     * branch in run(); any other value takes run()'s default throttling branch.
     */
    public final byte type;
    /**
     * Primary input of the branch, such as the queue, transport, socket or helper being acted on.
     * It is final, so it is never reassigned after construction.
     */
    public final Object owner;
    /**
     * Secondary input, left mutable because the queue-draining branches store the runnable
     * currently executing here. toString() reports it, and it is cleared after each task.
     */
    public Object payload;

    /**
     * Stores payload and owner in the reverse argument order from the three-argument constructor
     * below, and the boolean is not stored. Type 10 uses this form to build its type 9 timeout,
     * with the open listener handle as payload and the socket as owner.
     */
    public TaskRunnable4(final Object payload, final Object owner, final byte type, final boolean marker) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Leaves payload null, so toString() for the queue types reports the queue state until a task
     * is running.
     */
    public TaskRunnable4(final Executor executor, final byte type) {
        this.type = type;
        this.owner = executor;
    }

    /**
     * Owner-first form. The pause branch uses it to build a type 12 runnable whose owner is the
     * pausing runnable itself and whose payload is the transport.
     */
    public TaskRunnable4(final Object owner, final Object payload, final byte type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Fixes type 8; the int argument is not stored.
     */
    public TaskRunnable4(final nz1 itemTouchHelper, final SwipeRecovery payload, final int marker) {
        this.type = 8;
        this.owner = itemTouchHelper;
        this.payload = payload;
    }

    /**
     * Fixes type 26, the settling branch that keeps reposting itself on the view.
     */
    public TaskRunnable4(final SwipeDismissBehavior swipeDismissBehavior, final View payload, final boolean marker) {
        this.type = 26;
        this.owner = swipeDismissBehavior;
        this.payload = payload;
    }

    /**
     * Looks up the work spec for the id held in payload. When the spec has constraints, it records
     * the spec and launches a tracking job on the monitor, with both maps keyed by the same value
     * derived from the spec.
     */
    private void scheduleStoredWork() {
        final ListenerRegistry registry = ((WorkConstraintsMonitor) this.owner).runtime.registry;
        final String workId = (String) this.payload;
        final WorkSpecRecord spec;
        // The spec is read under the registry lock, and that lock is released before the monitor's
        // lock is taken, so this method never holds both at once.
        synchronized (registry.lock) {
            final RegistryEntry entry = registry.find(workId);
            WorkSpecRecord found;
            // An id with no registry entry yields null, and the check below then ends the method
            // with no side effects.
            if (entry != null) {
                found = entry.spec;
            }
            else {
                found = null;
            }
            spec = found;
        }
        // Only work that actually has constraints needs to be tracked.
        if (spec == null || oy1.c(WorkConstraints.NONE, spec.constraints)) {
            return;
        }
        // Both maps are updated inside one monitor-lock block, so code that holds that lock sees
        // the spec and its job added together.
        synchronized (((WorkConstraintsMonitor) this.owner).lock) {
            ((WorkConstraintsMonitor) this.owner).trackedSpecs.put(uk1.j(spec), spec);
            final WorkConstraintsMonitor monitor = (WorkConstraintsMonitor) this.owner;
            // The job runs on the monitor's task-executor dispatcher and receives the monitor
            // itself as its last argument.
            final Job job = ConstraintJobs.launch(monitor.constraintsTracker, spec, monitor.taskExecutor.dispatcher, monitor);
            ((WorkConstraintsMonitor) this.owner).trackingJobs.put(uk1.j(spec), job);
        }
    }

    // Runs queued tasks one after another until the queue is empty, restoring the interrupt flag at the end.
    public void drainQueue() {
        // The default branch serves SequentialQueueCompat (type 20), and case 19 runs the same
        // loop on SequentialQueue. Each loop leaves only by return or by an escaping throwable, so
        // the default block never falls into case 19.
        switch (this.type) {
            default: {
                // interrupted collects interrupt requests cleared between tasks; started records
                // that this worker has already claimed the queue.
                boolean interrupted = false;
                boolean started = false;
                try {
                    // Each pass holds the queue lock only while claiming the state and polling.
                    // The task then runs outside the lock, so producers can enqueue while a task
                    // is running.
                    while (true) {
                        final ArrayDeque queue = ((SequentialQueueCompat) this.owner).queue;
                        synchronized (queue) {
                            if (!started) {
                                final SequentialQueueCompat executor = (SequentialQueueCompat) this.owner;
                                // State 4 (RUNNING in toString) means another worker already owns
                                // the queue, so this one exits without running anything. Otherwise
                                // it increments runCount once per claimed drain and marks the
                                // queue running.
                                if (executor.state == 4) {
                                    return;
                                }
                                executor.runCount += 1L;
                                executor.state = 4;
                                started = true;
                            }
                            // The task is stored in payload before it runs so that toString() can
                            // name it. An empty queue sets state 1 (IDLE) while still under the
                            // lock, which makes the empty check and the idle mark atomic.
                            if ((this.payload = (Runnable) ((SequentialQueueCompat) this.owner).queue.poll()) == null) {
                                ((SequentialQueueCompat) this.owner).state = 1;
                                return;
                            }
                        }
                        // Thread.interrupted() clears the flag, so an interrupt raised during one
                        // task does not carry into the next; the OR remembers that one occurred.
                        interrupted |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        }
                        catch (final RuntimeException ex) {
                            // A RuntimeException from one task is logged and the loop continues
                            // with the next task. Errors are not caught here and leave through the
                            // outer finally.
                            SequentialQueueCompat.logger.log(Level.SEVERE, "Exception while executing runnable " + String.valueOf((Runnable) this.payload), ex);
                        }
                        finally {
                            // Cleared in finally so toString() stops naming a task that has
                            // finished or thrown.
                            this.payload = null;
                        }
                    }
                }
                finally {
                    // Restores the interrupt status gathered across all tasks once draining stops,
                    // whether it stopped by returning or by a thrown Error.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Identical loop for type 19, using SequentialQueue's queue, state, runCount and
            // logger.
            case 19: {
                boolean interrupted = false;
                boolean started = false;
                try {
                    while (true) {
                        final ArrayDeque queue = ((SequentialQueue) this.owner).queue;
                        synchronized (queue) {
                            if (!started) {
                                final SequentialQueue executor = (SequentialQueue) this.owner;
                                if (executor.state == 4) {
                                    return;
                                }
                                executor.runCount += 1L;
                                executor.state = 4;
                                started = true;
                            }
                            if ((this.payload = (Runnable) ((SequentialQueue) this.owner).queue.poll()) == null) {
                                ((SequentialQueue) this.owner).state = 1;
                                return;
                            }
                        }
                        interrupted |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        }
                        catch (final RuntimeException ex) {
                            SequentialQueue.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, ex);
                        }
                        finally {
                            this.payload = null;
                        }
                    }
                }
                finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // Dispatches on type. Each branch casts owner and payload to its own classes and returns,
        // and codes with no case fall to the default throttling branch.
        final byte type = this.type;
        switch (type) {
            default: {
                // In the default branch, payload is a Pair of consumer and request context. The
                // branch reports the throttling step as successful to the context's listener. It
                // then hands the request to the stage's next producer, wrapped in a new
                // ThrottledConsumer for the same stage.
                final ThrottlingStage stage = ((ThrottledConsumer) this.owner).stage;
                final Pair pair = (Pair) this.payload;
                final ResultConsumer consumer = (ResultConsumer) pair.first;
                final RequestContext context = (RequestContext) pair.second;
                context.listener.onFinishWithSuccess(context, "ThrottlingProducer", null);
                stage.next.produceResults(new ThrottledConsumer(stage, consumer), context);
                return;
            }
            case 28: {
                // For type 28, owner is the Callable and payload is a delegate whose target is the
                // completion source.
                final TaggedDelegate taggedDelegate = (TaggedDelegate) this.payload;
                final TaskCompletionSource2 taskCompletionSource2 = (TaskCompletionSource2) taggedDelegate.target;
                try {
                    // If the result cannot be set, the task had already completed; that case is
                    // raised as an IllegalStateException instead of being ignored.
                    if (!taskCompletionSource2.trySetResult(((Callable) this.owner).call())) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                    return;
                }
                catch (final CancellationException cancelled) {
                    if (!taskCompletionSource2.trySetCancelled()) {
                        ThrowHelper.throwIllegalState("Cannot cancel a completed task.");
                    }
                    return;
                }
                catch (final Exception e) {
                    taggedDelegate.setException(e);
                    return;
                }
            }
            case 27: {
                this.scheduleStoredWork();
                return;
            }
            case 26: {
                // For type 26, while the drag helper reports that it is still settling, this same
                // runnable is posted on the view for the next animation frame. It repeats each
                // frame until settling ends or the helper is null.
                final DragHelper dragHelper = ((SwipeDismissBehavior) this.owner).d;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    final View view = (View) this.payload;
                    final WeakHashMap entries = ViewCache.entries;
                    view.postOnAnimation(this);
                }
                return;
            }
            case 25: {
                final Object[] args = (Object[]) this.payload;
                final ErrorListener errorListener = (ErrorListener) this.owner;
                // sent is a one-element array held by the listener, so the ack goes out at most
                // once however many runnables are built for it. The first run flips it to true.
                final boolean[] sent = errorListener.sent;
                if (sent[0]) {
                    return;
                }
                sent[0] = true;
                // The FINE log formats the args array, or null when the array is empty. The
                // isLoggable check skips the formatting when FINE is off.
                if (ActivityScope.logger.isLoggable(Level.FINE)) {
                    final Logger logger = ActivityScope.logger;
                    Object[] ackArgs = null;
                    if (args.length != 0) {
                        ackArgs = args;
                    }
                    logger.fine(String.format("sending ack %s", ackArgs));
                }
                // Each argument is copied into the JSONArray in order. The packet is built with
                // code 3, given the listener's ackId, and sent on the listener's socket.
                final JSONArray jsonArgs = new JSONArray();
                for (int i = 0; i < args.length; ++i) {
                    jsonArgs.put(args[i]);
                }
                final ProtocolPacket packet = new ProtocolPacket(3, jsonArgs);
                packet.id = errorListener.ackId;
                errorListener.socket.sendPacket(packet);
                return;
            }
            case 24: {
                // For type 24, the single callback from owner's array is registered through once()
                // for both upgrade and upgradeError, on the socket held in payload.
                final EngineSocket emitter = (EngineSocket) this.payload;
                final EventCallback[] callbacks = (EventCallback[]) this.owner;
                emitter.once("upgrade", callbacks[0]);
                emitter.once("upgradeError", callbacks[0]);
                return;
            }
            // Types 23 and 22 send a message packet on the owner socket, carrying the payload as
            // binary bytes or as a string respectively.
            case 23: {
                ((EngineSocket) this.owner).sendPacket(new SocketPacket("message", (byte[]) this.payload));
                return;
            }
            case 22: {
                ((EngineSocket) this.owner).sendPacket(new SocketPacket("message", (String) this.payload));
                return;
            }
            case 21: {
                // For type 21, the wrapped task runs first. The finally block then asks the
                // SerialRunner, under its lock, to schedule its next task, and it does so even
                // when the task throws.
                try {
                    ((Runnable) this.owner).run();
                }
                finally {
                    final SerialRunner runner = (SerialRunner) this.payload;
                    synchronized (runner.lock) {
                        runner.scheduleNext();
                    }
                }
                return;
            }
            case 20: {
                // Types 20 and 19 drain their queue. RuntimeExceptions are handled per task inside
                // drainQueue, so only Errors reach the handler below.
                try {
                    this.drainQueue();
                    return;
                }
                catch (final Error error) {
                    // Resets the state to 1 (IDLE) under the queue lock before rethrowing. If it
                    // were left at 4, the next drain of this queue would see RUNNING and return
                    // without running anything.
                    final SequentialQueueCompat executor = (SequentialQueueCompat) this.owner;
                    synchronized (executor.queue) {
                        executor.state = 1;
                    }
                    throw error;
                }
            }
            case 19: {
                try {
                    this.drainQueue();
                    return;
                }
                catch (final Error error) {
                    final SequentialQueue executor = (SequentialQueue) this.owner;
                    synchronized (executor.queue) {
                        executor.state = 1;
                    }
                    throw error;
                }
            }
            // Type 18 passes owner to the callback held in payload.
            case 18: {
                ((ResultCallback2) this.payload).accept(this.owner);
                return;
            }
            case 17: {
                // For type 17, the first argument becomes the cause of the poll failure when it is
                // an Exception. An empty array or a non-Exception first argument gives a null
                // cause.
                final Object[] args = (Object[]) this.payload;
                Exception error = null;
                if (args.length > 0) {
                    final Object first = args[0];
                    if (first instanceof Exception) {
                        error = (Exception) first;
                    }
                }
                final EventEmitter transport = ((PollRequestListener) this.owner).transport;
                final Logger pollingLogger = XhrPollingTransport.logger;
                transport.emit("error", new TransportFailure("xhr poll error", error));
                return;
            }
            case 16: {
                // Type 16 handles a finished poll response. The payload args hold the response
                // text as their first element, or are empty.
                final Object[] args = (Object[]) this.payload;
                final String data = (String) (args.length > 0 ? args[0] : null);
                final XhrPollingTransport transport = ((PollRequestListener) this.owner).transport;
                final Logger logger = PollingTransport.logger;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("polling got data " + data);
                }
                // Every decoded packet goes to this handler, built with code 11 on the transport.
                // Its boolean result decides whether decoding continues.
                final TaggedHolder packetHandler = new TaggedHolder(transport, (byte) 11);
                final SocketPacket parseError = PacketCodec.PARSE_ERROR;
                if (data != null && data.length() != 0) {
                    for (final String part : data.split(String.valueOf('\u001e'))) {
                        SocketPacket packet;
                        // A null part maps to the shared parse-error packet.
                        if (part == null) {
                            packet = parseError;
                        }
                        else if (part.charAt(0) == 'b') {
                            // Binary packet: the rest of the part is base64.
                            final byte[] encoded = part.substring(1).getBytes();
                            // capacity is the largest possible output for length characters: 8
                            // characters give 8 * 3 / 4 = 6 bytes, and 6 characters give 4 bytes.
                            // When padding or a short tail makes the result smaller, the array is
                            // trimmed afterwards.
                            final int length = encoded.length;
                            final int capacity = length * 3 / 4;
                            byte[] decoded = new byte[capacity];
                            final int[] table = Base64Decoding.DECODE_TABLE;
                            // state counts the digits already gathered into value for the current
                            // group (0 to 3). States 4 and 5 follow a -2 table entry: state 4
                            // accepts one more -2 (moving to 5) or a -1, and state 5 accepts only
                            // -1.
                            int state = 0;
                            int position = 0;
                            int value = 0;
                            int outPos = 0;
                            boolean malformed = false;
                            scan:
                            while (position < length) {
                                if (state == 0) {
                                    // Fast path for whole groups of four characters.
                                    while (position + 4 <= length) {
                                        // Four table lookups are packed as 6-bit digits into 24
                                        // bits. Any negative entry makes value negative, which
                                        // sends that group to the per-character loop below.
                                        value = table[encoded[position] & 0xFF] << 18
                                                | table[encoded[position + 1] & 0xFF] << 12
                                                | table[encoded[position + 2] & 0xFF] << 6
                                                | table[encoded[position + 3] & 0xFF];
                                        if (value < 0) {
                                            break;
                                        }
                                        // The three output bytes come from value >> 16, value >> 8
                                        // and the low byte, most significant first.
                                        decoded[outPos + 2] = (byte) value;
                                        decoded[outPos + 1] = (byte) (value >> 8);
                                        decoded[outPos] = (byte) (value >> 16);
                                        outPos += 3;
                                        position += 4;
                                    }
                                    if (position >= length) {
                                        break scan;
                                    }
                                }
                                // Per-character path: a -1 entry is skipped in every state. Any
                                // other negative entry that the current state does not accept
                                // marks the input malformed; a -2 in state 0 or 1 is one example.
                                final int digit = table[encoded[position] & 0xFF];
                                position++;
                                if (state == 0) {
                                    if (digit >= 0) {
                                        state++;
                                        value = digit;
                                    }
                                    else if (digit != -1) {
                                        malformed = true;
                                        break scan;
                                    }
                                }
                                else if (state == 1) {
                                    if (digit >= 0) {
                                        value = value << 6 | digit;
                                        state++;
                                    }
                                    else if (digit != -1) {
                                        malformed = true;
                                        break scan;
                                    }
                                }
                                else if (state == 2) {
                                    if (digit >= 0) {
                                        value = value << 6 | digit;
                                        state++;
                                    }
                                    else if (digit == -2) {
                                        // A -2 after two digits ends the group: their 12 bits
                                        // shifted right by 4 give the one complete byte.
                                        decoded[outPos] = (byte) (value >> 4);
                                        outPos++;
                                        state = 4;
                                    }
                                    else if (digit != -1) {
                                        malformed = true;
                                        break scan;
                                    }
                                }
                                else if (state == 3) {
                                    if (digit >= 0) {
                                        value = value << 6 | digit;
                                        decoded[outPos + 2] = (byte) value;
                                        decoded[outPos + 1] = (byte) (value >> 8);
                                        decoded[outPos] = (byte) (value >> 16);
                                        outPos += 3;
                                        state = 0;
                                    }
                                    else if (digit == -2) {
                                        // A -2 after three digits ends the group: the 18 bits give
                                        // two bytes, value >> 10 and value >> 2.
                                        decoded[outPos + 1] = (byte) (value >> 2);
                                        decoded[outPos] = (byte) (value >> 10);
                                        outPos += 2;
                                        state = 5;
                                    }
                                    else if (digit != -1) {
                                        malformed = true;
                                        break scan;
                                    }
                                }
                                else if (state == 4) {
                                    if (digit == -2) {
                                        state++;
                                    }
                                    else if (digit != -1) {
                                        malformed = true;
                                        break scan;
                                    }
                                }
                                else if (state == 5) {
                                    if (digit != -1) {
                                        malformed = true;
                                        break scan;
                                    }
                                }
                            }
                            // Ending in state 1 (a lone digit) or state 4 (a single -2 after two
                            // digits) is rejected, as is malformed input. This exits run() without
                            // handling the remaining parts or the poll-completion steps.
                            if (malformed || state == 1 || state == 4) {
                                Failures.badInput("bad base-64");
                                return;
                            }
                            int decodedLength;
                            // An unpadded tail is flushed here: two leftover digits (state 2) give
                            // one byte and three (state 3) give two. For example, 7 characters
                            // decode 4 in the fast path to 3 bytes, and the other 3 reach state 3
                            // and add 2. That makes 5 bytes, equal to capacity 7 * 3 / 4 = 5, so
                            // no copy is made.
                            if (state == 2) {
                                decodedLength = outPos + 1;
                                decoded[outPos] = (byte) (value >> 4);
                            }
                            else {
                                if (state == 3) {
                                    decoded[outPos] = (byte) (value >> 10);
                                    decoded[outPos + 1] = (byte) (value >> 2);
                                    outPos += 2;
                                }
                                decodedLength = outPos;
                            }
                            // Only a short result is copied into an exact-size array. For example,
                            // 8 characters ending in two -2 entries give 3 + 1 = 4 bytes against a
                            // capacity of 6.
                            if (decodedLength != capacity) {
                                final byte[] trimmed = new byte[decodedLength];
                                System.arraycopy(decoded, 0, trimmed, 0, decodedLength);
                                decoded = trimmed;
                            }
                            packet = new SocketPacket("message", decoded);
                        }
                        else {
                            // Parts that do not start with 'b' go through the text codec.
                            packet = PacketCodec.decode(part);
                        }
                        // A packet equal to the shared parse-error constant, by type and data, is
                        // passed to the handler and stops the loop, so later parts are dropped.
                        if (parseError.type.equals(packet.type) && ((String) parseError.data).equals(packet.data)) {
                            packetHandler.onPacket(parseError);
                            break;
                        }
                        // A false return from the handler also stops processing of the remaining
                        // parts.
                        if (!packetHandler.onPacket(packet)) {
                            break;
                        }
                    }
                }
                else {
                    packetHandler.onPacket(parseError);
                }
                // Unless the transport is in state 3 (CLOSED), the poll is marked finished and
                // pollComplete is emitted; the pause branch (type 13) waits on this event. In
                // state 2 (OPEN), the next poll starts right away.
                if (transport.readyState != 3) {
                    transport.polling = false;
                    transport.emit("pollComplete");
                    if (transport.readyState == 2) {
                        transport.poll();
                    }
                    else if (logger.isLoggable(Level.FINE)) {
                        // Only states other than 2 and 3 reach this point, so the log names
                        // OPENING, PAUSED or null.
                        final int readyState = transport.readyState;
                        String stateName;
                        switch (readyState) {
                            default: {
                                stateName = "null";
                                break;
                            }
                            case 3: {
                                stateName = "CLOSED";
                                break;
                            }
                            case 4: {
                                stateName = "PAUSED";
                                break;
                            }
                            case 2: {
                                stateName = "OPEN";
                                break;
                            }
                            case 1: {
                                stateName = "OPENING";
                                break;
                            }
                        }
                        logger.fine(new StringBuilder("ignoring poll - transport state '").append(stateName).append("'").toString());
                    }
                }
                return;
            }
            case 15: {
                // Type 15 takes the cause the same way as type 17, but reports an xhr post error.
                final Object[] args = (Object[]) this.payload;
                Exception error = null;
                if (args.length > 0) {
                    final Object first = args[0];
                    if (first instanceof Exception) {
                        error = (Exception) first;
                    }
                }
                final EventEmitter transport = ((PollRequestListener) this.owner).transport;
                final Logger pollingLogger = XhrPollingTransport.logger;
                transport.emit("error", new TransportFailure("xhr post error", error));
                return;
            }
            // Type 14 forwards the first argument as responseHeaders, so the args array must not
            // be empty.
            case 14: {
                ((PollRequestListener) this.owner).transport.emit("responseHeaders", ((Object[]) this.payload)[0]);
                return;
            }
            case 13: {
                // Type 13 pauses the transport. owner is the transport, and payload is the
                // callback that type 12 runs once pausing is done.
                final PollingTransport transport = (PollingTransport) this.owner;
                transport.readyState = 4;
                // onPaused keeps this runnable as its owner so that it can reach the callback held
                // in this runnable's payload.
                final TaskRunnable4 onPaused = new TaskRunnable4(this, transport, (byte) 12);
                final boolean polling = transport.polling;
                // With no poll in flight and the transport writable, nothing is pending, so the
                // pause completes synchronously inside this call.
                if (!polling && transport.writable) {
                    onPaused.run();
                    return;
                }
                // Counts the pending operations that must finish before pausing.
                final int[] pending = { 0 };
                // Otherwise one listener is registered for each pending condition: a wait for
                // pollComplete, a wait for drain, or both. pending counts how many were registered
                // (1 or 2), and every listener shares that counter and onPaused.
                if (polling) {
                    PollingTransport.logger.fine("we are currently polling - waiting to pause");
                    ++pending[0];
                    transport.once("pollComplete", new PauseListener(pending, onPaused, (byte) 0));
                }
                if (!transport.writable) {
                    PollingTransport.logger.fine("we are currently writing - waiting to pause");
                    ++pending[0];
                    transport.once("drain", new PauseListener(pending, onPaused, (byte) 1));
                }
                return;
            }
            case 12: {
                // Type 12 sets readyState to 4 again and runs the PauseCallback stored in the
                // payload of the type 13 runnable that owns it.
                PollingTransport.logger.fine("paused");
                ((PollingTransport) this.payload).readyState = 4;
                ((PauseCallback) ((TaskRunnable4) this.owner).payload).run();
                return;
            }
            case 11: {
                // Type 11 delivers a background load result. Whether the task was cancelled is
                // read once: cancelled tasks get dispatchOnCancelled, others get
                // dispatchOnLoadComplete, and status becomes 3 after either.
                final LoadTask task = (LoadTask) this.owner;
                final Object result = this.payload;
                final boolean cancelled = task.cancelled.get();
                final BackgroundLoader loader = task.loader;
                if (cancelled) {
                    loader.dispatchOnCancelled(task, result);
                }
                else {
                    loader.dispatchOnLoadComplete(task, result);
                }
                task.status = 3;
                return;
            }
            case 10: {
                // Type 10 opens the manager's engine connection unless that connection is already
                // open or opening.
                final SocketManager client = (SocketManager) this.owner;
                final URI uri = client.uri;
                final LinkedList subscriptions = client.subscriptions;
                final Logger logger = SocketManager.logger;
                // The manager's readyState codes differ from the transport's: here 3 is OPEN, 2 is
                // OPENING and 1 is CLOSED.
                if (logger.isLoggable(Level.FINE)) {
                    final int readyState = client.readyState;
                    String stateName = "null";
                    switch (readyState) {
                        case 3: {
                            stateName = "OPEN";
                            break;
                        }
                        case 2: {
                            stateName = "OPENING";
                            break;
                        }
                        case 1: {
                            stateName = "CLOSED";
                            break;
                        }
                    }
                    logger.fine("readyState ".concat(stateName));
                }
                final int readyState = client.readyState;
                // When the state is OPEN (3) or OPENING (2), the branch returns before creating a
                // socket, so a repeated open does not build a second one.
                if (readyState == 3 || readyState == 2) {
                    return;
                }
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("opening " + uri);
                }
                // The new socket is stored and the state set to OPENING before any listener is
                // attached.
                final EngineSocket socket = new EngineSocket(uri, client.options);
                client.engine = socket;
                client.readyState = 2;
                client.skipReconnect = false;
                socket.on("transport", new TransportListener(client, (byte) 0));
                // The open and error listeners are wrapped in handles; type 9 calls destroy() on
                // the open handle. The type 9 timeout runnable gets the open handle as payload and
                // the socket as owner.
                final ConnectListener onOpen = new ConnectListener(this, client, (byte) 0);
                socket.on("open", onOpen);
                final ListenerHandle openHandle = new ListenerHandle(socket, "open", onOpen);
                final ConnectListener onError = new ConnectListener(this, client, (byte) 1);
                socket.on("error", onError);
                final ListenerHandle errorHandle = new ListenerHandle(socket, "error", onError);
                final TaskRunnable4 onTimeout = new TaskRunnable4(openHandle, socket, (byte) 9, false);
                // The timeout is 20000 ms, the same figure that type 9 logs when it fires.
                final int connection_timeout = 20000;
                logger.fine(String.format("connection attempt will timeout after %d", connection_timeout));
                final Timer timer = new Timer();
                // The Timer runs the timeout on its own thread. The timer and both listener
                // handles are added to the manager's subscriptions list.
                timer.schedule(new RunnableTimerTask(onTimeout, (byte) 1), (long) connection_timeout);
                subscriptions.add(new TimerHandle(timer, (byte) 0));
                subscriptions.add(openHandle);
                subscriptions.add(errorHandle);
                final EngineSocket engine = client.engine;
                engine.getClass();
                // The socket command with code 5 is queued on SocketThread only after the
                // listeners and the timeout are in place.
                SocketThread.exec(new SocketCommand(engine, (byte) 5));
                return;
            }
            case 9: {
                // Type 9 runs when a connection attempt exceeds 20000 ms. It detaches the open
                // listener, queues socket command code 3 on SocketThread, and emits a timeout
                // error on the socket.
                SocketManager.logger.fine(String.format("connect attempt timed out after %d", 20000));
                ((ListenerHandle) this.payload).destroy();
                final EngineSocket socket = (EngineSocket) this.owner;
                socket.getClass();
                SocketThread.exec(new SocketCommand(socket, (byte) 3));
                socket.emit("error", new SocketFailure("timeout", (byte) 5));
                return;
            }
            case 8: {
                // Type 8 checks several conditions before finishing a swipe recovery. It returns
                // early when the helper has no RecyclerView, the RecyclerView flag check fails,
                // the recovery was overridden, or the holder's position is -1.
                final SwipeRecovery recovery = (SwipeRecovery) this.payload;
                final ItemHolder holder = recovery.holder;
                final nz1 itemTouchHelper = (nz1) this.owner;
                final RecyclerView r = itemTouchHelper.r;
                if (r == null || !r.v || recovery.overridden || holder.position() == -1) {
                    return;
                }
                final ItemAnimatorBase itemAnimator = itemTouchHelper.r.getItemAnimator();
                // If the item animator is still running, the work is deferred: this same runnable
                // is posted to the RecyclerView and retried later.
                if (itemAnimator != null && itemAnimator.isRunning()) {
                    itemTouchHelper.r.post(this);
                    return;
                }
                // Retry later while any other recovery animation is still running.
                final ArrayList recoveries = itemTouchHelper.p;
                // Each post re-runs the whole check, so the loop is repeated until every recovery
                // in the list reports ended.
                for (int size = recoveries.size(), k = 0; k < size; ++k) {
                    if (!((SwipeRecovery) recoveries.get(k)).ended) {
                        itemTouchHelper.r.post(this);
                        return;
                    }
                }
                holder.getClass();
                return;
            }
            case 7: {
                // Type 7 logs the work id and passes the spec to the delayed scheduler's
                // scheduler.
                y92.d().a(DelayedScheduler.TAG, "Scheduling work " + ((WorkSpecRecord) this.payload).id);
                ((DelayedScheduler) this.owner).scheduler.schedule((WorkSpecRecord) this.payload);
                return;
            }
            case 6: {
                // Type 6 delivers the loaded typeface to the listener held in the holder's
                // payload; when that listener is null, the branch does nothing.
                final TaggedHolder holder = (TaggedHolder) this.payload;
                final Typeface typeface = (Typeface) this.owner;
                final zl4 listener = (zl4) holder.payload;
                if (listener != null) {
                    listener.D(typeface);
                }
                return;
            }
            case 5: {
                // Type 5 commits a computed diff: owner is the diff task and payload its outcome.
                final DiffTask task = (DiffTask) this.owner;
                final ListDiffer differ = (ListDiffer) task.differ;
                // If a newer diff was scheduled after this task, the generations no longer match
                // and the stale result is dropped without touching the list.
                if (differ.maxScheduledGeneration != task.generation) {
                    return;
                }
                final List newList = task.newList;
                final DiffOutcome outcome = (DiffOutcome) this.payload;
                final CommitCallback commitCallback = (CommitCallback) task.commitCallback;
                // The new list and its unmodifiable view are installed before any update events
                // are dispatched.
                differ.list = newList;
                differ.readOnlyList = Collections.unmodifiableList(newList);
                final ListCallback updateCallback = differ.updateCallback;
                final int[] oldStatuses = outcome.oldItemStatuses;
                final ArrayList diagonals = outcome.diagonals;
                int currentListSize = outcome.oldListSize;
                final ListCallback diffCallback = outcome.callback;
                // Events pass through a BatchingCallback, which merges adjacent removals (event
                // type 2) and adjacent insertions (event type 1) before handing them to the
                // differ's update callback.
                final BatchingCallback batching = new BatchingCallback(updateCallback);
                // postponed holds moves whose other end has not been reached yet, with each
                // position counted from the end of the current list.
                final ArrayDeque postponed = new ArrayDeque<>();
                // posX and posY start at the ends of the old and new lists. currentListSize tracks
                // the list's size as removals and insertions are applied.
                int posY = outcome.newListSize;
                int index = diagonals.size() - 1;
                int posX = currentListSize;
                // Walk the diagonals backwards, dispatching removals, insertions, moves and changes.
                while (index >= 0) {
                    // Each diagonal is a run of size matching items, starting at old index x and
                    // new index y. Items between the diagonal's end and posX/posY are handled
                    // before it.
                    final Diagonal diagonal = (Diagonal) diagonals.get(index);
                    final int x = diagonal.x;
                    final int size = diagonal.size;
                    final int endX = x + size;
                    final int y = diagonal.y;
                    final int endY = y + size;
                    // Old items after the diagonal are walked from the back. A status with either
                    // bit of 0xC set is a moved item whose new index is status >> 4; any other
                    // status is a removal.
                    while (posX > endX) {
                        --posX;
                        final int status = oldStatuses[posX];
                        if ((status & 0xC) != 0) {
                            final int newPosition = status >> 4;
                            // If the matching new item was already seen, it sits in postponed. The
                            // move then goes to currentListSize - currentPosition - 1, and status
                            // bit 4 adds a change carrying the callback's payload. Otherwise the
                            // old item is postponed at currentListSize - posX - 1 from the end.
                            final PendingUpdate update = DiffOutcome.findPostponedUpdate(postponed, newPosition, false);
                            if (update != null) {
                                final int target = currentListSize - update.currentPosition - 1;
                                batching.onMoved(posX, target);
                                if ((status & 4) != 0) {
                                    batching.onChanged(target, 1, diffCallback.changePayload(posX, newPosition));
                                }
                            }
                            else {
                                postponed.add(new PendingUpdate(posX, currentListSize - posX - 1, true));
                            }
                        }
                        else {
                            // Removal, merged into the previous removal when adjacent.
                            int lastPosition;
                            // Removal merge example: a pending removal at lastPosition 5 and a new
                            // one at posX 4 satisfy 5 >= 4 and 5 <= 5, so the count becomes 2,
                            // starting at 4. Otherwise the pending event is dispatched and a new
                            // removal begins.
                            if (batching.lastEventType == 2 && (lastPosition = batching.lastPosition) >= posX && lastPosition <= posX + 1) {
                                batching.lastCount++;
                                batching.lastPosition = posX;
                            }
                            else {
                                batching.dispatchLastEvent();
                                batching.lastPosition = posX;
                                batching.lastCount = 1;
                                batching.lastEventType = 2;
                            }
                            // Only true removals shrink currentListSize; moves leave the size
                            // unchanged.
                            currentListSize--;
                        }
                    }
                    // New items after the diagonal are walked from the back. A moved item looks up
                    // its old item by status >> 4 and is postponed if that item has not been seen
                    // yet; every other item is inserted at posX.
                    while (posY > endY) {
                        --posY;
                        final int status = outcome.newItemStatuses[posY];
                        if ((status & 0xC) != 0) {
                            final int oldPosition = status >> 4;
                            final PendingUpdate update = DiffOutcome.findPostponedUpdate(postponed, oldPosition, true);
                            if (update == null) {
                                // The postponed entry records currentListSize - posX, its distance
                                // from the end at this point.
                                postponed.add(new PendingUpdate(posY, currentListSize - posX, false));
                            }
                            else {
                                // The old item's current index is recovered from its recorded
                                // distance from the end, and the item is moved to posX.
                                batching.onMoved(currentListSize - update.currentPosition - 1, posX);
                                if ((status & 4) != 0) {
                                    batching.onChanged(posX, 1, diffCallback.changePayload(oldPosition, posY));
                                }
                            }
                        }
                        else {
                            // Insertion, merged into the previous insertion when it overlaps.
                            boolean merged = false;
                            // Insertion merge example: a pending insertion at lastPosition 3 with
                            // lastCount 1 and a new one at posX 3 satisfy 3 >= 3 and 3 <= 4, so
                            // lastCount becomes 2 at position 3.
                            if (batching.lastEventType == 1) {
                                final int lastPosition = batching.lastPosition;
                                if (posX >= lastPosition) {
                                    int lastCount = batching.lastCount;
                                    if (posX <= lastPosition + lastCount) {
                                        lastCount++;
                                        batching.lastCount = lastCount;
                                        batching.lastPosition = Math.min(posX, lastPosition);
                                        merged = true;
                                    }
                                }
                            }
                            if (!merged) {
                                batching.dispatchLastEvent();
                                batching.lastPosition = posX;
                                batching.lastCount = 1;
                                batching.lastEventType = 1;
                            }
                            currentListSize++;
                        }
                    }
                    // Items inside the diagonal stay where they are. Those whose low four status
                    // bits equal 2 are reported as changed at their old index.
                    int newIndex = y;
                    int oldIndex = x;
                    for (int step = 0; step < size; step++) {
                        if ((oldStatuses[oldIndex] & 0xF) == 2) {
                            batching.onChanged(oldIndex, 1, diffCallback.changePayload(oldIndex, newIndex));
                        }
                        oldIndex++;
                        newIndex++;
                    }
                    // The next diagonal's boundaries start where this diagonal begins.
                    index--;
                    posY = y;
                    posX = x;
                }
                // The last merged event is flushed before finishUpdate, so every change has
                // reached the update callback before the commit callback is passed on.
                batching.dispatchLastEvent();
                differ.finishUpdate(commitCallback);
                return;
            }
            // Type 4 stops an activity through reflection; owner is the activity's token and
            // payload the activity thread object.
            case 4: {
                final Object token = this.owner;
                final Object activityThread = this.payload;
                try {
                    final Method stopWithReason = ActivityRecreation.performStopWithReason;
                    // The variant that takes a reason string is used when present; when it is
                    // null, the performStop method without a reason is invoked instead.
                    if (stopWithReason != null) {
                        stopWithReason.invoke(activityThread, token, false, "AppCompat recreation");
                    }
                    else {
                        ActivityRecreation.performStop.invoke(activityThread, token, false);
                    }
                }
                catch (final RuntimeException ex) {
                    // A RuntimeException is rethrown only when it is exactly RuntimeException, not
                    // a subclass, and its message starts with "Unable to stop". Every other
                    // RuntimeException is ignored, and other throwables are logged.
                    if (ex.getClass() == RuntimeException.class && ex.getMessage() != null && ex.getMessage().startsWith("Unable to stop")) {
                        throw ex;
                    }
                }
                catch (final Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }
            // Type 3 unregisters the recreation callbacks in owner from the Application in
            // payload.
            case 3: {
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.owner);
                return;
            }
            // Type 2 stores owner as the callbacks' recreatingToken.
            case 2: {
                ((RecreationCallbacks) this.payload).recreatingToken = this.owner;
                return;
            }
            case 1: {
                // Type 1 shows the overflow popup held in payload for the presenter held in owner.
                final OverflowPopupHelper popup = (OverflowPopupHelper) this.payload;
                final androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.owner;
                final vi2 menu = presenter.f;
                // The menu's mode callback is notified first, when both the menu and the callback
                // exist.
                if (menu != null) {
                    final MenuModeCallback callback = menu.h;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                final View view = (View) presenter.i;
                // The popup is kept or shown only while the presenter's view has a window token,
                // and it is shown only when it has an anchor view. presenter.w is set to null on
                // every path.
                if (view != null && view.getWindowToken() != null) {
                    if (popup.isShowing()) {
                        presenter.u = popup;
                    }
                    else if (popup.anchorView != null) {
                        popup.showPopup(0, 0, false, false);
                        presenter.u = popup;
                    }
                }
                presenter.w = null;
                return;
            }
            // Type 0 hands the pending value in owner to the receiver in payload.
            case 0: {
                ((ValueReceiver) this.payload).receive((PendingValue) this.owner);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Types 19 and 20 describe the worker: the task in payload while one is running, otherwise
        // the queue's state name. Every other type uses Object.toString().
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 19: {
                final Runnable runnable = (Runnable) this.payload;
                String s = null;
                if (runnable != null) {
                    s = "SequentialExecutorWorker{running=" + runnable + "}";
                    return s;
                }
                final StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                String stateName = null;
                // State codes 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING; any other code
                // prints null.
                switch (((SequentialQueue) this.owner).state) {
                    default: {
                        stateName = "null";
                        break;
                    }
                    case 4: {
                        stateName = "RUNNING";
                        break;
                    }
                    case 3: {
                        stateName = "QUEUED";
                        break;
                    }
                    case 2: {
                        stateName = "QUEUING";
                        break;
                    }
                    case 1: {
                        stateName = "IDLE";
                        break;
                    }
                }
                return sb.append(stateName).append("}").toString();
            }
            case 20: {
                final Runnable runnable = (Runnable) this.payload;
                String text;
                if (runnable != null) {
                    final String value = String.valueOf(runnable);
                    // The first argument equals the length of the result: a 33-character prefix
                    // plus the closing brace makes 34, plus the task text.
                    text = ConstraintWidgetUtils.concat(value.length() + 34, "SequentialExecutorWorker{running=", value, "}");
                    return text;
                }
                final int state = ((SequentialQueueCompat) this.owner).state;
                String stateName = null;
                switch (state) {
                    default: {
                        stateName = "null";
                        break;
                    }
                    case 4: {
                        stateName = "RUNNING";
                        break;
                    }
                    case 3: {
                        stateName = "QUEUED";
                        break;
                    }
                    case 2: {
                        stateName = "QUEUING";
                        break;
                    }
                    case 1: {
                        stateName = "IDLE";
                        break;
                    }
                }
                // Here the prefix is 31 characters, so the figure is 31 + 1 = 32 plus the length
                // of the state name.
                text = ConstraintWidgetUtils.concat(stateName.length() + 32, "SequentialExecutorWorker{state=", stateName, "}");
                return text;
            }
        }
    }
}
