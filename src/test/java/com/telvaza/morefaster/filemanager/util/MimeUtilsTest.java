package com.telvaza.morefaster.filemanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MimeUtilsTest {
    private static FileItem file(String name) {
        return new FileItem(name, "/sdcard", null, null, FileKind.FILE, 1, null, null, null);
    }

    @Test
    public void mimeTypeByExtension() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("image/jpeg", MimeUtils.getMimeType(context, file("Photo.JPG")));
        assertEquals("application/rar", MimeUtils.getMimeType(context, file("a.rar")));
        assertEquals("*/*", MimeUtils.getMimeType(context, file("notes")));
        assertNull(MimeUtils.getMimeType(context,
                new FolderItem("d", "/sdcard", null, null, FileKind.DIRECTORY, 0, null, null, null)));
        assertEquals("fso_type_image_drawable", MimeUtils.getIconName(context, file("a.png")));
    }

    @Test
    public void descriptionByExtension() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.category_image), MimeUtils.getTypeDescription(context, file("a.png")));
        assertEquals(context.getString(R.string.mime_unknown), MimeUtils.getTypeDescription(context, file("a.xyz")));
        assertEquals(context.getString(R.string.mime_folder), MimeUtils.getTypeDescription(context,
                new FolderItem("d", "/sdcard", null, null, FileKind.DIRECTORY, 0, null, null, null)));
    }

    @Test
    public void knownTypesAndArchives() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MimeUtils.isKnownMimeType(context, "video/*"));
        assertFalse(MimeUtils.isKnownMimeType(context, "chemical/x-pdb"));
        assertTrue(MimeUtils.ArchiveCheck.isSupported(context, file("a.zip")));
        assertFalse(MimeUtils.ArchiveCheck.isSupported(context, file("a.7z")));
    }
}
