/*
 * Retrofit interface for recording control and an exchange-rate lookup. Paths beginning with a
 * slash replace the base URL's path.
 */
package com.dorviRio.Interface;

import com.dorviRio.model.DollarModel;
import com.dorviRio.model.FirstModel;
import com.dorviRio.model.video.SecondModel;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIService2 {

    @POST("acquire")
    Call<FirstModel> acquireRecording(@Body JSONObject body);

    /**
     * The leading slash makes Retrofit resolve this from the host root, unlike "acquire".
     */
    @POST("/mode/mix/start")
    Call<SecondModel> startRecording(@Body JSONObject body);

    @GET("/mode/mix/query")
    Call<JsonObject> queryRecording();

    /**
     * The query string is fixed in the path, so callers pass no parameters.
     */
    @GET("latest?apikey=YOUR_API_KEY&symbols=INR")
    Call<DollarModel> getDollarAmount();


}
