package com.lorvevia.flashshoprepair.util.share.login.result;

/**
 * 第三方登录取得的授权凭证
 */
public class BaseToken {
}
