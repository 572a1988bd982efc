package com.telvaza.morefaster.filemanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context context;
    private File dir;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        dir = temp.newFolder("list");
        write(new File(dir, "b.txt"), 300, 3000L);
        write(new File(dir, "a10.jpg"), 100, 1000L);
        write(new File(dir, "a9.zip"), 200, 2000L);
        write(new File(dir, ".hidden"), 10, 4000L);
        new File(dir, "sub").mkdir();
    }

    private static void write(File file, int size, long modified) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        file.setLastModified(modified);
    }

    private List<String> list(boolean showHidden, SortOrder order) throws Exception {
        SettingsStore.putSetting(Setting.SETTINGS_SHOW_HIDDEN, showHidden, false);
        SettingsStore.putSetting(Setting.SETTINGS_SORT_MODE, order, false);
        List<FileItem> files = FileOperations.listFiles(context, dir.getPath(), null, null);
        List<FileItem> shown = FileUtils.applyFilters(context, files, null, false, false);
        assertTrue(shown.get(0) instanceof ParentItem);
        List<String> names = new ArrayList<String>();
        for (FileItem item : shown.subList(1, shown.size())) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void safeModeAndRestrictionsNarrowTheListing() throws Exception {
        SettingsStore.putSetting(Setting.SETTINGS_SHOW_HIDDEN, true, false);
        List<FileItem> files = FileOperations.listFiles(context, dir.getPath(), null, null);
        java.util.Map<com.telvaza.morefaster.filemanager.db.FilterKey, Object> restrictions =
                new java.util.HashMap<com.telvaza.morefaster.filemanager.db.FilterKey, Object>();
        restrictions.put(com.telvaza.morefaster.filemanager.db.FilterKey.MIME_TYPE_RESTRICTION, "image/*");
        List<FileItem> shown = FileUtils.applyFilters(context, files, restrictions, false, true);
        assertEquals(3, shown.size());
        assertEquals("sub", shown.get(1).getName());
        assertEquals("a10.jpg", shown.get(2).getName());
    }

    @Test
    public void uniqueNameAvoidsEveryNameInTheFolder() throws IOException {
        new File(dir, "b(1).txt").createNewFile();
        assertEquals("b(2).txt", FileUtils.getUniqueName(context, new File(dir, "b.txt")));
        assertEquals("c.txt", FileUtils.getUniqueName(context, new File(dir, "c.txt")));
        assertEquals("sub(1)", FileUtils.getUniqueName("sub", dir.getPath(), "sub", 0));
    }

    @Test
    public void sizeTextOfAFileAndOfAFolderTree() throws IOException {
        write(new File(dir, "sub/big.bin"), 2048, 1000L);
        assertEquals("300 B", FileUtils.getSizeText(FileUtils.createFileItem(new File(dir, "b.txt"))));
        assertEquals("2.00 KB", FileUtils.calculateFormattedSize(FileUtils.createFileItem(new File(dir, "sub"))));
        assertFalse(FileUtils.createFileItem(new File(dir, "missing")) != null);
        // A link back up the tree is not followed.
        Files.createSymbolicLink(new File(dir, "sub/up").toPath(), dir.toPath());
        assertEquals("2.00 KB", FileUtils.calculateFormattedSize(FileUtils.createFileItem(new File(dir, "sub"))));
    }
}
