package com.telvaza.morefaster.filemanager.d.b;

import com.telvaza.morefaster.filemanager.c.b.StorageException;
import com.telvaza.morefaster.filemanager.c.b.StorageUtils;

import java.io.IOException;

/**
 * file system that reports itself as root
 */
public class RootFileSystem extends FileSystem {

    /**
     * construct a root file system object
     *
     * @throws StorageException
     * @throws IOException
     */
    public RootFileSystem() throws StorageException, IOException {
        // Backed by StorageUtils rather than LocalStorage; construction failures from it reach the
        // caller.
        super(new StorageUtils());
    }

    /**
     * Always true; this is the only difference callers can test against LocalFileSystem.
     */
    @Override
    public boolean isRoot() {
        return true;
    }

}
