/*
 * Retrofit interface for chat rooms, posting JSON bodies and parsing each response as a list of
 * models. Paths are relative, so they resolve against the client's base URL.
 */
package com.dorviRio.Interface;

import com.dorviRio.model.chat.ChatHistoryResponse;
import com.dorviRio.model.chat.CreateRoom;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {

    /**
     * Creates a room from a string map that the converter writes as a JSON object.
     */
    @Headers("Content-Type: application/json")
    @POST("room_create.php")
    Call<List<CreateRoom>> createRoom(@Body HashMap<String, String> params);

    /**
     * Same endpoint as createRoom, but the body is an org.json JSONObject instead of a map.
     */
    @Headers("Content-Type: application/json")
    @POST("room_create.php")
    Call<List<CreateRoom>> callFirst(@Body JSONObject groupCreate);

    @Headers("Content-Type: application/json")
    @POST("room_chat.php")
    Call<List<ChatHistoryResponse>> getChatHistory(@Body HashMap<String, String> params);

}
