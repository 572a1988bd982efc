/*
 * Limits text typed into an EditText to a maximum number of UTF-8 bytes, working as an Android
 * InputFilter. filter measures the current text and the incoming text in UTF-8 and, when they
 * exceed the limit, trims the incoming text with truncateToBytes and shows an error that clears
 * itself; otherwise it clears any error. Showing and clearing the error go through two Runnables
 * posted to the EditText, and every show or clear call first cancels both, so the latest request
 * wins.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

import com.telvaza.morefaster.filemanager.R;

import java.io.UnsupportedEncodingException;

/**
 * filter which support limit utf-8 byte when user input chars
 * 
 */
public class MaxByteLengthFilter implements InputFilter {
    /**
     * Limit in UTF-8 bytes, not chars: an ASCII char takes 1 byte and a CJK char 3.
     */
    protected int maxBytes;
    protected static final String UTF_8 = "UTF-8";
    protected static final String TAG = "MyFilter";
    protected EditText editText;
    protected Context mContext;

    public MaxByteLengthFilter(int maxLen, EditText editText, Context context) {
        this.maxBytes = maxLen;
        this.editText = editText;
        mContext = context;
    }
    /**
     * clear error in the input file name
     */
    public void clearError() {
        // Cancelling both pending tasks first stops an earlier queued error from reappearing after
        // this clear runs.
        editText.removeCallbacks(maxLengthErrorTask);
        editText.removeCallbacks(clearErrorTask);
        editText.post(clearErrorTask);
    }
    /**
     * show error and cannot clear after showing
     */
    protected void showError() {
        editText.removeCallbacks(maxLengthErrorTask);
        editText.removeCallbacks(clearErrorTask);        
        editText.post(maxLengthErrorTask);
    }
    /**
     * show error ,timed clear after showing
     */
    protected void showErrorTemporarily() {
        editText.removeCallbacks(maxLengthErrorTask);
        editText.removeCallbacks(clearErrorTask);        
        editText.post(maxLengthErrorTask);
        // After 1500 ms the error is removed unless a later call cancels this task.
        editText.postDelayed(clearErrorTask, 1500);
    }
    private Runnable maxLengthErrorTask = new Runnable() {
        @Override
        public void run() {
            editText.setError(mContext
                        .getString(R.string.max_file_name_error_msg));
        }
    };
    private Runnable clearErrorTask = new Runnable() {
        @Override
        public void run() {
            editText.setError(null);
        }
    };

    @Override
    public CharSequence filter(CharSequence src, int srcStart, int srcEnd, Spanned dstSpan,
                               int dstStart, int dstEnd) {
        try {
            // Counts the whole current text, including any range dstStart..dstEnd that the edit
            // would replace.
            int dst_len = dstSpan.toString().getBytes(UTF_8).length;//each english word is 1 byte
            //each chinese word is about 3 bytes
            int src_len = src.toString().getBytes(UTF_8).length;
            if (dst_len + src_len > maxBytes) {
                Log.w(TAG, "filter: string name is : " + src.toString() + dstSpan + " its utf-8 length is "
                        + (dst_len + src_len) + " is max than " + maxBytes);
                showErrorTemporarily();
                // Bytes still free. Example: limit 10, current text 8 bytes, inserting one 3-byte
                // CJK char gives 11 > 10, so max = 2 and truncation returns an empty string.
                int max = maxBytes - dst_len; 
                if (max <= 0) {
                    return "";
                }                 
                return  truncateToBytes(src.toString(), max);
            }
        } catch (UnsupportedEncodingException e) {
            // On encoding failure the input is rejected by returning an empty replacement.
            return "";
        }        
        // Returning src unchanged accepts the input as typed.
        clearError();
        return src;
    }
    /**
     *  truncate src to max length ,make sure is less equal to its encode str byte length
     */
    public String truncateToBytes(String src, int max) throws UnsupportedEncodingException {
        byte[] buff = src.getBytes(UTF_8);
        if (buff.length <= max) {
            return src;
        } else {
            int cumulativeByte = 0;
            // Steps by whole code points so a surrogate pair is kept or dropped together, never
            // split.
            for (int i = 0; i < src.length();) {
                // fix split surrogates
                int lengthInChars = Character.charCount(src.codePointAt(i));
                String chunk = src.substring(i, i + lengthInChars);
                byte[] chunkInBytes = chunk.getBytes(UTF_8);
                if (cumulativeByte + chunkInBytes.length <= max) {
                    cumulativeByte += chunkInBytes.length;
                } else {
                    break;
                }
                i += lengthInChars;
            }
            // cumulativeByte always ends on a code-point boundary, so the byte prefix decodes
            // without a broken char.
            return new String(buff, 0, cumulativeByte);
        }

    }
}
