/*
 * Marks each run of CJK and full-width characters in a Spannable with a typeface span that can
 * also force a text size. setTypeface first strips earlier spans of this kind, so repeated calls
 * replace rather than stack. A size of zero or less leaves the paint's size alone.
 */
package com.letv.shared.util;

import android.inputmethodservice.ExtractEditText;
import android.os.Parcel;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeTextUtils {

    /**
     * The size is set before the family is applied, in both the draw and measure paths, so layout
     * measures the same glyph size that is drawn.
     */
    public static class LeTypefaceSpan extends TypefaceSpan {

        /**
         * -1 means unset; any value of zero or less is ignored.
         */
        private float textSize = -1;

        public LeTypefaceSpan(Parcel src) {
            super(src);
        }

        public LeTypefaceSpan(String family) {
            super(family);
        }

        public LeTypefaceSpan(String family, float textSize) {
            super(family);
            setTextSize(textSize);
        }

        public void setTextSize(float newTextSize) {
            textSize = newTextSize;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (textSize > 0) {
                ds.setTextSize(textSize);
            }
            super.updateDrawState(ds);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            if (textSize > 0) {
                p.setTextSize(textSize);
            }
            super.updateMeasureState(p);
        }
    }

    public static final int DEFAULT_STYLE = 0;
    public static final int CUSTOM_STYLE = 1;
    public static final int NORMAL = 2;
    public static final int MEDIUM = 3;
    public static final int BOLD = 4;
    /**
     * The trailing + makes each contiguous run a single match, and so one span. The ranges cover
     * the CJK Unicode blocks plus halfwidth and fullwidth forms.
     */
    public static final Pattern CJK_PATTERN = Pattern.compile("[\u2e80-\u2eff\u3000-\u303f\u31c0-\u31ef\u3200-\u32ff\u3300-\u33ff\u3400-\u4dbf\u4e00-\u9fff\uf900-\ufaff\ufe30-\ufe4f\uff00-\uffef]+");

    public static Spannable setTypeface(Spannable src, String family) {
        return setTypeface(src, family, -1f);
    }

    /**
     * A null or empty source is returned untouched.
     */
    public static Spannable setTypeface(Spannable src, String family, float textSize) {
        if (!TextUtils.isEmpty(src)) {
            LeTypefaceSpan[] remove = src.getSpans(0, src.length(), LeTypefaceSpan.class);
            for (int index = remove.length - 1; index >= 0; index--) {
                src.removeSpan(remove[index]);
            }

            applyTypeface(src, CJK_PATTERN, family, textSize);
        }
        return src;
    }
    
    public static final void applyTypeface(Spannable src, Pattern pattern, String family) {
        applyTypeface(src, pattern, family, -1f);
    }
    /**
     * Example: "ab中文c" gets one span over 2..4. Unlike setTypeface, this does not remove older
     * spans. Exclusive-exclusive spans do not grow over text inserted at their edges.
     */
    public static final void applyTypeface(Spannable src, Pattern pattern, String family, float textSize) {
        Matcher matcher = pattern.matcher(src);
        while (matcher.find()) {
            int start = matcher.start(), end = matcher.end();
            LeTypefaceSpan newSpan = new LeTypefaceSpan(family, textSize);
            src.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }
    
    /**
     * True only for the full-screen input method editor's text field.
     */
    public static boolean isExtractEditText(TextView textView)
    {
    	return textView instanceof ExtractEditText ? true : false;
    } 
}
