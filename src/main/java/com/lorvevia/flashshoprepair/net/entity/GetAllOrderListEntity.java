/*
 * Mutable holder for one order list row: an order identifier, a nested OneDemandBean with one
 * item's small_class, describe and url_set, timing values, price and text fields, and several int
 * status codes. Times are split across types: start_time, end_time and end_price_time are ints
 * while create_time is a String. No method computes anything, so every reading of the codes
 * happens in callers.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 订单列表
 */
public class GetAllOrderListEntity {

    private String order;
    /**
     * Null when never set; readers must check before calling its getters.
     */
    private OneDemandBean one_demand;
    /**
     * Primitive int, so an absent value reads as 0 and cannot be told apart from a real 0; the
     * same holds for start_time and end_price_time.
     */
    private int end_time;
    private int start_time;
    private String create_time;
    private String official_message;
    private String demand;
    /**
     * official_price, cost and offer are Strings; arithmetic on them needs parsing, and null or
     * non-numeric text makes the parse throw.
     */
    private String official_price;
    private String cost;
    private String offer;
    /**
     * A String here, whereas GetMasterWorkerInfoAndLastTimeEntity holds master_worker as a nested
     * object.
     */
    private String master_worker;
    /**
     * status, customer_service_status, late_status and payment are bare ints with no constants or
     * range checks in this class, so any int is accepted.
     */
    private int status;
    private int customer_service_status;
    private int end_price_time;
    private int late_status;
    private int payment;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public OneDemandBean getOne_demand() {
        return one_demand;
    }

    public void setOne_demand(OneDemandBean one_demand) {
        this.one_demand = one_demand;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOfficial_message() {
        return official_message;
    }

    public void setOfficial_message(String official_message) {
        this.official_message = official_message;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getOfficial_price() {
        return official_price;
    }

    public void setOfficial_price(String official_price) {
        this.official_price = official_price;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getMaster_worker() {
        return master_worker;
    }

    public void setMaster_worker(String master_worker) {
        this.master_worker = master_worker;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCustomer_service_status() {
        return customer_service_status;
    }

    public void setCustomer_service_status(int customer_service_status) {
        this.customer_service_status = customer_service_status;
    }

    public int getEnd_price_time() {
        return end_price_time;
    }

    public void setEnd_price_time(int end_price_time) {
        this.end_price_time = end_price_time;
    }

    public int getLate_status() {
        return late_status;
    }

    public void setLate_status(int late_status) {
        this.late_status = late_status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    /**
     * 第一个维修项目
     */
    public static class OneDemandBean {

        /**
         * OneDemandBean is a static nested class, so it can be built without an outer instance;
         * url_set is one String, as in RepairBean.
         */
        private String small_class;
        private String describe;
        private String url_set;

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

        public String getUrl_set() {
            return url_set;
        }

        public void setUrl_set(String url_set) {
            this.url_set = url_set;
        }
    }
}
