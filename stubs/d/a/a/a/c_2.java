package d.a.a.a;

import d.a.a.e.h;
import d.a.a.e.p;
import d.a.a.f.a_2;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for zip4j's ZipFile (net.lingala.zip4j.core.ZipFile) under the short names the code
 * calls: wraps it and rethrows its ZipException as d.a.a.c.a_2.
 */
public class c_2 {

    private final ZipFile zipFile;

    public c_2(File file) throws d.a.a.c.a_2 {
        try {
            zipFile = new ZipFile(file);
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
    }

    /** setFileNameCharset */
    public void jl(String charset) throws d.a.a.c.a_2 {
        try {
            zipFile.setFileNameCharset(charset);
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
    }

    /** setRunInThread */
    public void er(boolean runInThread) {
        zipFile.setRunInThread(runInThread);
    }

    /** addFiles */
    public void b(ArrayList<File> files, p parameters) throws d.a.a.c.a_2 {
        try {
            zipFile.addFiles(files, parameters);
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
    }

    /** getProgressMonitor */
    public a_2 avV() {
        return new a_2(zipFile.getProgressMonitor());
    }

    /** isValidZipFile */
    public boolean avT() {
        return zipFile.isValidZipFile();
    }

    /** isEncrypted */
    public boolean bD() throws d.a.a.c.a_2 {
        try {
            return zipFile.isEncrypted();
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
    }

    /** getFileHeaders */
    public List<h> bA() throws d.a.a.c.a_2 {
        List<?> headers;
        try {
            headers = zipFile.getFileHeaders();
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
        if (headers == null) {
            return null;
        }
        List<h> result = new ArrayList<h>(headers.size());
        for (Object header : headers) {
            result.add(new h((FileHeader) header));
        }
        return result;
    }

    public void setPassword(char[] password) throws d.a.a.c.a_2 {
        try {
            zipFile.setPassword(password);
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
    }

    /** extractAll */
    public void jh(String destPath) throws d.a.a.c.a_2 {
        try {
            zipFile.extractAll(destPath);
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
    }

    /** extractFile */
    public void a(h header, String destPath) throws d.a.a.c.a_2 {
        try {
            zipFile.extractFile(header.getHeader(), destPath);
        } catch (ZipException e) {
            throw new d.a.a.c.a_2(e);
        }
    }
}
