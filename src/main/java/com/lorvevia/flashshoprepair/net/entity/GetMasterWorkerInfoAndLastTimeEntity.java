/*
 * Mutable holder pairing a worker description object with an int end_time for one order. The
 * nested MasterWorkerBean carries profile, contact, rating and distance fields, every one a
 * String, so this class does no number handling.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 订单师傅信息及剩余时间
 */
public class GetMasterWorkerInfoAndLastTimeEntity {

    /**
     * Null when never set; callers must check before reading worker fields.
     */
    private MasterWorkerBean master_worker;
    /**
     * Primitive int, unlike the String timestamps in other entities; unset it reads as 0.
     */
    private int end_time;

    public MasterWorkerBean getMaster_worker() {
        return master_worker;
    }

    public void setMaster_worker(MasterWorkerBean master_worker) {
        this.master_worker = master_worker;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    /**
     * 师傅信息
     */
    public static class MasterWorkerBean {

        /**
         * picture is one String, not a list.
         */
        private String picture;
        private String name;
        /**
         * star, to_door_score and distance are Strings; comparing or sorting them numerically
         * needs a parse, since plain string order puts "10" before "9".
         */
        private String star;
        /**
         * The phone text is stored as given, with no format check.
         */
        private String phone;
        /**
         * word_num and volume are Strings; using them as counts needs parsing, which throws on
         * null or non-numeric text.
         */
        private String word_num;
        private String volume;
        /**
         * sex and age are free Strings with no allowed values defined in this class.
         */
        private String sex;
        private String age;
        private String working_hours;
        private String distance;
        private String to_door_score;
        /**
         * skill is a single String; any list structure inside it is up to the reader.
         */
        private String skill;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWord_num() {
            return word_num;
        }

        public void setWord_num(String word_num) {
            this.word_num = word_num;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getWorking_hours() {
            return working_hours;
        }

        public void setWorking_hours(String working_hours) {
            this.working_hours = working_hours;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getTo_door_score() {
            return to_door_score;
        }

        public void setTo_door_score(String to_door_score) {
            this.to_door_score = to_door_score;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }
    }
}
