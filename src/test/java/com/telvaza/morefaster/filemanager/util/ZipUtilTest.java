package com.telvaza.morefaster.filemanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File zipFolder(String password) throws Exception {
        File docs = tmp.newFolder("docs");
        new File(docs, "sub").mkdir();
        Files.write(new File(docs, "a.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(docs, "sub/b.txt").toPath(), "world".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "docs.zip");
        ProgressMonitor task = ZipUtil.createZipFromPaths(Collections.singletonList(docs.getPath()),
                zip.getPath(), tmp.getRoot().getPath(), password);
        assertEquals(0, finish(task));
        return zip;
    }

    private ProgressMonitor unzip(File zip, String dest, String password) throws Exception {
        ProgressMonitor task = ZipUtil.unzipFile(RuntimeEnvironment.getApplication(), null, zip.getPath(), dest, password);
        finish(task);
        return task;
    }

    /** Waits for the task's thread and returns its result (0 done, 2 failed). */
    private static int finish(ProgressMonitor task) throws InterruptedException {
        for (int i = 0; i < 500 && task.getState() == 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, task.getState());
        return task.getResult();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipsAndUnzipsAFolder() throws Exception {
        File zip = zipFolder(null);
        assertTrue(ZipUtil.isZipValid(zip.getPath()));
        assertFalse(ZipUtil.isZipEncrypted(zip.getPath()));

        File out = tmp.newFolder("out");
        assertEquals(0, unzip(zip, out.getPath(), null).getResult());
        assertEquals("hello", read(new File(out, "docs/a.txt")));
        assertEquals("world", read(new File(out, "docs/sub/b.txt")));

        assertEquals(ZipUtil.ERROR_ALREADY_EXISTS, ZipUtil.createZipFromPaths(
                Collections.singletonList(out.getPath()), zip.getPath(), tmp.getRoot().getPath(), null).getState());
    }

    @Test
    public void unzipsWithTheRightPasswordOnly() throws Exception {
        File zip = zipFolder("secret");
        assertTrue(ZipUtil.isZipEncrypted(zip.getPath()));

        File wrong = tmp.newFolder("wrong");
        assertEquals(2, unzip(zip, wrong.getPath(), "guess").getResult());
        File a = new File(wrong, "docs/a.txt");
        assertFalse(a.exists() && "hello".equals(read(a)));

        File right = tmp.newFolder("right");
        assertEquals(0, unzip(zip, right.getPath(), "secret").getResult());
        assertEquals("hello", read(new File(right, "docs/a.txt")));
        assertEquals("world", read(new File(right, "docs/sub/b.txt")));
    }
}
