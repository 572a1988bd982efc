/*
 * Tests how FileShareTask.buildIntent turns a list of FileItems into a share intent. MIME types
 * are registered on the MimeTypeMap shadow so each extension has a type. Each file is created
 * empty in external storage and wrapped by FileUtils.createFileItem.
 */
package com.telvaza.morefaster.filemanager.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Share: one file goes as SEND with its type, several as SEND_MULTIPLE with the type they share. */
@RunWith(RobolectricTestRunner.class)
public class FileShareTaskTest {

    /**
     * Creates, or empties, the named file directly in external storage and returns the item built
     * from it.
     */
    private static FileItem file(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        new FileOutputStream(file).close();
        return FileUtils.createFileItem(file);
    }

    @Test
    public void oneFileIsSentWithItsTypeAndSeveralWithTheirCommonType() throws Exception {
        // Registers the three extensions the test uses, so each file gets a known type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        FileShareTask task = new FileShareTask(RuntimeEnvironment.getApplication());
        FileItem png = file("a.png");

        Intent one = task.buildIntent(Collections.singletonList(png));
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals("image/png", one.getType());
        // A single file travels as one Uri in EXTRA_STREAM, built from its full path.
        assertEquals(Uri.fromFile(new File(png.getFullPath())), one.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent images = task.buildIntent(Arrays.asList(png, file("b.jpg")));
        assertEquals(Intent.ACTION_SEND_MULTIPLE, images.getAction());
        assertEquals("image/*", images.getType());
        // With several files, EXTRA_STREAM holds a list with one Uri per file, here two.
        ArrayList<Uri> streams = images.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        List<FileItem> mixed = Arrays.asList(png, file("c.txt"));
        assertEquals("*/*", task.buildIntent(mixed).getType());
    }
}
