/*
 * Starts a queued transition on a scene root just before that root next draws, or abandons it if
 * the root detaches first. One instance is both the pre-draw and the attach-state listener, and
 * whichever callback runs unregisters both. onPreDraw acts only if the root is still in
 * TransitionManager.pendingSceneRoots. It then records the transition among the root's running
 * transitions and pairs captured start and end values. Next it cancels conflicting animators in
 * the same window and plays the transition. The state it shares is TransitionManager's static
 * pending set and running-transition map, and Transition's static running-animator map.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Objects;

public final class TransitionStartListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
   /**
    * Both fields are read without null checks in each callback, so they must be set before the
    * listener is registered.
    */
   public Transition transition;
   public ViewGroup sceneRoot;

   @Override
   public final boolean onPreDraw() {
      final Transition transition = this.transition;
      ViewGroup sceneRoot = this.sceneRoot;
      // Unregistering both listeners first makes this run at most once; every path returns true,
      // so the frame still draws.
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);
      // remove returns false when the root is no longer pending, for example after
      // onViewDetachedFromWindow cleared it; then nothing is started.
      if (TransitionManager.pendingSceneRoots.remove(sceneRoot)) {
         ArrayMap runningTransitions = TransitionManager.getRunningTransitions();
         ArrayList currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);
         ArrayList previousRunningTransitions = null;
         if (currentTransitions == null) {
            currentTransitions = new ArrayList();
            runningTransitions.put(sceneRoot, currentTransitions);
         } else if (currentTransitions.size() > 0) {
            // The snapshot is taken before this transition is added, so only transitions that were
            // already running get resumed below.
            previousRunningTransitions = new ArrayList(currentTransitions);
         }

         currentTransitions.add(transition);
         transition.addListener(new TransitionEndListener(this, runningTransitions));
         transition.createAnimators(sceneRoot, false);
         if (previousRunningTransitions != null) {
            int previousCount = previousRunningTransitions.size();

            for (int index = 0; index < previousCount; ++index) {
               Object previousTransition = previousRunningTransitions.get(index);
               ((Transition) previousTransition).resume(sceneRoot);
            }
         }

         // These two lists are index-aligned: each index holds one view's start and end values,
         // with null on the side where the view has none.
         transition.startValuesList = new ArrayList();
         transition.endValuesList = new ArrayList();
         BloqueadoBinding startViews = transition.startValues;
         BloqueadoBinding endViews = transition.endValues;
         // The copies are consumed by matching, which leaves the transition's own value maps
         // intact.
         ArrayMap unmatchedStart = new ArrayMap((ArrayMap) startViews.viewValues);
         ArrayMap unmatchedEnd = new ArrayMap((ArrayMap) endViews.viewValues);

         LongSparseArray count2;
         int count3;
         int i;
         // Match start and end values in the transition's match order
         for (int id = 0; id < transition.matchOrder.length; ++id) {
            count3 = transition.matchOrder[id];
            if (count3 != 1) {
               SparseArray count;
               SparseArray count1;
               View startView;
               View endView;
               TransitionValues start;
               TransitionValues end;
               if (count3 != 2) {
                  if (count3 != 3) {
                     if (count3 == 4) {
                        count2 = (LongSparseArray) startViews.itemIdViews;
                        LongSparseArray endItemIdView = (LongSparseArray) endViews.itemIdViews;
                        i = count2.size();

                        for (int end2 = 0; end2 < i; ++end2) {
                           View startView1 = (View) count2.valueAt(end2);
                           if (startView1 != null && transition.isValidTarget(startView1)) {
                              View endView1 = (View) endItemIdView.get(count2.keyAt(end2));
                              if (endView1 != null && transition.isValidTarget(endView1)) {
                                 start = (TransitionValues) unmatchedStart.get(startView1);
                                 end = (TransitionValues) unmatchedEnd.get(endView1);
                                 // A pair is taken only if both views still have unmatched values,
                                 // so a view already paired by an earlier strategy is skipped.
                                 if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(startView1);
                                    unmatchedEnd.remove(endView1);
                                 }
                              }
                           }
                        }
                     }
                  } else {
                     count1 = (SparseArray) startViews.idViews;
                     count = (SparseArray) endViews.idViews;
                     i = count1.size();

                     for (int count4 = 0; count4 < i; ++count4) {
                        startView = (View) count1.valueAt(count4);
                        if (startView != null && transition.isValidTarget(startView)) {
                           endView = (View) count.get(count1.keyAt(count4));
                           if (endView != null && transition.isValidTarget(endView)) {
                              start = (TransitionValues) unmatchedStart.get(startView);
                              end = (TransitionValues) unmatchedEnd.get(endView);
                              if (start != null && end != null) {
                                 transition.startValuesList.add(start);
                                 transition.endValuesList.add(end);
                                 unmatchedStart.remove(startView);
                                 unmatchedEnd.remove(endView);
                              }
                           }
                        }
                     }
                  }
               } else {
                  ArrayMap startItemIdView = (ArrayMap) startViews.nameViews;
                  ArrayMap endItemIdView1 = (ArrayMap) endViews.nameViews;
                  i = startItemIdView.size();

                  for (int count5 = 0; count5 < i; ++count5) {
                     startView = (View) startItemIdView.valueAt(count5);
                     if (startView != null && transition.isValidTarget(startView)) {
                        endView = (View) endItemIdView1.get(startItemIdView.keyAt(count5));
                        if (endView != null && transition.isValidTarget(endView)) {
                           start = (TransitionValues) unmatchedStart.get(startView);
                           end = (TransitionValues) unmatchedEnd.get(endView);
                           if (start != null && end != null) {
                              transition.startValuesList.add(start);
                              transition.endValuesList.add(end);
                              unmatchedStart.remove(startView);
                              unmatchedEnd.remove(endView);
                           }
                        }
                     }
                  }
               }
            } else {
               // Runs backwards because removeAt shifts later indices; a forward loop would skip
               // the entry after each removal.
               for (count3 = unmatchedStart.size() - 1; count3 >= 0; --count3) {
                  View count6 = (View) unmatchedStart.keyAt(count3);
                  if (count6 != null && transition.isValidTarget(count6)) {
                     TransitionValues endValue = (TransitionValues) unmatchedEnd.remove(count6);
                     if (endValue != null && transition.isValidTarget(endValue.view)) {
                        TransitionValues startValue = (TransitionValues) unmatchedStart.removeAt(count3);
                        transition.startValuesList.add(startValue);
                        transition.endValuesList.add(endValue);
                     }
                  }
               }
            }
         }

         // Leftovers get a null partner. Example: start views A and B, end views A and C, matched
         // by identity, give startValuesList [A, B, null] and endValuesList [A, null, C].
         for (i = 0; i < unmatchedStart.size(); ++i) {
            TransitionValues leftoverStart = (TransitionValues) unmatchedStart.valueAt(i);
            if (transition.isValidTarget(leftoverStart.view)) {
               transition.startValuesList.add(leftoverStart);
               transition.endValuesList.add(null);
            }
         }

         for (i = 0; i < unmatchedEnd.size(); ++i) {
            TransitionValues leftoverEnd = (TransitionValues) unmatchedEnd.valueAt(i);
            if (transition.isValidTarget(leftoverEnd.view)) {
               transition.endValuesList.add(leftoverEnd);
               transition.startValuesList.add(null);
            }
         }

         ArrayMap runningAnimators = Transition.getRunningAnimators();
         i = runningAnimators.size();
         WindowId windowId = sceneRoot.getWindowId();
         ArrayList cancelledTransitions = new ArrayList();

         TransitionValues val;
         // Runs from the last index down because removeAt(i) is called inside the loop.
         for (i--; i >= 0; --i) {
            Animator animator = (Animator) runningAnimators.keyAt(i);
            if (animator != null && (TransitionInfo) runningAnimators.get(animator) != null) {
               Transition transitionInfo = ((TransitionInfo) runningAnimators.get(animator)).transition;
               View info = ((TransitionInfo) runningAnimators.get(animator)).view;
               // Only animators whose view is in the same window as the scene root are considered.
               if (info != null && Objects.equals(windowId, ((TransitionInfo) runningAnimators.get(animator)).windowId)) {
                  TransitionValues infoValues = ((TransitionInfo) runningAnimators.get(animator)).values;
                  val = transition.getMatchedTransitionValues(info, true);
                  TransitionValues currValues = transition.getTransitionValues(info, true);
                  // When neither lookup finds values for the view, the new end values are read
                  // directly from endValues.
                  if (val == null && currValues == null) {
                     val = (TransitionValues) ((ArrayMap) transition.endValues.viewValues).get(info);
                  }

                  // An old animator is touched only if its own transition reports that the change
                  // from its recorded values to the new ones needs a transition.
                  if ((val != null || currValues != null) && transitionInfo.isTransitionRequired(infoValues, val)) {
                     Transition parent = transitionInfo.getRootTransition();
                     ArrayList animators = transitionInfo.animators;
                     // With an animation handler on the root transition, the animator is cancelled
                     // and dropped from both the owner's list and the global map; an owner whose
                     // list becomes empty is collected. Without one, a running or started animator
                     // is only cancelled, and an idle one is only removed from the map.
                     if (parent.animationHandler != null) {
                        animator.cancel();
                        animators.remove(animator);
                        runningAnimators.removeAt(i);
                        if (animators.size() == 0) {
                           cancelledTransitions.add(transitionInfo);
                        }
                     } else if (animator.isRunning() || animator.isStarted()) {
                        animator.cancel();
                     } else {
                        runningAnimators.removeAt(i);
                     }
                  }
               }
            }
         }

         // Each fully emptied transition is notified of STATE_START; if it had not started, it is
         // marked started and also notified of STATE_END.
         for (i = 0; i < cancelledTransitions.size(); ++i) {
            Transition cancelled = (Transition) cancelledTransitions.get(i);
            cancelled.notifyState(cancelled, ThrowHelper.STATE_START, false);
            if (!cancelled.started) {
               cancelled.started = true;
               cancelled.notifyState(cancelled, ThrowHelper.STATE_END, false);
            }
         }

         transition.playTransition(sceneRoot, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
         // Without an animation handler the transition is ended right after playTransition.
         if (transition.animationHandler == null) {
            transition.endTransition();
            return true;
         } else if (Build.VERSION.SDK_INT >= 34) {
            transition.prepareAnimation();
            j64 seekHandler = transition.animationHandler;
            ChangeAnimator changer = seekHandler.changer;
            long currentTime = changer.currentTime;
            // Flips the changer between 0 and 1: currentTime 0 gives 1, and any other value, such
            // as 5, gives 0. The previous startTime is passed along, then replaced.
            long time = currentTime == 0L ? 1L : 0L;
            changer.setCurrentTime(time, seekHandler.startTime);
            seekHandler.startTime = time;
            j64 animationHandler = transition.animationHandler;
            animationHandler.ready = true;
            byte state = animationHandler.state;
            // State 1 starts the animation and state 2 ends it with progress reset to 0, each
            // after resetting state to 0; any other state is left unchanged.
            if (state == 1) {
               animationHandler.state = 0;
               animationHandler.startAnimation();
               return true;
            } else {
               if (state == 2) {
                  animationHandler.state = 0;
                  animationHandler.pending = animationHandler.pending;
                  animationHandler.endAnimation();
                  animationHandler.progress.setProgress(0.0F);
               }

               return true;
            }
         } else {
            return true;
         }
      } else {
         return true;
      }
   }

   @Override
   public final void onViewAttachedToWindow(View v) {
   }

   /**
    * Reached when the root detaches before its pre-draw callback. It unregisters both listeners,
    * drops the root from the pending set, resumes the root's running transitions, then ends this
    * transition with true.
    */
   @Override
   public final void onViewDetachedFromWindow(View v) {
      View sceneRoot1 = this.sceneRoot;
      sceneRoot1.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot1.removeOnAttachStateChangeListener(this);
      TransitionManager.pendingSceneRoots.remove(sceneRoot1);
      ArrayList currentTransitions = (ArrayList) TransitionManager.getRunningTransitions().get(sceneRoot1);
      if (currentTransitions != null && currentTransitions.size() > 0) {
         int currentCount = currentTransitions.size();

         for (int index = 0; index < currentCount; ++index) {
            Transition running = (Transition) currentTransitions.get(index);
            running.resume(sceneRoot1);
         }
      }

      this.transition.end(true);
   }
}
