/*
 * Fetches hot-spot tasks from the server and posts new ones, turning each JSON reply into entities
 * through RxJava. Every method builds a URL from ConfigSettings.getUrl() plus a /Task path, sends
 * it through the OkhttpServiceImpl singleton and parses the body in a map step. Only a statusCode
 * of "1000" yields a result. The list, detail and count calls use GET with query parameters, while
 * sendHotjob serializes a CommitTaskInfo with Gson and POSTs it. Callers share the one instance
 * returned by getInstance.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.CommitTaskInfo;
import com.zentatix.pandaForestFire.model.entity.HotjobEntity;
import com.zentatix.pandaForestFire.model.entity.KeyPointViewModel;
import com.zentatix.pandaForestFire.model.entity.TaskPointsInfo;
import com.zentatix.pandaForestFire.model.entity.TaskRepliesEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetHotjobDataService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 热点任务获取
 */

public class GetHotjobDataService implements IGetHotjobDataService{

    private final String TAG = "GetAlarmDataService";
    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * object once another thread has assigned it.
     */
    private static volatile GetHotjobDataService instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private GetHotjobDataService(){}

    /**
     * Double-checked locking. The unsynchronized test skips the lock once the instance exists. The
     * second test inside the lock stops two threads that both saw null from each building one.
     */
    public static GetHotjobDataService getInstance() {

        if (instance == null) {
            synchronized (GetHotjobDataService.class) {
                if (instance == null) {
                    instance = new GetHotjobDataService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取24小时内的热点任务
     *
     * @param pageNumber 页码
     * @return 任务集合
     */
    @Override
    public Observable<List<HotjobEntity>> getTwentyfourHotjob(int pageNumber) {

        IOkhttpService httpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Task/GetTasks";
        Map<String, Object> maps = new HashMap<>();
        // pageNumber is sent unchanged as a query parameter, and no range check is made here.
        maps.put("pageNumber",pageNumber);

        // No scheduler is set in this chain, so the threads used depend on asynGetByURLAndMap and
        // on whatever the caller adds.
        return httpService.asynGetByURLAndMap(url, maps, true)

                .map(new Function<String, List<HotjobEntity>>() {
                    @Override
                    public List<HotjobEntity> apply(String response) throws Exception {


                        try {
                            // The reply wraps the page. Its data field holds an object whose own
                            // data field is the task array, so the array is reached by parsing
                            // twice.
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            // Any status other than "1000" falls through to return null. In RxJava
                            // 2, a null returned from map reaches the subscriber as an error
                            // rather than as an item.
                            if(statuscode.equals("1000")){
                                List<HotjobEntity> list = new ArrayList<HotjobEntity>();
                                String data = jsonObject.optString("data");
                                // optString turns the nested data object back into text, which is
                                // parsed again. A missing field yields an empty string, which
                                // makes this constructor throw; the catch below handles it.
                                JSONObject jsonObject1  = new JSONObject(data);
                                String data1 = jsonObject1.getString("data");
                                JSONArray jsonArray = new JSONArray(data1);
                                // An empty array skips the loop and returns an empty list, not
                                // null.
                                if(jsonArray.length() > 0){
                                    for(int i = 0;i<jsonArray.length();i++){
                                        // optJSONObject returns null for an element that is not an
                                        // object. The next optString call then throws, and the
                                        // catch below turns the whole page into null.
                                        JSONObject jsonObjectHotjob = jsonArray.optJSONObject(i);
                                        HotjobEntity hotjobEntity = new HotjobEntity();
                                        hotjobEntity = new HotjobEntity();
                                        hotjobEntity.setId(jsonObjectHotjob.optString("id"));

                                        hotjobEntity.setContent(jsonObjectHotjob.optString("content"));
                                        hotjobEntity.setTitle(jsonObjectHotjob.optString("title"));
                                        hotjobEntity.setPublishTime(jsonObjectHotjob.optString("publishTime"));
                                        // rangerNames arrives as JSON array text and GsonUtil
                                        // converts it into a list of strings.
                                        hotjobEntity.setRangerNames(GsonUtil.GsonToList(jsonObjectHotjob.optString("rangerNames"),String.class));
                                        hotjobEntity.setPublisherName(jsonObjectHotjob.optString("publisherName"));
                                        // optBoolean gives false when isReply is missing or is not
                                        // a boolean.
                                        hotjobEntity.setReply(jsonObjectHotjob.optBoolean("isReply"));


                                        list.add(hotjobEntity);
                                    }


                                }
                                return list;

                            }

                        } catch (Exception e) {
                            // Every exception raised while parsing, including any from GsonUtil,
                            // ends here and leads to the null return below.
                            e.printStackTrace();

                        }
                        return  null;
                    }
                });

    }

    /**
     * 得到热点任务详情
     */
    @Override
    public Observable<HotjobEntity> getTaskDetail(String taskId) {

        // Fetches one task by id. The detail reply carries the task directly in data, without the
        // page wrapper used by getTwentyfourHotjob, and nests the replies and their attachments
        // inside it.
        IOkhttpService httpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Task/GetTaskDetail";
        Map<String, Object> maps = new HashMap<>();
        maps.put("taskId",taskId);

        return httpService.asynGetByURLAndMap(url, maps, true)
                .map(new Function<String, HotjobEntity>() {
                    @Override
                    public HotjobEntity apply(String response) throws Exception {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            if (statuscode.equals("1000")) {
                                HotjobEntity hotjobEntity = null;
                                String data = jsonObject.optString("data");
                                if(data != null){
                                    // An absent data field arrives here as an empty string. This
                                    // constructor then throws, and the catch returns null.
                                    JSONObject jsonObjectHotjob = new JSONObject(data);
                                    hotjobEntity = new HotjobEntity();
                                    hotjobEntity.setId(jsonObjectHotjob.optString("id"));
                                    hotjobEntity.setTitle(jsonObjectHotjob.optString("title"));

                                    hotjobEntity.setContent(jsonObjectHotjob.optString("content"));
                                    List<TaskPointsInfo> taskPointsInfoList = GsonUtil.GsonToList(jsonObjectHotjob.optString("taskPoints"),TaskPointsInfo.class);
                                    // taskPoints is left unset when GsonUtil returns null for it.
                                    if(taskPointsInfoList!=null){
                                        hotjobEntity.setTaskPoints(taskPointsInfoList);

                                    }


                                    hotjobEntity.setPublishTime(jsonObjectHotjob.optString("publishTime"));
                                    hotjobEntity.setPublisherName(jsonObjectHotjob.optString("publisherName"));
                                    hotjobEntity.setReply(jsonObjectHotjob.optBoolean("isReply"));
                                    JSONArray jsonArrayReply = jsonObjectHotjob.optJSONArray("taskReplies");
                                    // With no replies array, or an empty one, setTaskReplies is
                                    // never called, so the entity keeps whatever default its class
                                    // gives.
                                    if(jsonArrayReply != null && jsonArrayReply.length() > 0){
                                        ArrayList<TaskRepliesEntity> taskRepliesEntityArrayList = new ArrayList<>();
                                        for(int i = 0;i<jsonArrayReply.length();i++){

                                            // getJSONObject throws JSONException for an element
                                            // that is not an object, which turns the whole detail
                                            // into null.
                                            JSONObject jsonObjectReply = jsonArrayReply.getJSONObject(i);
                                            TaskRepliesEntity taskRepliesEntity = new TaskRepliesEntity();

                                            taskRepliesEntity.setId(jsonObjectReply.optString("id"));
                                            taskRepliesEntity.setReplyContent(jsonObjectReply.optString("replyContent"));
                                            taskRepliesEntity.setReplyTime(jsonObjectReply.optString("replyTime"));

                                            // The key replyAttachemntList is read exactly as
                                            // written. Changing its spelling here would stop
                                            // attachments from being found in the reply.
                                            JSONArray jsonArrayAttachment = jsonObjectReply.optJSONArray("replyAttachemntList");
                                            if(jsonArrayAttachment != null && jsonArrayAttachment.length() > 0){
                                                ArrayList<AlarmAttachment> alarmAttachmentArrayList = new ArrayList<>();
                                                for(int j = 0;j<jsonArrayAttachment.length();j++){
                                                    JSONObject jsonObjectattachment = jsonArrayAttachment.getJSONObject(j);
                                                    AlarmAttachment alarmAttachment = new AlarmAttachment();
                                                    alarmAttachment.setId(jsonObjectattachment.optString("id"));
                                                    alarmAttachment.setFileName(jsonObjectattachment.optString("fileName"));
                                                    alarmAttachment.setFileExtent(jsonObjectattachment.optString("fileExtent"));
                                                    alarmAttachment.setFileSize(jsonObjectattachment.optString("fileSize"));

                                                    alarmAttachmentArrayList.add(alarmAttachment);

                                                }
                                                taskRepliesEntity.setReplyAttachemntList(alarmAttachmentArrayList);
                                            }
                                            // Only the first element of geometryList is kept, and
                                            // only when it is not an empty string. Any later
                                            // elements are ignored.
                                            JSONArray jsonArray = jsonObjectReply.optJSONArray("geometryList");
                                            if(jsonArray != null && jsonArray.length() > 0){
                                                String geometryLit = jsonArray.getString(0);
                                                if(!geometryLit.equals("")){
                                                    taskRepliesEntity.setGeometryList(geometryLit);
                                                }
                                            }

                                            taskRepliesEntity.setRangerName(jsonObjectReply.optString("rangerName"));

                                            taskRepliesEntityArrayList.add(taskRepliesEntity);

                                        }
                                        hotjobEntity.setTaskReplies(taskRepliesEntityArrayList);

                                    }
                                }
                                return hotjobEntity;

                            }

                        } catch (JSONException e) {
                            // Only JSONException is caught here. Other exceptions thrown while
                            // parsing, such as any from GsonUtil, reach the subscriber as errors
                            // instead of becoming null.
                            e.printStackTrace();

                        }
                        return null;
                    }
                });

    }

    /**
     * 获取24小时任务数量
     *
     * @return 任务数量
     */
    @Override
    public Observable<String> getHotjobCount() {
        // Asks for the 24-hour feedback count with no query parameters. The count comes back as
        // the raw text of the data field, not as a number.
        String url = ConfigSettings.getUrl() + "/Task/Get24HFeedBackCount";
        HashMap<String, Object> maps = new HashMap<>();
        // subscribeOn and observeOn both use Schedulers.io(), so the request, the parsing in map
        // and the subscriber's callbacks all run on IO threads.
        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, maps, true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            String statuscode = jsonObject.optString("statusCode");
                            if (statuscode.equals("1000")) {

                                // optString returns an empty string when data is absent, so a
                                // "1000" reply without data emits "" rather than null.
                                return jsonObject.optString("data") ;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * 发布热点任务
     *
     * @return 服务器返回的数据
     */
    @Override
    public Observable<String> sendHotjob(HotjobEntity hotjobEntity,ArrayList<KeyPointViewModel> keyPointView) {
        // Only content, title, rangerIdList and publishTime are copied from the entity, together
        // with the key points. Fields such as id or the replies are not sent.
        String url = ConfigSettings.getUrl() + "/Task/CommitTask";
        // hotjobEntity is read before any Observable exists, so a null entity throws at call time
        // rather than through onError.
        CommitTaskInfo commitTaskInfo = new CommitTaskInfo();
        commitTaskInfo.setContent(hotjobEntity.getContent());
        commitTaskInfo.setTitle(hotjobEntity.getTitle());
        commitTaskInfo.setRangerIdList(hotjobEntity.getRangerIdList());
        commitTaskInfo.setPublishTime(hotjobEntity.getPublishTime());
        commitTaskInfo.setKeyPoints(keyPointView);

        Gson gson_problem = new Gson();
        // A fresh Gson serializes the CommitTaskInfo into the JSON request body.
        String problem_json = gson_problem.toJson(commitTaskInfo);

        return OkhttpServiceImpl.getInstance().asynPostByURLAndJson(url, problem_json, true)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String response) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            // The server's data field is passed through as text. Any other status,
                            // or a JSONException, becomes null, which RxJava 2 delivers to the
                            // subscriber as an error.
                            if (statuscode.equals("1000")) {
                                return jsonObject.optString("data") ;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });

    }


}
