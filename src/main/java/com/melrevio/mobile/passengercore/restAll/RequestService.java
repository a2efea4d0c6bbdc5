package com.melrevio.mobile.passengercore.restAll;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Sends the same POST as MainService: a GP body goes to the request path, and the MainSpResponse
 * is handed to the callback asynchronously.
 */
public interface RequestService {

	@POST ("/rest/CabAdvancedRequestRest")
	@Headers ({"Accept:Application/json"})
	public void login(@Body GP params, Callback<MainSpResponse> cb);

}
