/*
 * Adapts a platform View.AccessibilityDelegate by passing each view, event or node info straight
 * to the wrapped delegate, using one shared plain delegate when none is given. performAction is
 * the exception: it tries the actions stored under a view tag, then the wrapped delegate, then a
 * clickable span named in the arguments, and stops at the first that reports success. A
 * DelegateBridge built around this instance is kept beside the delegate.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.obratia.xtudrandroid.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
   /**
    * One plain platform delegate shared by every instance made with the no-argument constructor.
    */
   public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
   public final View.AccessibilityDelegate delegate;
   /**
    * Created once per instance and given this object in the constructor.
    */
   public final DelegateBridge bridge;

   public AccessibilityDelegateCompat() {
      this(DEFAULT_DELEGATE);
   }

   public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
      this.delegate = delegate;
      this.bridge = new DelegateBridge(this);
   }

   public boolean dispatchPopulateEvent(View view, AccessibilityEvent event) {
      return this.delegate.dispatchPopulateAccessibilityEvent(view, event);
   }

   /**
    * Returns null when the wrapped delegate supplies no node provider; otherwise each call wraps
    * that provider in a new ActionDelegate.
    */
   public ActionDelegate getNodeProvider(View view) {
      AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(view);
      return provider != null ? new ActionDelegate(provider, (byte)2) : null;
   }

   public void initializeEvent(View view, AccessibilityEvent event) {
      this.delegate.onInitializeAccessibilityEvent(view, event);
   }

   public void initializeNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
      this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
   }

   public void populateEvent(View view, AccessibilityEvent event) {
      this.delegate.onPopulateAccessibilityEvent(view, event);
   }

   public boolean requestSendEvent(ViewGroup group, View child, AccessibilityEvent event) {
      return this.delegate.onRequestSendAccessibilityEvent(group, child, event);
   }

   public boolean performAction(View view, int actionId, Bundle arguments) {
      // Custom actions live in a view tag; a missing tag is read as an empty list, so the loop is
      // skipped and the result stays false.
      List actions = (List)view.getTag(R.id.tag_accessibility_actions);
      if (actions == null) {
         actions = Collections.EMPTY_LIST;
      }

      boolean result = false;
      // Only the first action whose id matches is tried; if it has no command, the search ends
      // unhandled and the later fallbacks decide.
      for(int index = 0; index < actions.size(); ++index) {
         AccessibilityActionCompat action = (AccessibilityActionCompat)actions.get(index);
         if (action.getActionId() == actionId) {
            ViewCommand command = action.command;
            Class commandClass = action.commandClass;
            if (command == null) {
               break;
            }

            if (commandClass != null) {
               try {
                  // the created instance is never usable as a command argument, so this always ends in the log below
                  if (commandClass.getDeclaredConstructor((Class[])null).newInstance((Object[])null) == null) {
                     throw new NullPointerException();
                  }
                  throw new ClassCastException();
               } catch (Exception exception) {
                  Log.e("A11yActionCompat", "Failed to execute command with argument class ViewCommandArgument: ".concat(commandClass.getName()), exception);
               }
            }

            // The command still runs after the argument-class attempt is logged, and its return
            // value decides whether the fallbacks are skipped.
            result = command.execute(view);
            break;
         }
      }

      boolean handled = result;
      // When no tagged command handled the action, the wrapped platform delegate gets the same id
      // and arguments.
      if (!result) {
         handled = this.delegate.performAccessibilityAction(view, actionId, arguments);
      }

      result = handled;
      if (!handled) {
         result = handled;
         // Last fallback, clicking a span: the arguments carry the span id, -1 when absent, and a
         // view tag maps ids to weakly held spans.
         if (actionId == R.id.accessibility_action_clickable_span) {
            result = handled;
            if (arguments != null) {
               int spanId = arguments.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
               SparseArray clickableSpans = (SparseArray)view.getTag(R.id.tag_accessibility_clickable_spans);
               result = handled;
               if (clickableSpans != null) {
                  // A missing id, or a span already collected so the weak reference yields null,
                  // leaves the result false; for example, id -1 with no entry stops here.
                  WeakReference spanReference = (WeakReference)clickableSpans.get(spanId);
                  result = handled;
                  if (spanReference != null) {
                     ClickableSpan span = (ClickableSpan)spanReference.get();
                     result = handled;
                     if (span != null) {
                        // The span is clicked only if it is still among the ClickableSpans of the
                        // view's current node text, so a span from replaced text is ignored.
                        CharSequence text = view.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] spans;
                        if (text instanceof Spanned) {
                           spans = (ClickableSpan[])((Spanned)text).getSpans(0, text.length(), ClickableSpan.class);
                        } else {
                           spans = null;
                        }

                        int index = 0;

                        while(true) {
                           result = handled;
                           if (spans == null) {
                              break;
                           }

                           result = handled;
                           if (index >= spans.length) {
                              break;
                           }

                           if (span.equals(spans[index])) {
                              span.onClick(view);
                              result = true;
                              break;
                           }

                           ++index;
                        }
                     }
                  }
               }
            }
         }
      }

      return result;
   }

   public void sendEvent(View view, int eventType) {
      this.delegate.sendAccessibilityEvent(view, eventType);
   }

   public void sendEventUnchecked(View view, AccessibilityEvent event) {
      this.delegate.sendAccessibilityEventUnchecked(view, event);
   }
}
