/*
 * Names the numeric status values the drive server reports. 0 means success, and the six-digit
 * error codes are grouped by their leading digit: 1xxxxx for request-parameter problems, 2xxxxx
 * for user-verification problems and 3xxxxx for user-operation problems. All are plain int
 * constants, so they can serve as switch labels, as in LedriveResultHelper.
 */
package com.telvaza.morefaster.filemanager.ledrive.api;

public class ResultCodes {


    public static final int ERROR_CODE_100001  =100001; //请求参数错误
    public static final int ERROR_CODE_100002  =100002; //参数非法，找不到头文件
    public static final int ERROR_CODE_100003  =100003; //参数非法，非请求格式
    public static final int ERROR_CODE_100004  =100004; //参数非法，未输入account或password
    public static final int ERROR_CODE_100005  =100005; //参数非法，为空
    public static final int ERROR_CODE_100006  =100006; //参数非法，不支持
    public static final int ERROR_CODE_100007  =100007; //参数非法，格式错误
    /**
     * The server-error value keeps the 1xxxxx numbering even though its name has no ERROR_CODE_
     * prefix.
     */
    public static final int SERVER_ERROR  =100008; //服务器错误
    public static final int ERROR_CODE_200001  =200001; //用户验证错误，没有通过验证
    public static final int ERROR_CODE_200002  =200002; //用户验证错误，来自应用的访问超过最大限制
    public static final int ERROR_CODE_200003  =200003; //用户验证错误，用户账户被锁
    public static final int ERROR_CODE_200004  =200004; //用户验证错误，Token为空
    public static final int ERROR_CODE_200005  =200005; //用户验证错误，此用户在其他设备登录
    /**
     * Only this code gets special handling in LedriveResultHelper.handleResult; that method
     * ignores every other code.
     */
    public static final int ERROR_CODE_200006  =200006; //用户验证错误，Token值非法
    public static final int ERROR_CODE_200007  =200007; //用户验证错误，Companyid的值不为空并且不是一个数字
    public static final int ERROR_CODE_300001  =300001; //用户操作错误，用户在本应用已经登录
    public static final int ERROR_CODE_300002  =300002; //用户操作错误，资源名称不存在
    public static final int ERROR_CODE_300003  =300003; //用户操作错误，操作非法（文件夹和文件互相操作）
    /**
     * Success is 0, even though it is declared among the 3xxxxx codes. The order of declaration
     * has no effect on the values.
     */
    public static final int RESULT_OK  =0; //成功
    public static final int ERROR_CODE_300004  =300004; //用户操作错误，文件大小超过限制
    public static final int ERROR_CODE_300005  =300005; //用户操作错误，文件夹为空
    public static final int ERROR_CODE_300006  =300006; //用户操作错误，文件夹套娃
    public static final int ERROR_CODE_300007  =300007; //用户操作错误，文件夹未授权登录
    public static final int ERROR_CODE_300008  =300008; //用户操作错误，文件夹篡改（例如删除或改名）
    public static final int ERROR_CODE_300009  =300009; //用户操作错误，无效文件夹链接
    public static final int ERROR_CODE_300010  =300010; //用户操作错误，imgsize参数不存在
    public static final int ERROR_CODE_300011  =300011; //用户操作错误，imgsize范围不合法
    public static final int ERROR_CODE_300012  =300012; //用户操作错误，imgsize格式错误
    public static final int ERROR_CODE_300013  =300013; //用户操作错误，取消上传
    public static final int ERROR_CODE_300014  =300014; //用户操作错误，生成签名错误
    public static final int ERROR_CODE_300015  =300015; //用户操作错误，超过容量限制
    public static final int ERROR_CODE_300016  =300016; //用户操作错误，代金券业务已关闭


}
