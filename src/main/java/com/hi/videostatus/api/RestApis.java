/*
 * Retrofit interface for the backend: each method names a path relative to the base URL from
 * RetrofitClientFactory and returns a Call that the caller executes or enqueues. POST bodies are
 * serialized by the converter attached to the Retrofit instance, and most responses parse into
 * VideoResponse or the generic BaseResponse.
 */
package com.hi.videostatus.api;

import com.hi.videostatus.BaseRequest;
import com.hi.videostatus.category.model.CategoryResponse;
import com.hi.videostatus.category.model.VideoListRequest;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.search.model.SearchResponse;
import com.hi.videostatus.search.model.SearchVideoRequest;
import com.hi.videostatus.videodetails.model.RelatedVideoRequest;
import com.hi.videostatus.videodetails.model.ReportRequest;
import com.hi.videostatus.widget.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RestApis {

    @POST("popular-video")
    Call<VideoResponse> requestPopularVideo(@Body BaseRequest request);

    /**
     * Sent as a POST with no body, as is requestSimpleSearch.
     */
    @POST("trending-video")
    Call<VideoResponse> requestTrending();

    @GET("category-lang")
    Call<CategoryResponse> requestCategory();

    @POST("video-list")
    Call<VideoResponse> requestVideoList(@Body VideoListRequest videoListRequest);

    @POST("search-list")
    Call<SearchResponse> requestSimpleSearch();

    @POST("register-notificaton")
    Call<BaseResponse> requestRegister(@Body RegisterRequest registerRequest);

    @POST("search-video")
    Call<VideoResponse> requestSearchVideo(@Body SearchVideoRequest searchVideoRequest);

    @POST("related-video")
    Call<VideoResponse> requestRelatedVideo(@Body RelatedVideoRequest relatedVideoRequest);

    @POST("reports")
    Call<BaseResponse> requestReportVideo(@Body ReportRequest reportRequest);

    /**
     * Takes a prebuilt okhttp RequestBody, which Retrofit sends as given instead of converting it.
     */
    @POST("video-upload")
    Call<BaseResponse> uploadVideo(@Body RequestBody file);

    @POST("save-viewlike")
    Call<BaseResponse> requestView(@Body ViewRequest viewRequest);
}
