/*
 * Contract for a community feed presenter: a paged, type-filtered list near a coordinate,
 * permission setup and location reporting, and commenting, replying and collecting on items picked
 * by their list position.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.content.Context;

public interface CommonPresenter {

    void getCommunityList(String type, double latitude, double longitude, int page);

    void initPermissions(Context context);

    void location(String city, double latitude, double longitude);

    void commentCommunity(String comment, String community_id, int position);

    void replyCommunity(String reply_user_name, String comment, String community_id, String only, int reply_user_id, int position);

    void collectionCommunity(int position, String community_id, int is_collection);
}
