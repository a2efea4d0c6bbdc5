package com.melrevio.mobile.passengercore.restAll;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Retrofit interface that POSTs a GP of name/value pairs as the JSON body and delivers the parsed
 * MainSpResponse asynchronously to the callback.
 */
public interface MainService {

	@POST ("/rest/CabAdvancedRequestRest")
	@Headers ({"Accept:Application/json"})
	public void login(@Body GP params, Callback<MainSpResponse> cb);
	
}
