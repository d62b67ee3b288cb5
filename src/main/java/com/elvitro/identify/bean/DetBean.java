/*
 * Serializable holder for recognition details: a currency's code, denomination and name, a
 * hasdetail flag, a landmark, a Chinese wine name and a year. It also has a nested result of the
 * same type. Every field has only a plain getter and setter, with no checks or conversions.
 */
package com.elvitro.identify.bean;

import java.io.Serializable;

public class DetBean implements Serializable {

    private String currencyCode;
    private String currencyDenomination;
    private String currencyName;
    /**
     * An int that stays 0 until set.
     */
    private int hasdetail;
    private String landmark;
    /**
     * Package-private, unlike the other fields. As a non-transient field of a Serializable type,
     * it is written along with the outer object, so a whole chain of nested results is serialized
     * together.
     */
    DetBean result;
    private String wineNameCn;
    private String year;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyDenomination() {
        return currencyDenomination;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getHasdetail() {
        return hasdetail;
    }

    public String getLandmark() {
        return landmark;
    }

    public DetBean getResult() {
        return result;
    }

    public String getWineNameCn() {
        return wineNameCn;
    }

    public String getYear() {
        return year;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyDenomination(String currencyDenomination) {
        this.currencyDenomination = currencyDenomination;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setHasdetail(int hasdetail) {
        this.hasdetail = hasdetail;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setResult(DetBean result) {
        this.result = result;
    }

    public void setWineNameCn(String wineNameCn) {
        this.wineNameCn = wineNameCn;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
