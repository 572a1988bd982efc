package com.telvaza.morefaster.filemanager.util;

import com.telvaza.morefaster.filemanager.ui.dialog.ArchiveProgressDialog;

/**
 * Holds the archive worker that runs now, so a screen that comes back can find it.
 */
public final class OperationHolder {

    private static final OperationHolder INSTANCE = new OperationHolder();

    private ArchiveProgressDialog.WorkerThread currentOperation;

    private OperationHolder() {
    }

    public static OperationHolder getInstance() {
        return INSTANCE;
    }

    public synchronized ArchiveProgressDialog.WorkerThread getCurrentOperation() {
        return currentOperation;
    }

    public synchronized void setCurrentOperation(ArchiveProgressDialog.WorkerThread operation) {
        this.currentOperation = operation;
    }
}
