/*
 * Serializable snapshot of an order being composed: the current category pair, description and
 * image list, plus the repair items already added. The nested RepairUploadBean is Serializable
 * too, so the whole graph can be written out in one step.
 */
package com.lorvevia.flashshoprepair.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布订单缓存
 */
public class OrderCacheBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
     * removing a field makes earlier serialized copies unreadable.
     */
    private String big_class;
    private String small_class;
    private String describe;
    /**
     * Both lists must be serializable implementations such as ArrayList, or serialization throws
     * NotSerializableException.
     */
    private List<String> url_set;
    private List<RepairUploadBean> repairList;

    public String getBig_class() {
        return big_class;
    }

    public void setBig_class(String big_class) {
        this.big_class = big_class;
    }

    public String getSmall_class() {
        return small_class;
    }

    public void setSmall_class(String small_class) {
        this.small_class = small_class;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<String> getUrl_set() {
        return url_set;
    }

    public void setUrl_set(List<String> url_set) {
        this.url_set = url_set;
    }

    public List<RepairUploadBean> getRepairList() {
        return repairList;
    }

    public void setRepairList(List<RepairUploadBean> repairList) {
        this.repairList = repairList;
    }
}
