/*
 * Implements the two-argument dg1 callback for several unrelated jobs, picking one by the kind
 * byte given at construction and casting target to the type that job needs. Kind 0 renders an
 * AbstractComposeView's content inside a Compose group. Kind 1 finds the insets side that matches
 * a destination and writes its values into a sink. Kinds 2 to 7 pass target and both arguments to
 * library helpers. Kind 8 and the default search a character sequence for any of several
 * characters or strings. Only kind 1 writes a field, caching an InsetsLookup on its owner.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;

import androidx.collection.IntObjectMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.platform.AbstractComposeView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;
import kotlinx.coroutines.future.FutureKt;

public final class ViewTaskRunnable implements dg1 {
    /**
     * Fixed at construction: values 0 to 8 each pick their own branch, and every other value falls
     * to the default string search. A target of the wrong type for its kind shows up only as a
     * ClassCastException when invoke runs.
     */
    public final byte kind;
    public final Object target;


    public ViewTaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                final AbstractComposeView viewTask = (AbstractComposeView) target;
                final Composer composer = (Composer) p1;
                final int changed = (Integer) p2;
                // shouldExecute is given whether the low two bits of changed differ from 2, along
                // with its lowest bit. When the group may be skipped, skipToGroupEnd keeps the
                // composer's group structure in step without calling Content.
                if (composer.shouldExecute((changed & 0x3) != 2, (changed & 0x1))) {
                    // Trace markers are emitted only while a trace is in progress, and they wrap
                    // the Content call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2086174082, changed, -1, "androidx.compose.ui.platform.AbstractComposeView.ensureCompositionCreated.<anonymous>.<anonymous>.<anonymous> (ComposeView.android.kt:350)");
                    }
                    viewTask.Content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return y94.a;
            }
            // Searches for the first side that matches destination and writes that side's insets
            // into notify. It tries, in order, the entries of InsetsLookup.ENTRIES, then the
            // default entry's two sides, then the cutout sides in SIDES. Any match ends the
            // search, and every path returns y94.a.
            case 1: {
                InsetsSink notify = (InsetsSink) p1;
                PendingEvent destination = (PendingEvent) p2;
                final InsetsOwner viewTask = (InsetsOwner) target;
                // Built on first use from the host's insets watcher and cached on the owner, so
                // later calls reuse the same handler; requireNonNull throws if the host has no
                // watcher.
                InsetsLookup value = viewTask.lookup;
                if (value == null) {
                    value = new InsetsLookup(Objects.requireNonNull(viewTask.host.getInsetsWatcher()));
                    viewTask.lookup = value;
                }

                final ComposeInsetsHandler insets = value.handler;
                // Reads the map's backing arrays directly: keys and values share slot positions,
                // and metadata holds one byte per slot, eight slots to a long.
                IntObjectMap map = InsetsLookup.ENTRIES;
                int[] array = map.keys;
                Object[] values = map.values;
                long[] data = map.metadata;
                // lastIndex is the last metadata word to visit; a metadata array shorter than two
                // words makes it negative and skips the walk.
                int lastIndex = data.length - 2;
                final Reference2 empty = Reference2.EMPTY;
                if (lastIndex >= 0) {
                    int j = 0;
                    // walk the occupied slots of the entry map, one group of eight at a time
                    while (true) {
                        long value0 = data[j];
                        // Groups that fail this bit test against the mask are passed over whole,
                        // without looking at single slots.
                        if (((~(value0 << 7)) & value0 & -9187201950435737472L) != -9187201950435737472L) {
                            // limit is 8 for every group before the last and 7 for the last one.
                            // With lastIndex 1, j 0 gives ~(-1) = 0 and limit 8, while j 1 gives
                            // ~0 = -1, whose top bit shifted down is 1, so limit 7.
                            int limit = 8 - (~(j - lastIndex) >>> 31);
                            for (int k = 0; k < limit; ++k) {
                                // The low byte is this slot's metadata; a value below 128 is
                                // treated as an occupied slot, and its key and value are read.
                                if ((value0 & 0xFFL) < 128L) {
                                    // Slot index is group times eight plus position, so j 2 and k
                                    // 3 give slot 19 in both the keys and values arrays.
                                    int index = (j << 3) + k;
                                    int index0 = array[index];
                                    InsetsEntry value1 = (InsetsEntry) values[index];
                                    final InsetSide left = ((SideEntry) value1).side;
                                    // The entry's own side is tried first; a match ends the whole
                                    // search, so the map's iteration order decides which entry
                                    // wins when several could match.
                                    if (InsetsLookup.matches(destination, left)) {
                                        InsetsEntry.marker.getClass();

                                        // The default entry takes its values from the current
                                        // cutout snapshot, or from the EMPTY reference when there
                                        // is no snapshot. With no current insets nothing is
                                        // written, but the search still stops.
                                        if (value1 == InsetsEntries.DEFAULT_ENTRY) {
                                            ConfigSource currentInsets = insets.getCurrentInsets();
                                            if (currentInsets != null) {
                                                CutoutSnapshot container = currentInsets.store.getSnapshot();
                                                if (container == null) {
                                                    InsetsLookup.apply(notify, left, empty);
                                                } else {
                                                    Reference2 reference = container.getReference();
                                                    InsetsLookup.apply(notify, left, reference);
                                                }
                                            }
                                            return y94.a;
                                        }

                                        // Any other entry reads the store's reference for its key;
                                        // a null reference or missing current insets leaves notify
                                        // untouched.
                                        ConfigSource currentInsets = insets.getCurrentInsets();
                                        Reference2 reference = null;
                                        if (currentInsets != null) {
                                            reference = currentInsets.store.getReference(index0);
                                        }

                                        if (reference != null) {
                                            InsetsLookup.apply(notify, left, reference);
                                        }
                                        return y94.a;
                                    }

                                    // The paired side is tried next; entries other than the
                                    // default read the store's fallback reference for the same key
                                    // instead.
                                    final InsetSide right = ((SideEntry) value1).pairedSide;
                                    if (InsetsLookup.matches(destination, right)) {
                                        InsetsEntry.marker.getClass();

                                        if (value1 == InsetsEntries.DEFAULT_ENTRY) {
                                            ConfigSource currentInsets = insets.getCurrentInsets();
                                            if (currentInsets != null) {
                                                CutoutSnapshot container = currentInsets.store.getSnapshot();
                                                if (container == null) {
                                                    InsetsLookup.apply(notify, right, empty);
                                                } else {
                                                    Reference2 reference = container.getReference();
                                                    InsetsLookup.apply(notify, right, reference);
                                                }
                                            }
                                            return y94.a;
                                        }

                                        Reference2 reference;
                                        // NO_ENTRY never yields a reference for its paired side,
                                        // so a match on it writes nothing and ends the search.
                                        if (value1 == InsetsEntries.NO_ENTRY) {
                                            reference = null;
                                        } else {
                                            ConfigSource currentInsets = insets.getCurrentInsets();
                                            if (currentInsets == null) {
                                                reference = null;
                                            } else {
                                                reference = currentInsets.store.getFallbackReference(index0);
                                            }
                                        }

                                        if (reference != null) {
                                            InsetsLookup.apply(notify, right, reference);
                                        }
                                        return y94.a;
                                    }

                                    // A key of -1 has no per-key sides, so such entries are
                                    // checked only against their own two sides.
                                    if (index0 != -1) {
                                        final InsetSide keySide = (InsetSide) InsetsLookup.SIDES_BY_KEY.get(index0);
                                        if (keySide != null) {
                                            if (InsetsLookup.matches(destination, keySide)) {
                                                InsetsEntry.marker.getClass();
                                                if (value1 == InsetsEntries.DEFAULT_ENTRY) {
                                                    ConfigSource currentInsets = insets.getCurrentInsets();
                                                    if (currentInsets != null) {
                                                        CutoutSnapshot container = currentInsets.store.getSnapshot();
                                                        if (container == null) {
                                                            InsetsLookup.apply(notify, keySide, empty);
                                                        } else {
                                                            Reference2 reference = container.getReference();
                                                            InsetsLookup.apply(notify, keySide, reference);
                                                        }
                                                    }
                                                    return y94.a;
                                                }

                                                // Per-key sides read the handler's motion state for
                                                // the key: the first reference of the pair for
                                                // SIDES_BY_KEY, the second for ALT_SIDES_BY_KEY, and
                                                // nothing when the state holds null.
                                                ReferencePair value2 = (ReferencePair) insets.getMotionState(index0).getValue();
                                                Reference2 reference;
                                                if (value2 == null) {
                                                    reference = null;
                                                } else {
                                                    reference = value2.first;
                                                }

                                                if (reference != null) {
                                                    InsetsLookup.apply(notify, keySide, reference);
                                                }
                                                return y94.a;
                                            }

                                            // Looked up only when the key's primary side exists
                                            // but did not match destination.
                                            final InsetSide altSide = (InsetSide) InsetsLookup.ALT_SIDES_BY_KEY.get(index0);
                                            if (altSide != null && InsetsLookup.matches(destination, altSide)) {
                                                InsetsEntry.marker.getClass();
                                                if (value1 == InsetsEntries.DEFAULT_ENTRY) {
                                                    ConfigSource currentInsets = insets.getCurrentInsets();
                                                    if (currentInsets != null) {
                                                        CutoutSnapshot container = currentInsets.store.getSnapshot();
                                                        if (container == null) {
                                                            InsetsLookup.apply(notify, altSide, empty);
                                                        } else {
                                                            Reference2 reference = container.getReference();
                                                            InsetsLookup.apply(notify, altSide, reference);
                                                        }
                                                    }
                                                    return y94.a;
                                                }

                                                ReferencePair value2 = (ReferencePair) insets.getMotionState(index0).getValue();
                                                Reference2 reference;
                                                if (value2 == null) {
                                                    reference = null;
                                                } else {
                                                    reference = value2.second;
                                                }

                                                if (reference != null) {
                                                    InsetsLookup.apply(notify, altSide, reference);
                                                }
                                                return y94.a;
                                            }
                                        }
                                    }
                                }
                                // Shifts the next slot's metadata byte into the low byte for the
                                // next value of k.
                                value0 >>= 8;
                            }

                            // Leaves the walk once the last group has been scanned slot by slot.
                            if (limit != 8) {
                                break;
                            }
                        }

                        // Also ends the walk when the last group failed the bit test, since that
                        // case never reaches the break above.
                        if (j == lastIndex) {
                            break;
                        }

                        ++j;
                    }
                }

                // No map entry matched, so the default entry's sides are tried directly with the
                // same snapshot-or-EMPTY rule.
                InsetsEntry.marker.getClass();
                SideEntry def = InsetsEntries.DEFAULT_ENTRY;
                if (InsetsLookup.matches(destination, def.side)) {
                    final InsetSide side = def.side;

                    ConfigSource currentInsets = insets.getCurrentInsets();
                    if (currentInsets != null) {
                        CutoutSnapshot container = currentInsets.store.getSnapshot();
                        if (container == null) {
                            InsetsLookup.apply(notify, side, empty);
                        } else {
                            Reference2 reference = container.getReference();
                            InsetsLookup.apply(notify, side, reference);
                        }
                    }

                    return y94.a;
                }

                // The default entry's paired side follows the same rule: it is written from the
                // snapshot, or from EMPTY when there is none, and with no current insets nothing
                // is written.
                final InsetSide out = def.pairedSide;
                if (InsetsLookup.matches(destination, out)) {
                    final ConfigSource in0 = insets.getCurrentInsets();
                    if (in0 != null) {
                        CutoutSnapshot snapshot = in0.store.getSnapshot();
                        if (snapshot == null) {
                            InsetsLookup.apply(notify, out, empty);
                        } else {
                            Reference2 reference = snapshot.getReference();
                            InsetsLookup.apply(notify, out, reference);
                        }
                    }

                    return y94.a;
                }

                // Last resort: dex counts how many SIDES come before the first one that matches
                // destination, and that count picks a cutout bounding rectangle. The loop stops at
                // the first match whether or not anything is written.
                InsetSide[] sides = InsetsLookup.SIDES;
                int dex = 0;
                for (int length2 = sides.length, i2 = 0; i2 < length2; ++i2) {
                    InsetSide insetSide = sides[i2];
                    if (InsetsLookup.matches(destination, insetSide)) {
                        final ConfigSource currentInsets = insets.getCurrentInsets();
                        if (currentInsets != null) {
                            final CutoutSnapshot container = currentInsets.store.getSnapshot();
                            // Without a snapshot there are no rectangles to read, so the loop ends
                            // with notify untouched.
                            if (container == null) {
                                break;
                            }

                            List<Rect> boundingRects;
                            // Bounding rectangles are read only on API level 28 and above; below
                            // that the list is empty and nothing is written.
                            if (Build.VERSION.SDK_INT >= 28) {
                                boundingRects = CutoutAccess.getBoundingRects(container.insets);
                            } else {
                                boundingRects = Collections.emptyList();
                            }

                            // The side's position must fall within the list. The third side (dex
                            // 2) with only two rectangles writes nothing, while with three
                            // rectangles it copies the left, top, right and bottom of rectangle 2
                            // into notify under that side's four keys.
                            if (dex < boundingRects.size()) {
                                final Rect rect = boundingRects.get(dex);
                                notify.set(insetSide.left(), rect.left);
                                notify.set(insetSide.top(), rect.top);
                                notify.set(insetSide.right(), rect.right);
                                notify.set(insetSide.bottom(), rect.bottom);
                            }
                        }

                        break;
                    }

                    ++dex;
                }
                return y94.a;
            }
            // Kinds 2 to 7 do no work of their own: each casts target and the arguments to the
            // types its library helper takes and returns the helper's result unchanged.
            case 2:
                CompletableDeferred deferred = (CompletableDeferred)target;
                return FutureKt.e(deferred, p1, (Throwable)p2);
            case 3:
                Job job = (Job)target;
                return FutureKt.c(job, p1, (Throwable)p2);
            case 4:
                MovableContent content = (MovableContent)target;
                return MovableContentKt.p(content, (Composer)p1, (Integer)p2);
            case 5:
                Saver saver = (Saver)target;
                return RememberSaveableKt.c(saver, (SaverScope)p1, (MutableState)p2);
            case 6:
                SafeCollector collector = (SafeCollector)target;
                return SafeCollector_commonKt.a(collector, (Integer)p1, (CoroutineContext2)p2);
            case 7:
                SnapshotStateObserver observer = (SnapshotStateObserver)target;
                return SnapshotStateObserver.b(observer, (Set)p1, (Snapshot)p2);
            case 8: {
                // Kind 8 looks for any of target's characters in p1, starting at index p2, and
                // returns the hit position with a length of 1, or null when none occurs.
                final char[] charArray = (char[]) target;
                final CharSequence sequence = (CharSequence) p1;
                final int startIndex = (Integer) p2;
                // getClass() serves as a null check, so a null sequence throws before the search
                // begins.
                sequence.getClass();
                final int indexOfAny = StringUtils2.indexOfAny(sequence, charArray, startIndex, false);
                return (indexOfAny < 0) ? null : new LatLngPair(indexOfAny, 1);
            }
            default: {
                // The default kind treats target as a list of strings and finds the earliest
                // position at or after p2 where any of them occurs. It returns that position with
                // the matched string's length, or null.
                final List n = (List) this.target;
                final CharSequence sequence = (CharSequence) p1;
                int startIndex2 = (Integer) p2;
                sequence.getClass();
                LatLngPair seggPair;

                loop2: {
                    // A one-element list is searched with a plain substring search for that single
                    // element.
                    if (n.size() == 1) {
                        final int size = n.size();
                        if (size == 0) {
                            ExceptionThrower.throwNoSuchElement("List is empty.");
                            return null;
                        }
                        if (size != 1) {
                            Preconditions3.require("List has more than one element.");
                            return null;
                        }

                        final String s = (String) n.get(0);
                        final int indexOfString = StringUtils2.indexOfString(sequence, s, startIndex2, false, 4);
                        if (indexOfString >= 0) {
                            seggPair = new LatLngPair(indexOfString, s);
                        } else {
                            seggPair = null;
                        }
                    } else {
                        // A negative start is clamped to 0 before the position range is built, so
                        // a start of -3 searches from the first character.
                        startIndex2 = (startIndex2 < 0) ? 0 : startIndex2;
                        // The range is built from the clamped start, the sequence length and step
                        // 1; its step and last value drive both scanning loops below.
                        final ox1 indices = new qx1(startIndex2, sequence.length(), 1);
                        final int step = indices.step;
                        final int last = indices.last;

                        // For a String the scan uses String.regionMatches; any other CharSequence
                        // goes through StringUtils2.regionMatchesAt with the same positions.
                        if (sequence instanceof String) {
                            if (step > 0 && startIndex2 <= last || step < 0 && last <= startIndex2) {
                                while (true) {
                                    final Iterator iterator = n.iterator();
                                    Object element;
                                    String simpleElem;
                                    // At each position the list is tried in its own order, and the
                                    // first element that matches there wins: with strings "ab"
                                    // then "a" at a position starting "ab", the result is "ab".
                                    do {
                                        if (!iterator.hasNext()) {
                                            element = null;
                                            break;
                                        }
                                        element = iterator.next();
                                        simpleElem = (String) element;
                                    } while (!simpleElem.regionMatches(0, (String) sequence, startIndex2, simpleElem.length()));

                                    final String n2 = (String) element;
                                    if (n2 != null) {
                                        seggPair = new LatLngPair(startIndex2, n2);
                                        break loop2;
                                    }

                                    // Stops after the last position in the range; reaching it
                                    // without a match leaves the result null.
                                    if (startIndex2 == last) {
                                        break;
                                    }

                                    startIndex2 += step;
                                }
                            }
                            seggPair = null;
                        } else if (step > 0 && startIndex2 <= last || step < 0 && last <= startIndex2) {
                            while (true) {
                                final Iterator iterator2 = n.iterator();
                                Object element;
                                String simpleElem;
                                do {
                                    if (!iterator2.hasNext()) {
                                        element = null;
                                        break;
                                    }
                                    element = iterator2.next();
                                    simpleElem = (String) element;
                                } while (!StringUtils2.regionMatchesAt(simpleElem, 0, sequence, startIndex2, simpleElem.length(), false));

                                final String n5 = (String) element;
                                if (n5 != null) {
                                    seggPair = new LatLngPair(startIndex2, n5);
                                    break loop2;
                                }

                                if (startIndex2 == last) {
                                    break;
                                }

                                startIndex2 += step;
                            }
                            seggPair = null;
                        } else {
                            seggPair = null;
                        }
                    }
                }

                // Turns the found pair into position and length, so "lo" found at 3 becomes (3,
                // 2).
                if (seggPair != null) {
                    return new LatLngPair(seggPair.first, ((String) seggPair.second).length());
                }

                return null;
            }
        }
    }
}
