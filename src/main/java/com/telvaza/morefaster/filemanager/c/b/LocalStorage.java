/*
 * Implements Storage over java.io.File. list and getInfo both turn each File into an item through
 * toItem. toItem first tests isLink: a link becomes a ShortcutItem that carries its resolved
 * target as a plain item, and anything else becomes a FolderItem or FileItem. A missing path or a
 * path that is not a folder gives FolderNotFoundException, an unreadable folder gives
 * AccessDeniedException, and a path whose canonical form can't be resolved gives a
 * StorageException.
 */
package com.telvaza.morefaster.filemanager.c.b;

import com.telvaza.morefaster.filemanager.exception.AccessDeniedException;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.model.FileAccess;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage read through java.io.File with the app's own rights. It knows no owner, access or
 * creation time of an entry, so those stay null; a folder's size is 0.
 */
public class LocalStorage extends Storage {

    @Override
    public List<FileItem> list(String path) throws StorageException {
        File folder = new File(path);
        if (!folder.isDirectory()) {
            throw new FolderNotFoundException(path);
        }
        // The directory check has already passed, so a null result here is reported as access
        // denied.
        File[] files = folder.listFiles();
        if (files == null) {
            throw new AccessDeniedException(path);
        }
        List<FileItem> items = new ArrayList<FileItem>(files.length);
        for (File file : files) {
            items.add(toItem(file));
        }
        return items;
    }

    @Override
    public FileItem getInfo(String path) throws StorageException {
        File file = new File(path);
        // exists follows links, so a link whose target is gone still passes through the isLink
        // test.
        if (!file.exists() && !isLink(file)) {
            throw new FolderNotFoundException(path);
        }
        return toItem(file);
    }

    private FileItem toItem(File file) throws StorageException {
        if (isLink(file)) {
            FileItem target = null;
            try {
                // The link is resolved through every level. The target is described only if it
                // exists, and always as a plain item, never as a link.
                File targetFile = file.getCanonicalFile();
                if (targetFile.exists()) {
                    target = toPlainItem(targetFile);
                }
            } catch (IOException e) {
                // A link that can't be resolved keeps no target.
            }
            // length and lastModified on File follow the link, so size and time are those of the
            // target.
            return new ShortcutItem(file.getName(), file.getParent(), FileAccess.of(file), null, file.length(),
                    new Date(file.lastModified()), null, null, target);
        }
        return toPlainItem(file);
    }

    private static FileItem toPlainItem(File file) {
        Date modified = new Date(file.lastModified());
        if (file.isDirectory()) {
            return new FolderItem(file.getName(), file.getParent(), FileAccess.of(file), null, FileKind.DIRECTORY,
                    0, modified, null, null);
        }
        return new FileItem(file.getName(), file.getParent(), FileAccess.of(file), null,
                file.isFile() ? FileKind.FILE : FileKind.OTHER, file.length(), modified, null, null);
    }

    /**
     * Whether file is a symbolic link: its canonical path differs from that of its folder joined
     * with its name.
     */
    private static boolean isLink(File file) throws StorageException {
        File parent = file.getAbsoluteFile().getParentFile();
        // A root path has no parent, so it is never treated as a link.
        if (parent == null) {
            return false;
        }
        try {
            // Only the parent is made canonical, so links higher up in the path don't count. For
            // example, if /a links to /x, then /a/b becomes /x/b, whose canonical and absolute
            // forms match. If b itself is a link, the two forms differ.
            File inCanonicalFolder = new File(parent.getCanonicalFile(), file.getName());
            return !inCanonicalFolder.getCanonicalFile().equals(inCanonicalFolder.getAbsoluteFile());
        } catch (IOException e) {
            throw new StorageException("Can't resolve " + file.getPath(), e);
        }
    }
}
