/*
 * Builds a small folder tree in a fresh temporary folder before each test and checks copy, move,
 * rename and delete on it through FileOperations on the Robolectric application context. Each test
 * checks the files on disk after the call: what exists, what is gone, and byte lengths that show
 * the content came across.
 */
package com.telvaza.morefaster.filemanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvaza.morefaster.filemanager.exception.FileOperationException;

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

@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context context;
    private File tree;

    /**
     * The tree is "tree/top.txt" holding "top" (3 bytes) and "tree/inner/deep.txt" holding "deep"
     * (4 bytes); the tests' length checks rest on these counts.
     */
    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        tree = temp.newFolder("tree");
        new File(tree, "inner").mkdir();
        write(new File(tree, "top.txt"), "top");
        write(new File(tree, "inner/deep.txt"), "deep");
    }

    private static void write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void copiesAFolderTreeAndLeavesTheSource() {
        File copy = new File(temp.getRoot(), "copy");
        // The source path ends in a separator, and the copy still lands directly under "copy" with
        // the same layout.
        FileOperations.copy(context, tree.getPath() + File.separator, copy.getPath(), null, null);
        // Lengths 4 and 3 match the bytes written in setUp, so the content was copied, not just
        // the names.
        assertEquals(4, new File(copy, "inner/deep.txt").length());
        assertEquals(3, new File(copy, "top.txt").length());
        assertTrue(new File(tree, "inner/deep.txt").exists());
    }

    @Test(expected = FileOperationException.class)
    public void refusesToCopyAFolderIntoItself() {
        // The destination "tree/inner/again" lies inside the source tree, so the copy must throw.
        FileOperations.copy(context, tree.getPath(), new File(tree, "inner/again").getPath(), null, null);
    }

    @Test
    public void movesAndRenames() {
        File moved = new File(temp.getRoot(), "moved");
        // After the move the source folder no longer exists, and the nested file is found under
        // the new name.
        FileOperations.move(context, tree.getPath(), moved.getPath(), null, null, true);
        assertFalse(tree.exists());
        assertTrue(new File(moved, "inner/deep.txt").exists());

        FileOperations.rename(context, new File(moved, "top.txt").getPath(), new File(moved, "renamed.txt").getPath(), null, null);
        assertFalse(new File(moved, "top.txt").exists());
        // Length 3 shows the renamed file still holds the former "top.txt" content.
        assertEquals(3, new File(moved, "renamed.txt").length());
    }

    @Test
    public void deletesAFileAndAFolderTree() {
        assertTrue(FileOperations.deleteFile(context, new File(tree, "top.txt").getPath(), null, null));
        assertFalse(new File(tree, "top.txt").exists());
        // deleteDirectory removes the rest of the tree, including the non-empty "inner" folder.
        assertTrue(FileOperations.deleteDirectory(context, tree.getPath(), null, null));
        assertFalse(tree.exists());
    }
}
