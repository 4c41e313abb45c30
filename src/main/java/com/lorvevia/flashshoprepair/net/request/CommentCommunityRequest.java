/*
 * Adds a user id, token, comment text and community id to the five common values. The constructor
 * takes the comment before the community id, and both are Strings, so passing them reversed still
 * compiles.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CommentCommunityRequest extends BaseRequest{
    private String user_id;
    private String token;
    private String comment;
    private String community_id;

    public CommentCommunityRequest(String app_key, String timestamp,
                      String sign, String version, String client,
                      String user_id,
                      String token,
                      String comment,
                      String community_id)
    {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.comment = comment;
        this.community_id = community_id;
    }
}
