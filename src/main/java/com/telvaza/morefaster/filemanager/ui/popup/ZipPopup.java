/*
 * Collects a name for a new .zip archive of the selected items and creates it in the current
 * directory through ZipUtil.createZipFromPaths. The name is prefilled from getDefaultArchiveName,
 * made unique by uniqueName and shown with ".zip", with everything before the last dot selected.
 * On confirm, compressFiles checks the target again. If the file exists it refills a fresh unique
 * name and shows a toast, leaving the popup open; otherwise it zips and dismisses.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.util.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog of "ZIP".
 */
public class ZipPopup extends BasePopup {

    private static String TAG = "ZIPPOPUP";

    private TextView titleView;

    private EditText nameEdit;

    private Button cancelButton;

    private Button confirmButton;

    private static final String ZIP_EXTENSION = ".zip";

    private List<FileItem> files;

    private String targetDir;

    ItemStateListener refreshListener;

    private View mView;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                dismissIfShowing();
            }
            if (v == confirmButton) {
                compressFiles();
                // actionListener hears every confirm click after compressFiles returns, whether a
                // zip was started or the name collided.
                if (actionListener != null) {
                    actionListener.onViewClick(v);
                }
            }
        }
    };

    public ZipPopup(Context context, List<FileItem> files,
            String currentDir,
            ItemStateListener l,
            View v) {
        super(context);
        this.mView = v;
        this.files = files;
        this.refreshListener = l;
        targetDir = currentDir;

        // getDefaultArchiveName reads files.get(0), so this guard keeps it off an empty list, and
        // confirm is wired only here while cancel always is.
        if (files != null && files.size() > 0) {
            nameEdit.requestFocus();
            nameEdit.setText(uniqueName(
                    getDefaultArchiveName(),
                    currentDir,
                    getDefaultArchiveName(), 0)
                    + ZIP_EXTENSION);
            // The selection ends at the last dot, so for "Music.zip" it covers "Music" and typing
            // keeps the extension.
            Selection.setSelection(nameEdit.getText(), 0, nameEdit.getText()
                    .toString().lastIndexOf('.'));
            confirmButton.setOnClickListener(clickListener);
        }
        cancelButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.zip_title);
        cancelButton = (Button) contentView.findViewById(R.id.zip_concel_btn);
        confirmButton = (Button) contentView.findViewById(R.id.zip_confirm_btn);
        nameEdit = (EditText) contentView.findViewById(R.id.zip_edit);
        
    }
    
    /**
     * compress files
     */
    private void compressFiles() {
        List<String> mSrcFiles = new ArrayList<String>(files.size());
        for (FileItem f : files) {
            mSrcFiles.add(f.getPath());
        }
        // The entered name is trimmed and then given a ".zip" suffix if missing, so "backup" and
        // "backup.zip" both target backup.zip.
        String targetPath = targetDir + File.separator
                + nameEdit.getText().toString().trim();
        targetPath = ensureZipSuffix(targetPath);
        if (fileExists(targetPath)) {
            // The replacement name comes from the defaults, not from what the user typed.
            nameEdit.setText(uniqueName(
                    getDefaultArchiveName(),
                    targetDir,
                    getDefaultArchiveName(),
                    0) + ZIP_EXTENSION);
            Toast.makeText(mContext,
                    mContext.getString(R.string.contain_file_name),
                    Toast.LENGTH_SHORT).show();
        } else {
            ZipUtil.createZipFromPaths(mSrcFiles, targetPath, targetDir, null);
            dismissIfShowing();
        }
    }

    /**
     * appends the zip extension to the entered file name if it is missing
     * 
     * @param input
     *            entered file name
     * @return output file name
     */
    private String ensureZipSuffix(String input) {
        String result = input;
        // The check is case-sensitive, so "backup.ZIP" becomes "backup.ZIP.zip".
        if (!input.endsWith(ZIP_EXTENSION)) {
            result = input + ZIP_EXTENSION;
        }
        return result;
    }

    /**
     * to detect whether a compress file exists in the current target dir
     * 
     * @param targetPath
     *            current target path
     * @return true if exists
     */
    private boolean fileExists(String targetPath) {
        File file = new File(targetPath);
        return file.exists();
    }

    /**
     * fetch a default name of compress file
     * 
     * @return default name
     */
    private String getDefaultArchiveName() {
        String defaultName;
        // With several items the name is the last segment of targetDir; for example,
        // "/sdcard/Music" gives "Music". A single folder keeps its name, and a single file loses
        // everything from its last dot, so "song.mp3" gives "song".
        if (files.size() > 1) {
            // more than one
            defaultName = targetDir.substring(
                    targetDir.lastIndexOf(File.separator) + 1,
                    targetDir.length());
        } else {
            FileItem tfile = files.get(0);
            if (tfile instanceof FolderItem) {
                defaultName = tfile.getName();
            } else {
                boolean isDotFile = tfile.getName().contains(".");
                defaultName = isDotFile ? tfile.getName().substring(0,
                        tfile.getName().lastIndexOf('.')) : tfile.getName();
            }
        }
        return defaultName;
    }

    /**
     * Uses the same counter scheme as the unzip popup but tests name plus ".zip". If "Music.zip"
     * exists it tries "Music(0).zip", then "Music(1).zip". The returned name excludes the
     * extension, which callers append.
     */
    private String uniqueName(String originalName, String dstDir, String name,
            int count) {
        String path = dstDir + File.separator + name;
        File file = new File(path + ZIP_EXTENSION);
        if (file.exists()) {
            name = originalName + "(" + count + ")";
            return uniqueName(originalName, dstDir, name, ++count);
        }
        return name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_zip;
    }

}
