package d.a.a.f;

import archive.zip.core.progress.ArchiveTask;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Stands for zip4j's ProgressMonitor (net.lingala.zip4j.progress.ProgressMonitor) under the short
 * names the code calls; it is the same monitor as archive.zip.core.progress.ArchiveTask.
 */
public class a_2 extends ArchiveTask {

    public a_2() {
        super();
    }

    public a_2(ProgressMonitor monitor) {
        super(monitor);
    }

    /** getPercentDone */
    public int ayn() {
        return getProgress();
    }

    /** getResult */
    public int ayo() {
        return getStatus();
    }

    /** cancelAllTasks */
    public void ayt() {
        cancel();
    }
}
