/*
 * Contract for the personal collection list: loading it page by page and removing an entry.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface CommunityCollectionPresenter {
    /**
     * 获取个人收藏帖子列表
     * @param page
     */
    void userCommunityCollectionList(int page);

    /**
     * 删除收藏文章列表
     */
    void deleteCommunityCollectionList(final int position, String community_id);
}
