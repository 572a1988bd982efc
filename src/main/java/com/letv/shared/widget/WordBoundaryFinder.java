package com.letv.shared.widget;

import java.text.BreakIterator;
import java.util.Locale;

/**
 * Finds word boundaries around an offset of a text, using a word {@link BreakIterator}
 * over the range set with {@link #setRange(CharSequence, int, int)}.
 */
public class WordBoundaryFinder {

    /**
     * Position of the window's start in the caller's text. Public offsets are converted by
     * subtracting it.
     */
    private int baseOffset;
    private BreakIterator breakIterator;
    private String text;

    public WordBoundaryFinder() {
        this(Locale.getDefault());
    }

    public WordBoundaryFinder(Locale locale) {
        breakIterator = BreakIterator.getWordInstance(locale);
    }

    /**
     * Setup the text range where word boundary should be found. The range is widened by up
     * to 50 characters on each side.
     *
     * @param text base text to find boundary
     * @param startIndex start index (inclusive, 0-based) of the text
     * @param endIndex end index (exclusive, 0-based) of the text
     */
    public void setRange(CharSequence text, int startIndex, int endIndex) {
        // Example: range 10 to 20 of a 200-char text widens to 0 to 70, giving baseOffset 0.
        baseOffset = Math.max(0, startIndex - 50);
        int endOffset = Math.min(text.length(), endIndex + 50);

        this.text = text.subSequence(baseOffset, endOffset).toString();
        breakIterator.setText(this.text);
    }

    /**
     * Returns the start offset of a word which begins before (or is targeted
     * by) the given offset.
     *
     * @param offset The character offset within the character range which
     *            originally set with {@link #setRange(CharSequence, int, int)}.
     * @return The start offset of a word which begins before (or is targeted
     *         by) the given offset. <code>-1</code> is returned when no start
     *         offset is found.
     */
    public int previousBoundary(final int offset) {
        // Stays -1 when neither the char at the offset nor the one before it is a letter or digit.
        int boundaryIndex = -1;
        int index = offset - baseOffset;
        // Throws when the offset lies outside baseOffset to baseOffset plus the window length.
        checkOffset(index);
        if (isLetterAt(index)) {
            if (breakIterator.isBoundary(index)) {
                // The offset itself is the start of the word.
                boundaryIndex = index;
            } else {
                // Use the preceding boundary as the word start.
                boundaryIndex = breakIterator.preceding(index);
            }
        } else if (isLetterBefore(index)) {
            // The offset sits just after a word, so walk back to that word's start.
            boundaryIndex = breakIterator.preceding(index);
        }
        if (boundaryIndex != -1) {
            boundaryIndex += baseOffset;
        }
        return boundaryIndex;
    }

    /**
     * Returns the end offset of a word which ends after (or is targeted by)
     * the given offset.
     *
     * @param offset The character offset within the character range which
     *            originally set with {@link #setRange(CharSequence, int, int)}.
     * @return The end offset of a word which ends after (or is targeted by)
     *         the given offset. <code>-1</code> is returned when no end offset
     *         is found.
     */
    public int nextBoundary(final int offset) {
        int boundaryIndex = -1;
        int index = offset - baseOffset;
        checkOffset(index);
        if (isLetterBefore(index)) {
            if (breakIterator.isBoundary(index)) {
                // The offset itself is the end of the word.
                boundaryIndex = index;
            } else {
                // Use the following boundary as the word end.
                boundaryIndex = breakIterator.following(index);
            }
        } else if (isLetterAt(index)) {
            // The offset sits at a word start with no letter before it, so move forward to that
            // word's end.
            boundaryIndex = breakIterator.following(index);
        }
        if (boundaryIndex != -1) {
            boundaryIndex += baseOffset;
        }
        return boundaryIndex;
    }

    /**
     * Reads code points, so a surrogate pair is tested as one character.
     */
    private boolean isLetterBefore(int index) {
        return index >= 1 && index <= text.length()
                && Character.isLetterOrDigit(text.codePointBefore(index));
    }

    private boolean isLetterAt(int index) {
        return index >= 0 && index < text.length()
                && Character.isLetterOrDigit(text.codePointAt(index));
    }

    private void checkOffset(int index) {
        if (index < 0 || index > text.length()) {
            throw new IllegalArgumentException("Invalid offset: " + (baseOffset + index)
                    + ". Valid range is [" + baseOffset + ", " + (baseOffset + text.length())
                    + "]");
        }
    }

}
