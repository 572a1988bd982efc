/*
 * Exercises the console layer through a file listing. The test starts the console manager, takes
 * the non-privileged console and lists a temporary folder holding one folder and one file through
 * the file operations helper. It then destroys the console and checks that it goes inactive while
 * a fresh request still yields an active console.
 */
package com.telvaza.morefaster.filemanager.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvaza.morefaster.filemanager.d.b.FileSystem;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;
import com.telvaza.morefaster.filemanager.util.FileOperations;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsoleManagerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void theNonPrivilegedConsoleListsAFolderAfterItsParentRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        temp.newFolder("docs");
        temp.newFile("a.txt");
        ConsoleManager.init(context, true, true);
        // The false argument is what makes this the console that the next line checks is not
        // running as root.
        Console console = ConsoleManager.getConsole(context, false);
        assertFalse(((FileSystem) console).isRoot());

        List<FileItem> items = FileOperations.listFiles(context, temp.getRoot().getPath(), null, null);
        // Three rows: the parent row first, then docs and a.txt.
        assertEquals(3, items.size());
        assertTrue(items.get(0) instanceof ParentItem);
        // The parent row points one level above the listed folder.
        assertEquals(temp.getRoot().getParent(), items.get(0).getFullPath());
        // The two real entries come in no fixed order, so each is checked on its own: only the one
        // named docs may be a folder item.
        for (FileItem item : items.subList(1, 3)) {
            assertEquals(item.getName().equals("docs"), item instanceof FolderItem);
        }

        ConsoleManager.destroyConsole();
        assertFalse(console.isActive());
        // Asking again after destroy hands back an active console rather than the destroyed one.
        assertTrue(ConsoleManager.getConsole(context, true).isActive());
    }
}
