package b.a.a.a;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

/**
 * Stands for httpclient's HttpEntity (cz.msebera.android.httpclient.HttpEntity): an entity that
 * answers its content encoding and type under the short names the code writes.
 */
public interface n_2 extends HttpEntity {

    /** getContentEncoding */
    f_2 Qu();

    /** getContentType */
    f_2 Qv();

    @Override
    default Header getContentEncoding() {
        return Qu();
    }

    @Override
    default Header getContentType() {
        return Qv();
    }
}
