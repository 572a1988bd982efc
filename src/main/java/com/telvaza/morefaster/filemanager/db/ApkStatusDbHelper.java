/*
 * Keeps one SQLite database with four tables: apks (a status per APK file path, with its package
 * name and version code), updownloadtable (upload/download task groups), downloadtable (the single
 * download and upload items), and often_use_dir (paths of frequently used folders). getInstance
 * hands out one shared helper whose writable handle in mDatabase is opened lazily by
 * ensureDatabaseOpen and then kept open, because onDatabaseUsageEnd does nothing. Most methods
 * catch their own exceptions and return a default instead (0, false, null or -1).
 * insertDownloadItems and insertUploadItems use mDatabase without opening it, so openDatabase or
 * another method must have run first.
 */
package com.telvaza.morefaster.filemanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.oftenuse.list.OftenUseDirItem;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApkStatusDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "apkstatus.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which rebuilds only the apks
     * table.
     */
    private static final int DB_VERSION = 4;

    private static final String TABLE_APKS = "apks";
    /**
     * Declared as LONG PRIMARY KEY, not INTEGER PRIMARY KEY, so it is not a rowid alias: callers
     * supply the id, and a second insert with the same id makes insert return -1 instead of adding
     * a row.
     */
    private static final String ID = "_ID";
    private static final String PATH = "path";
    private static final String STATUS = "status";
    private static final String PACKAGE_VERSION_CODE = "package_version_code";
    private static final String PACKAGE_NAME = "package_name";

    public static final String TAG = "ApkStatusDdHelper";

    /**
     * Created on the first getInstance call and reused afterwards; the Context passed on later
     * calls is ignored.
     */
    private static ApkStatusDbHelper sInstance = null;
    private SQLiteDatabase mDatabase;

    public static ApkStatusDbHelper getInstance(Context mContext) {
        if (sInstance == null) {
            sInstance = new ApkStatusDbHelper(mContext);
        }
        return sInstance;
    }

    private ApkStatusDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The version code is stored as TEXT, so updateStatusByPackage matches it as a string.
     */
    private static final String CREATE_APKS_TABLE_SQL = "CREATE TABLE  " +
            "IF NOT EXISTS " + TABLE_APKS + "(" + ID + " LONG PRIMARY KEY," + PATH + " TEXT," + STATUS + " INTEGER," + PACKAGE_VERSION_CODE + " TEXT," +
            PACKAGE_NAME + " TEXT);";

    /**
     * Reopens only when the handle is null or closed; on failure it only logs, leaving mDatabase
     * null or closed, so the caller's next mDatabase call throws and that caller's own catch
     * returns its default.
     */
    private void ensureDatabaseOpen() {
        try {
            if (mDatabase == null || !mDatabase.isOpen()) {
                mDatabase = getWritableDatabase();
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            Log.w(TAG, "open Db SQLiteCantOpenDatabaseException " + e);
        } catch (Exception e) {
            Log.w(TAG, "open Db Exception " + e);
        }

    }

    private void onDatabaseUsageEnd() {
        // Nothing to release; the database stays open between uses.
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_APKS_TABLE_SQL);
        // drivedir and drivenames each hold a comma-joined list, written by insertUpDownloadItem.
        db.execSQL("CREATE TABLE  IF NOT EXISTS updownloadtable(id INTEGER PRIMARY KEY,status INTEGER,progress INTEGER,createtime LONG,finishtime LONG,account TEXT,speed LONG,errmsg TEXT,localdir TEXT,drivenames TEXT,source TEXT,drivedir TEXT,currentdir TEXT,operation_type INTEGER,type INTEGER)");
        // Download items and upload items share this table; the type column tells them apart and
        // parentid is what getDownloadSubItems and getUploadSubItems match their id argument
        // against.
        db.execSQL("CREATE TABLE  IF NOT EXISTS downloadtable(id INTEGER PRIMARY KEY,status INTEGER,parentid INTEGER,progress LONG,filename TEXT,createtime LONG,finishtime LONG,localdir TEXT,driverealdir TEXT,url TEXT,errmsg TEXT,fid TEXT,pid TEXT,isfolder INTEGER,iscompletelocal INTEGER,downloadedsize LONG,totalsize LONG,download_type INTEGER,type INTEGER)");
        // The path is the primary key, so saving the same folder twice makes the second insert
        // fail, which saveOftenUseDirs logs.
        db.execSQL("CREATE TABLE IF NOT EXISTS often_use_dir(full_file_path TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only apks is dropped; onCreate then recreates it, and because every CREATE uses IF NOT
        // EXISTS the three task and folder tables keep their rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APKS);
        onCreate(db);
    }

    /*
     * Insert new row into apk table in db
     * */
    public void insertApk(long id, String path, String packageName,
                          String packageVersionCode, int status) {
        // Like insertApkSafely, but prints the stack trace on an exception; a duplicate _ID does
        // not throw, since insert returns -1, so that row is skipped silently.
        try {
            ContentValues values = new ContentValues();
            values.put(ID, id);
            values.put(PATH, path);
            values.put(PACKAGE_NAME, packageName);
            values.put(PACKAGE_VERSION_CODE, packageVersionCode);
            values.put(STATUS, status);
            if (mDatabase == null || !mDatabase.isOpen()) {
                ensureDatabaseOpen();
            }
            mDatabase.insert(TABLE_APKS, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Insert a new row in db.
     */
    public void insertApkSafely(long id, String path, String packageName,
                          String packageVersionCode, int status) {
        ensureDatabaseOpen();
        try {
            ContentValues values = new ContentValues();
            values.put(ID, id);
            values.put(PATH, path);
            values.put(PACKAGE_NAME, packageName);
            values.put(PACKAGE_VERSION_CODE, packageVersionCode);
            values.put(STATUS, status);
            mDatabase.insert(TABLE_APKS, null, values);
        } catch (Exception e) {
        }

        onDatabaseUsageEnd();
    }

    /*
     * Delete a row in apk table in db
     * */
    public void deleteApkByPath(String path) {
        ensureDatabaseOpen();
        try {
            // Removes every row with exactly this path, since path is not unique.
            mDatabase.delete(TABLE_APKS, PATH + " = ?",
                    new String[]{path});
        } catch (Exception e) {
        }
        onDatabaseUsageEnd();
    }

    /**
     * Update status in the row matched by apk's path in db.
     * */
    public void updateStatusByPath(int status, String path) {
        ensureDatabaseOpen();
        try {
            ContentValues values = new ContentValues();
            String selection = PATH + "=?";
            values.put(STATUS, status);
            // Changes every row whose path matches; a path with no row changes nothing.
            mDatabase.update(TABLE_APKS, values, selection, new String[]{path});
        } catch (Exception e) {
        }
        onDatabaseUsageEnd();
    }

    public void updateApkStatusAndPathById(long id, int status, String path) {
        ensureDatabaseOpen();
        try {
            ContentValues values = new ContentValues();
            String selection = ID + "=?";
            values.put(STATUS, status);
            values.put(PATH, path);
            // The id is bound as a string; if no row has this _ID, nothing is written.
            mDatabase.update(TABLE_APKS, values, selection, new String[]{id + ""});
        } catch (Exception e) {
        }
        onDatabaseUsageEnd();
    }


    /**
     * Update status in the row matched by apk's package name and version code in db.
     * */
    public void updateStatusByPackage(int status, String packageName, String packageVersionCode) {
        ensureDatabaseOpen();
        try {
            ContentValues values = new ContentValues();
            values.put(STATUS, status);
            // Status 1 is the value checkApkStatus returns when the installed version equals the
            // APK's, so only rows with the same version code are marked. Any other status is
            // written to every row of the package, whatever its version. For example, status 1 for
            // package P and version "5" touches only P's version-5 rows, while status 2 for P
            // touches all of P's rows.
            if (status == 1) {
                mDatabase.update(TABLE_APKS, values, "package_name=? and package_version_code=?",
                        new String[]{packageName, packageVersionCode});
            } else {
                mDatabase.update(TABLE_APKS, values, "package_name=?",
                        new String[]{packageName});
            }
        } catch (Exception e) {
        }
        onDatabaseUsageEnd();
    }

    /**
     * Open database. If closed. Otherwise nothing done.
     */
    public void openDatabase() {
        ensureDatabaseOpen();
    }

    /**
     * Marks the end of database usage.
     */
    public void closeDatabase() {
        onDatabaseUsageEnd();
    }

    /**
     * Returns the status of the first row with this exact path, or 0 when there is no row or the
     * query fails.
     */
    public int getStatusByPath(String path) {
        int status = 0;
        Cursor cursor = null;
        try {
            if (path != null) {
                // Doubling single quotes keeps the path a single SQL string literal, so a'b
                // becomes 'a''b'. A null path is concatenated as the text null and so matches only
                // a stored path of that text.
                path = path.replace("'", "''");
            }
            if (mDatabase == null || !mDatabase.isOpen()) {
                ensureDatabaseOpen();
            }
            cursor = mDatabase.query(TABLE_APKS, null, PATH + " == " + "'" + path +
                    "'", null, null, null, null);
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            }
        } catch (Exception e) {
            status = 0;
            e.printStackTrace();
        } finally {
            try {
                // The cursor is still null if ensureDatabaseOpen or the query failed; the
                // NullPointerException from close is swallowed here.
                cursor.close();
            } catch (Exception e) {
                // do nothing
            }
        }
        return status;
    }

    /*
     * get Status of an apk in apk table in db
     */
    public int getStatusByPathQuietly(String path) {
        int status = 0;
        Cursor cursor = null;
        try {
            ensureDatabaseOpen();
            if (path != null) {
                path = path.replace("'", "''");
            }
            cursor = mDatabase.query(TABLE_APKS, null, PATH + " == " + "'" + path +
                    "'", null, null, null, null);
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            }
        } catch (Exception e) {
            status = 0;
        }
        finally {
            try {
                cursor.close();
            } catch (Exception e) {
                // do nothing
            }
            onDatabaseUsageEnd();
        }
        return status;
    }

    /**
     * Check whether the downloaded apk in this pathware has been added to DB.
     *
     * @param id The downloaded apk's ID.
     * @return true if the downloaded apk has been added to db; return false otherwise.
     */
    public boolean hasApkId(long id) {
        Cursor cursor = null;
        int count;
        boolean ifHasApkId;
        ensureDatabaseOpen();
        try {
            // The id is concatenated straight into the selection; any row count above zero counts
            // as present.
            cursor = mDatabase.query(TABLE_APKS, null, ID + " == " + id, null, null, null, null);
            count = cursor.getCount();
            if (count > 0) {
                ifHasApkId = true;
            } else {
                ifHasApkId = false;
            }
        } catch (Exception e) {
            ifHasApkId = false;
        }
        finally {
            try {
                cursor.close();
            } catch (Exception e) {
                // do nothing
            }
            onDatabaseUsageEnd();
        }
        return ifHasApkId;
    }


    /*
     * Get apk path by package name from db
     * */
    public String getApkPathByPackageName(String packageName) {
        String path = null;
        Cursor cursor = null;
        ensureDatabaseOpen();
        try {
            // Drops the first eight characters before the lookup. A null argument, or one shorter
            // than eight characters, throws inside the try, and the method returns null.
            packageName = packageName.substring(8);
            cursor = mDatabase.query(TABLE_APKS, null, PACKAGE_NAME + " == ?",
                    new String[]{packageName}, null, null, null);
            if (cursor.moveToFirst()) {
                // If several rows share the package name, the path of the first row the query
                // returns is used.
                path = cursor.getString(cursor.getColumnIndexOrThrow(PATH));
            }
        } catch (Exception e) {
            path = null;
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                // do nothing
            }
            onDatabaseUsageEnd();
        }
        return path;
    }

    /*
    * Check whether the apk files in DB still exist, if not, delete the row in DB.
    * */
    public void removeMissingApks() {
        Cursor cursor = null;
        ensureDatabaseOpen();
        try {
            cursor = mDatabase.query(TABLE_APKS, new String[]{PATH}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final String path = cursor.getString(0);
                File apkFile = new File(path);
                if (!apkFile.exists()) {
                    deleteApkByPath(path);
                }
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                // do nothing
            }
            onDatabaseUsageEnd();
        }
    }

    /**
     * Parses the APK archive at the given path and returns "packageName|versionCode", for example
     * "P|12", in the format checkApkStatus splits; it returns null if the file cannot be parsed.
     */
    public String getPackageNameAndVersion(Context context, String apkPathwayStr) {
        String packageName = null;
        String versionCode = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPathwayStr, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
                versionCode = packageInfo.versionCode + "";
                return packageName + "|" + versionCode;
            }
        } catch (Exception e) {
            // Do nothing.
        }
        return null;
    }

    /**
     * Returns 1 only when the package is installed with exactly the version code in the string; a
     * null or malformed string, a package that is not installed (getPackageInfo throws), a
     * non-numeric code and a version mismatch all give 2. For example, "P|12" gives 1 if P is
     * installed at version 12 and 2 if it is installed at 11.
     */
    public int checkApkStatus(Context context, StringBuffer packageNameBuf,
                              StringBuffer packageVersionCodeBuf, String packageNameAndVersionCode) {
        if (packageNameAndVersionCode == null) {
            Log.e(TAG, "getAPKStatus: packageNameAndVersion is null");
            return 2;
        }
        // The pipe is escaped because split takes a regular expression; "a|b|c" splits into three
        // parts, is logged part by part and gives 2.
        String[] apkInfoArray = packageNameAndVersionCode.split("\\|");
        if (apkInfoArray.length != 2) {
            for (String anArray : apkInfoArray) {
                Log.e(TAG, "getAPKStatus: " + anArray);
            }
            Log.e(TAG, "getAPKStatus: apkInfoArray.length is " + apkInfoArray.length);
            return 2;
        }
        String packageName = apkInfoArray[0];
        String packageVersionCode = apkInfoArray[1];
        // The buffers are appended to, not cleared, so callers pass empty ones; they are filled
        // once the format check passes, even when the result is then 2.
        packageNameBuf.append(packageName);
        packageVersionCodeBuf.append(packageVersionCode);
        try {
            PackageInfo p = context.getPackageManager().getPackageInfo(packageName, 0);
            if (p != null) {
                int versionCode = Integer.valueOf(packageVersionCode);
                if (p.versionCode == versionCode) {
                    return 1;
                }
            }
        } catch (Exception e) {
            // Do nothing
        }
        return 2;
    }

    public void insertUpDownloadItem(UpDownloadTaskGroup item) {
        ensureDatabaseOpen();
        try {
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("status", item.status);
            values.put("type", item.type);
            values.put("operation_type", item.operationType);
            values.put("progress", item.progress);
            values.put("localdir", item.localDir);
            values.put("createtime", item.createTime);
            values.put("source", item.source);
            values.put("finishtime", item.mFinishTime);
            values.put("drivedir", CommonUtils.joinWithSeparator(item.driveDirs, ","));
            values.put("drivenames", CommonUtils.joinWithSeparator(item.driveNames, ","));
            values.put("currentdir", item.currentDir);
            // A failed insert, such as a duplicate id, returns -1 without throwing and so is not
            // logged.
            mDatabase.insert("updownloadtable", null, values);
        } catch (Exception e) {
            Log.w(TAG, "insertUpDownloadItem Exception" + e);
        }
    }

    public void insertDownloadItems(List<DownloadTask> itemList) {
        boolean success = true;
        try {
            // Runs the whole batch in one transaction: if any insert returns a negative id, the
            // transaction is not marked successful and endTransaction rolls back what is still
            // open.
            mDatabase.beginTransaction();
            for (DownloadTask item : itemList) {
                ContentValues values = DownloadTask.toContentValues(item);
                if (mDatabase.insert("downloadtable", null, values) < 0) {
                    success = false;
                }
                // When another thread waits for the database, yieldIfContendedSafely commits the
                // rows so far and starts a new transaction, so a later failure rolls back only the
                // rows after that point.
                mDatabase.yieldIfContendedSafely();
            }
        } catch (Exception e) {
            Log.w(TAG, "insertDownloadItem Exception" + e);
        } finally {
            if (success) { // if no error, commit
                mDatabase.setTransactionSuccessful();
            }
            mDatabase.endTransaction();
        }
    }

    public void insertUploadItems(List<UploadTask> itemList) {
        boolean success = true;
        try {
            mDatabase.beginTransaction();
            for (UploadTask item : itemList) {
                ContentValues values = UploadTask.toContentValues(item);
                // Upload items go into downloadtable as well; getUploadSubItems reads them back by
                // parentid and type.
                if (mDatabase.insert("downloadtable", null, values) < 0) {
                    success = false;
                }
                mDatabase.yieldIfContendedSafely();
            }
        } catch (Exception e) {
            Log.w(TAG, "insertUploadItem Exception" + e);
        } finally {
            if (success) {
                mDatabase.setTransactionSuccessful();
            }
            mDatabase.endTransaction();
        }
    }

    public void saveOftenUseDirs(ArrayList<Serializable> oftenUseDirItems) {
        ensureDatabaseOpen();
        try {
            // An empty list is saved too: removing the last folder clears the table.
            if (oftenUseDirItems != null) {
                // Deletes the whole table and writes the list back in one transaction. A list
                // element that is not an OftenUseDirItem throws before setTransactionSuccessful,
                // so endTransaction rolls back and the old rows remain. A null list leaves the
                // table untouched.
                mDatabase.beginTransaction();
                try {
                    mDatabase.delete("often_use_dir", null, null); // delete all
                    for (Object serializable : oftenUseDirItems) {
                        ContentValues values = new ContentValues();
                        String filePath = ((OftenUseDirItem) serializable).getFullPath();
                        Log.e(TAG, "addOftenUserDir: path is" + filePath);
                        values.put("full_file_path", filePath);
                        // A failed insert, for example a duplicate path, is only logged; the other
                        // rows are still committed.
                        if (mDatabase.insert("often_use_dir", null, values) < 0) {
                            Log.e(TAG, "addOftenUserDir: insert error");
                        }
                    }
                    mDatabase.setTransactionSuccessful();
                } finally {
                    mDatabase.endTransaction();
                }
            } else {
                Log.e(TAG, "addOftenUserDir: oftenUseDirItems == null ? " + (oftenUseDirItems == null));
            }
        } catch (Exception e) {
            Log.e(TAG, "addOftenUserDiar: ", e);
        }
    }

    /**
     * Returns only the stored folders that still exist on disk, in query order, and never null;
     * rows for missing folders stay in the table. If an exception occurs, the items read up to
     * that point are returned.
     */
    public ArrayList<OftenUseDirItem> loadOftenUseDirs() {
        ensureDatabaseOpen();
        Cursor cursor = null;
        ArrayList<OftenUseDirItem> oftenUseDirItems = new ArrayList<OftenUseDirItem>();
        try {
            cursor = mDatabase.query("often_use_dir", null, null, null, null,
                    null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(cursor
                            .getColumnIndexOrThrow("full_file_path"));
                    File dir = new File(filePath);
                    if (dir.exists()) {
                        OftenUseDirItem oftenUseDirItem = OftenUseDirItem.createFromFileEntry(FileUtils.createFileItem(dir));
                        if (oftenUseDirItem != null) {
                            oftenUseDirItems.add(oftenUseDirItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, " getOftenUseDirItems Exception" + e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        return oftenUseDirItems;
    }

    public void updateDownloadItem(DownloadTask item) {
        ensureDatabaseOpen();
        try {
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("parentid", item.parentId);
            values.put("status", item.status);
            values.put("progress", item.progress);
            values.put("createtime", item.createTime);
            values.put("finishtime", item.finishTime);
            values.put("errmsg", item.errorMessage);
            values.put("url", item.url);
            values.put("downloadedsize", item.downloadedSize);
            // Writes only the listed columns; filename, sizes other than downloadedsize, and the
            // type columns stay as stored.
            mDatabase.update("downloadtable", values,
                    "id = ?", new String[]{item.id + ""});
        } catch (Exception e) {
            Log.w(TAG, "updateDownloadItem Exception" + e);
        }
    }

    public void updateUploadItem(UploadTask item) {
        ensureDatabaseOpen();
        try {
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("parentid", item.parentId);
            values.put("status", item.status);
            // The task's message goes into the errmsg column.
            values.put("errmsg", item.message);
            values.put("progress", item.progress);
            mDatabase.update("downloadtable", values,
                    "id = ?", new String[]{item.id + ""});
        } catch (Exception e) {
            Log.w(TAG, "updateUploadItem Exception" + e);
        }
    }

    /**
     * values must hold "id": the row is found by that id and every entry in values, id included,
     * is written. Without an id, getAsInteger returns null, the argument becomes "null", no row
     * matches and 0 is returned; an exception gives -1.
     */
    public int updateUpDownloadItem(ContentValues values) {
        ensureDatabaseOpen();
        int effectRows = -1;
        try {
            effectRows = mDatabase.update("updownloadtable", values,
                    "id = ?",
                    new String[]{values.getAsInteger("id") + ""});
        } catch (Exception e) {
            Log.w(TAG, "updateUpDownloadItem Exception" + e);
        }
        return effectRows;
    }

    /**
     * Deletes from whatever table and clause the caller passes, returning the number of rows
     * removed or -1 on an exception; a null clause removes every row of the table.
     */
    public int deleteUpDownloadItem(String table, String whereClause, String[] whereArgs) {
        ensureDatabaseOpen();
        int effectRows = -1;
        try {
            effectRows = mDatabase.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            Log.w(TAG, "deleteUpDownloadItem error " + e.toString());
        }
        return effectRows;
    }

    /**
     * Returns an open cursor, ordered by status and then creation time, that the caller must
     * close; when no row matches or the query fails, it returns null and closes the empty cursor
     * first.
     */
    public Cursor getUpDownloadItemsNotInStatus(int status) {
        ensureDatabaseOpen();
        try {
            Cursor upBownLoadItemCursor = mDatabase.query("updownloadtable",
                    null, "status!=?",
                    new String[]{String.valueOf(status)}, null, null,
                    "status ASC, createtime ASC"
            );
            Log.w(TAG, " getUpDownlItemWithoutCloseCursor count" + upBownLoadItemCursor.getCount());
            if (upBownLoadItemCursor.getCount() > 0) {
                return upBownLoadItemCursor;
            }
            upBownLoadItemCursor.close();
        } catch (Exception e) {
            Log.w(TAG, " getUpDownlItemWithoutCloseCursor Exception" + e);
        }
        Log.w(TAG, "getUpDownlItemWithoutCloseCursor return null");
        return null;
    }

    /**
     * Unlike getUpDownloadItemsNotInStatus, it returns an empty cursor, not null, when nothing
     * matches; null comes back only on an exception. The caller closes the cursor.
     */
    public Cursor getDownloadSubItems(int id) {
        Cursor downloadItemCursor = null;
        ensureDatabaseOpen();
        try {
            downloadItemCursor = mDatabase.query("downloadtable",
                    null, "parentid=? and type=?",
                    new String[]{String.valueOf(id), String.valueOf(UpDownloadTaskGroup.TYPE_DOWNLOAD)},
                    null, null, null);
        } catch (Exception e) {
            Log.w(TAG, " getDownloadItemWithoutCloseCursor Exception" + e);
        }
        if (downloadItemCursor != null && downloadItemCursor.getCount() == 0) {
            Log.w(TAG, "getDownloadItemWithoutCloseCursor parentId" + id + " subItem = 0!!!");
        }
        return downloadItemCursor;
    }

    /**
     * Mirror of getDownloadSubItems for rows of type TYPE_UPLOAD.
     */
    public Cursor getUploadSubItems(int id) {
        Cursor uploadItemCursor = null;
        ensureDatabaseOpen();
        try {
            uploadItemCursor = mDatabase.query("downloadtable",
                    null, "parentid=? and type=?",
                    new String[]{String.valueOf(id), String.valueOf(UpDownloadTaskGroup.TYPE_UPLOAD)},
                    null, null, null);
        } catch (Exception e) {
            Log.w(TAG, " getUploadItemWithoutCloseCursor Exception" + e);
        }
        if (uploadItemCursor != null && uploadItemCursor.getCount() == 0) {
            Log.w(TAG, "getUploadItemWithoutCloseCursor parentId" + id + " subItem = 0!!!");
        }
        return uploadItemCursor;
    }

}
