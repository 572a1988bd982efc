/*
 * Sorts a list of FileItem in place by one of four orders. sort() dispatches on the SortOrder and
 * logs how long the sort took, and each private helper hands Collections.sort its own comparator.
 * Collections.sort is stable, so items that compare equal keep their earlier relative order.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.util.Log;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.model.FileItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileSortHelper {

    private static final String TAG = "FileSortHelper";

    /**
     * Any SortOrder without a case leaves the list unchanged; a null sortBy throws.
     */
    public static void sort(List<FileItem> files, SortOrder sortBy) {
        long timeStart = System.currentTimeMillis();
        switch (sortBy) {
        case NAME_ASC:
            sortByName(files);
            break;
        case DATE_ASC:
            sortByDate(files);
            break;
        case SIZE_DESC:
            sortBySize(files);
            break;
        case TYPE_ASC:
            sortByType(files);
            break;
        }
        long timeSpend = System.currentTimeMillis() - timeStart;
        Log.e(TAG, "sort: sort spent time is : " + timeSpend);
    }

    /**
     * Compares type1 to type2, so descriptions come out in ascending string order. Each comparison
     * looks up both descriptions again.
     */
    private static void sortByType(List<FileItem> files) {
        // The context is taken once per sort and captured by the comparator.
        final Context context = FileManagerApplication.getInstance().getApplicationContext();
        Collections.sort(files, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem file1, FileItem file2) {
                String type1 = MimeUtils.getTypeDescription(context, file1);
                String type2 = MimeUtils.getTypeDescription(context, file2);
                return type1.compareTo(type2);
            }
        });
    }

    private static void sortByName(List<FileItem> files) {
        Collections.sort(files, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem file1, FileItem file2) {
                return TextLayoutUtil.compareNatural(file1.getName(), file2.getName());
            }
        });
    }

    private static void sortBySize(List<FileItem> files) {
        Collections.sort(files, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem file1, FileItem file2) {
                // Negates the result of compareLong to reverse its order, so with an ascending
                // compareLong the largest file comes first.
                return FileUtils.compareLong(getFileSize(file1),
                        getFileSize(file2)) * -1;
            }
        });
    }

    private static void sortByDate(List<FileItem> files) {
        Collections.sort(files, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem file1, FileItem file2) {
                // Also negated, so DATE_ASC puts the newest modification time first.
                return (file1.getLastModifiedTime()
                                        .compareTo(file2.getLastModifiedTime())) * -1;
            }
        });
    }

    private static long getFileSize(FileItem file) {
        long result =0;
        // For directories a failing size lookup counts as 0; for files any exception propagates
        // and aborts the sort.
        if (file.isDirectory()) {
            try{
                result = file.getSize();
            }catch (Exception e){
            }
        }else{
            result = file.getSize();
        }
        return result;
    }
}
