/*
 * Retrofit interface whose methods each return a Call that, once enqueued or executed, parses the
 * JSON reply into a list of a model class.
 */
package com.pririnor.number.network;

import com.pririnor.number.model.RetroData;
import com.pririnor.number.model.RetroData2;
import com.pririnor.number.model.RetroData3;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDataService {
    @GET("admin/API/country_catagory.php")
    Call<List<RetroData>> getAllData();

    @POST("admin/API/get_lsit.php")
    Call<List<RetroData2>> getAllNumbers(@Query("no") String countryCode);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of the base
     * URL's path.
     */
    @POST("/API/getAllMessages.php")
    Call<List<RetroData3>> getAll(@Query("no") String number);
}
