/*
 * Gson model for one entry of the list returned by getAllNumbers. Each SerializedName maps a JSON
 * key to a field, for example "time" fills no_time and "puka" fills label. The getters and setters
 * only read or replace these string fields.
 */
package com.pririnor.number.model;

import com.google.gson.annotations.SerializedName;

public class RetroData2 {

    @SerializedName("ToNumber")
    private String toNumber;

    @SerializedName("country_Flag")
    private String countryFlag;

    /**
     * A field can be renamed freely, but the string in the annotation must keep matching the key
     * the server sends.
     */
    @SerializedName("time")
    private String no_time;

    @SerializedName("puka")
    private String label;


    /**
     * The second argument is not stored in any field.
     */
    public RetroData2(String toNumber,String film_id, String countryFlag, String no_time,String label) {
        this.toNumber = toNumber;
        this.countryFlag = countryFlag;
        this.no_time = no_time;
        this.label = label;
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public String getNo_time() {
        return no_time;
    }

    public void setNo_time(String no_time) {
        this.no_time = no_time;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
