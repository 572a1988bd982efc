/*
 * Checks that ReBootReceiver, given a boot-completed intent, resets to zero the last category scan
 * time and the last cache clear time kept by BootTaskRunner. A saved per-category count must stay.
 * Separate BootTaskRunner instances before and after the broadcast read the same stored values.
 */
package com.telvaza.morefaster.filemanager.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvaza.morefaster.filemanager.db.BootTaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReBootReceiverTest {
    @Test
    public void aRebootDropsTheScanAndCacheTimesButKeepsTheCounts() {
        Application context = RuntimeEnvironment.getApplication();
        BootTaskRunner before = new BootTaskRunner(context);
        before.saveCategoryCount(7, 42);
        before.markCategoryScanned();
        before.markCacheCleared();
        assertTrue(before.getLastCategoryScanTime() > 0);

        new ReBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the main-looper work due within the next two seconds, so any delayed reset queued
        // by the receiver finishes before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        BootTaskRunner after = new BootTaskRunner(context);
        assertEquals(0, after.getLastCategoryScanTime());
        assertEquals(0, after.getLastCacheClearTime());
        // Category 7 still reports the 42 saved before the boot.
        assertEquals(42, after.queryCategoryCount(7));
    }
}
