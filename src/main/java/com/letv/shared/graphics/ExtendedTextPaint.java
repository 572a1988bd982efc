/*
 * Adds a public int field, flags, to TextPaint; each constructor only forwards its argument to
 * TextPaint and leaves that field at 0.
 */
package com.letv.shared.graphics;

import android.graphics.Paint;
import android.text.TextPaint;

public class ExtendedTextPaint extends TextPaint {


    public int flags;

    public ExtendedTextPaint() {
        super();
    }

    public ExtendedTextPaint(int flags) {
        super(flags);
    }

    public ExtendedTextPaint(Paint p) {
        super(p);
    }
}
