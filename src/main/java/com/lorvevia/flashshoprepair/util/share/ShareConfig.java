/*
 * Collects app ids for the sharing platforms, a redirect URL and a secret through chained setters
 * that each return the same object.
 */
package com.lorvevia.flashshoprepair.util.share;

/**
 * <p>第三方登录、分享的平台配置（QQ、微博、微信的 id 与密钥）</p>
 */
public class ShareConfig {

    private String qqId;
    private String weiboId;
    private String wxId;
    private String weiboRedirectUrl;
    private String wxSecret;

    /**
     * Returns a new object on every call, so values set on one result are not seen by another.
     */
    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        this.qqId = id;
        return this;
    }

    public ShareConfig weiboId(String id) {
        this.weiboId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        this.wxId = id;
        return this;
    }

    public ShareConfig weiboRedirectUrl(String url) {
        this.weiboRedirectUrl = url;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        this.wxSecret = secret;
        return this;
    }
}
