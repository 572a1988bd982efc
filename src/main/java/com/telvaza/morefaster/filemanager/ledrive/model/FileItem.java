package com.telvaza.morefaster.filemanager.ledrive.model;

import android.content.Context;
import android.os.Environment;

import com.telvaza.morefaster.filemanager.ledrive.download.DownloadConstants;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * One file or folder of the cloud drive, as the list, search and create-folder replies give it:
 * fid, fname, fsize, pid, type (DIR, PIC, MOV, MUS, DOC, APP, ZIP or OTH), ctime (milliseconds
 * since the epoch), preview and playurl.
 */
public class FileItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private long size;
    private String pid = "";
    private String type = "";
    private long createTime;
    private String preview = "";
    private String playUrl = "";
    /**
     * The folder's path relative to the drive's root, "" at the root, else ending in '/'.
     */
    private String path = "";
    /**
     * For a folder, the number of items in it, once a count request has answered.
     */
    private int childCount;
    private boolean hasChildren = true;
    /**
     * The adapter keeps the selection itself, so nothing marks an item selected on the item.
     */
    private boolean selected;
    /**
     * Whether a local copy of the same size stands under the download folder (set before a
     * download).
     */
    public boolean isLocal;

    public FileItem() {
    }

    /**
     * Fills the item from one drive item of a reply.
     */
    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        id = object.optString("fid");
        name = object.optString("fname");
        size = object.optLong("fsize");
        pid = object.optString("pid");
        type = object.optString("type");
        createTime = object.optLong("ctime");
        preview = object.optString("preview");
        playUrl = object.optString("playurl");
    }

    public void fromFileJson(JSONObject object) {
        parse(object);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setParentId(String pid) {
        setPid(pid);
    }

    public boolean isFolder() {
        return "DIR".equalsIgnoreCase(type);
    }

    public boolean isDir() {
        return isFolder();
    }

    public String getType() {
        return type;
    }

    public String getMediaType() {
        return getType();
    }

    public long getSize() {
        return size;
    }

    public long getFileSize() {
        return getSize();
    }

    public void setChildCount(int count) {
        childCount = count;
    }

    public void setSelectState(int count) {
        setChildCount(count);
    }

    public int getSelectState() {
        return childCount;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * Files can be downloaded; a folder is downloaded through its tree of files.
     */
    public boolean canDownload() {
        return !isFolder();
    }

    /**
     * True when a file of the item's size stands at its place under the download folder:
     * &lt;external storage&gt;/&lt;download folder&gt;/&lt;path&gt;&lt;name&gt;.
     */
    public boolean isDownloaded(Context context) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator
                + DownloadConstants.DEFAULT_DIR_PREFIX + File.separator + path + name);
        return file.exists() && file.length() == size;
    }

    public String getPreview() {
        return preview;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 1 for an item whose local copy is there (isLocal), else 0.
     */
    public int add() {
        return isLocal ? 1 : 0;
    }

    public boolean isSelected() {
        return selected;
    }
}
