package archive.zip.core.progress;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Stands for zip4j's ProgressMonitor (net.lingala.zip4j.progress.ProgressMonitor), the progress
 * of one zip or extract task, which the library makes itself: wraps it. d.a.a.f.a_2 is the same
 * monitor under the name ZipUtil returns.
 */
public class ArchiveTask {

    private final ProgressMonitor monitor;

    /** A task of its own, for a result set by hand. */
    public ArchiveTask() {
        this(new ProgressMonitor());
    }

    public ArchiveTask(ProgressMonitor monitor) {
        this.monitor = monitor;
    }

    public int getState() {
        return monitor.getState();
    }

    public void setState(int state) {
        monitor.setState(state);
    }

    public String getFileName() {
        return monitor.getFileName();
    }

    /** getPercentDone */
    public int getProgress() {
        return monitor.getPercentDone();
    }

    /** getResult */
    public int getStatus() {
        return monitor.getResult();
    }

    /** cancelAllTasks */
    public void cancel() {
        monitor.cancelAllTasks();
    }
}
