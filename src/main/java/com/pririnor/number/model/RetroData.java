package com.pririnor.number.model;

import com.google.gson.annotations.SerializedName;

/**
 * One item from country_catagory: a country. Gson fills these fields from the annotated JSON keys;
 * the country code is what get_lsit takes as "no".
 */
public class RetroData {

    @SerializedName("country_name")
    private String name;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("country_Flag")
    private String image;

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getImage() {
        return image;
    }
}
