/*
 * Lazily splits a string on characters matched by a delimiter matcher and yields the pieces one at
 * a time. hasNext computes the next piece and caches it in pending. next returns that piece and
 * marks it for recomputation, so repeated hasNext calls do not advance. Each piece is trimmed of
 * characters the trimmer matches, and empty pieces are skipped when omitEmpty is set. Once limit
 * reaches 1, the final piece runs to the end of the input, and an offset of -1 means no more input
 * remains.
 */
package unnamed;

import java.util.Iterator;

public final class StringSplitIterator implements Iterator {
    public final boolean omitEmpty;
    public String pending;
    public final TaggedHandler splitter;
    public final CharFilter trimmer;
    public int offset;
    public int limit;
    // 1 holds a computed value, 2 needs computing, 3 means the input is exhausted, 4 a computation in progress or failed
    public int state;
    public final String sequence;

    public StringSplitIterator(TaggedHandler splitter, ModifierHolder modifier, String sequence) {
        this.splitter = splitter;
        this.state = 2;
        this.offset = 0;
        this.trimmer = modifier.defaultScope;
        this.omitEmpty = modifier.enabled;
        this.limit = modifier.maxSize;
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        if (state == 4) {
            ExceptionThrower.throwIllegalState();
            return false;
        }


        switch (ConstraintWidgetUtils.ordinalOf(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                // Setting state 4 first means a throw during computation leaves the iterator
                // unusable, and any later hasNext throws.
                this.state = 4;
                int start = this.offset;
                String next;

                while (true) {
                    int end = this.offset;
                    // An offset of -1 means the previous piece reached the end of the input, so
                    // iteration finishes with a null pending value.
                    if (end == -1) {
                        this.state = 3;
                        next = null;
                        break;
                    }

                    DelimiterMatcher delimiter = (DelimiterMatcher) this.splitter.target;
                    String charSequence = this.sequence;
                    int length = charSequence.length();
                    CoroutineLauncher.checkIndex(end, length);
                    while (true) {
                        // Scans forward from the offset for the next delimiter and yields -1 when
                        // none remains.
                        if (end >= length) {
                            end = -1;
                            break;
                        }
                        if (delimiter.matches(charSequence.charAt(end))) {
                            break;
                        }
                        end++;
                    }
                    int nextOffset;
                    // Without a delimiter the piece runs to the end of the input, and the -1
                    // offset ends iteration on the next pass.
                    if (end == -1) {
                        end = charSequence.length();
                        this.offset = -1;
                        nextOffset = -1;
                    } else {
                        nextOffset = end + 1;
                        this.offset = nextOffset;
                    }
                    if (nextOffset == start) {
                        nextOffset++;
                        this.offset = nextOffset;
                        if (nextOffset > charSequence.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }

                    // Trimming moves start forward and end back, so " ab " with a whitespace
                    // trimmer yields "ab".
                    while (start < end && this.trimmer.matches(charSequence.charAt(start))) {
                        start++;
                    }

                    while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
                        end--;
                    }

                    // An empty piece is skipped by jumping start to the new offset and scanning
                    // again; if that offset is -1, the next pass ends iteration.
                    if (this.omitEmpty && start == end) {
                        start = this.offset;
                        continue;
                    }
                    int limit = this.limit;
                    // At limit 1 the rest of the input becomes the last piece, and only its end is
                    // trimmed again; for example, a limit of 2 on "a,b,c" yields "a" and then
                    // "b,c".
                    if (limit == 1) {
                        end = charSequence.length();
                        this.offset = -1;

                        while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit = limit - 1;
                    }
                    next = charSequence.subSequence(start, end).toString();
                    break;
                }
                this.pending = next;
                // Only a successful computation sets state 1; running out of input makes hasNext
                // return false and leaves pending null.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }


    }

    @Override
    public Object next() {
        if (!hasNext()) {
            ViewErrors.throwNoSuchElement();
            return null;
        }
        // Resetting the state to 2 makes the next hasNext compute a fresh piece, and clearing
        // pending drops the returned string.
        this.state = 2;
        String value = this.pending;
        this.pending = null;
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
