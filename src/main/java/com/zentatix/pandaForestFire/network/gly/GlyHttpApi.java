package com.zentatix.pandaForestFire.network.gly;

import com.zentatix.pandaForestFire.model.entity.ApiBean;
import com.zentatix.pandaForestFire.model.entity.FireWraningEntity;
import com.zentatix.pandaForestFire.model.entity.Page;
import com.zentatix.pandaForestFire.service.internetService.hly.HlyOkhttp;
import com.zentatix.pandaForestFire.view.activity.advice.AdviceDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 管理员接口，与 HlyHttpApi 相同的建议接口，基地址为 ConfigSettings.getUrl()。
 * Paths are relative and resolve against the base URL of HlyOkhttp.getGlyRetrofit().
 */
public interface GlyHttpApi {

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
    Observable<ApiBean<AdviceDto>> getQuestionInfo(@Query("questionId") String id);

    //建议附件上传
    @Multipart
    @POST("question/uploadFiles")
    Observable<ApiBean<List<String>>> uploadAdviceFiles(@Part List<MultipartBody.Part> fileNames);

    @GET("question/DownloadFile")
    @Streaming
    Observable<ResponseBody> downloadFile(@Query("fileId") String fileId);

    @POST("question/addFeedback")
    Observable<ApiBean<String>> addFeedback(@Body Map<String, Object> body);

    //当日火险预警区域（webksj：预警开始时间）
    @GET("FireWarning/GetListByToday")
    Observable<ApiBean<List<FireWraningEntity>>> GetListByToday(@Query("webksj") String webksj,
                                                                @Query("districtCode") String districtCode);

    static GlyHttpApi getApi() {
        // Retrofit creates a new proxy on each call, so keep the result when calling in a loop.
        return HlyOkhttp.getInstance().getGlyRetrofit().create(GlyHttpApi.class);
    }
}
