/*
 * Talks to the community endpoints: it lists entries near a location, comments on an entry,
 * collects one, and replies to a user. Each method turns its string arguments into parameters with
 * GenerateParam and calls the matching HttpApi method on a client from HttpClient.getInstance(0).
 * Each returns an Observable that does its network work on the io scheduler and delivers on the
 * Android main thread. The class holds no state, so the four calls are independent and can be made
 * in any order.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.CommentCommunityEntity;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommonModelImpl implements CommonModel {
    @Override
    public Observable<BaseResult<List<GetCommunityListEntity>>> getCommunityList(String type, String latitude,
                                                                                 String longitude, String page){
        // The coordinates stay latitude-first all the way into GenerateParam.getCommunityList.
        // Passing them longitude-first, as bespeakMasterWorker expects, would swap them in the
        // request.
        return HttpClient.getInstance(0).create(HttpApi.class).getCommunityList(GenerateParam.getCommunityList(type, latitude, longitude, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<CommentCommunityEntity>> commentCommunity(String comment, String community_id){
        // Of the four calls, only this one returns content, a CommentCommunityEntity. Collecting
        // and replying return EmptyEntity, so callers get data back only after commenting.
        return HttpClient.getInstance(0).create(HttpApi.class).commentCommunity(GenerateParam.commentCommunity(comment, community_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    @Override
    public Observable<BaseResult<EmptyEntity>> collectionCommunity(String community_id){
        // Only community_id is forwarded, via GenerateParam.collectionCommunity.
        return HttpClient.getInstance(0).create(HttpApi.class).collectionCommunity(GenerateParam.collectionCommunity(community_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    @Override
    public Observable<BaseResult<EmptyEntity>> replyCommunity(String comment, String community_id, String only, String reply_user_id){
        // The four arguments pass by position to GenerateParam.replyCommunity, with only and
        // reply_user_id forwarded untouched.
        return HttpClient.getInstance(0).create(HttpApi.class).replyCommunity(GenerateParam.replyCommunity(comment, community_id, only, reply_user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
