/*
 * Checks that changing a TintedBitmapDrawable's tint after it has already been drawn takes effect
 * on the next draw. Both the colour filter's multiply colour and the paint alpha must follow the
 * new tint.
 */
package com.letv.shared.widget.bubble;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TintedBitmapDrawableTest {
    @Test
    public void setTintAfterADrawShowsTheNewTint() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        TintedBitmapDrawable arrow = new TintedBitmapDrawable(
                RuntimeEnvironment.getApplication().getResources(), bitmap, 0x80FFFFFF);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // This first draw uses the starting tint. The second draw, after setTint, must not keep
        // that earlier filter or alpha.
        arrow.draw(canvas);

        arrow.setTint(0xFFFF0000);
        arrow.draw(canvas);
        assertEquals(0xFFFF0000, ((LightingColorFilter) arrow.getPaint().getColorFilter()).getColorMultiply());
        // The alpha 0xFF comes from the new tint's top byte and replaces the 0x80 of the starting
        // tint.
        assertEquals(0xFF, arrow.getPaint().getAlpha());
    }
}
