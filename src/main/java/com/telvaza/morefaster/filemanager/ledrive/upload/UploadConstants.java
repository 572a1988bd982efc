/*
 * Shared constants for the cloud-drive upload and download code: server endpoint addresses,
 * numeric request codes, command and extra names, key strings for stored flags, and paths on
 * external storage. The class has no methods, and every member is a static field set once when the
 * class initializes. Most endpoint addresses are built by appending a fixed path to BASE_URL at
 * that moment, while a few fields keep only the path, so callers must join those to a base
 * themselves. Primitive and string fields whose values are literals are compile-time constants, so
 * their values are copied into every class that reads them.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.os.Environment;

import java.io.File;

public class UploadConstants {

	public static final String VERSION = "";
	public static final String APP_KEY = "YOUR_APP_KEY";
	/**
	 * This value matches the plat query parameter already embedded in the two login addresses
	 * below.
	 */
	public static final String CLOUD_PLATFORM = "cloud";
	public static final String SINA_LOGIN_URL = "http://sso.letv.com/oauth/appsina?display=mobile&plat=cloud";
	public static final String QQ_LOGIN_URL = "http://sso.letv.com/oauth/appqq?display=mobile&plat=cloud";
	/**
	 * A fixed browser-style User-Agent value; the header name it pairs with is USER_AGENT_HEADER
	 * just below.
	 */
	public static final String USER_AGENT = "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.17) Gecko/20110624 Gentoo Firefox/4.0";  
	/**
	 * Holds the standard HTTP header name itself, not a header value; USER_AGENT_HEADER works the
	 * same way.
	 */
	public static final String ACCEPT_ENCODING = "Accept-Encoding";
	/** http protocol params */
	public static final String USER_AGENT_HEADER = "User-Agent";
	/**
	 * BASE_URL is not final, but every *_URL field below copies it during class initialization, so
	 * reassigning it later moves none of them; only code that reads BASE_URL directly sees the
	 * change. Because BASE_URL is not final, the joined fields are not constant expressions
	 * either, so they are read at run time rather than copied into other classes.
	 */
	public static String BASE_URL = "http://cloud.le.com/";
	/**
	 * Built with + while most of the others use concat. Both give the same text here, for example
	 * ADD_USER_URL is BASE_URL followed directly by ledisk/sso/addUser, with no separator added,
	 * because BASE_URL already ends in a slash.
	 */
	public static final String CLIENT_LOGIN_URL = BASE_URL
			+ "ledisk/sso/clientLogin";
	public static final String ADD_USER_URL = BASE_URL + "ledisk/sso/addUser";
	public static final String SEND_MSG_URL = BASE_URL + "ledisk/sso/SendMsg";
	/**
	 * SEND_EMAIL_URL and BLACKLIMIT_URL end with an open query parameter, so the address is
	 * complete only once a value is appended after the equals sign.
	 */
	public static final String SEND_EMAIL_URL = BASE_URL
			+ "ledisk/sso/sendEmail?email=";
	public static final String BLACKLIMIT_URL = BASE_URL
			+ "ledisk/Blacklimit/getblackuser?uid=";

	/**
	 * A relative folder name with a trailing slash. It is not final, so any code may reassign it
	 * at run time.
	 */
	public static String LEDISK_FILES_DIR = "LeDiskFiles/";

	public static final String APP_UPDATE_URL = BASE_URL.concat("ledisk/appupdate/index");
	public static final String DELETE_INDEX_URL = BASE_URL.concat("ledisk/delete/index");
	public static final String DELETE_MULTI_URL = BASE_URL.concat("ledisk/delete/multi");
	public static final String MOVE_INDEX_URL = BASE_URL.concat("ledisk/move/index");
	public static final String MOVE_MULTI_URL = BASE_URL.concat("ledisk/move/multi");
	public static final String RENAME_INDEX_URL = BASE_URL.concat("ledisk/rename/index");
	public static final String CREATE_DIR_URL = BASE_URL.concat("ledisk/createdir/index");
	/**
	 * These three keep only a relative path with no leading slash, unlike the *_URL fields, so
	 * they must be joined to a base that ends in a slash. LIST_INDEX_URL below uses a different
	 * path from LIST_INDEX_PATH.
	 */
	public static final String LIST_INDEX_PATH = "ledisk/gettree/index";
	public static final String UPLOAD_MULTI_PATH = "ledisk/upload/multi";
	public static final String DOWNLOAD_INDEX_PATH = "ledisk/download/index";
	public static final String LIST_INDEX_URL = BASE_URL.concat("ledisk/list/index");
	public static final String BACKUP_PHOTO_NUM_URL = BASE_URL.concat("ledisk/backup/photonum");
	public static final String FAV_INDEX_URL = BASE_URL.concat("ledisk/fav/index");
	public static final String MARK_INDEX_URL = BASE_URL.concat("ledisk/mark/index");
	public static final String MARK_MULTI_URL = BASE_URL.concat("ledisk/mark/multi");
	public static final String SEARCH_INDEX_URL = BASE_URL.concat("ledisk/search/index");
	public static final String SHARE_ADD_URL = BASE_URL.concat("ledisk/share/add");
	public static final String SHARE_LIST_URL = BASE_URL.concat("ledisk/share/list");
	public static final String SHARE_DEL_URL = BASE_URL.concat("ledisk/share/del");
	public static final String SHARE_DEL_MULTI_URL = BASE_URL.concat("ledisk/share/delmulti");
	public static final String SHARE_INDEX_URL = BASE_URL.concat("ledisk/share/index");
	public static final String SHARE_SAVE_AS_URL = BASE_URL.concat("ledisk/share/saveas");
	public static final String SPACE_API_URL = BASE_URL.concat("ledisk/space/api");
	public static final String GPC_INDEX_URL = BASE_URL.concat("ledisk/gpc/index");
	public static final String FIND_FILE_INDEX_URL = BASE_URL.concat("ledisk/findfile/index");
	public static final String FIND_FILE_SAVE_AS_URL = BASE_URL.concat("ledisk/findfile/saveas");
	public static final String FILE_HIDE_INDEX_URL = BASE_URL.concat("ledisk/filehide/index");
	public static final String BACKUP_PHOTO_URL = BASE_URL.concat("ledisk/backup/photo");
	public static final String FILE_HIDE_MULTI_URL = BASE_URL.concat("ledisk/filehide/multi");
	public static final String SPACE_VERIFY_URL = BASE_URL.concat("ledisk/space/verift");
	public static final String SPACE_ACTIVATE_TOTAL_URL = BASE_URL.concat("ledisk/space/activatetotal");
	public static final String ALBUM_API_URL = BASE_URL.concat("album/api/index");
	public static final String USER_INFO_BY_ID_URL = BASE_URL.concat("ledisk/sso/getuserinfobyid");
	public static final String MOVIE_GROUP_LIST_URL = BASE_URL.concat("movie/api/movgrouplist");
	public static final String MOVIE_MEMBER_URL = BASE_URL.concat("movie/api/member");
	public static final String MOVIE_GROUP_FILE_LIST_URL = BASE_URL.concat("movie/api/groupfilelist");
	public static final String MOVIE_GROUP_FILE_INFO_URL = BASE_URL.concat("movie/api/groupfileinfo");
	public static final String SAVE_YYS_TO_DISK_URL = BASE_URL.concat("ledisk/saveyys2disk/index");
	public static final String MOVIE_REPORT_URL = BASE_URL.concat("movie/api/moviereport");
	public static final String MOVIE_FOCUS_URL = BASE_URL.concat("movie/api/focus");
	public static final String MOVIE_PRAISE_URL = BASE_URL.concat("movie/api/praise");
	public static final String MOVIE_SHARE_URL = BASE_URL.concat("movie/api/share");
	public static final String ANDROID_INFO_URL = BASE_URL.concat("ledisk/mobiletvinfo/androidInfo");
	/**
	 * A second base with its own host, independent of BASE_URL. The three DC_*_URL fields extend
	 * it with one-segment paths that end in a slash; since concat is a method call, they are not
	 * compile-time constants.
	 */
	public static final String DC_BASE_URL = "http://dc.letv.com/";
	public static final String DC_LG_URL = DC_BASE_URL.concat("lg/");
	public static final String DC_ENV_URL = DC_BASE_URL.concat("env/");
	public static final String DC_OP_URL = DC_BASE_URL.concat("op/");
	public static final String SET_USER_BOX_KEY_URL = BASE_URL.concat("ledisk/nationalday/setuserboxkey");
	public static final String LIST_DIR_URL = BASE_URL.concat("ledisk/list/dir");
	public static final String ACTIVE_ULOG_URL = BASE_URL.concat("ledisk/mobiletvinfo/activeUlog");
	public static final String UPLOAD_ERROR_URL = BASE_URL.concat("uss/uperror");
	public static final String DOWNLOAD_ERROR_URL = BASE_URL.concat("uss/downerror");
	public static final String PLAY_FAIL_URL = BASE_URL.concat("ledisk/mobiletvinfo/playFail");
	public static final String CONFIG_NUMBER_URL = BASE_URL.concat("ledisk/sso/getConfigNumber");
	public static final String CHECK_MOBILE_EXISTS_URL = BASE_URL.concat("ledisk/sso/checkMobileExists");
	public static final String APP_INIT_URL = BASE_URL.concat("ledisk/appinit/index");
	public static final String MOVIE_TAG_URL = BASE_URL.concat("movie/api/tag");
	/**
	 * Same address text as ALBUM_API_URL, and so is ALBUM_API_URL_THREE. Each concat call yields a
	 * separate String object, so compare these with equals, not ==.
	 */
	public static final String ALBUM_API_URL_TWO = BASE_URL.concat("album/api/index");
	public static final String ALBUM_API_URL_THREE = BASE_URL.concat("album/api/index");
	public static final String SELECT_DIR_URL = BASE_URL.concat("photo/selectdir/select");
	public static final String CLIENT_SEND_MSG_URL = BASE_URL.concat("ledisk/sso/clientSendMsg");
	public static final String RECEIVE_INDEX_URL = BASE_URL.concat("ledisk/receive/index");
	public static final String RECEIVE_DEL_URL = BASE_URL.concat("ledisk/receive/del");
	public static final String VCARD_BACKUP_URL = BASE_URL.concat("vcard/backup/index");
	public static final String VCARD_RECOVER_LAST_URL = BASE_URL.concat("vcard/recover/last");
	public static final String VCALENDAR_GET_LAST_URL = BASE_URL.concat("vcalendar/calendar/getLast");
	public static final String VCALENDAR_BACKUP_URL = BASE_URL.concat("vcalendar/calendar/backup");
	public static final String SHARE_LINKMAN_LIST_URL = BASE_URL.concat("ledisk/gsharelinkman/list");
	public static final String SHARE_LINKMAN_DEL_URL = BASE_URL.concat("ledisk/gsharelinkman/del");
	public static final String SHARE_LINKMAN_ADD_URL = BASE_URL.concat("ledisk/gsharelinkman/add");
	public static final String SHARE_LINKMAN_SEARCH_URL = BASE_URL.concat("ledisk/gsharelinkman/search");
	public static final String SHARE_INFO_CREATE_URL = BASE_URL.concat("ledisk/gshareinfo/create");
	public static final String SHARE_RECORD_ONE_LIST_URL = BASE_URL.concat("ledisk/gsharerecord/onelist");
	public static final String SHARE_RECORD_LIST_URL = BASE_URL.concat("ledisk/gsharerecord/list");
	public static final String SHARE_INFO_SAVE_URL = BASE_URL.concat("ledisk/gshareinfo/save");
	public static final String SHARE_RECORD_ONE_SINGLE_URL = BASE_URL.concat("ledisk/gsharerecord/onesingle");

	/**
	 * Reads the external storage directory once, at class initialization, and never again. For
	 * example, if that directory is /storage/emulated/0, the root becomes that path plus a slash,
	 * a fixed folder name and a closing slash; CACHE_PICS_PATH then appends cache/pics/.
	 */
	public static final String EXTERNAL_ROOT_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/Letv/";

	public static final String CACHE_PICS_PATH = EXTERNAL_ROOT_PATH
			+ "cache/pics/";

	/**
	 * A relative path of four segments joined by File.separator, with no separator at either end.
	 */
	public static final String DATA_DIR_PATH = "Android" + File.separator
			+ "data" + File.separator + "com.letv.cloud.disk" + File.separator
			+ "files";

	/**
	 * Adds a separator at both ends, so on Android it reads /Android/data/, then the package
	 * folder, then /files/db/. Appending it after a path that already ends in a separator gives a
	 * doubled separator.
	 */
	public static final String DB_DIR_PATH = File.separator + DATA_DIR_PATH
			+ File.separator + "db" + File.separator;
	/**
	 * Upload command names, each distinct from the download names below, which follow the same
	 * pattern with download in place of upload. UPLOAD_ITEM_EXTRA and the *_EXTRA names below are
	 * extra keys rather than commands.
	 */
	public static final String WAIT_UPLOAD_ACTION = "wait_upload";
	public static final String UPLOAD_ITEM_EXTRA = "upload_item";
	public static final String ADD_TO_UPLOAD_ACTION = "add_to_upload";
	public static final String RESUME_UPLOAD_ACTION = "resume_upload";
	public static final String RESUME_ALL_UPLOAD_ACTION = "resume_all_upload";
	public static final String PAUSE_UPLOAD_ACTION = "pause_upload";
	public static final String PAUSE_ALL_UPLOAD_ACTION = "pause_all_upload";

	public static final String DOWNLOAD_ITEM_EXTRA = "download_item";
	public static final String DOWNLOAD_ITEM_DB_ID_EXTRA = "download_item_db_id";
	public static final String WAIT_DOWNLOAD_ACTION = "wait_download";
	public static final String ADD_TO_DOWNLOAD_ACTION = "add_to_download";
	public static final String RESUME_DOWNLOAD_ACTION = "resume_download";
	public static final String RESUME_ALL_DOWNLOAD_ACTION = "resume_all_download";
	public static final String PAUSE_DOWNLOAD_ACTION = "pause_download";
	public static final String PAUSE_ALL_DOWNLOAD_ACTION = "pause_all_download";

	public static final String DB_NAME = "db";
	
	public static final String DIRECTORYS_KEY = "Directorys";

	/**
	 * Key strings from here on are matched only by exact text, so renaming a value loses access to
	 * anything already stored under the old text.
	 */
	public static final String IS_FIRST_RUN_KEY = "is_first_run";
	public static final String FROM_TAG_KEY = "from_tag";
	public static final String SHARE_PIC_KEY = "lecloudSharePic";
	public static final String SHARE_MOV_KEY = "lecloudShareMov";
	/**
	 * The SHARE_*_KEY values share one prefix and differ only in their suffix, kept exactly as
	 * spelled.
	 */
	public static final String SHARE_DOC_KEY = "lecloudShareDoc";
	public static final String SHARE_MUS_KEY = "lecloudShareMus";
	public static final String SHARE_DEFAULT_KEY = "lecloudShareDefalut";
	public static final String SHARE_IMG_KEY = "lecloudShareImg";

	/**
	 * Uses https and its own host rather than BASE_URL, so changing BASE_URL does not move it.
	 */
	public static final String TOKEN_LOGIN_PROFILE_URL = "https://accounts.scloud.letv.com/iptv/api/user/tokenloginProfile";
	
	/**
	 * The REQUEST_* ints across this class take every value from 0 to 46 exactly once, though they
	 * are declared out of order, for example 7 here and 0 further down. A new code needs 47 or
	 * above to stay distinct.
	 */
	public static final int REQUEST_LIST_INDEX = 7;
	public static final int REQUEST_DELETE_MULTI = 2;
	public static final int REQUEST_CREATE_DIR = 6;
	public static final int REQUEST_RENAME_INDEX = 5;
	public static final int REQUEST_MOVE_MULTI = 4;
	public static final int REQUEST_UPLOAD_MULTI = 11;
	/**
	 * 3000 ms, which is three seconds.
	 */
	public static final int DEFAULT_DELAY_MS = 3000;
	public static final String DOWNLOAD_OPEN_FILE_PATH_KEY = "downLoadOpenFilePath";
	public static final String REFRESH_TIME_FIND_KEY = "RefreshTimeFind";
	public static final String LAST_REFRESH_TIME_ALBUM_KEY = "LastRefreshTimeAlbum";
	public static final String LAST_REFRESH_TIME_ALBUM_CHILD_KEY = "LastreFreshTimeAlbumChild";
	public static final String TITLE_NAME_TAG_KEY = "title_name_tag";
	public static final String TITLE_URL_TAG_KEY = "title_url_tag";
	public static final String TITLE_CLASSIFICATION_TAG_KEY = "title_classification_tag";
	
	public static final int REQUEST_APP_UPDATE = 0;
	public static final int REQUEST_DELETE_INDEX = 1;
	public static final int REQUEST_MOVE_INDEX = 3;
	/**
	 * Not one of the REQUEST_* series, so the 0 to 46 numbering above does not cover it.
	 */
	public static final int DOWNLOAD_PATH_CODE = 1;
	public static final int REQUEST_FAV_INDEX = 8;
	public static final int REQUEST_MARK_INDEX = 9;
	public static final int REQUEST_MARK_MULTI = 10;
	public static final int REQUEST_SEARCH_INDEX = 12;
	public static final String NETWORK_SWITCH_KEY = "network_switch_key";
	public static final String LOCK_PATTERN_PWD_KEY = "LockPatternPwd";
	public static final String TEMP_PWD_KEY = "tempwd";

	public static final String IS_LOCK_KEY = "islock";
	public static final String IS_ENTER_KEY = "isenter";
	public static final String CHOOSE_THIRD_PARTY_KEY = "choosethirdparty";
	
	/**
	 * The two space keys form a pair: one for used space and one for total space.
	 */
	public static final String USED_SPACE_KEY = "usedspace";
	public static final String TOTAL_SPACE_KEY = "totalspace";
	public static final String SHOW_HIDE_FILE_KEY = "showhidefile";
	public static final String FIRST_TIME_CLICK_KEY = "first_time_click";
	public static final String WEIXIN_LOGIN_KEY = "weixin_login";
	public static final String RED_BOTTOM_KEY = "red_bottom";
	public static final String UPGRADE_FLAG_KEY = "upgrade_flag";
	public static final String DOWNLOAD_FLAG_KEY = "download_flag";
	public static final String UPLOAD_FLAG_KEY = "upload_flag";
	public static final String UPLOAD_DOWN_FLAG_KEY = "upload_down_flag";
	public static final String CLOUD_DIR_MANAGER_NAME = "clouddirmanager";
	public static final String DOWNLOAD_PATH_TAG_KEY = "download_path_tag";
	public static final String DOWNING_TITLE_KEY = "DOWNING_TITLE";
	public static final String COMPL_TITLE_KEY = "COMPL_TITLE";
	public static final String DIR_KEY = "DIR";

	/**
	 * Each constant is named after its literal value: -1, -2, -3 and 1.
	 */
	public static final int CODE_MINUS_1 = -1;
	public static final int CODE_MINUS_2 = -2;
	public static final int CODE_MINUS_3 = -3;
	public static final int CODE_ONE = 1;
	public static final int REQUEST_BACKUP_PHOTO = 25;
	public static final int REQUEST_FILE_HIDE_MULTI = 26;
	public static final int REQUEST_SPACE_VERIFY = 27;
	public static final int REQUEST_SPACE_ACTIVATE_TOTAL = 28;
	public static final int REQUEST_ALBUM_API = 29;
	public static final int REQUEST_USER_INFO_BY_ID = 30;
	public static final int REQUEST_MOVIE_GROUP_LIST = 31;
	public static final int REQUEST_MOVIE_MEMBER = 32;
	public static final int REQUEST_MOVIE_GROUP_FILE_LIST = 33;
	public static final int REQUEST_MOVIE_GROUP_FILE_INFO = 34;
	public static final int REQUEST_SAVE_YYS_TO_DISK = 35;
	public static final int REQUEST_MOVIE_REPORT = 36;
	public static final int REQUEST_SHARE_ADD = 13;
	public static final int REQUEST_SHARE_LIST = 14;
	public static final int REQUEST_SHARE_DEL = 15;
	public static final int REQUEST_SHARE_DEL_MULTI = 16;
	public static final int REQUEST_SHARE_INDEX = 17;
	public static final int REQUEST_SHARE_SAVE_AS = 18;
	public static final int REQUEST_LIST_TREE = 19;
	public static final int REQUEST_SPACE_API = 20;
	public static final int REQUEST_GPC_INDEX = 21;
	public static final int REQUEST_FIND_FILE_INDEX = 22;
	public static final int REQUEST_FIND_FILE_SAVE_AS = 23;
	public static final int REQUEST_FILE_HIDE_INDEX = 24;
	public static final String LAST_REFRESH_LETV_CONTACTS_KEY = "LastRefreshLetvContacts";

	/**
	 * The flag values are strings, not ints. FLAG_ONE, FLAG_ONE_ALT and FLAG_ONE_STR hold the same
	 * text, and so do the three zero flags; identical literals are one interned object, but equals
	 * is the comparison that holds for strings built at run time too.
	 */
	public static final String FLAG_MINUS_ONE = "-1";
	public static final String FLAG_ONE = "1";
	public static final String FLAG_ZERO = "0";
	public static final String FLAG_ONE_ALT = "1";
	public static final String FLAG_ZERO_ALT = "0";
	/**
	 * Equals 2147483647, and adding 1 to it overflows to Integer.MIN_VALUE.
	 */
	public static final int MAX_INT_VALUE = Integer.MAX_VALUE;
	/**
	 * The string form of twenty, so Integer.parseInt gives 20.
	 */
	public static final String PAGE_SIZE_TWENTY = "20";
	/**
	 * Eight titles in fixed index order. final fixes only the array reference, so any code can
	 * still overwrite an element.
	 */
	public static final String[] TAB_TITLES = { "文件", "分享管理", "上传管理", "下载管理",  "我的接收", "发现",  "设置", "相册"};
	public static final int REQUEST_ANDROID_INFO = 37;
	public static final int REQUEST_DC_LG = 38;
	public static final int REQUEST_DC_ENV = 39;
	public static final int REQUEST_DC_OP = 40;
	public static final int REQUEST_SET_USER_BOX_KEY = 41;
	public static final int REQUEST_LIST_DIR = 42;
	public static final int REQUEST_ACTIVE_ULOG = 43;
	public static final int REQUEST_DOWNLOAD_INDEX = 44;
	public static final int REQUEST_UPLOAD_ERROR = 45;
	public static final int REQUEST_DOWNLOAD_ERROR = 46;
	public static final int NOTIFY_REQUEST_CODE = 4099;
	/**
	 * A compile-time constant, so every class that reads it is built with false, and changing it
	 * means rebuilding those readers.
	 */
	public static final boolean DEBUG_FLAG = false;
	public static final String FLAG_ONE_STR = "1";
	public static final String FLAG_ZERO_STR = "0";
	public static final String SHARE_MESSAGE_TEXT = "正在使用#乐视云盘#，分享了一个链接：";
	public static final String IS_AUTO_BACKUP_KEY = "isautobackup";
	/**
	 * These three key names are the job-list names of UploadTaskBase (queuedJobs, completedJobs,
	 * waitJobs) with size appended.
	 */
	public static final String QUEUED_JOBS_SIZE_KEY = "mQueuedJobssize";
	public static final String COMPLETED_JOBS_SIZE_KEY = "mCompletedJobssize";
	public static final String WAIT_JOBS_SIZE_KEY = "mWaitJobssize";


	/**
	 * The key paired with ORIGINALLY_PATH_KEY below; the two values share the originally_ prefix.
	 */
	public static final String mName = "originally_name";
	public static final String ORIGINALLY_PATH_KEY = "originally_path";



	public static final String CURRENT_UPLOAD_PHOTO_PATH_KEY = "CURRENT_UPLOAD_PHOTO_PATH";
	/**
	 * Separate auto-backup keys for calendar and contacts, alongside IS_AUTO_BACKUP_KEY above.
	 */
	public static final String IS_AUTO_BACKUP_CALENDAR_KEY = "isautobackupcalendar";
	public static final String IS_AUTO_BACKUP_CONTACTS_KEY = "isautobackupcontacts";
	public static final String LAUNCH_APP_FIRST_KEY = "launchappfirst";
	public static final String LAUNCH_APP_FIRST_SPACE_KEY = "launchappfirst_space";
	public static final String AUTO_BACKUP_TEMP_CLOSE_KEY = "autobackup_tempclose";
	
}
