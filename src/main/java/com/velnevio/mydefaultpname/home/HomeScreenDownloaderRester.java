/*
 * Retrofit interface that fetches a HomeScreenGrid by file name relative to the service's base
 * URL, and Gson converts the JSON into that class.
 */
package com.velnevio.mydefaultpname.home;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Retrofit service of the home screen grid JSON: GET base/file.
 */
public interface HomeScreenDownloaderRester {

	/**
	 * With encode false the file value is not URL-encoded, so a value such as "dir/grid.json"
	 * keeps its slash as a path separator.
	 */
	@GET("/{file}")
	HomeScreenGrid getHomeScreenGrid(@Path(value = "file", encode = false) String file);
}
