/*
 * Shows a one-button information sheet for the first item of a list, titled with its name and
 * listing its type, path, size and creation time. populate computes each line into a field,
 * translating the item's media category code plus its filename extension into a MIME string where
 * a mapping exists. Pressing the button runs an optional ConfirmListener and then dismisses. A
 * Handler can rebuild the body from the stored fields when it receives message 1 while the dialog
 * is showing.
 */
package com.telvaza.morefaster.filemanager.ledrive.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog.BaseDialog;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.util.Date;
import java.util.List;

public class FileInfoDialog extends BaseDialog {

    private String fileName;

    /**
     * For files: the type label followed by a MIME string, unknown-type text or the raw category
     * code. For directories: a count sentence.
     */
    private String type;

    private String fileSize;

    private String fileTime;

    /**
     * Path label, storage title and "/" followed by the item's path and name.
     */
    private String filePath;

    private FileItem file;

    public FileInfoDialog(Context context, List<FileItem> items) {
        super(context);
        populate(context, items);
    }

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so this
     * dialog must be created on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String Msg = type + "\n\n" + filePath + "\n\n" + fileSize
                            + "\n\n" + fileTime;

                    // Only touches the body view while the dialog is visible, so a message
                    // arriving after dismissal changes nothing.
                    if (FileInfoDialog.this != null && FileInfoDialog.this.isShowing()) {
                        getBodyText().setText(Msg);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Replaces any earlier listener; passing null is allowed and leaves the button only
     * dismissing.
     */
    public void setConfirmListener(ConfirmListener listener) {
        callback = listener;
    }

    private void populate(Context context, List<FileItem> items) {

        // A null or empty list returns before showSheet, so no content is set up and all the
        // string fields stay null.
        if (items == null || items.size() == 0)
            return;
        file = items.get(0);
        fileName = file.getName();
        String pathText = context.getString(R.string.le_file_path)
                + context.getString(R.string.title_storage_ledrive) + "/";
        if (!TextUtils.isEmpty(file.getPath())) {
            // No separator is added between path and name. Path "docs/" and name "a.txt" give the
            // prefix followed by "docs/a.txt".
            filePath = pathText + file.getPath() + file.getName();
        } else {
            filePath = pathText + file.getName();
        }

        if (file.isDir()) {
            // The directory's count comes from getSelectState. Values above 1 use the plural
            // string; 0 and 1 use the singular one.
            int count = file.getSelectState();
            if (count > 1) {
                type = context.getString(R.string.files_count_total, count);
            } else {
                type = context.getString(R.string.file_count_total, count);
            }
        } else {
            // extension starts as the item's category code and is tested against each category in
            // turn. Only the matching block can rewrite it, and a name with no matching case keeps
            // the raw code, so "photo.JPG" shows "PIC" because the switches are case-sensitive.
            String extension = file.getMediaType();
            if (TextUtils.equals(extension, "PIC")) {
                // Takes the text after the last dot. With no dot, lastIndexOf returns -1, the
                // start index becomes 0, and the whole name is used as the key, so "readme" looks
                // up "readme".
                String rightextension = file.getName().substring(
                        file.getName().lastIndexOf(".") + 1);
                switch (rightextension) {
                    case "bmp": {
                        extension = "image/bmp";
                        break;
                    }
                    case "cur": {
                        // Some extensions map to localised unknown-type text rather than to a MIME
                        // string.
                        extension = context.getString(R.string.mime_unknown);;
                        break;
                    }
                    case "gif": {
                        extension = "image/gif";
                        break;
                    }
                    case "ico": {
                        extension = "image/x-icon";
                        break;
                    }
                    case "jpe": {
                        extension = "image/jpeg";
                        break;
                    }
                    case "jpeg": {
                        extension = "image/jpeg";
                        break;
                    }
                    case "jpg": {
                        extension = "image/jpeg";
                        break;
                    }
                    case "tif": {
                        extension = "image/tiff";
                        break;
                    }
                    case "tiff": {
                        extension = "image/tiff";
                        break;
                    }
                    case "png": {
                        extension = "image/png";
                        break;
                    }
                    case "svg": {
                        extension = "image/svg+xml";
                        break;
                    }
                    case "svgz": {
                        extension = "image/svg+xml";
                        break;
                    }
                    // Matches only a name whose extension is literally upper-case "PIC".
                    case "PIC": {
                        extension = "image/x-pict";
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Music category. Note that "3gp" here yields a video MIME string.
            if (TextUtils.equals(extension, "MUS")) {
                String rightextension = file.getName().substring(
                        file.getName().lastIndexOf(".") + 1);
                switch (rightextension) {
                    case "3gp": {
                        extension = "video/3gpp";
                        break;
                    }
                    case "ra": {
                        extension = "audio/x-pn-realaudio";
                        break;
                    }
                    case "ram": {
                        extension = "audio/x-pn-realaudio";
                        break;
                    }
                    case "aac": {
                        extension = "audio/x-aac";
                        break;
                    }
                    case "aif": {
                        extension = "audio/x-aiff";
                        break;
                    }
                    case "amr": {
                        extension = "audio/amr";
                        break;
                    }
                    case "mid": {
                        extension = "audio/midi";
                        break;
                    }
                    case "midi": {
                        extension = "audio/midi";
                        break;
                    }
                    case "mpega": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "mp3": {
                        extension = "audio/mpeg";
                        break;
                    }
                    case "mp2": {
                        extension = "audio/mpeg";
                        break;
                    }
                    case "ogg": {
                        extension = "audio/ogg";
                        break;
                    }
                    case "wma": {
                        extension = "audio/x-ms-wma";
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Movie category. Note that "mpga" here yields an audio MIME string.
            if (TextUtils.equals(extension, "MOV")) {
                String rightextension = file.getName().substring(
                        file.getName().lastIndexOf(".") + 1);
                switch (rightextension) {
                    case "3gp": {
                        extension = "video/3gpp";
                        break;
                    }
                    case "asf": {
                        extension = "video/x-ms-asf";
                        break;
                    }
                    case "rmvb": {
                        extension = "video/rmvb";
                        break;
                    }
                    case "avi": {
                        extension = "video/x-msvideo";
                        break;
                    }
                    case "flv": {
                        extension = "video/x-flv";
                        break;
                    }
                    case "mp4": {
                        extension = "video/mp4";
                        break;
                    }
                    case "mpeg4": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "mpga": {
                        extension = "audio/mpeg";
                        break;
                    }
                    case "mpeg2": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "mkv": {
                        extension = "video/x-matroska";
                        break;
                    }
                    case "mov": {
                        extension = "video/quicktime";
                        break;
                    }
                    case "mpg": {
                        extension = "video/mpeg";
                        break;
                    }
                    case "mpeg": {
                        extension = "video/mpeg";
                        break;
                    }
                    case "gt": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "rm": {
                        extension = "video/vnd.rn-realvideo";
                        break;
                    }
                    case "swf": {
                        extension = "video/x-shockwave-flash";
                        break;
                    }
                    case "wmv": {
                        extension = "video/x-ms-wmv";
                        break;
                    }
                    case "wmz": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "wmd": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "wvz": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "ts": {
                        extension = "video/ts";
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Other category: only "html" and "txt" are recognised, with two separate checks;
            // anything else stays "OTH".
            if (TextUtils.equals(extension, "OTH")) {
                if (TextUtils.equals("html", file.getName().substring(
                        file.getName().lastIndexOf(".") + 1))) {
                    extension = "text/html";
                }
                if (TextUtils.equals("txt", file.getName().substring(
                        file.getName().lastIndexOf(".") + 1))) {
                    extension = "text/plain";
                }
            }
            // Application category, covering package and executable extensions.
            if (TextUtils.equals(extension, "APP")) {
                String rightextension = file.getName().substring(
                        file.getName().lastIndexOf(".") + 1);
                switch (rightextension) {
                    case "apk": {
                        extension = "application/vnd.android.package-archive";
                        break;
                    }
                    case "bin": {
                        extension = "application/octet-stream";
                        break;
                    }
                    case "exe": {
                        extension = "application/x-msdownload";
                        break;
                    }
                    case "ipa": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "msi": {
                        extension = "application/x-msdownload";
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Archive category. "7z" maps to the unknown-type text.
            if (TextUtils.equals(extension, "ZIP")) {
                String rightextension = file.getName().substring(
                        file.getName().lastIndexOf(".") + 1);
                switch (rightextension) {
                    case "7z": {
                        extension = context.getString(R.string.mime_unknown);
                        ;
                        break;
                    }
                    case "tar": {
                        extension = "application/x-tar";
                        break;
                    }
                    case "rar": {
                        extension = "application/rar";
                        break;
                    }
                    case "zip": {
                        extension = "application/zip";
                        ;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Document category, covering office, PDF, RTF and plain-text extensions.
            if (TextUtils.equals(extension, "DOC")) {
                String rightextension = file.getName().substring(
                        file.getName().lastIndexOf(".") + 1);
                switch (rightextension) {
                    case "doc":
                        extension = "application/msword";
                        break;
                    case "docx":
                        extension = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                        break;
                    case "pdf":
                        extension = "application/pdf";
                        break;
                    case "rtf":
                        extension = "application/rtf";
                        break;
                    case "xls":
                        extension = "application/vnd.ms-excel";
                        break;
                    case "xlsx":
                        extension = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                        break;
                    case "ppt":
                        extension = "application/vnd.ms-powerpoint";
                        break;
                    case "pptx":
                        extension = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                        break;
                    case "txt":
                        extension = "text/plain";
                        break;
                    default:
                        break;
                }
            }
            // For example, a PIC item named "a.png" ends up as the type label followed by
            // "image/png".
            type = context.getString(R.string.le_file_type) + extension;
        }

        // Computed for directories as well, although only the file body below shows it.
        fileSize = context.getString(R.string.le_file_size)
                + CloudUtils.formatFileSize(file.getFileSize());

        // new Date(long) treats getCreateTime as milliseconds since the epoch, so that value must
        // be in milliseconds.
        fileTime = context.getString(R.string.le_file_time)
                + TextLayoutUtil.formatDate(new Date(file.getCreateTime()));

        String learn_text = "";
        // Directories omit the size line, so their body has three parts instead of four.
        if (!file.isDir()) {
            learn_text = type + "\n\n" + filePath + "\n\n" + fileSize + "\n\n" + fileTime;
        } else {
            learn_text = type + "\n\n" + filePath + "\n\n" + fileTime;
        }
        String[] buttonTexts = {
            context.getString(R.string.confirm_btn)
        };
        // There is no cancel listener, and the item name and the built body go to the sheet
        // alongside the single confirm text. This must run after the fields above are set.
        showSheet(5, confirmListener, null, null,
                buttonTexts, fileName, learn_text, null,
                context.getResources().getColor(R.color.le_popup_native_color), false);

        // Applied after showSheet. The body is left-aligned and both buttons share one
        // colour.
        getBodyText().setGravity(Gravity.LEFT);
        getRightButton().setTextColor(
                context.getResources().getColor(R.color.le_download_btn_sure));
        getLeftButton().setTextColor(context.getResources().getColor(R.color.le_download_btn_sure));
    }

    /**
     * Public, so it can be assigned directly as well as through setConfirmListener.
     */
    public ConfirmListener callback;

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * This initialiser runs before the constructor body, so it is already set when populate passes
     * it to showSheet. The callback runs first, while the dialog is still showing, and dismissal
     * follows even when no callback is set.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onConfirm();
            }
            dismissSafely();
        }
    };
}
