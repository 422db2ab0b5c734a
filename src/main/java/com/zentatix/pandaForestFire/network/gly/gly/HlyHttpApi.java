/*
 * Declares the Retrofit endpoints for questions, feedback and attachments, each returning an
 * RxJava Observable. Most responses are wrapped in ApiBean; the file download returns the raw
 * ResponseBody. getApi builds a proxy from the shared HlyOkhttp Retrofit instance, which supplies
 * the base URL and client settings. createBody turns a map or an object into a JSON request body.
 */
package com.zentatix.pandaForestFire.network.gly.gly;

import com.zentatix.pandaForestFire.model.entity.ApiBean;
import com.zentatix.pandaForestFire.model.entity.Page;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.service.internetService.hly.HlyOkhttp;
import com.zentatix.pandaForestFire.view.activity.advice.AdviceDto;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HlyHttpApi {

    //新增建议
    @POST("question/addQuestion")
    Observable<ApiBean<String>> addQuestion(@Body Map<String, Object> body);

    //建议列表
    @GET("question/GetUserQuestionPage")
    Observable<ApiBean<Page<AdviceDto>>> getQuestionPage(
            @Query("search") String search,
            @Query("departmentCode") String departmentCode,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    @GET("question/getQuestionInfo")
    Observable<ApiBean<AdviceDto>> getQuestionInfo(@Query("questionId")String id);

    //建议附件上传
    @Multipart
    @POST("question/uploadFiles")
    Observable<ApiBean<List<String>>> uploadAdviceFiles(@Part List<MultipartBody.Part> fileNames);

    @GET("question/DownloadFile")
    @Streaming
    Observable<ResponseBody> downloadFile(@Query("fileId") String fileId);



    @POST("question/addFeedback")
    Observable<ApiBean<String>> addFeedback(@Body Map<String, Object> body);

    //杂乱测试
    @GET("test")
    Observable<ApiBean<Page<SPJKEntity>>> getTest();
    @GET
    Observable<ApiBean<List<Object>>> getUrl(@Url String url);




    //=========基于上面方法的封装==================

    static HlyHttpApi getApi(){
       // Builds a new proxy on every call; callers that make many requests can keep the returned
       // instance.
       return HlyOkhttp.getInstance().getRetrofit().create(HlyHttpApi.class);
    }


    //将Map序列化为JSON请求体
    static RequestBody createBody(Map<String, ?> args) {
        // An argument declared as a Map picks this overload at compile time. Both overloads
        // produce the same JSON body and create a new Gson on every call.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(args));
    }
    //将对象序列化为JSON请求体
    static RequestBody createBody(Object args) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(args));
    }
}
