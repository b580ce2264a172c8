/*
 * Gson model for one message in the list that getAll returns, which ThirdActivity passes to
 * CustomAdapter. SerializedName ties each field to its JSON key, for example "Messagebody" to
 * messageBody and "message_time" to time. Every value, including the time, stays a plain string,
 * with no parsing or checks, so a key missing from the reply simply leaves its field null.
 */
package com.pririnor.number.model;

import com.google.gson.annotations.SerializedName;

public class RetroData3 {

    @SerializedName("ToNumber")
    private String toNumber;

    @SerializedName("Messagebody")
    private String messageBody;

    @SerializedName("FromNumber")
    private String fromNumber;


    @SerializedName("film_image")
    private String film_image;

    /**
     * The timestamp is kept as sent, and any formatting is left to whoever displays it.
     */
    @SerializedName("message_time")
    private String time;

    /**
     * Arguments go in JSON order: recipient, body, sender, image string, then time.
     */
    public RetroData3(String toNumber, String messageBody, String fromNumber,String film_image,String time) {
        this.toNumber = toNumber;
        this.messageBody = messageBody;
        this.fromNumber = fromNumber;
        this.film_image = film_image;
        this.time = time;
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getFromNumber() {
        return fromNumber;
    }

    public void setFromNumber(String fromNumber) {
        this.fromNumber = fromNumber;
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
