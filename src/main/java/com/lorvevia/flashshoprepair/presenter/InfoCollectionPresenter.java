package com.lorvevia.flashshoprepair.presenter;

/**
 * Declares paged loading of collected information items and deleting one by id.
 */
public interface InfoCollectionPresenter {

    void userInformationCollectionList(int page);

    void deleteInformationCollectionList(int position,String information_id);
}
