/*
 * Checks that a NavigationViewInfoParcelable survives a round trip through an Android Parcel under
 * Robolectric. The test sets an id, a current directory, the safe-mode flag, a two-item file list,
 * a selection and a first visible item. It then writes the object, reads it back through CREATOR,
 * and compares each field.
 */
package com.telvaza.morefaster.filemanager.parcelables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationViewInfoParcelableTest {
    @Test
    public void theSavedViewStateComesBackFromAParcel() {
        // The folder's name is docs and its parent is /sdcard, so the last assert expects its full
        // path to join them as /sdcard/docs.
        FileItem docs = new FolderItem("docs", "/sdcard", null, null, FileKind.DIRECTORY, 0, null, null, null);
        FileItem note = new FileItem("note.txt", "/sdcard", null, null, FileKind.FILE, 3, null, null, null);
        NavigationViewInfoParcelable info = new NavigationViewInfoParcelable();
        info.setId(2);
        info.setCurrentDir("/sdcard");
        info.setSafeMode(true);
        info.setFiles(Arrays.asList(docs, note));
        info.setSelectedFiles(Collections.singletonList(note));
        info.setFirstVisibleItem(docs);

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this the read would begin after the written
        // data.
        parcel.setDataPosition(0);
        NavigationViewInfoParcelable restored = NavigationViewInfoParcelable.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, restored.getId());
        assertEquals("/sdcard", restored.getCurrentDir());
        assertTrue(restored.isSafeMode());
        assertEquals(2, restored.getFiles().size());
        assertTrue(restored.getFiles().get(0).isDirectory());
        // contains compares with equals, so the selected item and the list entry, unparcelled as
        // separate objects, must still be equal.
        assertTrue(restored.getFiles().contains(restored.getSelectedFiles().get(0)));
        assertEquals("/sdcard/docs", restored.getFirstVisibleItem().getFullPath());
    }
}
