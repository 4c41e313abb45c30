/*
 * Adds a community id to the user id and token, on top of the five common values. The constructor
 * takes them in the order user_id, token, community_id, after the five common Strings.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CollectionCommunityRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String community_id;

    public CollectionCommunityRequest(String app_key, String timestamp,
                               String sign, String version, String client,
                               String user_id,
                               String token,
                               String community_id)
    {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.community_id = community_id;
    }
}
