package com.lorvevia.flashshoprepair.interfaces;

/**
 * 图片上传结果：url 为上传后的访问地址，失败时为 null
 */
public interface UrlListener {
    void setResult(String url);
}
