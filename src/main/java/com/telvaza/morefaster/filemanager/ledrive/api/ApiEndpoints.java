/*
 * Collects the drive server's base address and its relative request paths, each path paired with
 * an int code. The codes run from 0 to 24 with no gaps or repeats, so each code names exactly one
 * path. The codes and paths are compile-time constants; only the base address can be reassigned at
 * run time.
 */
package com.telvaza.morefaster.filemanager.ledrive.api;

/**
 * <p>
 *  API 接口地址
 * </p>
 */
public class ApiEndpoints {


    /**
     * This field is public and not final, so any code can replace the address at run time. It ends
     * in a slash and no PATH_ value starts with one, so simply appending a path, such as
     * ledisk/list/index, gives a full request address with exactly one slash between the parts.
     */
    public static String BASE_URL = "http://drive.example/";

    /**
     * 列出单个目录中的文件
     */
    public static final int CODE_LIST_INDEX = 0;

    public final static String PATH_LIST_INDEX = "ledisk/list/index";

    /**
     * This is the code for renaming. It has no description of its own and pairs with
     * PATH_RENAME_INDEX below.
     */
    public static final int CODE_RENAME_INDEX = 1;

    public final static String PATH_RENAME_INDEX = "ledisk/rename/index";

    /**
     * 单文件 复制/移动
     */
    public static final int CODE_COPY_INDEX = 2;

    public final static String PATH_COPY_INDEX = "ledisk/copy/index";

    /**
     * 多文件 复制/移动（移动和复制共用）
     */
    public static final int CODE_COPY_MULTI = 3;

    public final static String PATH_COPY_MULTI = "ledisk/copy/multi";

    /**
     * 获取单文件夹信息
     */
    public static final int CODE_GETINFO_INDEX = 4;

    public final static String PATH_GETINFO_INDEX = "ledisk/getinfo/index";

    /**
     * 获取多个文件夹的信息
     */
    public static final int CODE_GETINFO_MULTI = 5;

    public final static String PATH_GETINFO_MULTI = "ledisk/getinfo/multi";

    /**
     * 获取文件信息
     */
    public static final int CODE_GETINFO_BYNAME = 6;

    public final static String PATH_GETINFO_BYNAME = "ledisk/getinfo/byname";

    /**
     * 创建空目录
     */
    public static final int CODE_CREATEDIR_INDEX = 7;

    public final static String PATH_CREATEDIR_INDEX = "ledisk/createdir/index";

    /**
     * 批量创建目录
     */
    public static final int CODE_CREATEDIR_MULTI = 8;

    public final static String PATH_CREATEDIR_MULTI = "ledisk/createdir/multi";

    /**
     * 单次移动文件夹
     */
    public static final int CODE_MOVE_INDEX = 9;

    /**
     * Folder moves have their own move/ paths, separate from the copy/ paths above, which accept
     * moves as well.
     */
    public final static String PATH_MOVE_INDEX = "ledisk/move/index";

    /**
     * 批量移动文件夹
     */
    public static final int CODE_MOVE_MULTI = 10;

    public final static String PATH_MOVE_MULTI = "ledisk/move/multi";

   /**
     * 单次删除文件能和文件夹
     */
    public static final int CODE_DELETE_INDEX = 11;

    public final static String PATH_DELETE_INDEX = "ledisk/delete/index";

    /**
     * 批量删除文件和文件夹
     */
    public static final int CODE_DELETE_MULTI = 12;

    public final static String PATH_DELETE_MULTI = "ledisk/delete/multi";

    /**
     * 单次上传文件
     */
    public static final int CODE_UPLOAD_INDEX = 13;

    public final static String PATH_UPLOAD_INDEX = "ledisk/upload/index";

    /**
     * 分块上传文件
     */
    public static final int CODE_UPLOAD_MULTI = 14;

    public final static String PATH_UPLOAD_MULTI = "ledisk/upload/multi";

    /**
     * 检查能否存放多少个文件
     */
    public static final int CODE_SPACE_VERIFY = 15;

    public final static String PATH_SPACE_VERIFY = "ledisk/space/verift";

    /**
     * 查询网盘空间使用状态
     */
    public static final int CODE_SPACE_INDEX = 16;

    public final static String PATH_SPACE_INDEX = "ledisk/space/index";

    /**
     * 激活容量并返回总量
     */
    public static final int CODE_SPACE_ACTIVATE_TOTAL = 17;

    public final static String PATH_SPACE_ACTIVATE_TOTAL = "ledisk/space/activatetotal";

    /**
     * 获取文件夹中文件和文件夹路径
     */
    public static final int CODE_LIST_DIR = 18;

    public final static String PATH_LIST_DIR = "ledisk/list/dir";

    /**
     * 下载文件
     */
    public static final int CODE_DOWNLOAD_INDEX = 19;

    public final static String PATH_DOWNLOAD_INDEX = "ledisk/download/index";

    /**
     * 获取一个文件树状的
     */
    public static final int CODE_GETTREE_INDEX = 20;

    public final static String PATH_GETTREE_INDEX = "ledisk/gettree/index";

    /**
     * 获取该文件的url
     */
    public static final int CODE_GETTREE_GETPACKURL = 21;

    public final static String PATH_GETTREE_GETPACKURL = "ledisk/gettree/getpackurl";


    /**
     * Code 22 has no description. It follows the same code-and-path pairing as every other entry.
     */
    public static final int CODE_COUNT_INDEX = 22;

    public final static String PATH_COUNT_INDEX = "ledisk/count/index";

    /**
     * 得到指定目录底下的文件数，文件夹数，以及总大小
     */
    public static final int CODE_GPC_INDEX = 23;

    public final static String PATH_GPC_INDEX = "ledisk/gpc/index";


    /**
     * 搜索
     */
    public static final int CODE_SEARCH_INDEX = 24;

    /**
     * Search is the last pair, and 24 is the highest code in use.
     */
    public final static String PATH_SEARCH_INDEX = "ledisk/search/index";


}
