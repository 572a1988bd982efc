package com.letv.shared.widget;

/**
 * Offset mapper that provides offset range computation to indicate two adjacent offsets means
 * the same.
 */
public interface OffsetMapper {
    /**
     * Returns whether the character at the given offset can be interacted with.
     *
     * @param offset the offset of the text where the character is located inside
     */
    boolean isEnabledAt(int offset);
    /**
     * Returns the start offset of the offset range where all characters in this
     * range are considered as same offset.
     *
     * @param offset The offset that indicates a character
     */
    int getStartOffset(int offset);
    /**
     * Returns the end offset of the offset range where all characters in this
     * range are considered as same offset.
     *
     * @param offset The offset that indicates a character
     */
    int getEndOffset(int offset);
}
