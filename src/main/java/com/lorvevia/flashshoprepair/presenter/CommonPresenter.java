package com.lorvevia.flashshoprepair.presenter;

import android.content.Context;

/**
 * Community operations: listing and reporting by location, commenting, replying and collecting.
 */
public interface CommonPresenter {

    void getCommunityList(String userId, double longitude, double latitude, int pager);

    void initPermissions(Context context);

    void location(String userId, double longitude, double latitude);

    void commentCommunity(String community_id,  String comment, int comment_type);

    void replyCommunity(String communityId, String comment_id, String reply_id, String reply, int reply_type, int differentiate);

    void collectionCommunity(int differentiate, String communityId, int collection_type);
}
