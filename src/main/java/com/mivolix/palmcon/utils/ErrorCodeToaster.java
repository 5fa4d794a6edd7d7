/*
 * Maps server error codes for account and SMS-verification failures to toast messages. The
 * constants match code values such as those returned by JsonUtils.getCode. showErrorToast switches
 * on the code and shows the matching Chinese text through AbToastUtil.
 */
package com.mivolix.palmcon.utils;

import android.content.Context;

import com.ab.util.AbToastUtil;

/**
 * 请求网络 发生错误的时候 显示toast
 *
 */
public class ErrorCodeToaster {

    public final static int ERROR_WRONG_PASSWORD = -111;  //密码错误
    public final static int ERROR_ACCOUNT_NOT_FOUND = -110; //账户不存在
    public final static int ERROR_PHONE_ALREADY_BOUND = -109; //绑定手机账号已存在
    public final static int ERROR_SMS_CODE_NOT_FOUND = -104;  //没有找到验证码记录
    public final static int ERROR_SMS_CODE_TIMEOUT = -103; //短信验证码超时
    public final static int ERROR_SMS_CODE_WRONG = -102;  //短信验证码错误
    public final static int ERROR_ACCOUNT_EXISTS = -100;  //注册帐号已存在

    /**
     * The only positive code in this set; all the others are negative.
     */
    public final static int ERROR_SMS_CODE_REQUIRED = 101; //手机注册要有验证码




    public static void showErrorToast(Context context, int errorCode) {
        // Codes with no case here show no toast, including the success code and
        // JsonUtils.getCode's -404 fallback.
        switch (errorCode) {
            case ERROR_WRONG_PASSWORD:
                AbToastUtil.showToast(context, "密码错误");
                break;
            case ERROR_ACCOUNT_NOT_FOUND:
                AbToastUtil.showToast(context, "账户不存在");
                break;
            case ERROR_PHONE_ALREADY_BOUND:
                AbToastUtil.showToast(context, "绑定手机账号已存在");
                break;
            case ERROR_SMS_CODE_NOT_FOUND:
                AbToastUtil.showToast(context, "没有找到验证码记录");
                break;
            case ERROR_SMS_CODE_TIMEOUT:
                AbToastUtil.showToast(context, "短信验证码超时");
                break;
            case ERROR_SMS_CODE_WRONG:
                AbToastUtil.showToast(context, "短信验证码错误");
                break;
            case ERROR_ACCOUNT_EXISTS:
                AbToastUtil.showToast(context, "注册帐号已存在");
                break;
            case ERROR_SMS_CODE_REQUIRED:
                AbToastUtil.showToast(context, "手机注册要有验证码");
                break;
        }
    }
}
