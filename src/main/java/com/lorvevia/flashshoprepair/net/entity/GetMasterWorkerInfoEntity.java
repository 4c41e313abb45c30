/*
 * Carries one worker's detail record as received from the server: flat profile values plus two
 * nested lists, evaluate (EvaluateBean name/num pairs) and score (ScoreBean rows). Every class
 * here implements Serializable, so the whole object can be written with Java serialization, for
 * example into an Intent extra. That holds only while the list instances are serializable too, as
 * the ArrayList Gson builds for a List field is. All values are Strings, numeric-looking ones
 * included, so readers must parse them and handle null when a key was absent from the response.
 */
package com.lorvevia.flashshoprepair.net.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 师傅详情
 */
public class GetMasterWorkerInfoEntity implements Serializable {

    /**
     * Gson binds this from the master_worker_id key. The nearby-list type names its own identifier
     * id instead, so the two classes cannot share code that reads the key by name.
     */
    private String master_worker_id;
    private String picture;
    private String name;
    /**
     * Held as text even when it reads as a number; anything that fills stars or compares workers
     * must parse it and fall back on null or non-numeric input.
     */
    private String star;
    private String phone;
    private String word_num;
    private String volume;
    private String sex;
    private String age;
    private String working_hours;
    /**
     * Kept exactly as sent; no unit or conversion is applied here, so formatting belongs to the
     * caller.
     */
    private String distance;
    private String to_door_score;
    private String skill;
    private String average_score;
    /**
     * Reported separately from the evaluate list; nothing here keeps it equal to evaluate.size(),
     * so a screen should not assume the two match.
     */
    private String evaluate_num;
    /**
     * Null, not empty, when the response omits the key, as is the score list below, so check
     * before iterating either.
     */
    private List<EvaluateBean> evaluate;
    private List<ScoreBean> score;

    public String getMaster_worker_id() {
        return master_worker_id;
    }

    public void setMaster_worker_id(String master_worker_id) {
        this.master_worker_id = master_worker_id;
    }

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

    public String getAverage_score() {
        return average_score;
    }

    public void setAverage_score(String average_score) {
        this.average_score = average_score;
    }

    public String getEvaluate_num() {
        return evaluate_num;
    }

    public void setEvaluate_num(String evaluate_num) {
        this.evaluate_num = evaluate_num;
    }

    public List<EvaluateBean> getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(List<EvaluateBean> evaluate) {
        this.evaluate = evaluate;
    }

    public List<ScoreBean> getScore() {
        return score;
    }

    public void setScore(List<ScoreBean> score) {
        this.score = score;
    }

    /**
     * 评价标签
     */
    public static class EvaluateBean implements Serializable {

        /**
         * Paired with num, which is also a String; summing or sorting labels by num needs parsing
         * first.
         */
        private String name;
        private String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * 用户评分
     */
    public static class ScoreBean implements Serializable {

        /**
         * Each row keeps its scores and create_time as text, so ordering rows by time or averaging
         * a score across rows must parse these values first.
         */
        private String attitude;
        private String quality;
        private String to_door_time;
        private String word;
        private String create_time;

        public String getAttitude() {
            return attitude;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getTo_door_time() {
            return to_door_time;
        }

        public void setTo_door_time(String to_door_time) {
            this.to_door_time = to_door_time;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
