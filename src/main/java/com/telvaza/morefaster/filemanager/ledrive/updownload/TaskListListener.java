/*
 * Listener told of tasks added or removed, each call taking a list of any element type.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import java.util.List;

public interface TaskListListener {
    public <T> void onTasksAdded(List<T> tasks);
    public <T> void onTasksRemoved(List<T> tasks);
}
