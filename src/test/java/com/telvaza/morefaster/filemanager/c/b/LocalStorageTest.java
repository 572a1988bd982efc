/*
 * Checks the local storage listing against a real temporary folder. One test builds a folder, a
 * 5-byte text file and a symbolic link to the folder, lists the root and indexes the results by
 * name. The other expects listing a path that does not exist to throw.
 */
package com.telvaza.morefaster.filemanager.c.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalStorageTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void listsAFolderWithAFolderItemPerDirectoryAndALinkAsShortcut() throws Exception {
        File root = temp.getRoot();
        File docs = new File(root, "docs");
        assertTrue(docs.mkdir());
        FileOutputStream out = new FileOutputStream(new File(root, "a.txt"));
        out.write(new byte[5]);
        out.close();
        // Creating a symbolic link needs filesystem support; where the platform refuses, this call
        // throws and the test errors rather than fails.
        Files.createSymbolicLink(new File(root, "link").toPath(), docs.toPath());

        // Items are keyed by name because the test assumes nothing about the order of the listing.
        Map<String, FileItem> byName = new HashMap<String, FileItem>();
        List<FileItem> items = new LocalStorage().list(root.getPath());
        for (FileItem item : items) {
            byName.put(item.getName(), item);
        }

        // Exactly the three created entries: no parent row is added at this level, and the link
        // counts once instead of being followed into its folder.
        assertEquals(3, items.size());
        assertTrue(byName.get("docs") instanceof FolderItem);
        FileItem file = byName.get("a.txt");
        assertFalse(file.isDirectory());
        assertEquals(5, file.getSize());
        assertEquals("txt", file.getExtension());
        // The full path is the plain folder path joined with the name, not a canonical form.
        assertEquals(new File(root, "a.txt").getPath(), file.getFullPath());
        ShortcutItem link = (ShortcutItem) byName.get("link");
        assertTrue(link.getTarget() instanceof FolderItem);
        // The link's target is compared in canonical form, which holds even when the temporary
        // root itself lies under a linked directory.
        assertEquals(docs.getCanonicalPath(), link.getTarget().getFullPath());
    }

    @Test(expected = FolderNotFoundException.class)
    public void aMissingFolderIsNotListed() throws Exception {
        // Listing must throw for a path that was never created, not return an empty list.
        new LocalStorage().list(new File(temp.getRoot(), "missing").getPath());
    }
}
