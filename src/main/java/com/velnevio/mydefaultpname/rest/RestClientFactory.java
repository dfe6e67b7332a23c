/*
 * Each call builds a new Retrofit adapter with only the endpoint set, so no adapter is shared
 * between callers.
 */
package com.velnevio.mydefaultpname.rest;

import retrofit.RestAdapter;

/**
 * Builds Retrofit adapters (Gson JSON) for a base address.
 */
public final class RestClientFactory {

	private RestClientFactory() {
	}

	public static RestAdapter buildAdapter(String baseUrl) {
		return new RestAdapter.Builder().setEndpoint(baseUrl).build();
	}
}
