package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.CommentCommunityEntity;

import java.util.List;

/**
 * Paged list callbacks combined with collection, comment, reply, permission and location
 * callbacks.
 */
public interface CommonView extends BaseView {
    void initListData(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
    void collectionSuccess(int position, int isCollection);
    void commentSuccess(int position, String content, CommentCommunityEntity entity);
    /**
     * Passes the reply context: the row position, the id of the user replied to, and the fromWho
     * and toWho strings.
     */
    void replySuccess(int position, String content, int replyUserId, String fromWho, String toWho, String reply);
    void initPermissions(boolean suc);
    void location(String address, double latitude, double longitude);
    void locationError(int errorCode);
}
