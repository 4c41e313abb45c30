/*
 * Callback set for image picking: start, success with all image paths, cancel, finish, error.
 */
package com.lorvevia.flashshoprepair.util.gallery.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    /**
     * @param photoList 所有图片的路径
     */
    void onSuccess(List<String>photoList);

    void onCancel();

    void onFinish();

    void onError();
}
