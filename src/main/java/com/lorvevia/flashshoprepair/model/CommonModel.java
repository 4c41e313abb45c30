/*
 * Declares four community requests: a paged list filtered by type and location, posting a comment,
 * collecting an entry by community_id, and replying to a user. The list call takes latitude before
 * longitude, the reverse of AppointmentModelImpl.bespeakMasterWorker.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.CommentCommunityEntity;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CommonModel {
    Observable<BaseResult<List<GetCommunityListEntity>>> getCommunityList(String type, String latitude,
                                                                          String longitude, String page);

    Observable<BaseResult<CommentCommunityEntity>> commentCommunity(String comment, String community_id);

    Observable<BaseResult<EmptyEntity>> collectionCommunity(String community_id);

    Observable<BaseResult<EmptyEntity>> replyCommunity(String comment, String community_id, String only, String reply_user_id);

}
