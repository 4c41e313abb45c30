/*
 * Declares a paged request for collected community entries and a request that removes one
 * collection by community_id.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.UserCommunityCollectionListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CommunityCollectionModel {
    //获取用户社区收藏列表
    Observable<BaseResult<List<UserCommunityCollectionListEntity>>> userCommunityCollectionList(String page);

    //删除用户社区收藏列表
    Observable<BaseResult<EmptyEntity>> deleteCommunityCollectionList( String community_id);
}
