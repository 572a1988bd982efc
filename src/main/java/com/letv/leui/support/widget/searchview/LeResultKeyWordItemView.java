/*
 * Lays out an array of keywords as rounded, outlined chips that flow left to right and wrap onto
 * at most maxLine rows, and reports a tapped chip's text to a listener. onMeasure does the layout:
 * it rebuilds items with each chip's position and width, fills lineEnds with each row's end index,
 * and sets the view's height from the rows used. onDraw and the touch code only read that state,
 * so a new keyword array must go through a layout pass before it shows. findItemAt uses lineEnds
 * to pick a row from the touch's y and then scans only that row's chips.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class LeResultKeyWordItemView extends View {
    private String[] keyWords;
    private OnKeyWordClickListener keyWordClickListener;
    // For each line, the index just past its last keyword
    private int[] lineEnds;
    /**
     * Chip under a finger that went down and has not yet lifted or been cancelled; onDraw overlays
     * it with pressedFillColor and matches it against items by identity.
     */
    private KeyWordItem pressedItem;
    private final int shadowColor = 1291845632;
    private int btnBorderColor = -7763052;
    /**
     * Row limit; lineEnds needs at least this many entries, which is why setMaxLine resizes it and
     * the constructor allocates three.
     */
    private int maxLine = 3;
    /**
     * Chips placed by the last onMeasure, in keyword order, so index i here is keyword i; keywords
     * beyond the row limit get no entry.
     */
    private ArrayList<KeyWordItem> items = new ArrayList<>();
    private final int padLeft;
    private final int padTop;
    private final int padBottom;
    private final int padRight;
    private final int textPadStart;
    private final int textPadEnd;
    private final int itemHeight;
    private final int itemSpacingH;
    private final int lineSpacing;
    /**
     * Half of itemHeight, so each chip's ends are full semicircles.
     */
    private final int cornerRadius;
    private final int pressedFillColor = 436207616;
    private int textColor = Color.BLACK;
    private final TextPaint textPaint = new TextPaint(1);

    public interface OnKeyWordClickListener {
        void onKeyWordClick(String str);
    }

    public LeResultKeyWordItemView(Context context) {
        this(context, null);
    }

    public LeResultKeyWordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeResultKeyWordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All sizes are fixed here from display density, and the padding is pushed to the View so the
     * getPaddingLeft and getPaddingTop calls in drawing and hit tests return these values.
     */
    public LeResultKeyWordItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.padLeft = ViewHelper.dpToPx(dm, 16);
        this.padTop = ViewHelper.dpToPx(dm, 20);
        this.padBottom = ViewHelper.dpToPx(dm, 20);
        this.padRight = this.padLeft;
        this.textPadStart = ViewHelper.dpToPx(dm, 20);
        this.textPadEnd = this.textPadStart;
        this.itemHeight = ViewHelper.dpToPx(dm, 31);
        this.itemSpacingH = ViewHelper.dpToPx(dm, 14);
        this.lineSpacing = ViewHelper.dpToPx(dm, 10);
        this.cornerRadius = this.itemHeight / 2;
        this.textPaint.setTextSize(TypedValue.applyDimension(2, 14.0f, dm));
        this.textPaint.setColor(Color.BLACK);
        this.lineEnds = new int[3];
        super.setPadding(this.padLeft, this.padTop, this.padRight, this.padBottom);
    }

    public int getTextColor() {
        return this.textColor;
    }

    /**
     * Only stored; the new color appears on the next draw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBtnBorderColor() {
        return this.btnBorderColor;
    }

    public void setBtnBorderColor(int btnBorderColor) {
        this.btnBorderColor = btnBorderColor;
    }

    /**
     * Chips are only placed in onMeasure, so requestLayout is needed for items and lineEnds to
     * follow the new array; invalidate then redraws.
     */
    public void setKeyWords(String[] keyWords) {
        this.keyWords = keyWords;
        requestLayout();
        invalidate();
    }

    public int getMaxLine() {
        return this.maxLine;
    }

    /**
     * Resizes lineEnds to maxLine entries and keeps the leading row ends that still fit, e.g.
     * going from 3 to 2 keeps the first two. No relayout is requested, so the new limit applies
     * from the next measure pass.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        if (this.lineEnds != null) {
            int[] newEnds = new int[maxLine];
            int oldLen = this.lineEnds.length;
            if (oldLen > maxLine) {
                oldLen = maxLine;
            }
            System.arraycopy(this.lineEnds, 0, newEnds, 0, oldLen);
            this.lineEnds = newEnds;
            return;
        }
        this.lineEnds = new int[maxLine];
    }

    public void setOnKeyWordClickListener(OnKeyWordClickListener listener) {
        this.keyWordClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Row width available to chips; the spec's size is used whatever its mode.
        int maxWidth = (widthSpecSize - getPaddingLeft()) - getPaddingRight();
        int x = 0;
        int y = 0;
        this.lineEnds[0] = 0;
        this.items.clear();
        int line = 0;
        // Greedy row filling: a chip is its text width plus textPadStart and textPadEnd, with
        // itemSpacingH between chips. With maxWidth 300, spacing 14 and widths 120, 150, 80, the
        // first two sit at x 0 and 134, x becomes 298, and 298 + 80 > 300 sends the third to the
        // next row, recording lineEnds[0] = 2.
        for (int i = 0; this.keyWords != null && i < this.keyWords.length; i++) {
            KeyWordItem item = new KeyWordItem();
            float strLen = this.textPaint.measureText(this.keyWords[i]) + this.textPadStart + this.textPadEnd;
            item.width = strLen;
            if (x + strLen > maxWidth) {
                this.lineEnds[line] = i;
                line++;
                // Breaking before y advances leaves y at the top of the last row that holds chips;
                // the remaining keywords are not placed.
                if (line >= this.maxLine) {
                    break;
                }
                x = 0;
                y += this.itemHeight + this.lineSpacing;
            }
            item.x = x;
            item.y = y;
            item.text = this.keyWords[i];
            this.items.add(item);
            x = (int) (x + (strLen + this.itemSpacingH));
        }
        // Closes the last row when the loop ran out of keywords; after the row-limit break line
        // equals maxLine and this write is skipped.
        if (line < this.maxLine && this.keyWords != null && this.keyWords.length > 0) {
            this.lineEnds[line] = this.keyWords.length;
        }
        // Height is one chip plus y (the last row's top) plus vertical padding, e.g. two rows at
        // density 1 give 31 + 41 + 20 + 20 = 112 px. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.itemHeight + y + this.padTop + this.padBottom, 1073741824));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] strArr = this.keyWords;
        if (strArr != null) {
            for (int i = 0; i < this.items.size(); i++) {
                KeyWordItem item = this.items.get(i);
                boolean isPressed = item == this.pressedItem;
                int x = item.x + getPaddingLeft();
                int y = item.y + getPaddingTop();
                float textX = x;
                // Because ascent is negative, (itemHeight - descent - ascent) / 2 sets the
                // baseline so the text's ascent-to-descent box is centered in the chip.
                float textY = getPaddingTop() + item.y + ((this.itemHeight - this.textPaint.descent()) - this.textPaint.ascent()) / 2.0f;
                // One paint draws the border, the pressed fill and the text, so style and color
                // are set again before each use.
                this.textPaint.setStyle(Paint.Style.STROKE);
                this.textPaint.setStrokeWidth(1.0f);
                this.textPaint.setColor(this.btnBorderColor);
                canvas.drawRoundRect(x, y, x + item.width, y + this.itemHeight, this.cornerRadius, this.cornerRadius, this.textPaint);
                this.textPaint.setStyle(Paint.Style.FILL);
                if (isPressed) {
                    this.textPaint.setColor(this.pressedFillColor);
                    canvas.drawRoundRect(x, y, x + item.width, y + this.itemHeight, this.cornerRadius, this.cornerRadius, this.textPaint);
                }
                this.textPaint.setColor(this.textColor);
                // Text starts textPadStart in from the chip's left edge; keyWords[i] matches
                // items[i] because chips are added in keyword order from index 0.
                canvas.drawText(this.keyWords[i], this.textPadStart + textX, textY, this.textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Without keywords nothing is hit-tested and every event goes to View's default handling.
        if (this.keyWords == null) {
            return super.onTouchEvent(event);
        }
        float eventX = event.getX();
        float eventY = event.getY();
        switch (action) {
            case 0:
                // ACTION_DOWN: returning true on a chip claims the gesture so the matching up or
                // cancel comes back here; the dirty rect covers just that chip, its float width
                // rounded to the nearest pixel.
                this.pressedItem = findItemAt(eventX, eventY);
                if (this.pressedItem != null) {
                    invalidate(this.pressedItem.x + getPaddingLeft(), this.pressedItem.y + getPaddingTop(), (int) (this.pressedItem.x + getPaddingLeft() + this.pressedItem.width + 0.5d), this.pressedItem.y + getPaddingTop() + this.itemHeight);
                    return true;
                }
                break;
            // ACTION_UP: the press is cleared and redrawn first, and the listener gets the text
            // only if the finger lifts inside the same chip it went down on.
            case 1:
                if (this.pressedItem != null) {
                    invalidate(this.pressedItem.x + getPaddingLeft(), this.pressedItem.y + getPaddingTop(), (int) (this.pressedItem.x + getPaddingLeft() + this.pressedItem.width + 0.5d), this.pressedItem.y + getPaddingTop() + this.itemHeight);
                    KeyWordItem clickKeyWordItem = this.pressedItem;
                    this.pressedItem = null;
                    if (isPointInItem(clickKeyWordItem, eventX, eventY)) {
                        if (this.keyWordClickListener != null) {
                            this.keyWordClickListener.onKeyWordClick(clickKeyWordItem.text);
                        }
                        return true;
                    }
                }
                break;
            // ACTION_CANCEL: drops the press without a click.
            case 3:
                if (this.pressedItem != null) {
                    invalidate(this.pressedItem.x + getPaddingLeft(), this.pressedItem.y + getPaddingTop(), (int) (this.pressedItem.x + getPaddingLeft() + this.pressedItem.width + 0.5d), this.pressedItem.y + getPaddingTop() + this.itemHeight);
                    this.pressedItem = null;
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hit test against one chip in content coordinates with inclusive edges; used on up so that
     * sliding off the pressed chip gives no click.
     */
    private boolean isPointInItem(KeyWordItem item, float x, float y) {
        if (item != null) {
            float bX = x - getPaddingLeft();
            float bY = y - getPaddingTop();
            if (bX >= item.x && bX <= item.x + item.width && bY >= item.y && bY <= item.y + this.itemHeight) {
                return true;
            }
        }
        return false;
    }

    private KeyWordItem findItemAt(float x, float y) {
        float bX = x - getPaddingLeft();
        float bY = y - getPaddingTop();
        if (bY < 0.0f) {
            return null;
        }
        // Row comes from y alone, each row taking itemHeight plus lineSpacing. At density 1, bY 45
        // gives row 45 / 41 = 1, and 45 < 31 * 2 + 10 = 72 puts it on a chip; bY 35 gives row 0
        // but 35 >= 31 lands in the gap, so null is returned.
        int line = ((int) bY) / (this.itemHeight + this.lineSpacing);
        if (line < this.lineEnds.length && bY < (this.itemHeight * (line + 1)) + (this.lineSpacing * line)) {
            // A row's chips are items from lineEnds[line - 1] up to lineEnds[line]; end is clamped
            // to items.size() so the scan stays within the placed chips.
            int start = line > 0 ? this.lineEnds[line - 1] : 0;
            int end = Math.min(this.lineEnds[line], this.items.size());
            for (int i = start; i < end; i++) {
                KeyWordItem item = this.items.get(i);
                if (bX >= item.x && bX <= item.x + item.width) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Position of one chip relative to the content area inside the padding; onDraw and the hit
     * tests add the padding back.
     */
    private class KeyWordItem {
        public String text;
        float width;
        int x;
        int y;
    }
}
