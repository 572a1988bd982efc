package d.a.a.c;

import net.lingala.zip4j.exception.ZipException;

/**
 * Stands for zip4j's ZipException (net.lingala.zip4j.exception.ZipException) under the name the
 * code catches; d.a.a.a.c_2 rethrows the library's exceptions as this one.
 */
public class a_2 extends ZipException {

    public a_2(ZipException cause) {
        super(cause.getMessage(), cause, cause.getCode());
    }
}
