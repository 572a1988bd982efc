/*
 * Prompts for the name of a zip archive built from the selected items in a directory, pre-filling
 * a name that does not collide with an existing .zip there. The default is the directory's own
 * name for several items, a folder's name for one folder, or a file's name without its extension
 * for one file. A numbered suffix is added when that .zip already exists. Input is capped by a
 * byte-length filter sized to leave room for the extension. The text watcher keeps nameTooLong
 * current, and the long-name filter reads it. On confirm, the name is checked for byte length,
 * validity and collision before ArchiveProgressDialog compresses the items.
 */
package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.letv.leui.support.widget.dialog.LeAlertDialog;
import com.letv.shared.util.ReflectionUtil;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.ui.dialog.ArchiveProgressDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.util.MaxByteLengthFilter;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ZipNameDialog extends LayoutDialog implements DialogInterface.OnClickListener {

    private static final String TAG = "ZipDialog";

    private static final String ZIP_EXTENSION = ".zip";
    protected static final String UTF_8 = "UTF-8";

    private List<FileItem> selectedFiles;
    ItemStateListener operationCallback;
    private String directory;

    private EditText nameEditText;

    /**
     * Byte budget for the base name, so that the name plus ".zip" stays within 254 bytes: 254 - 4
     * = 250; the constructor recomputes it from the UTF-8 bytes of the extension, which gives the
     * same 250.
     */
    private int maxNameBytes = 254 - ZIP_EXTENSION.length();

    public ZipNameDialog(Context context, List<FileItem> items, String directory, ItemStateListener iOperationCallback) {
        super(context);

        // Only a positive button is registered, and its presses come to this class's onClick.
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(R.string.confirm_btn), this, LeAlertDialog.ButtonStyle.EXPECTATION);

        selectedFiles = items;
        operationCallback = iOperationCallback;
        this.directory = directory;
        setTitle(R.string.zip_title);
        setView(inflateContent(getLayoutId()));
        try {
            maxNameBytes = 254 - ZIP_EXTENSION.getBytes(UTF_8).length;

            // The name is filled in only when items are present, because getDefaultName reads the
            // first item.
            if (null != selectedFiles && selectedFiles.size() > 0) {
                nameEditText.requestFocus();
                // The default name is passed twice: once as the base for numbered retries and once
                // as the first candidate.
                String zipName = findAvailableZipName(getDefaultName(), directory, getDefaultName(), 0);
                if (!TextUtils.isEmpty(zipName)) {
                    // Flags a suggestion that is already over the budget, e.g. a folder name of
                    // 260 bytes, so ZipLengthFilter treats the existing text as too long.
                    nameTooLong = zipName.getBytes(UTF_8).length > maxNameBytes;
                }
                nameEditText.setText(zipName);
                Selection.setSelection(nameEditText.getText(), 0, nameEditText.getText().toString().length());
            }
            // Replace the alert controller's handler with a custom one
            Object mAlert = ReflectionUtil.getFieldValue(this, "mAlert");
            ReflectionUtil.setFieldValue(mAlert, "mHandler", new AlertHandlerHook(this));
        } catch (Exception e) {
        }
        // Added after setText, so the pre-filled name does not fire the watcher.
        nameEditText.addTextChangedListener(textWatcher);
    }


    /**
     * Filter used when the default name is already over budget: it rejects insertions while the
     * existing text exceeds the cap, and trims an insertion to the bytes that remain otherwise.
     */
    private class ZipLengthFilter extends MaxByteLengthFilter {

        private int extensionLength;

        public ZipLengthFilter(int length, int extensionLength, EditText editText, Context context) {
            super(length, editText, context);
            this.extensionLength = extensionLength;
            // Subtracts the extension length from the inherited maxBytes, so the cap applies to
            // the base name alone.
            this.maxBytes = maxBytes - extensionLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // keep counts the UTF-8 bytes of the whole current text and l those of the
                // insertion; a CJK character counts as three bytes.
                int keep = dest.toString().getBytes(UTF_8).length;
                int l = source.toString().getBytes(UTF_8).length;
                // While the name is flagged as too long, an insertion is dropped if the current
                // text already exceeds the cap; if only the insertion would cross it, an error
                // shows but the text is still accepted.
                if (nameTooLong) {
                    if (keep > maxBytes) {
                        showError();
                        source = "";
                    } else if (l + keep > maxBytes) {
                        showError();
                    }
                } else if (l + keep > maxBytes) {

                        Log.w("MyFilter", "filter: string name is : " + source.toString() + dest + " its utf-8 length is " + (l + keep) + " is max than " + maxBytes);
                        showErrorTemporarily();
                        //:truncate the source name bytes
                        keep = maxBytes - keep;
                        if(keep <= 0){
                            source = "";
                        }else {
                            source = truncateToBytes(source.toString(), keep);
                        }

                } else {
                    clearError();
                }
            } catch (UnsupportedEncodingException e) {
                // Without UTF-8 support, every insertion is rejected.
                source = "";
            }
            return source;
        }
    }


    /**
     * Shared by the constructor, the text watcher and ZipLengthFilter; the local variable of the
     * same name in bindViews does not change it.
     */
    private boolean nameTooLong = false;

    /**
     * Clears the error state of every MaxByteLengthFilter on the field, ZipLengthFilter included,
     * once the name fits again.
     */
    private void resetFilters() {
        if (null != nameEditText) {
            InputFilter[] filters = nameEditText.getFilters();
            if (null != filters && filters.length > 0) {
                for (InputFilter filter : filters) {
                    if (filter instanceof MaxByteLengthFilter) {
                        ((MaxByteLengthFilter) filter).clearError();
                    }
                }
            }
        }
    }

    private void createZipArchive() {
        List<String> fileNames = new ArrayList<String>(selectedFiles.size());
        for (FileItem item : selectedFiles) {
            fileNames.add(item.getFullPath());
        }

        // The name is trimmed and joined to the directory, and .zip is appended if it is missing.
        final String archiveName = ensureZipExtension(directory + File.separator + nameEditText.getText().toString().trim());
        // On a collision the dialog stays open: it toasts and moves the cursor to the end of the
        // text instead of overwriting the file.
        if(targetExists(archiveName)) {
            PopupUtil.showToastRes(mContext, R.string.contain_file_name);
            int length = nameEditText.getText().toString().length();
            Selection.setSelection(nameEditText.getText(), length, length);
        }else{
            dismissIfShowing();
            // The directory is passed together with the full archive path to ArchiveProgressDialog
            // in compress mode.
            new ArchiveProgressDialog(mContext, fileNames, directory, archiveName, operationCallback, ProgressDialog.ACTION_COMPRESS).show();
        }

    }


    private String ensureZipExtension(String uri) {
        // Appends only when the extension is absent and the check is case-sensitive: "docs"
        // becomes "docs.zip", "docs.zip" stays, and "docs.ZIP" becomes "docs.ZIP.zip".
        if (!uri.endsWith(ZIP_EXTENSION)) {
            uri = uri + ZIP_EXTENSION;
        }
        return uri;
    }


    private boolean targetExists(String uri) {
        File targetFile = new File(uri);
        return targetFile.exists();
    }



    private String getDefaultName() {
        String name = "";
        // Several items give the last path segment of the directory, e.g. /sdcard/Pictures gives
        // Pictures; at least one item must be selected.
        if (selectedFiles.size() > 1) {
            name = directory.substring(directory.lastIndexOf(File.separator) + 1, directory.length());
        } else {
            FileItem it = selectedFiles.get(0);
            if (it instanceof FolderItem) {
                name = it.getName();
            } else {
                // A file keeps everything before its last dot, e.g. report.final.pdf gives
                // report.final; a name with no dot is used whole.
                name = it.getName().contains(".") ? it.getName().substring(0, it.getName().lastIndexOf('.')) : it.getName();
            }
        }
        return name;
    }

    private String findAvailableZipName(String zipNameDefault, String path, String name, int nextIndex) {
        String newPath = path + File.separator + name;
        // Tests name plus .zip; on a hit it retries with the base plus "(index)" from 0, e.g. an
        // existing Pictures.zip gives Pictures(0).
        File zipFile = new File(newPath + ZIP_EXTENSION);
        if (zipFile.exists()) {
            name = zipNameDefault + "(" + nextIndex + ")";
            return findAvailableZipName(zipNameDefault, path, name, nextIndex + 1);
        } else {
            return name;
        }
    }


    //:get the bytes length of the input text in edit view
    private int getNameByteLength(){
        int inputLimit = 0;
        if(nameEditText != null) {
            String fileName = nameEditText.getText().toString().trim();
            try {
                // Counts UTF-8 bytes of the trimmed text and falls back to the character count if
                // the encoding is unavailable.
                inputLimit = fileName.getBytes(UTF_8).length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                inputLimit = fileName.length();
            }
        }
        return inputLimit;
    }
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        String newZipFile = nameEditText.getText().toString().trim();

        // Compression starts only if the trimmed name fits the byte budget and passes isValidName,
        // which also rechecks for an existing archive.
        if(getNameByteLength() <= maxNameBytes && isValidName(newZipFile)) {
            createZipArchive();
            // The dialog's callback is notified after createZipArchive returns, whether or not
            // compression was actually started.
            if (callback != null) {
                callback.onViewClick(null);
            }
        }
    }

    @Override
    protected void bindViews() {
        // Reads selectedFiles and directory, so it must run after the constructor has assigned
        // them.
        nameEditText = (EditText) contentView.findViewById(R.id.edit_view);

        String zipNameDefault = findAvailableZipName(getDefaultName(), directory, getDefaultName(), 0);
        boolean nameTooLong = false;
        if (!TextUtils.isEmpty(zipNameDefault)) {
            try {
                // An encoding failure leaves the flag false, which selects the plain filter.
                nameTooLong = zipNameDefault.getBytes(UTF_8).length > maxNameBytes;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        MaxByteLengthFilter filter;
        if (nameTooLong) {
            // Passes ZIP_EXTENSION.length(), which is 4, and the filter subtracts it from its
            // inherited cap.
            filter = new ZipLengthFilter(254, ZIP_EXTENSION.length(), nameEditText, getContext());
        } else {
            //:set the max length of input text
            filter = new MaxByteLengthFilter(maxNameBytes, nameEditText, getContext());
        }
        nameEditText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editview_layout;
    }

    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Greys out and disables the positive button while the field is empty, then recomputes
            // nameTooLong from the UTF-8 byte count.
            Button button = getButton(BUTTON_POSITIVE);
            if (nameEditText.getText().length() == 0) {
                button.setEnabled(false);
                button.setAlpha(0.5f);
            } else {
                button.setEnabled(true);
                button.setAlpha(1.0f);
            }
            try {
                int l = nameEditText.getText().toString().getBytes(UTF_8).length;
                nameTooLong = l > maxNameBytes;
                if (!nameTooLong) {
                    Log.e(TAG, "name_edit.getText().toString().getBytes(UTF_8).length len is : " + l);
                    // Once the text fits the budget, filter errors are cleared.
                    resetFilters();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };


    private boolean isValidName(String name) {
        boolean isValid = false;
        // Checks run in order, and only the first failure is toasted: empty, then invalid or blank
        // after adding .zip, then too long with .zip, then an existing archive.
        if (TextUtils.isEmpty(name)) {
            PopupUtil.showToastRes(mContext, R.string.input_name_dialog_message_empty_name);
        } else {
            name = ensureZipExtension(name);
            if (TextLayoutUtil.isBlankString(name) || !TextLayoutUtil.isValidFileName(name)) {
                PopupUtil.showToastRes(mContext, R.string.file_name_wrong);
            } else if (NavigationUtils.isNameTooLong(name)) {
                PopupUtil.showToastRes(mContext, R.string.name_too_long);
            } else if(targetExists(ensureZipExtension(directory + File.separator + nameEditText.getText().toString().trim()))) {
                PopupUtil.showToastRes(mContext, R.string.contain_file_name);
                int length = nameEditText.getText().toString().length();
                Selection.setSelection(nameEditText.getText(), length, length);
            } else {
                isValid = true;
            }
        }
        return isValid;
    }
}
