/*
 * Has the same shape as CollectionCommunityRequest, but with an information id: user id, token and
 * information_id after the five common values. All are Strings stored unchanged, so a community id
 * passed here by mistake would not be caught.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CollectionInformationRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String information_id;

    public CollectionInformationRequest(String app_key, String timestamp,
                                        String sign, String version, String client,
                                        String user_id,
                                        String token,
                                        String information_id)
    {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.information_id = information_id;
    }
}
