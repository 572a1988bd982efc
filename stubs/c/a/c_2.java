package c.a;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stands for a close-quietly helper (as Commons IO's IOUtils.closeQuietly): closes a cursor or
 * stream, ignoring null and an IOException.
 */
public final class c_2 {

    private c_2() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
