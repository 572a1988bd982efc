/*
 * Stores the often-used directory list in the database and moves any copy left in older shared
 * preferences into it. saveList rejects a list whose first element is not an OftenUseDirItem and
 * hands the rest to ApkStatusDbHelper. loadList performs a one-time migration guarded by a flag in
 * CommonPrefs, then returns whatever the database holds. serialize and deserialize turn a
 * Serializable into a string of letters and back, reading through CompatObjectInputStream so
 * stored objects survive a changed serialVersionUID.
 */
package com.telvaza.morefaster.filemanager.oftenuse.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.oftenuse.list.OftenUseDirItem;
import com.telvaza.morefaster.filemanager.oftenuse.prefs.CommonPrefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ObjectSerializer {
    private static final String TAG = "ObjectSerializer";
    private static final String PREFS_NAME = "offenUseSpTag";
    private static final String KEY_LIST = "offenUseTag";
    private static final String UPGRADE_FLAG_KEY = "upgrade_checked_sp";

    public static void saveList(ArrayList<Serializable> list) {
        // An empty list passes this check and is handed to the database unchanged.
        if(list != null && list.size() > 0 && !(list.get(0) instanceof OftenUseDirItem)) {
            Log.e(TAG, "saveObjectList: the save object is not TestItem is " + list.get(0).getClass());
            return;
        }
        ApkStatusDbHelper dbHelper = ApkStatusDbHelper.getInstance(FileManagerApplication.getInstance().getApplicationContext());
        dbHelper.saveOftenUseDirs(list);
    }

    private static void clearLegacyPrefs() {
        SharedPreferences.Editor editor = FileManagerApplication.getInstance().getApplicationContext().
                getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        try {
            // The commit sits in finally so the editor is written even if putString throws.
            editor.putString(KEY_LIST, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            editor.commit();
        }
    }


    public static Object loadList() {
        final Context context = FileManagerApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // One-time migration of the list stored in shared preferences to the database
        if(!CommonPrefs.getInstance(context).getBoolean(UPGRADE_FLAG_KEY, false)) {
            ArrayList<Serializable> fileList = new ArrayList<Serializable>();
            // The default for a missing key is a serialized empty list, so a device with no legacy
            // data deserializes to an empty list and migrates nothing.
            String saveddslist = serialize(fileList);
            String list = prefs.getString(KEY_LIST, saveddslist);
            fileList = (ArrayList<Serializable>) deserialize(list);
            // Legacy data is copied only when the stored value decodes to a non-empty list; a
            // value that fails to decode gives null and is discarded when the preferences are
            // cleared below.
            if (fileList != null && fileList.size() > 0) {
                saveList(fileList);
            }
            prefs.edit().clear().commit();
            clearLegacyPrefs();
            CommonPrefs.getInstance(context).putBoolean(UPGRADE_FLAG_KEY, true);
        }
        ApkStatusDbHelper dbHelper = ApkStatusDbHelper.getInstance(context);
        return dbHelper.loadOftenUseDirs();
    }

    /**
     * Serialize the given object to a <code>String</code>
     *
     * @param obj The object to serialize
     * @return A <code>String</code> representing the object, encoded by encodeBytes
     */
    public static String serialize(Serializable obj) {
        // On null input or any error the result is the empty string, which deserialize maps back
        // to null.
        String encoded = "";
        if (obj != null) {
            try {
                ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
                ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
                objStream.writeObject(obj);
                objStream.close();
                encoded = encodeBytes(serialObj.toByteArray());
            } catch (Exception e) {
                Log.e(TAG, "serialize: ", e);
            }
        }
        return encoded;
    }

    /**
     * Deserialize the specified <code>String</code> and turn it into an object
     *
     * @param str A <code>String</code> representing a serialized object
     * @return The object contained in the string
     */
    public static Object deserialize(String str) {
        Object obj = null;
        // Returns null for null, empty or undecodable input, so callers must handle null.
        if (str != null && str.length() != 0) {
            try {
                ByteArrayInputStream serialObj = new ByteArrayInputStream(decodeBytes(str));
                ObjectInputStream objStream = new CompatObjectInputStream(serialObj);
                obj = objStream.readObject();
            } catch (Exception e) {
                Log.e(TAG, "deserialize: ", e);
            }
        }
        return obj;
    }


    /**
     * Encode the specified bytes into a <code>String</code>, two letters from 'a' to 'p' per byte
     *
     * @param bytes
     * @return A <code>String</code> representing the binary data
     */
    public static String encodeBytes(byte[] bytes) {
        // Each byte becomes two characters, high nibble first, each offset from 'a': 0x3C gives
        // 'd' then 'm', and -1 (0xFF) gives "pp"; the output is always twice as long as the input.
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }

        return strBuf.toString();
    }

    public static byte[] decodeBytes(String str) {
        // Input must have even length and use only 'a' to 'p', as produced by encodeBytes.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            // The shift and cast restore the sign: for "pp", 15 << 4 is 240, cast to byte gives
            // -16, and adding 15 gives -1, the byte that encoded to it.
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }


}
