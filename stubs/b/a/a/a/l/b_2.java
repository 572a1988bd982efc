package b.a.a.a.l;

import b.a.a.a.f_2;

import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Stands for httpclient's BasicHeader (cz.msebera.android.httpclient.message.BasicHeader) under
 * the name the code makes headers by.
 */
public class b_2 extends BasicHeader implements f_2 {

    public b_2(String name, String value) {
        super(name, value);
    }
}
