package com.renbevan.mapwrapper.net;

import com.renbevan.mapwrapper.model.DirectionsModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Description: Google Web API
 */
public interface ApiService {

    /**
     * Directions query; the url is the whole request URL with its parameters.
     */
    @GET
    Observable<DirectionsModel> getRideRote(@Url String url);
}
