/*
 * Checks FileSortHelper's orders on a category-style list and FileUtils.applyFilters on a folder
 * listing whose order and hidden-file handling come from stored settings. Items are turned into a
 * space-joined string of names, so each expected order reads as one line.
 */
package com.telvaza.morefaster.filemanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSortTest {
    /**
     * A plain file under "/sdcard" with the given byte size and modified time in milliseconds.
     */
    private static FileItem file(String name, long size, long modified) {
        return new FileItem(name, "/sdcard", null, null, FileKind.FILE, size, new Date(modified), null, null);
    }

    private static String names(List<FileItem> items) {
        StringBuilder names = new StringBuilder();
        for (FileItem item : items) {
            names.append(names.length() == 0 ? "" : " ").append(item.getName());
        }
        return names.toString();
    }

    /**
     * Sorts a copy, so the shared list keeps its original order for the next assertion.
     */
    private static String sorted(List<FileItem> items, SortOrder order) {
        List<FileItem> copy = new ArrayList<FileItem>(items);
        FileSortHelper.sort(copy, order);
        return names(copy);
    }

    @Test
    public void categoryListsSortByNameNewestFirstTypeAndLargestFirst() {
        List<FileItem> items = Arrays.asList(file("song10.mp3", 30, 2000), file("pic.jpg", 10, 3000),
                file("song2.mp3", 20, 1000), file("clip.mp4", 40, 500));

        // Digit runs compare as numbers: "song2" comes before "song10" because 2 < 10, though
        // plain text order would put "song10" first.
        assertEquals("clip.mp4 pic.jpg song2.mp3 song10.mp3", sorted(items, SortOrder.NAME_ASC));
        // DATE_ASC yields the newest first here: times 3000, 2000, 1000, 500.
        assertEquals("pic.jpg song10.mp3 song2.mp3 clip.mp4", sorted(items, SortOrder.DATE_ASC));
        // Sizes 40, 30, 20, 10.
        assertEquals("clip.mp4 song10.mp3 song2.mp3 pic.jpg", sorted(items, SortOrder.SIZE_DESC));
        String byType = sorted(items, SortOrder.TYPE_ASC);
        // Pins the pair order inside the mp3 group and prints the whole result if it fails.
        assertTrue(byType, byType.contains("song10.mp3 song2.mp3"));
        assertEquals("song10.mp3 song2.mp3 pic.jpg clip.mp4", byType);
        // A run of digits that ends one name still counts as the longer number.
        assertEquals("Disc 2 bonus.mp3 Disc 10",
                sorted(Arrays.asList(file("Disc 10", 1, 0), file("Disc 2 bonus.mp3", 1, 0)), SortOrder.NAME_ASC));
    }

    @Test
    public void folderListingHidesDotFilesAndSortsFoldersFirstByTheStoredOrder() throws Exception {
        // The parent entry shows as "..", and ".hidden" (5 bytes) sits between the two text files
        // by size.
        List<FileItem> listing = Arrays.asList(new ParentItem("/"), file("small.txt", 1, 0),
                file(".hidden", 5, 0), new FolderItem("docs", "/sdcard", null, null, FileKind.DIRECTORY, 0, new Date(0),
                null, null), file("big.txt", 9, 0));
        // The folder listing reads its order from this stored setting, not from an argument.
        SettingsStore.putSetting(Setting.SETTINGS_SORT_MODE, SortOrder.SIZE_DESC, false);

        // ".." stays first and the folder comes before the files; files go largest first (9, then
        // 1), and ".hidden" is dropped.
        assertEquals(".. docs big.txt small.txt",
                names(FileUtils.applyFilters(RuntimeEnvironment.getApplication(), listing, null, false, false)));

        SettingsStore.putSetting(Setting.SETTINGS_SHOW_HIDDEN, true, false);
        // With hidden files shown, ".hidden" takes its size place between 9 and 1.
        assertEquals(".. docs big.txt .hidden small.txt",
                names(FileUtils.applyFilters(RuntimeEnvironment.getApplication(), listing, null, false, false)));
        // Safe mode (the default access mode) follows the setting too, as the app's own switches expect.
        assertEquals(".. docs big.txt .hidden small.txt",
                names(FileUtils.applyFilters(RuntimeEnvironment.getApplication(), listing, null, false, true)));
    }
}
