/*
 * Gson fills this bean from recognition replies by matching JSON keys to field names, and because
 * it extends LitePalSupport it can also be stored as a row. Most fields have only getters, so only
 * Gson's reflection sets them. The setters cover the fields the app fills itself, such as landmark
 * and currency, which RecognizeEngine sets on a bean it builds by hand.
 */
package com.elvitro.identify.bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One recognition result, a lemma card's reply, and a saved record (the records' model).
 */
public class AuthBean extends LitePalSupport implements Serializable {

    private long id;
    private String name;
    private float score;
    private float probability;
    /**
     * This field is parsed from the nested baike_info object of a list result. It stays null when
     * the reply has no such object.
     */
    private BaikeInfo baike_info;
    private String image_url;
    private String baike_url;
    private String description;
    /**
     * These two fields are set only for landmark and currency recognitions, each holding the whole
     * reply. For every other category both stay null.
     */
    private DetBean landmark;
    private DetBean currency;
    /**
     * These four fields are filled only by Gson and have no setters, so a bean built in code
     * always leaves them null.
     */
    private String title;
    private String error_msg;
    private String url;
    private String totalUrl;
    /**
     * "abstract" is a Java keyword, so the field takes another name and this annotation maps the
     * JSON key onto it.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getProbability() {
        return probability;
    }

    public BaikeInfo getBaike_info() {
        return baike_info;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getBaike_url() {
        return baike_url;
    }

    public void setBaike_url(String baike_url) {
        this.baike_url = baike_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DetBean getLandmark() {
        return landmark;
    }

    public void setLandmark(DetBean landmark) {
        this.landmark = landmark;
    }

    public DetBean getCurrency() {
        return currency;
    }

    public void setCurrency(DetBean currency) {
        this.currency = currency;
    }

    public String getTitle() {
        return title;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getUrl() {
        return url;
    }

    public String getTotalUrl() {
        return totalUrl;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getImage() {
        return image;
    }

    /**
     * The encyclopedia part of a recognition result.
     */
    public static class BaikeInfo implements Serializable {
        /**
         * BaikeInfo must itself be Serializable, or serializing an AuthBean that holds one would
         * fail. Gson fills its three fields by name from baike_info.
         */
        private String image_url;
        private String baike_url;
        private String description;

        public String getImage_url() {
            return image_url;
        }

        public String getBaike_url() {
            return baike_url;
        }

        public String getDescription() {
            return description;
        }
    }
}
