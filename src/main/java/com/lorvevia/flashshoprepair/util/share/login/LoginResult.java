package com.lorvevia.flashshoprepair.util.share.login;

/**
 * 第三方登录的结果
 */
public class LoginResult {
}
