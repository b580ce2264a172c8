package com.pririnor.number.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields from the annotated JSON keys, so the field names need not match the
 * server's.
 */
public class RetroData2 {

    @SerializedName("ToNumber")
    private String film_name;

    @SerializedName("country_Flag")
    private String film_image;

    @SerializedName("time")
    private String no_time;

    @SerializedName("puka")
    private String puka_time;


    /**
     * The film_id argument is accepted but never stored; Gson does not go through this
     * constructor.
     */
    public RetroData2(String film_name,String film_id, String film_image, String no_time,String puka_time) {
        this.film_name = film_name;
        this.film_image = film_image;
        this.no_time = no_time;
        this.puka_time = puka_time;
    }

    public String getFilm_name() {
        return film_name;
    }

    public void setFilm_name(String film_name) {
        this.film_name = film_name;
    }

    public String getFilm_image() {
        return film_image;
    }

    public void setFilm_image(String film_image) {
        this.film_image = film_image;
    }

    public String getNo_time() {
        return no_time;
    }

    public void setNo_time(String no_time) {
        this.no_time = no_time;
    }

    public String getPuka_time() {
        return puka_time;
    }

    public void setPuka_time(String puka_time) {
        this.puka_time = puka_time;
    }
}
