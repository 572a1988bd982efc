package d.a.a.e;

import net.lingala.zip4j.model.FileHeader;

/**
 * Stands for zip4j's FileHeader (net.lingala.zip4j.model.FileHeader), which the library makes
 * itself: wraps the library's header for the code and hands it back to d.a.a.a.c_2.
 */
public class h {

    final FileHeader header;

    public h(FileHeader header) {
        this.header = header;
    }

    public FileHeader getHeader() {
        return header;
    }

    public String getFileName() {
        return header.getFileName();
    }
}
