/*
 * Measures the bidi direction of text and wraps it for display inside a left-to-right or
 * right-to-left context. getEntryDirection scans forward for the first strong character at
 * embedding level zero, and getExitDirection scans backward for the last one; both track LRE, LRO,
 * RLE, RLO and PDF codes and return -1, 1 or 0. unicodeWrap combines these results with h24 checks
 * to choose a leading and a trailing mark. When the string's direction differs from the
 * formatter's isRtl, it also encloses the string in an embedding closed by PDF. LTR and RTL are
 * shared instances for the two contexts.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {

    public static final BidiFormatter LTR;
    public static final BidiFormatter RTL;
    public static final String LRM;
    public static final String RLM;

    static {
        fv DEFAULT_TEXT_DIRECTION_HEURISTIC = h24.c;
        LRM = "\u200E";  // Left-to-right mark
        RLM = "\u200F";  // Right-to-left mark
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    /**
     * True when the surrounding text is right-to-left; unicodeWrap reads it as the context
     * direction, and the shared RTL instance sets it while LTR clears it.
     */
    public final boolean isRtl;

    public BidiFormatter(boolean isRtl) {
        fv DEFAULT_TEXT_DIRECTION_HEURISTIC = h24.a;
        this.isRtl = isRtl;
    }

    /**
     * Returns the directionality of the first character in string with a strong directionality,
     * i.e. -1 if the first such character is strong left-to-right (L or the like),
     * 1 if it is strong right-to-left (R or AL or the like), or 0
     * if there is no such character.
     */
    @SuppressWarnings("fallthrough")
    public static int getEntryDirection(CharSequence str) {
        // Starts at index c = 0 and walks forward while c is below b. firstNonEmptyEmbeddingLevel
        // stays 0 until a non-embedding character is seen inside an embedding, which ends the
        // scan.
        xs dirTypeForward = new xs(str);
        dirTypeForward.c = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int lastNonEmbeddingDirectionality = 0;
        int embeddingLevel = 0;
        byte dirTypeForward2;
        while (dirTypeForward.c < dirTypeForward.b && firstNonEmptyEmbeddingLevel == 0) {
            int codePoint;
            // A high surrogate makes the loop read the full code point and advance c by its char
            // count, which is 2 for a pair; any other char advances c by one.
            if (Character.isHighSurrogate(dirTypeForward.d = dirTypeForward.a.charAt(dirTypeForward.c))) {
                codePoint = Character.codePointAt(dirTypeForward.a, dirTypeForward.c);
                dirTypeForward.c += Character.charCount(codePoint);
                dirTypeForward2 = Character.getDirectionality(codePoint);
            } else {
                dirTypeForward.c++;
                codePoint = dirTypeForward.d;
                // Code points below 1792 take their type from table e; higher ones go to
                // Character.getDirectionality.
                if (codePoint < 1792) {
                    dirTypeForward2 = xs.e[codePoint];
                } else {
                    dirTypeForward2 = Character.getDirectionality(codePoint);
                }
            }
            // Types follow Character's constants: 0 is L, 1 and 2 are R and AL, 9 is boundary
            // neutral and is skipped, 14/15 are LRE/LRO, 16/17 are RLE/RLO, and 18 is PDF.
            if (dirTypeForward2 != 0) {
                if (dirTypeForward2 != 1 && dirTypeForward2 != 2) {
                    if (dirTypeForward2 == 9) {
                        continue;
                    }
                    // Opening codes push a level and remember their direction, while PDF pops a
                    // level and clears that memory, so a closed embedding leaves no direction
                    // behind.
                    switch (dirTypeForward2) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            lastNonEmbeddingDirectionality = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            lastNonEmbeddingDirectionality = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            lastNonEmbeddingDirectionality = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            // Reached for a strong character inside an embedding or for any other neutral. At
            // level 0 this stores 0 and the scan goes on; otherwise the loop stops.
            firstNonEmptyEmbeddingLevel = embeddingLevel;
        }
        // Example: RLE followed by 'a' gives level 1 with lastNonEmbeddingDirectionality 1, and
        // 'a' sets firstNonEmptyEmbeddingLevel to 1, so 1 is returned. A string with no strong
        // character and no embeddings returns 0.
        if (firstNonEmptyEmbeddingLevel != 0) {
            if (lastNonEmbeddingDirectionality != 0) {
                return lastNonEmbeddingDirectionality;
            }
            // Walk back to the embedding that opened the first non-empty level
            while (dirTypeForward.c > 0) {
                // Example: RLE, LRE, PDF, 'a' stops at level 1 with the memory cleared by PDF.
                // Walking back, PDF raises the level to 2, LRE at level 2 does not match 1 and
                // lowers it to 1, and then RLE matches and 1 is returned.
                switch (dirTypeForward.a()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                // Reached only after an opening code at a deeper level than the target, stepping
                // out of that embedding.
                embeddingLevel--;
            }
        }
        return 0;
    }

    /**
     * Returns the directionality of the last character with a strong directionality in string, i.e.
     * -1 if the last such character is strong left-to-right (L or the like),
     * 1 if it is strong right-to-left (R or AL or the like), or 0
     * if there is no such character.
     */
    @SuppressWarnings("fallthrough")
    public static int getExitDirection(CharSequence str) {
        // Starts with c at b and scans backward. embeddingLevelAdjust is the current level counted
        // from the end: each PDF raises it, and each opening code that does not decide lowers it.
        xs dirTypeBackward = new xs(str);
        dirTypeBackward.c = dirTypeBackward.b;
        int embeddingLevelAdjust = 0;
        // Each restart records the current level as the last non-empty one
        outer:
        while (true) {
            // embeddingLevel records the level at which a non-embedding character was last found.
            // It is reset only while it is still 0, so the first such character met inside an
            // embedding fixes it.
            int embeddingLevel = embeddingLevelAdjust;
            while (dirTypeBackward.c > 0) {
                byte dirTypeBackward2 = dirTypeBackward.a();
                // At level 0, a strong L returns -1 and a strong R or AL returns 1 immediately;
                // inside an embedding they only fix embeddingLevel.
                if (dirTypeBackward2 != 0) {
                    if (dirTypeBackward2 != 1 && dirTypeBackward2 != 2) {
                        if (dirTypeBackward2 != 9) {
                            switch (dirTypeBackward2) {
                                // An opening code whose level equals embeddingLevel encloses the
                                // last strong text, so its own direction is the answer; otherwise
                                // the scan steps out of that embedding.
                                case 14:
                                case 15:
                                    if (embeddingLevel != embeddingLevelAdjust) {
                                        break;
                                    }
                                    return -1;
                                case 16:
                                case 17:
                                    if (embeddingLevel == embeddingLevelAdjust) {
                                        return 1;
                                    }
                                    break;
                                // Example: text ending in RLE, alef, PDF. PDF makes the current
                                // level 1, the alef restarts the scan with embeddingLevel 1, and
                                // RLE then matches, so 1 is returned.
                                case 18:
                                    embeddingLevelAdjust++;
                                    continue;
                                default:
                                    if (embeddingLevel == 0) {
                                        continue outer;
                                    }
                                    continue;
                            }
                            embeddingLevelAdjust--;
                        }
                        continue;
                    }
                    if (embeddingLevelAdjust != 0) {
                        if (embeddingLevel == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    return 1;
                }
                if (embeddingLevelAdjust == 0) {
                    return -1;
                }
                if (embeddingLevel == 0) {
                    continue outer;
                }
            }
            // Reached when the start is hit with no decision, for example on an empty string or
            // one made only of neutrals.
            return 0;
        }
    }



    /**
     * Returns {@code str} wrapped in Unicode bidi embedding characters when its direction differs
     * from the context, with a directional mark before and after it where needed,
     * or {@code null} for a {@code null} input.
     *
     * @param str A string to wrap
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        fv TEXT_DIRECTION_HEURISTIC_LTR = h24.c;
        if (str == null) {
            return null;
        } else {
        // isRtl is the string's own direction as judged by h24.c over its full length. It picks
        // which h24 check is used below and decides whether the string is embedded.
        boolean isRtl = TEXT_DIRECTION_HEURISTIC_LTR.f(str, str.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String str1 = "";
            String RLM = this.RLM;
            boolean entryMatches = (isRtl ? h24.b : h24.a).f(str, str.length());
            String LRM = this.LRM;
            boolean needsEntryMark = false;
            int needsExitMark = 0;
            boolean mIsRtlContext = this.isRtl;
            // In an LTR context the leading mark is LRM when entryMatches is true or the first
            // strong character is RTL. In an RTL context it is RLM when entryMatches is false or
            // the first strong character is LTR. Otherwise str1 stays empty.
            if (!mIsRtlContext) {
                if (entryMatches || getEntryDirection(str) == 1) {
                    needsEntryMark = true;
                }
                if (needsEntryMark) {
                    str1 = LRM;
                }
            } else if (!entryMatches || getEntryDirection(str) == -1) {
                str1 = RLM;
            }
        spannableStringBuilder.append(str1);
        if (isRtl != mIsRtlContext) {
            // 8235, 8234 and 8236 are U+202B RLE, U+202A LRE and U+202C PDF. The embedding opens
            // in the string's own direction and PDF closes it, so "abc" judged LTR inside the RTL
            // formatter becomes LRE, abc, PDF.
            spannableStringBuilder.append(isRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(str);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(str);
        }
        String str2 = "";
        // The trailing mark follows the same rules as the leading one but uses getExitDirection,
        // so it depends on the last strong character.
        boolean exitMatches = (isRtl ? h24.b : h24.a).f(str, str.length());
        if (!mIsRtlContext) {
            if (exitMatches || getExitDirection(str) == 1) {
                needsExitMark = 1;
            }
            if (needsExitMark != 0) {
                str2 = LRM;
            }
        } else if (!exitMatches || getExitDirection(str) == -1) {
            str2 = RLM;
        }
        spannableStringBuilder.append(str2);
        return spannableStringBuilder;
    }
    }

}
