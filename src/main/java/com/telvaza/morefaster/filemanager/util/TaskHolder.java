package com.telvaza.morefaster.filemanager.util;

import com.telvaza.morefaster.filemanager.operation.FileOperations;

/**
 * Holds the file operation task that runs now, so a screen that comes back can find it.
 */
public final class TaskHolder {

    private static final TaskHolder INSTANCE = new TaskHolder();

    private FileOperations.FileOperationTask currentTask;

    private TaskHolder() {
    }

    public static TaskHolder getInstance() {
        return INSTANCE;
    }

    public synchronized FileOperations.FileOperationTask getCurrentTask() {
        return currentTask;
    }

    public synchronized void setCurrentTask(FileOperations.FileOperationTask task) {
        this.currentTask = task;
    }
}
