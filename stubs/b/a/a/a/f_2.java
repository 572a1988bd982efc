package b.a.a.a;

import b.a.a.a.l.b_2;

import cz.msebera.android.httpclient.Header;

/**
 * Stands for httpclient's Header (cz.msebera.android.httpclient.Header) under the name the code's
 * response handlers take header arrays as.
 */
public interface f_2 extends Header {

    /** The library's headers as f_2, each a copy with the same name and value. */
    static f_2[] of(Header[] headers) {
        if (headers == null) {
            return null;
        }
        f_2[] result = new f_2[headers.length];
        for (int i = 0; i < headers.length; i++) {
            result[i] = headers[i] instanceof f_2 ? (f_2) headers[i]
                    : new b_2(headers[i].getName(), headers[i].getValue());
        }
        return result;
    }
}
