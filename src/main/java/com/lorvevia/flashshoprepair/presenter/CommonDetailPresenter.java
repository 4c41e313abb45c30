/*
 * Contract for the common detail presenter; it declares no methods.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface CommonDetailPresenter {
}
