package com.pririnor.number.model;

import com.google.gson.annotations.SerializedName;

/**
 * One item from getAllMessages; field names do not match their JSON keys, so go by the
 * annotations.
 */
public class RetroData3 {

    @SerializedName("ToNumber")
    private String name_film;

    @SerializedName("Messagebody")
    private String descrp_film;

    /**
     * puka holds "FromNumber" and name_film holds "ToNumber"; their accessors are
     * getpukaid/setpuka_id and getName_film.
     */
    @SerializedName("FromNumber")
    private String puka;


    @SerializedName("film_image")
    private String film_image;

    @SerializedName("message_time")
    private String time;

    public RetroData3(String name_film, String descrp_film, String puka,String film_image,String time) {
        this.name_film = name_film;
        this.descrp_film = descrp_film;
        this.puka = puka;
        this.film_image = film_image;
        this.time = time;
    }

    public String getName_film() {
        return name_film;
    }

    public void setName_film(String name_film) {
        this.name_film = name_film;
    }

    public String getDescrp_film() {
        return descrp_film;
    }

    public void setDescrp_film(String descrp_film) {
        this.descrp_film = descrp_film;
    }

    public String getpukaid() {
        return puka;
    }

    public void setpuka_id(String puka) {
        this.puka = puka;
    }

    public String getFilm_image() {
        return film_image;
    }

    public void setFilm_image(String film_image) {
        this.film_image = film_image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
