/*
 * A general two-slot holder where the kind byte records which constructor built it and what first
 * and second hold. Each method casts the slots to the types it needs, so a method works only on a
 * holder built by the matching constructor. Kind 11 keeps pooled pending PRE/POST callbacks per
 * source, kind 10 searches a layout's children, kind 6 guards an event store with a private lock,
 * and kind 16 sends commands to an executor. Other methods resolve rollout values from two config
 * repositories, cache fetched crash settings, and forward observer callbacks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.compose.runtime.collection.MutableVector;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileWriter;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BindingHolder implements SuccessContinuation, ResultObserver, Tagged, Dispatcher, OnCompleteListener {
   /**
    * Constructors set this once. In this class only toString reads it, and only kind 15 gets a
    * custom string.
    */
   public final byte kind;
   public Object first;
   public Object second;

   public BindingHolder(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Fills the same slots as the first constructor but takes them in the opposite order. The
    * boolean only tells the overloads apart and is never read.
    */
   public BindingHolder(Object second, Object first, byte kind, boolean swapped) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   public BindingHolder(ExecutorService executor) {
      this.kind = 7;
      this.first = executor;
      this.second = new ArrayDeque();
   }

   /**
    * Second is a private monitor. containsEvent, peekCommand and peekAndClear each synchronize on
    * it before they touch the store.
    */
   public BindingHolder(EventStore store) {
      this.kind = 6;
      this.first = store;
      this.second = new Object();
   }

   public BindingHolder(ListenerRegistry registry, ExecutorHolder executorHolder) {
      this.kind = 16;
      // Calling getClass is a null check: a null argument throws NullPointerException before any
      // field is assigned.
      registry.getClass();
      executorHolder.getClass();
      this.first = registry;
      this.second = executorHolder;
   }

   public BindingHolder(LayoutAccess layout) {
      this.kind = 10;
      this.first = layout;
      // One LayoutCriteria is reused and overwritten by every findViewBetween and isViewInBounds
      // call, so those calls must not run at the same time.
      LayoutCriteria criteria = new LayoutCriteria();
      criteria.flags = 0;
      this.second = criteria;
   }

   /**
    * First stays null. getItemCount reads only the pager.
    */
   public BindingHolder(ViewPager2 pager) {
      this.kind = 12;
      this.second = pager;
   }

   public BindingHolder(WindowInsetsAnimation.Bounds bounds) {
      this.kind = 15;
      this.first = BoundsHelper.getLower(bounds);
      this.second = BoundsHelper.getUpper(bounds);
   }

   /**
    * Kinds 8, 11, 14 and 17 get their own collections. Any other kind falls to the default
    * list-plus-listener pair, which attachAnimator expects. Kind 17 points both slots at the one
    * shared immutable empty list.
    */
   public BindingHolder(byte kind) {
      this.kind = kind;
      switch(kind) {
      case 8:
         this.first = new LinkedHashSet();
         this.second = new ValueHolder((byte) 19);
         break;
      case 11:
         this.first = new SimpleArrayMap();
         this.second = new LongSparseArray();
         break;
      case 14:
         this.first = new MutableVector(new Reference[16], 0);
         this.second = new ReferenceQueue();
         break;
      case 17:
         this.second = this.first = Collections.EMPTY_LIST;
         break;
      default:
         this.first = new ArrayList();
         this.second = new ListenerHolder();
      }
   }

   /**
    * Leaves both slots null. The boolean only selects this overload.
    */
   public BindingHolder(byte kind, boolean empty) {
      this.kind = kind;
   }

   @Override
   public void onSubscribe(SubscriptionHandle handle) {
      ((ResultObserver) this.first).onSubscribe(handle);
   }

   /**
    * The animator gets the shared listener from second, and a new releaser is added to the list in
    * first.
    */
   public void attachAnimator(ValueAnimator animator) {
      ClosingReleaser releaser = new ClosingReleaser((byte) 19);
      animator.addListener((ListenerHolder) this.second);
      ((ArrayList) this.first).add(releaser);
   }

   public void clearPending(ValueSource source) {
      PendingState state = (PendingState) ((SimpleArrayMap) this.first).get(source);
      if (state == null) {
         return;
      }

      // Masking with -2 clears only bit 0 and keeps the PRE (4) and POST (8) bits.
      state.flags &= -2;
   }

   /**
    * Returns the callback for the requested flag and clears that bit. It returns null when the
    * source has no entry or the bit is not set. Example: with flags 12, asking for 4 leaves 8 and
    * returns pre, and the entry stays. A later request for 8 leaves 0, so the entry is removed and
    * pooled.
    */
   public Callback consumeCallback(ValueSource source, int flag) {
      SimpleArrayMap states = (SimpleArrayMap) this.first;
      int index = states.indexOfKey(source);
      if (index < 0) {
         return null;
      }

      PendingState state = (PendingState) states.valueAt(index);
      if (state == null) {
         return null;
      }

      int flags = state.flags;
      if ((flags & flag) == 0) {
         return null;
      }

      int remaining = state.flags = flags & ~flag;
      Callback callback;
      if (flag == 4) {
         callback = state.pre;
      } else {
         if (flag != 8) {
            Checks.fail("Must provide flag PRE or POST");
            return null;
         }

         callback = state.post;
      }

      // neither PRE (4) nor POST (8) left: recycle the entry
      if ((remaining & 0xc) == 0) {
         states.removeAt(index);
         // The pooled instance is cleared before release so that a later reuse starts with no
         // stale flags or callbacks.
         state.flags = 0;
         state.pre = null;
         state.post = null;
         PendingState.POOL.release(state);
      }

      return callback;
   }

   public boolean containsEvent(Event event) {
      boolean contains;
      synchronized(this.second) {
         contains = ((EventStore) this.first).entries.containsKey(event);
      }

      return contains;
   }

   public void executeCommand(Command command, BindingHolder holder) {
      // The task runs on the executor held by second, not on the calling thread.
      command.getClass();
      ((ExecutorHolder) this.second).executor.execute(new SnapshotTask(this, command, holder, (byte) 17));
   }

   /**
    * Walks children from fromIndex toward toIndex, excluding toIndex. It returns the first child
    * that matches preferredFlags at once. Otherwise it returns the last child that matched
    * acceptableFlags, or null. Passing 0 skips that test. Example: from 3 to -1 the step is -1 and
    * the loop visits 3, 2, 1 and 0.
    */
   public View findViewBetween(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
      LayoutCriteria criteria = (LayoutCriteria) this.second;
      LayoutAccess layout = (LayoutAccess) this.first;
      int start = layout.getStartAfterPadding();
      int end = layout.getEndAfterPadding();
      int step;
      if (toIndex > fromIndex) {
         step = 1;
      } else {
         step = -1;
      }

      View acceptable = null;

      // Equal indices skip the loop, so the result is null.
      while(fromIndex != toIndex) {
         View child = layout.getChildAt(fromIndex);
         int childStart = layout.getDecoratedStart(child);
         int childEnd = layout.getDecoratedEnd(child);
         criteria.parentStart = start;
         criteria.parentEnd = end;
         criteria.childStart = childStart;
         criteria.childEnd = childEnd;
         if (preferredFlags != 0) {
            criteria.flags = preferredFlags;
            if (criteria.matches()) {
               return child;
            }
         }

         if (acceptableFlags != 0) {
            criteria.flags = acceptableFlags;
            if (criteria.matches()) {
               // This is overwritten on each match, so the acceptable child nearest toIndex wins.
               acceptable = child;
            }
         }

         fromIndex += step;
      }

      return acceptable;
   }

   public int getItemCount() {
      ItemAdapter adapter = ((ViewPager2) this.second).getAdapter();
      if (adapter != null) {
         // Gives 0 when the pager has no adapter.
         return adapter.getItemCount();
      }

      return 0;
   }

   public boolean isViewInBounds(View view) {
      LayoutCriteria criteria = (LayoutCriteria) this.second;
      LayoutAccess layout = (LayoutAccess) this.first;
      int start = layout.getStartAfterPadding();
      int end = layout.getEndAfterPadding();
      int childStart = layout.getDecoratedStart(view);
      int childEnd = layout.getDecoratedEnd(view);
      criteria.parentStart = start;
      criteria.parentEnd = end;
      criteria.childStart = childStart;
      criteria.childEnd = childEnd;
      // A fixed flag mask, so the result depends only on the view's decorated span compared with
      // the padded parent span.
      criteria.flags = 24579;
      return criteria.matches();
   }

   @Override
   public void onComplete(Task task) {
      TaskClient client = (TaskClient) this.first;
      TaskCompletionSource source = (TaskCompletionSource) this.second;
      // Runs whether the task succeeded or failed, so the completion source always leaves the
      // client's pending set, under the client's lock.
      synchronized(client.lock) {
         client.pending.remove(source);
      }
   }

   @Override
   public void onError(Throwable error) {
      ((ResultObserver) this.first).onError(error);
   }

   @Override
   public void onSuccess(Object value) {
      ResultObserver observer = (ResultObserver) this.first;

      // The consumer runs before the observer is told. If the consumer throws, the error goes
      // through ViewBase.throwIfFatal and then onError, and onSuccess is skipped.
      try {
         ((Acceptor) ((ConsumerHolder) this.second).consumer).accept(value);
      } catch (Throwable error) {
         ViewBase.throwIfFatal(error);
         observer.onError(error);
         return;
      }

      observer.onSuccess(value);
   }

   public Command peekCommand(Event event) {
      Command command;
      synchronized(this.second) {
         // Uses find, whereas peekAndClear uses take. Both run under the same lock.
         command = ((EventStore) this.first).find(event);
      }

      return command;
   }

   @Override
   public ConfigSource onApplyWindowInsets(View view, ConfigSource insets) {
      InsetsListener listener = (InsetsListener) this.first;
      Padding initial = (Padding) this.second;
      // The listener gets a fresh copy, so the stored initial padding is never handed out to be
      // changed.
      Padding padding = new Padding();
      padding.left = initial.left;
      padding.top = initial.top;
      padding.right = initial.right;
      padding.bottom = initial.bottom;
      return listener.applyInsets(view, insets, padding);
   }

   /**
    * For each rollout, only the first affected key is used, and a missing key becomes "". The
    * value comes from the active config in first, then from the defaults in second, and falls back
    * to "". Any JSONException aborts the whole parse with RolloutParseException.
    */
   public RolloutsState parseRollouts(JsonMapper config) throws RolloutParseException {
      JSONArray rollouts = config.rollouts;
      long timestamp = config.timestamp;
      HashSet assignments = new HashSet();

      for(int i = 0; i < rollouts.length(); ++i) {
         try {
            JSONObject rollout = rollouts.getJSONObject(i);
            String rolloutId = rollout.getString("rolloutId");
            JSONArray parameterKeys = rollout.getJSONArray("affectedParameterKeys");
            if (parameterKeys.length() > 1) {
               Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, parameterKeys));
            }

            String parameterKey = parameterKeys.optString(0, "");
            JsonMapper active = ((ConfigRepository) this.first).getCached();
            String value;
            if (active != null) {
               try {
                  value = active.values.getString(parameterKey);
               } catch (JSONException e) {
                  value = null;
               }
            } else {
               value = null;
            }

            if (value == null) {
               String defaultValue = null;
               JsonMapper defaults = ((ConfigRepository) this.second).getCached();
               if (defaults != null) {
                  try {
                     defaultValue = defaults.values.getString(parameterKey);
                  } catch (JSONException e) {
                  }
               }

               if (defaultValue != null) {
                  value = defaultValue;
               } else {
                  value = "";
               }
            }

            int version = Defaults.VERSION;
            RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();
            if (rolloutId == null) {
               throw new NullPointerException("Null rolloutId");
            }

            builder.rolloutId = rolloutId;
            String variantId = rollout.getString("variantId");
            if (variantId == null) {
               throw new NullPointerException("Null variantId");
            }

            builder.variantId = variantId;
            if (parameterKey == null) {
               throw new NullPointerException("Null parameterKey");
            }

            builder.parameterKey = parameterKey;
            builder.parameterValue = value;
            builder.assignmentTime = timestamp;
            builder.setBits |= 1;
            // The set drops assignments that compare equal.
            assignments.add(builder.build());
         } catch (JSONException e) {
            throw new RolloutParseException("Exception parsing rollouts metadata to create RolloutsState.", e);
         }
      }

      return new RolloutsState(assignments);
   }

   public Command peekAndClear(Event event) {
      event.getClass();
      Command command;
      synchronized(this.second) {
         command = ((EventStore) this.first).take(event);
      }

      return command;
   }

   /**
    * Scans from the end and removes only the first value that is the same object as source. Then
    * it drops and recycles the map entry.
    */
   public void removeState(ValueSource source) {
      LongSparseArray states = (LongSparseArray) this.second;

      for(int i = states.size() - 1; i >= 0; --i) {
         if (source == states.valueAt(i)) {
            states.removeAt(i);
            break;
         }
      }

      PendingState state = (PendingState) ((SimpleArrayMap) this.first).remove(source);
      if (state != null) {
         state.flags = 0;
         state.pre = null;
         state.post = null;
         PendingState.POOL.release(state);
      }

   }

   /**
    * Creates a pooled entry on first use and sets only post and the POST bit (8). Any pre callback
    * and PRE bit are left as they are.
    */
   public void setCallback(ValueSource source, Callback callback) {
      SimpleArrayMap states = (SimpleArrayMap) this.first;
      PendingState state = (PendingState) states.get(source);
      if (state == null) {
         state = PendingState.obtain();
         states.put(source, state);
      }

      state.post = callback;
      state.flags |= 8;
   }

   public void submitCommand(Command command, int count) {
      command.getClass();
      ((ExecutorHolder) this.second).executor.execute(new CommandRunnable((ListenerRegistry) this.first, command, false, count));
   }

   @Override
   public Task then(Object result) throws Exception {
      ActivityLoginBinding settingsBinding = (ActivityLoginBinding) this.second;
      JSONObject settingsJson = (JSONObject) ((BackgroundHolder) ((BloqueadosBinding) this.first).holder).executor.submit(new DispatchingCallable(this, (byte) 9)).get();
      if (settingsJson != null) {
         SettingsData settings = ((WorkDatabaseHolder) settingsBinding.settingsParser).parseSettings(settingsJson);
         ActionDelegate cacheDelegate = (ActionDelegate) settingsBinding.cacheDelegate;
         long expiresAt = settings.expiresAt;
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", (Throwable) null);
         }

         FileWriter writer = null;
         try {
            // expires_at is added before writing, so the cached file carries the expiry. A write
            // failure is only logged, and the settings are still published below.
            settingsJson.put("expires_at", expiresAt);
            writer = new FileWriter((File) cacheDelegate.target);
            writer.write(settingsJson.toString());
            writer.flush();
         } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
         } finally {
            // Runs on success and failure. The writer is still null if the FileWriter constructor
            // threw.
            CloseUtils.closeQuietly(writer, "Failed to close settings writer.");
         }

         ActivityLoginBinding.log("Loaded settings: ", settingsJson);
         String identifier = ((AppData) settingsBinding.appData).identifier;
         SharedPreferences.Editor editor = ((Context) settingsBinding.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
         editor.putString("existing_instance_identifier", identifier);
         // apply saves asynchronously and does not block this thread.
         editor.apply();
         ((AtomicReference) settingsBinding.settingsRef).set(settings);
         ((TaskCompletionSource) ((AtomicReference) settingsBinding.resultRef).get()).trySetResult(settings);
      }

      return Tasks.forResult((Object) null);
   }

   public final String toString() {
      switch(this.kind) {
      case 15:
         StringBuilder builder = new StringBuilder();
         builder.append("Bounds");
         builder.append("{lower=");
         builder.append(this.first);
         builder.append(" upper=");
         builder.append(this.second);
         builder.append("}");
         return builder.toString();
      default:
         return super.toString();
      }
   }
}
