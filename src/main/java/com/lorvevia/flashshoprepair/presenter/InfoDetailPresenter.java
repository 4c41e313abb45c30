/*
 * Declares two calls keyed by an information id: details and collection.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface InfoDetailPresenter {

    void informationDetails(String information_id);

    void collectionInformation(String information_id);
}
