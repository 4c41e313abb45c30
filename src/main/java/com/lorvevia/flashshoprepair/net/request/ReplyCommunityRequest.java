/*
 * Holds a reply to a community post: comment text, post id, an only value and the id of the user
 * replied to, plus user id and token.
 */
package com.lorvevia.flashshoprepair.net.request;

public class ReplyCommunityRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String comment;
    private String community_id;
    private String only;
    private String reply_user_id;

    /**
     * All six extra values are plain strings, copied in parameter order to fields of the same
     * names after the five common fields go to the base constructor.
     */
    public ReplyCommunityRequest(String app_key, String timestamp, String sign, String version, String client,
                                 String user_id, String token, String comment, String community_id, String only,
                                 String reply_user_id) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.comment = comment;
        this.community_id = community_id;
        this.only = only;
        this.reply_user_id = reply_user_id;
    }
}
