package com.telvaza.morefaster.filemanager.d.b;

import com.telvaza.morefaster.filemanager.c.b.LocalStorage;
import com.telvaza.morefaster.filemanager.c.b.StorageException;

import java.io.IOException;

/**
 * file system backed by local storage, without root access
 */
public class LocalFileSystem extends FileSystem {

    /**
     * construct a local file system object
     *
     * @throws StorageException
     * @throws IOException
     */
    public LocalFileSystem() throws StorageException, IOException {
        // Any StorageException or IOException from creating the LocalStorage backing is passed on
        // to the caller unchanged.
        super(new LocalStorage());
    }

    /**
     * Always false, so callers see this file system as one without root access.
     */
    @Override
    public boolean isRoot() {
        return false;
    }

}
