/*
 * Empty presenter contract for the community screen; declares no operations.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface CommunityPresenter {
}
