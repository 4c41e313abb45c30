/*
 * Manages collected community entries. It loads them a page at a time and deletes one by
 * community_id, each time passing arguments through GenerateParam to the matching HttpApi method.
 * Both return Observables that subscribe on the io scheduler and emit on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.UserCommunityCollectionListEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommunityCollectionModelImpl implements CommunityCollectionModel {
    @Override
    public Observable<BaseResult<List<UserCommunityCollectionListEntity>>> userCommunityCollectionList(String page){
        // The page string is forwarded unchanged to GenerateParam.userCommunityCollectionList.
        return HttpClient.getInstance(0).create(HttpApi.class).userCommunityCollectionList(GenerateParam.userCommunityCollectionList(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> deleteCommunityCollectionList( String community_id){
        // Deletion returns only EmptyEntity, so a caller must reload a page to see the updated
        // list.
        return HttpClient.getInstance(0).create(HttpApi.class).deleteCommunityCollectionList(GenerateParam.deleteCommunityCollectionList(community_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
