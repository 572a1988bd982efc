/*
 * Deserializes objects while tolerating a changed serialVersionUID: for each class descriptor read
 * from the stream it looks up the local class. When the stored and local IDs differ it logs both
 * and hands back the local descriptor, so reading continues instead of failing on the mismatch.
 */
package com.telvaza.morefaster.filemanager.oftenuse.storage;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Description:验证序列化的类的UID是否一致
 */
public class CompatObjectInputStream extends ObjectInputStream {
    private static final String TAG = "FakeObjectInputStream";

    protected CompatObjectInputStream() throws IOException {
    }

    public CompatObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass desc = super.readClassDescriptor();
        // The class named in the stream must be loadable here, since Class.forName runs for every
        // descriptor.
        ObjectStreamClass localDesc = ObjectStreamClass.lookup(Class.forName(desc.getName()));//本地的类
        if (localDesc != null) {
            long localSUID = localDesc.getSerialVersionUID();
            long objSUID = desc.getSerialVersionUID();
            if (localSUID != objSUID) {//序列化的类版本与现在的类不同则返回本地的类
                Log.e(TAG, "readClassDescriptor: localUID is " + localSUID);
                Log.e(TAG, "readClassDescriptor: objUID is " + objSUID);
                return localDesc;
            }
        }
        return desc;
    }
}
