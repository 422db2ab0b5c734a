/*
 * Fetches forest ranger, online ranger, administrator, position, head count, boundary and news
 * data from HTTP endpoints and turns each JSON reply into entity objects, mostly as RxJava
 * Observables whose request and parsing run on the io scheduler. Every ranger parser treats
 * statusCode "1000" as success; on any other code or a parse error it logs or prints the error and
 * yields null, an empty string or a zeroed count, depending on the method. Many replies are also
 * written into local SQLite tables through the SqlManager classes. Other methods read those tables
 * back to build a one-node department root or to collect ranger ids beneath a selected
 * organization. The incremental ranger sync keeps a cursor per user, department and recycling flag
 * in an SpTools store, and passes the server's new cursor from one map step to the next through a
 * ThreadLocal.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.LastedPositonSqlManager;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.AdminUser;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.HlyNumber;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.ItemOnlineData;
import com.zentatix.pandaForestFire.model.entity.LastedPositonInfo;
import com.zentatix.pandaForestFire.model.entity.NewsEntity;
import com.zentatix.pandaForestFire.model.entity.OfflineHlyEntity;
import com.zentatix.pandaForestFire.model.entity.OnlineRanger;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.Page2;
import com.zentatix.pandaForestFire.service.dataService.IGetHLYUsersService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.OfflineDetailActivity;
import com.zentatix.pandaForestFire.view.widget.AdminSearchView;
import com.zentatix.pandaForestFire.view.widget.HlySearchView;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取护林员信息
 */

public class GetHLYUsersService implements IGetHLYUsersService {
    private static final String TAG= GetHLYUsersService.class.getSimpleName();
    /**
     * Holds the updateTime string from the most recent GetHLYUser reply that carried a ranger
     * list; both GetHLYUser overloads write it.
     */
    private String time;
    /**
     * Carries the server's new updateTime cursor from the inner map of the three-argument fetch to
     * the outer map of the two-argument fetch. RxJava runs chained map steps for one emission on
     * the same thread, so the value set in one step is visible in the next.
     */
    private final ThreadLocal<String> requestTime = new ThreadLocal<>();
    /**
     * Created lazily by the first call to the two-argument doGetAllForestRangers and kept for the
     * life of the singleton.
     */
    private SpTools spTools = null;
    /**
     * volatile so that a thread reading a non-null instance also sees a fully constructed object
     * under the double-checked lock in getInstance.
     */
    private static volatile GetHLYUsersService instance;
    private GetHLYUsersService(){}
    /**
     * The first null check skips the lock once the instance exists. The second check, taken inside
     * the lock, stops two threads that both saw null from each building an instance.
     */
    public static GetHLYUsersService getInstance(){
        if (instance ==null){
            synchronized (GetHLYUsersService.class){
                if (instance == null){
                    instance = new GetHLYUsersService();
                }
            }
        }
        return instance;
    }
    /**
     * Requests online ranger locations for a department, rebuilds the local OnlineRanger table
     * from the reply, and emits a one-element tree root list instead of the rangers themselves.
     * Callers read the rangers back from that table, for example through
     * getAllOnlineRangerIdsUnderSelectedOrz.
     */
    @Override
    public Observable<List<ItemOnlineData>> doGetOnlineRangers(String isRecyling, String departmentCode) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetOnlineHLYLocation";
            final Map<String,Object> map = new HashMap<>();
            final IUserCache userCache = UserCacheImpl.getInstance();
            // Both values go into the map that asynGetByURLAndMap sends with the request; an empty
            // map is used elsewhere when the parameters are already in the URL.
            map.put("recycling",isRecyling);
            map.put("departmentCode",departmentCode);
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).
                    subscribeOn(Schedulers.io()).map(new Function<String, List<ItemOnlineData>>() {
                        @Override
                        public List<ItemOnlineData> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                                try {
                                    LogUtil.i(TAG,"就打印s"+s);
                                    JSONObject jsonObject = new JSONObject(s);
                                    String code = jsonObject.optString("statusCode");
                                    // "1000" is the only success code; any other value, or a
                                    // missing statusCode that optString turns into an empty
                                    // string, goes to the log branch.
                                    if ("1000".equals(code)){
                                        List<OnlineRanger> list = new ArrayList<>();
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        // An absent or empty "data" array still reaches the table
                                        // reset below, so the local online list becomes empty.
                                        if (jsonArray!=null && jsonArray.length()>0){
                                           for (int i = 0;i<jsonArray.length();i++){
                                               // Each element is parsed on its own with Gson. The
                                               // department id is then copied from the locally
                                               // stored ranger with the same rangerId. When no
                                               // local ranger matches, the department_id parsed
                                               // from the reply is left as it was.
                                               OnlineRanger onlineRanger = GsonUtil.GsonToBean(jsonArray.getString(i), OnlineRanger.class);
                                               HLYUser forestRanger = HLYUserSqlManager.getForestRangerById(onlineRanger.getRangerId());
                                               if (forestRanger!=null){
                                                   onlineRanger.setDepartment_id(forestRanger.getDepartmentId());
                                               }
                                               list.add(onlineRanger);
                                           }
                                        }
                                        // Deleting every row before inserting makes the table hold
                                        // only this reply. Without the delete, rangers who went
                                        // offline would stay listed as online.
                                        OnlineRangerSqlManager.deleteAllOnlineRangers();
                                        if (list.size()>0){
                                            OnlineRangerSqlManager.insertOnlineRangers(list);
                                        }
                                        List<ItemOnlineData> itemDataList = new ArrayList<>();
                                        // The root node is built from the logged-in user's
                                        // organization as read from the local Organization table,
                                        // with a fresh random UUID as its id, so each call yields
                                        // a node with a new id.
                                        Organization organization = OrganizationSqlManager.getOrganizationById(userCache.getUserCache().getDepartmentId());
                                        ItemOnlineData itemData = new ItemOnlineData(UUID.randomUUID().toString(), 0,organization,null,0,null);
                                        itemDataList.add(itemData);
                                        return itemDataList;
                                    }else {
                                        LogUtil.i(TAG,"获取在线护林员数据失败");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Reached on a non-success status code or on any exception thrown
                                // while parsing or writing to the database.
                                return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned only when building the request itself throws.
        return null;
    }

    /**
     * Same parse, enrich and replace flow as doGetOnlineRangers, but for several department codes
     * sent in one request.
     */
    @Override
    public Observable<List<ItemOnlineData>> getPatrolingRangesByCodeList(List<String> departmentCodeList) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetPatrolingRangesByCodeList";
            final Map<String,Object> map = new HashMap<>();
            final IUserCache userCache = UserCacheImpl.getInstance();
            // Each code becomes a repeated query parameter: ["A","B"] gives
            // "?departmentCodeList=A&departmentCodeList=B". An empty list adds no query at all. A
            // null list throws on size(), which the outer catch turns into a null return.
            for (int i = 0; i < departmentCodeList.size(); i++) {
                String departmentCode = departmentCodeList.get(i);
                if (i == 0) {
                    url = url+"?departmentCodeList="+departmentCode;
                } else {
                    url = url+"&departmentCodeList="+departmentCode;
                }
            }

            // The map stays empty because every parameter is already in the URL.
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).
                    subscribeOn(Schedulers.io()).map(new Function<String, List<ItemOnlineData>>() {
                        @Override
                        public List<ItemOnlineData> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.optString("statusCode");
                                if ("1000".equals(code)){
                                    List<OnlineRanger> datas = new ArrayList<>();
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    if (jsonArray!=null && jsonArray.length()>0){
                                        for (int i = 0;i<jsonArray.length();i++){
                                            OnlineRanger onlineRanger = GsonUtil.GsonToBean(jsonArray.getString(i), OnlineRanger.class);
                                            HLYUser forestRanger = HLYUserSqlManager.getForestRangerById(onlineRanger.getRangerId());
                                            if (forestRanger!=null){
                                                onlineRanger.setDepartment_id(forestRanger.getDepartmentId());
                                            }
                                            datas.add(onlineRanger);
                                        }
                                    }
                                    // The whole OnlineRanger table is replaced here as well, so
                                    // calling this method and doGetOnlineRangers one after the
                                    // other leaves only the later reply stored.
                                    OnlineRangerSqlManager.deleteAllOnlineRangers();
                                    if (datas.size()>0){
                                        OnlineRangerSqlManager.insertOnlineRangers(datas);
                                    }
                                    // Logs how many online rangers the reply contained, including
                                    // the case of zero.
                                    LogUtil.i("在线人数",datas.size()+"s");
                                    List<ItemOnlineData> itemDataList = new ArrayList<>();
                                    Organization organization = OrganizationSqlManager.getOrganizationById(userCache.getUserCache().getDepartmentId());
                                    ItemOnlineData itemData = new ItemOnlineData(UUID.randomUUID().toString(), 0,organization,null,0,null);
                                    itemDataList.add(itemData);
                                    return itemDataList;
                                }else {
                                    LogUtil.i(TAG,"获取在线护林员数据失败");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the locally stored rangers of one department. When recycleTag equals "T" in any
     * letter case, it also removes those of that department's direct child organizations, one
     * level deep only. A null recycleTag throws on equalsIgnoreCase, and the exception is caught
     * and printed.
     */
    private void deleteHlyUsersBydepartmentIdAndRecycleTag(String departmentId,String recycleTag){
        try {

            HLYUserSqlManager.deleteHlyUsersByDepartmentId(departmentId);
            if (recycleTag.equalsIgnoreCase("T")) {//启用了回收标识，则查询下级部门
                List<Organization> organizations = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
                if (organizations != null && organizations.size() > 0) {
                    for (Organization organization : organizations) {
                        HLYUserSqlManager.deleteHlyUsersByDepartmentId(organization.getDepartmentId());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * 根据isRecyling和departmentCode请求护林员信息，以上次保存的更新时间做增量请求
     * T：默认显示所有数据
     * F：选择显示那一级的数据
     * @param departmentCode
     * @param isRecyling
     * @return
     */
    @Override
    public Observable<List<HLYUser>> doGetAllForestRangers(String departmentCode, String isRecyling) {
        // Copied into final locals so the anonymous Function below can read them.
        final String departmentCode1 = departmentCode;
        final String isRecyling1 = isRecyling;
        // The store's file name is built from the current user id. Because spTools is created only
        // when still null, later calls keep using the file named after the user id seen on the
        // first call.
        String userId = UserCacheImpl.getInstance().getUserCache().getUserId();
        if(spTools == null){
            spTools = new SpTools(Application.getmAppContext(),"HLYDataDate"+userId);
        }
        // The cursor key joins code and flag, e.g. "510100" and "T" give "510100T". The empty
        // default on a first call makes the three-argument overload leave updateTime out, which
        // requests the full list.
        final String updateTime = spTools.getString(departmentCode+isRecyling,"");

        // Delegates the request and local database updates to the three-argument overload, then
        // adds a step that saves the new cursor.
        return doGetAllForestRangers(departmentCode,isRecyling,updateTime).
                subscribeOn(Schedulers.io()).map(new Function<List<HLYUser>, List<HLYUser>>() {
                    @Override
                    public List<HLYUser> apply(@io.reactivex.annotations.NonNull List<HLYUser> hlyUsers) throws Exception {

                        // Reads the cursor the inner step set on this thread. It is removed right
                        // away so a reused io thread cannot hand a stale value to a later request.
                        String cursor = requestTime.get();
                        requestTime.remove();
                        // A null list means the fetch failed, so the stored cursor is left
                        // unchanged and the next call retries from the same point.
                        if (hlyUsers!=null){
                            // When the reply's ranger list was JSON null, no cursor was set, so
                            // the previous updateTime is saved again instead of null.
                            spTools.putString(departmentCode1+isRecyling1,cursor != null ? cursor : updateTime);
                        }
                        return hlyUsers;
                    }
                });
    }

    /***
     * 通过部门机构编码和护林员类型获取护林员信息
     * @param departmentCode
     * @param recyclingParameter
     * @param rangerType
     * @return
     */
    @Override
    public Observable<List<HLYUser>> doGetAllForestRangersNoDate(String departmentCode, String recyclingParameter,String rangerType) {
        try {
            // Fetches rangers of one type and stores the active ones locally, without reading or
            // saving a sync cursor.
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetHLYUserByRangerType";
            final Map<String,Object> map = new HashMap<>();
            //T：返回departmentCode和其下属机构的所有数据 F：展开收缩的那一级的数据
            map.put("departmentCode",departmentCode);
            map.put("recycling",recyclingParameter);
            // A null rangerType is sent as an empty string rather than left out of the map.
            map.put("rangerType", rangerType == null ? "" : rangerType);
            // A fixed constant updateTime is sent on every call instead of a stored cursor.
            map.put("updateTime","2000-01-01 00:00:00");

            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).subscribeOn(Schedulers.io())
                    .map(new Function<String, List<HLYUser>>() {
                        @Override
                        public List<HLYUser> apply(@io.reactivex.annotations.NonNull String result) throws Exception {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.optString("statusCode");
                                if ("1000".equals(code)){
                                    // The reply nests the ranger array as
                                    // data.childDepartmentHLYUsersVOs. A missing key makes
                                    // getString throw, which leads to the null return below.
                                    String childHlyusers = jsonObject.optString("data");
                                    JSONObject json2 = new JSONObject(childHlyusers);
                                     String hlyusers = json2.getString("childDepartmentHLYUsersVOs");
                                    List<HLYUser> list = new ArrayList<>();
                                    List<HLYUser> totalListActiveUser = new ArrayList<>(); // 激活状态列表
                                    // For a JSON null value, org.json's getString returns the text
                                    // "null", so this string comparison is how a null list is
                                    // detected.
                                    if (!hlyusers.equals("null")) {
                                        JSONArray jsonArray = new JSONArray(hlyusers);
                                        if (jsonArray.length()>0){
                                            list = HLYUser.fromJson(jsonArray);
                                            for (int i = 0;i<list.size();i++){
                                                HLYUser user = list.get(i);
                                                // Only users not flagged as deleted are kept.
                                                // Deleted-flagged users are neither returned nor
                                                // removed from the local table here, unlike in the
                                                // incremental sync.
                                                if (!user.isDeleted()){
                                                    totalListActiveUser.add(user);
                                                }
                                            }
                                        }
                                    }
                                    // The insert runs even when no active users were found; what
                                    // insertHLYUsers does with an empty list depends on that
                                    // class.
                                    HLYUserSqlManager.insertHLYUsers(totalListActiveUser);
                                    return totalListActiveUser;
                                }else {
                                    LogUtil.i(TAG,"获取所有护林员数据失败");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<List<HLYUser>> doGetAllForestRangersOnlineNoDate(String departmentCode, String recyclingParameter,String rangerType) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetHLYOnlinedUserByRangerType";
            final Map<String,Object> map = new HashMap<>();
            //T：返回departmentCode和其下属机构的所有数据 F：展开收缩的那一级的数据
            map.put("departmentCode",departmentCode);
            map.put("recycling",recyclingParameter);
            map.put("rangerType", rangerType == null ? "" : rangerType);
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).subscribeOn(Schedulers.io())
                    .map(new Function<String, List<HLYUser>>() {
                        @Override
                        public List<HLYUser> apply(@io.reactivex.annotations.NonNull String result) throws Exception {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.optString("statusCode");
                                if ("1000".equals(code)){
                                    String childHlyusers = jsonObject.optString("data");
                                    JSONObject json2 = new JSONObject(childHlyusers);
                                    String hlyusers = json2.getString("childDepartmentHLYUsersVOs");
                                    List<HLYUser> list = new ArrayList<>();
                                    List<HLYUser> totalListActiveUser = new ArrayList<>(); // 激活状态列表
                                    if (!hlyusers.equals("null")) {
                                        JSONArray jsonArray = new JSONArray(hlyusers);
                                        if (jsonArray.length()>0){
                                            list = HLYUser.fromJson(jsonArray);
                                            for (int i = 0;i<list.size();i++){
                                                HLYUser user = list.get(i);
                                                // Deleted-flagged users are dropped from both the
                                                // result and the local insert.
                                                if (!user.isDeleted()){
                                                    totalListActiveUser.add(user);
                                                }
                                            }
                                        }
                                    }
                                    HLYUserSqlManager.insertHLYUsers(totalListActiveUser);
                                    return totalListActiveUser;
                                }else {
                                    LogUtil.i(TAG,"获取所有护林员数据失败");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches every administrator and worker in one request by asking for page 1 with a page size
     * of 999999. The results are not stored locally.
     */
    @Override
    public Observable<List<AdminUser>> getAdminAndWorkers(String departmentCode, String isRecyling) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetAdminAndWorkers";
            final Map<String,Object> map = new HashMap<>();
            map.put("departmentCode",departmentCode);
            map.put("recycling",isRecyling);
            map.put("pageNumber", 1);
            map.put("pageSize", 999999);
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).
                    subscribeOn(Schedulers.io()).map(new Function<String, List<AdminUser>>() {
                @Override
                public List<AdminUser> apply(String s) throws Exception {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("statusCode");
                        if ("1000".equals(code)){
                            // The list sits two levels down, at data.data. If that inner value is
                            // missing or JSON null, the JSONArray constructor throws and the
                            // method yields null instead of an empty list.
                            String data = jsonObject.optString("data");
                            JSONObject jsonObject2 = new JSONObject(data);
                            String s1 = jsonObject2.optString("data");
                            JSONArray jsonArray = new JSONArray(s1);
                            List<AdminUser> list = new ArrayList<>();
                            if (jsonArray.length()>0){
                                for (int i = 0;i<jsonArray.length();i++){
                                    list.add(GsonUtil.GsonToBean(jsonArray.getString(i), AdminUser.class));
                                }
                            }
                            return list;
                        }else {
                            LogUtil.i(TAG,"获取所有管理员数据失败");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs a paged keyword search for rangers and wraps the rows and paging figures in an
     * HlySearchResult. Every returned row is also written to the local ranger table.
     */
    @Override
    public Observable<HlySearchView.HlySearchResult> GetHLYUserByKeyWords(String departmentCode, String isRecyling, String keyWords,int pageNumber,int pageSize) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetHLYUserByKeyWords";
            final Map<String,Object> map = new HashMap<>();
            map.put("departmentCode",departmentCode);
            map.put("recycling",isRecyling);
            map.put("keyWords", keyWords);
            map.put("pageNumber", pageNumber);
            map.put("pageSize", pageSize);
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).
                    subscribeOn(Schedulers.io()).map(new Function<String, HlySearchView.HlySearchResult>() {
                @Override
                public HlySearchView.HlySearchResult apply(String s) throws Exception {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("statusCode");
                        if ("1000".equals(code)){
                            String data = jsonObject.optString("data");
                            JSONObject jsonObject2 = new JSONObject(data);
                            // The paging values returned come from the reply, not from the
                            // arguments. These locals shadow the method parameters of the same
                            // name.
                            int totalRecords = jsonObject2.optInt("totalRecords");
                            int totalPages = jsonObject2.optInt("totalPages");
                            int pageSize = jsonObject2.optInt("pageSize");
                            int pageNumber = jsonObject2.optInt("pageNumber");
                            String s1 = jsonObject2.optString("data");
                            List<HLYUser> list = new ArrayList<>();
                            // A JSON null list leaves an empty result list rather than failing.
                            if (!s1.equals("null")){
                                JSONArray jsonArray = new JSONArray(s1);
                                if (jsonArray.length()>0){
                                    list = HLYUser.fromJson(jsonArray);
                                }
                            }
                            // All rows are inserted, including any flagged as deleted, since this
                            // path does no active/deleted split.
                            HLYUserSqlManager.insertHLYUsers(list);
                            HlySearchView.HlySearchResult searchResult = new HlySearchView.HlySearchResult();
                            searchResult.setPageNumber(pageNumber);
                            searchResult.setPageSize(pageSize);
                            searchResult.setTotalPages(totalPages);
                            searchResult.setTotalRecords(totalRecords);
                            searchResult.setHlyUsers(list);
                            return searchResult;
                        }else {
                            LogUtil.i(TAG,"获取所有护林员数据失败");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same endpoint as getAdminAndWorkers, adding keyWords and caller-chosen paging. The
     * result is returned in an AdminSearchResult and not stored locally.
     */
    @Override
    public Observable<AdminSearchView.AdminSearchResult> getAdminAndWorkersByKeyWords(String departmentCode, String isRecyling, String keyWords, int pageNumber, int pageSize) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetAdminAndWorkers";
            final Map<String,Object> map = new HashMap<>();
            map.put("departmentCode",departmentCode);
            map.put("recycling",isRecyling);
            map.put("keyWords", keyWords);
            map.put("pageNumber", pageNumber);
            map.put("pageSize", pageSize);
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).
                    subscribeOn(Schedulers.io()).map(new Function<String, AdminSearchView.AdminSearchResult>() {
                @Override
                public AdminSearchView.AdminSearchResult apply(String s) throws Exception {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("statusCode");
                        if ("1000".equals(code)){
                            String data = jsonObject.optString("data");
                            JSONObject jsonObject2 = new JSONObject(data);
                            int totalRecords = jsonObject2.optInt("totalRecords");
                            int totalPages = jsonObject2.optInt("totalPages");
                            int pageSize = jsonObject2.optInt("pageSize");
                            int pageNumber = jsonObject2.optInt("pageNumber");
                            String s1 = jsonObject2.optString("data");
                            // There is no check for the text "null" here, so a JSON null list
                            // throws and the method yields null.
                            JSONArray jsonArray = new JSONArray(s1);
                            List<AdminUser> list = new ArrayList<>();
                            if (jsonArray.length()>0){
                                for (int i = 0;i<jsonArray.length();i++){
                                    AdminUser adminUser = GsonUtil.GsonToBean(jsonArray.getString(i), AdminUser.class);
                                    list.add(adminUser);
                                }
                            }
                            AdminSearchView.AdminSearchResult searchResult = new AdminSearchView.AdminSearchResult();
                            searchResult.setPageNumber(pageNumber);
                            searchResult.setPageSize(pageSize);
                            searchResult.setTotalPages(totalPages);
                            searchResult.setTotalRecords(totalRecords);
                            searchResult.setAdminUsers(list);
                            return searchResult;

                        }else {
                            LogUtil.i(TAG,"获取所有护林员数据失败");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<OfflineDetailActivity.OfflineHlySearchResult> GetOffLineHly(String departmentCode, String isonline,String rangerType,int pageNuber,int pageSize) {
        try {
            String url = ConfigSettings.getUrl()+ "/Statistics/QueryDepartmentNotOnlineRangersForMobile";
            final Map<String,Object> map = new HashMap<>();
            map.put("departmentCode",departmentCode);
            map.put("rangerType",rangerType);
            // The isonline argument is sent under the parameter name onlineDate.
            map.put("onlineDate", isonline);
            map.put("pageNumber", pageNuber);
            map.put("pageSize", pageSize);
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).
                    subscribeOn(Schedulers.io()).map(new Function<String, OfflineDetailActivity.OfflineHlySearchResult>() {
                @Override
                public OfflineDetailActivity.OfflineHlySearchResult apply(String s) throws Exception {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("statusCode");
                        if ("1000".equals(code)){
                            String data = jsonObject.optString("data");
                            JSONObject jsonObject2 = new JSONObject(data);
                            int totalRecords = jsonObject2.optInt("totalRecords");
                            int totalPages = jsonObject2.optInt("totalPages");
                            int pageSize = jsonObject2.optInt("pageSize");
                            int pageNumber = jsonObject2.optInt("pageNumber");
                            String s1 = jsonObject2.optString("data");
                            List<OfflineHlyEntity> list = new ArrayList<>();
                            // A JSON null list gives a result with an empty list alongside the
                            // paging figures from the reply.
                            if (!s1.equals("null")){
                                JSONArray jsonArray = new JSONArray(s1);
                                if (jsonArray.length()>0){
                                    for (int i = 0;i<jsonArray.length();i++){
                                        list.add(GsonUtil.GsonToBean(jsonArray.getString(i), OfflineHlyEntity.class));
                                    }
                                }
                            }
                            OfflineDetailActivity.OfflineHlySearchResult hlySearchResult = new OfflineDetailActivity.OfflineHlySearchResult();
                            hlySearchResult.setPageNumber(pageNumber);
                            hlySearchResult.setPageSize(pageSize);
                            hlySearchResult.setTotalPages(totalPages);
                            hlySearchResult.setTotalRecords(totalRecords);
                            hlySearchResult.setHlyUsers(list);
                            return hlySearchResult;

                        }else {
                            LogUtil.i(TAG,"获取所有护林员数据失败");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public Observable<List<HLYUser>> doGetAllForestRangers(String departmentCode, String isRecyling, String updateTime) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetHLYUser";
            final Map<String,Object> map = new HashMap<>();
            //T：返回departmentCode和其下属机构的所有数据 F：展开收缩的那一级的数据
            map.put("departmentCode",departmentCode);
            map.put("recycling",isRecyling);
            // An empty updateTime leaves the parameter out so the server returns everything. A
            // null updateTime throws on equals, and the outer catch turns that into a null return.
            if (!updateTime.equals("")){
                map.put("updateTime",updateTime);
            }
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).subscribeOn(Schedulers.io())
                    .map(new Function<String, List<HLYUser>>() {
                        @Override
                        public List<HLYUser> apply(@io.reactivex.annotations.NonNull String result) throws Exception {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.optString("statusCode");
                                if ("1000".equals(code)){
                                    String childHlyusers = jsonObject.optString("data");
                                    JSONObject json2 = new JSONObject(childHlyusers);
                                     String hlyusers = json2.getString("childDepartmentHLYUsersVOs");
                                    // Clears any earlier cursor before parsing. A reply whose
                                    // ranger list is JSON null then leaves no cursor, and the
                                    // two-argument wrapper falls back to the old one.
                                    requestTime.remove();
                                    List<HLYUser> totalListActiveUser = new ArrayList<>(); // 激活状态列表
                                    List<HLYUser> totalListDeletedUser = new ArrayList<>(); // 删除状态列表
                                    List<HLYUser> list = new ArrayList<>();
                                    if (!hlyusers.equals("null")) {
                                        JSONArray jsonArray = new JSONArray(hlyusers);
                                        if (jsonArray.length()>0){
                                            list = HLYUser.fromJson(jsonArray);
                                            if (list!=null && list.size()>0){
                                                for (int i = 0;i<list.size();i++){
                                                    HLYUser user = list.get(i);
                                                    // Users are split by their deleted flag so one reply
                                                    // can both add or update and remove local rows.
                                                    if (user.isDeleted()){
                                                        totalListDeletedUser.add(user);
                                                    }else {
                                                        totalListActiveUser.add(user);
                                                    }
                                                }
                                            }
                                        }

                                        // Inserts run before deletes. Each list is applied only
                                        // when non-empty.
                                        if (totalListActiveUser.size()>0){
                                            HLYUserSqlManager.insertHLYUsers(totalListActiveUser);
                                        }
                                        if (totalListDeletedUser.size()>0){
                                            HLYUserSqlManager.deleteHLYUsers(totalListDeletedUser);
                                        }
                                        // The cursor is taken from data.updateTime. It is set even
                                        // when the array was empty, as long as the list was not
                                        // JSON null. A missing updateTime key throws here after
                                        // the local writes have already run, and the method yields
                                        // null.
                                        requestTime.set(json2.getString("updateTime"));
                                        time = requestTime.get();
                                    }
                                    // The returned list holds every parsed user, deleted-flagged
                                    // ones included. It is empty when the reply's list was JSON
                                    // null.
                                    return list;
                                }else {
                                    LogUtil.i(TAG,"获取所有护林员数据失败");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /***
     * @param departmentId 所属机构id
     * @param provider 所属机构编码
     * @param isRecyling T：返回provider下所有数据  F:返回provider的数据
     * @param updateTime 返回所有护林员的更新时间
     * @return
     */

    @Override
    public Observable<List<HLYUser>> doGetAllForestRangers(final String departmentId, final String provider, final String isRecyling, String updateTime) {
        try {
            String url = ConfigSettings.getUrl()+ "/SysHLY/GetHLYUser";
            final Map<String,Object> map = new HashMap<>();
            //T：返回provider和其下属机构的所有数据 F：展开收缩的那一级的数据
            map.put("departmentCode",provider);
            map.put("recycling",isRecyling);
            if (!updateTime.equals("")){
                map.put("updateTime",updateTime);
            }
            return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true).subscribeOn(Schedulers.io())
                    .map(new Function<String, List<HLYUser>>() {
                        @Override
                        public List<HLYUser> apply(@io.reactivex.annotations.NonNull String result) throws Exception {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.optString("statusCode");
                                // The ranger array is read from data.childDepartmentHLYUsersVOs,
                                // as in the other GetHLYUser overload.
                                if ("1000".equals(code)){    //需要实时更新本地数据库，若删除的记录里有，删除它
                                    String childHlyusers = jsonObject.optString("data");
                                    JSONObject json2 = new JSONObject(childHlyusers);
                                    String hlyusers = json2.getString("childDepartmentHLYUsersVOs");
                                    List<HLYUser> totalListActiveUser = new ArrayList<>(); // 激活状态列表
                                    List<HLYUser> totalListDeletedUser = new ArrayList<>(); // 删除状态列表
                                    List<HLYUser> list = new ArrayList<>();
                                    if (!hlyusers.equals("null")) {
                                        JSONArray jsonArray = new JSONArray(hlyusers);
                                        if (jsonArray.length()>0){
                                            list = HLYUser.fromJson(jsonArray);
                                            if (list!=null && list.size()>0){
                                                for (int i = 0;i<list.size();i++){
                                                    HLYUser user = list.get(i);
                                                    // Same active/deleted split as the three-argument
                                                    // overload.
                                                    if (user.isDeleted()){
                                                        totalListDeletedUser.add(user);
                                                    }else {
                                                        totalListActiveUser.add(user);
                                                    }
                                                }
                                            }
                                        }
                                        // With no cursor, the reply is treated as the full list.
                                        // Local users of departmentId are wiped first, and when
                                        // isRecyling ends with "T" so are those of its direct
                                        // child organizations. For example, department D with
                                        // children C1 and C2 gives three deletes. Rangers removed
                                        // on the server then disappear locally before the fresh
                                        // rows go in.
                                        if (updateTime.equals("")){
                                            //不在更新数据，且需要刷新由服务器全部推回来的数据
                                             HLYUserSqlManager.deleteHlyUsersByDepartmentId(departmentId);
                                             if (isRecyling.endsWith("T")) {//启用了回收标识，则查询下级部门
                                                 List<Organization> organizations = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
                                                 if (organizations != null && organizations.size() > 0) {
                                                     for (Organization organization : organizations) {
                                                         // Children with an empty or null department id are
                                                         // skipped, so the delete call is never made for
                                                         // them.
                                                         if (!TextUtils.isEmpty(organization.getDepartmentId()))
                                                             HLYUserSqlManager.deleteHlyUsersByDepartmentId(organization.getDepartmentId());
                                                     }
                                                 }
                                             }
                                        }

                                        // The insert comes after the wipe so the fresh rows are
                                        // not deleted by it.
                                        if (totalListActiveUser.size()>0){
                                            HLYUserSqlManager.insertHLYUsers(totalListActiveUser);
                                        }
                                        if (totalListDeletedUser.size()>0){
                                            HLYUserSqlManager.deleteHLYUsers(totalListDeletedUser);
                                        }
                                        // Only the time field receives the new cursor here. This
                                        // overload does not set requestTime, so the two-argument
                                        // wrapper's cursor hand-off does not apply to it.
                                        time = json2.getString("updateTime");
                                    }
                                    return list;
                                }else {
                                    LogUtil.i(TAG,"获取所有护林员数据失败");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 查询所有的一级树结构
     * @return
     */
    @Override
    public Observable<List<ItemData>> doGetAllForestRangersBySqlite() {
        // Builds the tree root from local data alone: one ItemData for the logged-in user's
        // organization with a new random UUID. It is emitted once and then the stream completes.
        // No scheduler is applied, so it runs on the subscribing thread.
        return Observable.create(new ObservableOnSubscribe<List<ItemData>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<ItemData>> emitter) throws Exception {
                List<ItemData> itemDataList = new ArrayList<>();
                Organization organization = OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId());
                ItemData itemData = new ItemData(UUID.randomUUID().toString(),0,organization,null,0,null);
                itemDataList.add(itemData);
                emitter.onNext(itemDataList);
                emitter.onComplete();
            }
        });

    }

    /**
     * Fetches the latest known positions of the given rangers, stores them locally and emits them.
     */
    @Override
    public Observable<List<LastedPositonInfo>> doGetLastedPositionInfo(List<String> rangerIds) {
        IOkhttpService iOkhttpService = OkhttpServiceImpl.getInstance();
        String url= ConfigSettings.getUrl()+"/SysHLY/GetHLYLocation";
        // Ids become repeated query parameters: ["r1","r2"] gives "?rangerIds=r1&rangerIds=r2". A
        // null or empty list sends the bare endpoint.
        if (rangerIds!=null){
            for (int i = 0; i < rangerIds.size(); i++) {
                if (i==0){
                    url =url+"?rangerIds="+rangerIds.get(i); //第一位要加问号，其他位置加&
                }else{
                    url =url+"&rangerIds="+rangerIds.get(i);
                }
            }
        }
       // subscribeOn and observeOn both use io, so the parsing and the database insert below run
       // off the caller's thread.
       return iOkhttpService.asynGetByURL(url,true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<String, List<LastedPositonInfo>>() {
            @Override
            public List<LastedPositonInfo> apply(@io.reactivex.annotations.NonNull String s) throws Exception {

                try {
                    // An empty body yields null without trying to parse it.
                    if (TextUtils.isEmpty(s)) return null;
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("statusCode");
                    if ("1000".equals(result)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // An absent or empty data array falls through to the null return rather
                        // than producing an empty list.
                        if (jsonArray!=null&&jsonArray.length()>0){
                            List<LastedPositonInfo> lastedPositonInfos = new ArrayList<>();
                            for (int i = 0;i<jsonArray.length();i++){
                                lastedPositonInfos.add( GsonUtil.GsonToBean(jsonArray.getString(i), LastedPositonInfo.class));
                            }
                            if (lastedPositonInfos.size()>0){
                                // Positions are written to the local position table before the
                                // list is emitted.
                                LastedPositonSqlManager.insertLastedPositionInfos(lastedPositonInfos);
                            }
                            return lastedPositonInfos;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }



                return null;
            }
        });
    }

    /**
     * Collects the ids of locally stored rangers for the selected organization. A "benji"
     * organization contributes only its own department. Any other organization also pulls in
     * rangers of descendant organizations, as deep as addNextHLYUsersToListByDeferentLevel goes.
     */
    @Override
    public Observable<List<String>> getAllHlyUserIdsUnderSelectedOrz(Organization selectedOrz) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<String>> emitter) throws Exception {
                String departmentId = selectedOrz.getDepartmentId();
                int departmentLevel = selectedOrz.getDepartmentLevel();
                boolean isBenji = selectedOrz.isBenji();
                List<String> allHlyUserIdsUnderSelectedOrz = new ArrayList<>();
                // Fills the list with the selected department's own ranger ids, which is the whole
                // answer when isBenji is true.
                addOrzHlyUserIdsToList(departmentId,allHlyUserIdsUnderSelectedOrz);
                if (isBenji) {
                    //如果是本级，只获取本级的护林员列表即可
                    emitter.onNext(allHlyUserIdsUnderSelectedOrz);
                }else {
                    //如果不是本级，依据机构的不同级别添加不同的护林员一组
                    allHlyUserIdsUnderSelectedOrz.clear();
                    // The list was cleared just before, because the recursive walk adds the
                    // selected department's own ids again as its first step. Without the clear,
                    // those ids would appear twice.
                    addNextHLYUsersToListByDeferentLevel(departmentId,departmentLevel,allHlyUserIdsUnderSelectedOrz);
                    emitter.onNext(allHlyUserIdsUnderSelectedOrz);
                }

                emitter.onComplete();
            }
        });
    }

    /**
     * Depth-first walk over the local Organization table. The given department's ranger ids are
     * always added. Its children are visited only while the given level is below 64. For example,
     * a level-32 node adds its own ids and visits its children; a level-64 child adds its ids but
     * its own children are not visited.
     */
    private void addNextHLYUsersToListByDeferentLevel(String departmentId, int dliji, List<String> allHlyUserIdsUnderSelectedOrz) {
        addOrzHlyUserIdsToList(departmentId,allHlyUserIdsUnderSelectedOrz);
        // 级别小于64时继续递归添加下级机构的护林员
        if (dliji < 64) {
            // Child organizations come from the local table by parent id; a null result ends the
            // walk at this node.
            List<Organization> organizationList = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
            if(organizationList!=null){
                for (Organization organization : organizationList) {
                    addNextHLYUsersToListByDeferentLevel(organization.getDepartmentId(),organization.getDepartmentLevel(),allHlyUserIdsUnderSelectedOrz);
                }
            }

        }

    }

    /**
     * Collects ids of online rangers from the local OnlineRanger table, which the online fetch
     * methods rebuild. The selected department always contributes its own rangers.
     */
    @Override
    public Observable<List<String>> getAllOnlineRangerIdsUnderSelectedOrz(Organization selectedOrz) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<String>> emitter) throws Exception {
                String departmentId = selectedOrz.getDepartmentId();
                int departmentLevel = selectedOrz.getDepartmentLevel();
                List<String> allOnlineIds = new ArrayList<>();
                addOrzOnlineRangerIdsToList(departmentId,allOnlineIds);
                // Only a non-benji organization at level 32 adds its direct children's online
                // rangers, one level deep. Every other level contributes its own department alone.
                if (!selectedOrz.isBenji()) {
                    // 若不是本级，要得到包括本级和市级的在线护林员
                    if (departmentLevel == 32) {
                        List<Organization> organizationsByParentId = OrganizationSqlManager.getOrganizationsByParentId(departmentId);
                        if(organizationsByParentId!=null){
                            for (Organization organization : organizationsByParentId) {
                                addOrzOnlineRangerIdsToList(organization.getDepartmentId(),allOnlineIds);
                            }
                        }

                    }
                }
                emitter.onNext(allOnlineIds);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<HLYUser> getOneHLYuserByUserId(String hlyId) {
        IOkhttpService iOkhttpService = OkhttpServiceImpl.getInstance();
        Map<String,Object> map = new HashMap<>();
        map.put("rangerId",hlyId);
        return iOkhttpService.asynGetByURLAndMap(ConfigSettings.getUrl()+"/SysHLY/GetHLYUserById",
                map,true).subscribeOn(Schedulers.io()).map(new Function<String, HLYUser>() {
            @Override
            public HLYUser apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                HLYUser userInfo = null;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("statusCode");
                    if ("1000".equals(result)) {
                        String message = jsonObject.optString("data");
                        userInfo = GsonUtil.GsonToBean(message, HLYUser.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return  userInfo;
            }
        });
    }

    @Override
    public Observable<List<HLYUser>> getOneHLYuserByUserIdList(String hlyIds) {
        IOkhttpService iOkhttpService = OkhttpServiceImpl.getInstance();
        Map<String,Object> map = new HashMap<>();
        map.put("hlyIds",hlyIds);
        return iOkhttpService.asynGetByURLAndMap(ConfigSettings.getUrl()+"/SysHLY/GetHLYUserByIdList",
                map,true).subscribeOn(Schedulers.io()).map(new Function<String, List<HLYUser>>() {
            @Override
            public List<HLYUser> apply(@io.reactivex.annotations.NonNull String s) throws Exception {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("statusCode");
                    if ("1000".equals(result)) {
                        List<HLYUser> userInfoList = new ArrayList<>();
                        String message = jsonObject.optString("data");
                        JSONObject json2 = new JSONObject(message);

                        // If the nested list is JSON null, the text "null" reaches the JSONArray
                        // constructor, which throws a JSONException, so the method yields null.
                        String hlyusers = json2.getString("childDepartmentHLYUsersVOs");
                        JSONArray jsonArray = new JSONArray(hlyusers);
                        if (jsonArray.length()>0){
                                for (int i = 0;i<jsonArray.length();i++){
                                    // Each element goes through Gson rather than HLYUser.fromJson,
                                    // which the other ranger list parsers use.
                                    userInfoList.add(GsonUtil.GsonToBean(jsonArray.getString(i), HLYUser.class));
                                }
                        }
                        return userInfoList;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return  null;
            }
        });
    }


    /**
     * Synchronous head count. The reply string is used directly, so the request has completed
     * before this method returns. Offline and online counts are added, e.g. 3 offline and 5 online
     * give 8. Any failure, including a missing data object, also returns 0, so 0 does not tell an
     * empty department apart from an error.
     */
    @Override
    public int getHlyNumByDepartmentId(String departmentCode, String isRecycleTag) {
        try {
            IOkhttpService iOkhttpService = OkhttpServiceImpl.getInstance();
            Map<String,Object> map = new HashMap<>();
            map.put("departmentCode",departmentCode);
            map.put("recycling",isRecycleTag);
            String result = iOkhttpService.
                    syncGetByUrl(ConfigSettings.
                            getUrl()+"/SysHLY/GetHLYCount",map);
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("statusCode");
            if ("1000".equals(code)){
                JSONObject json2 = jsonObject.optJSONObject("data");
                int offLineNum = json2.optInt("offlineCount");
                int onlinrNum =  json2.optInt("onlineCount");
                return offLineNum+onlinrNum;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the online, offline and total counts as an HlyNumber, e.g. 5 online and 3 offline
     * give a total of 8. On a non-success code or a parse error, an HlyNumber with no fields set
     * is still emitted instead of null.
     */
    @Override
    public Observable<HlyNumber> getHlyNumberByDepartmentCode(String departmentCode, String isRecycle) {
        try {
            String url = ConfigSettings.getUrl()+"/SysHLY/GetHLYCount";
            final Map<String,Object> map = new HashMap<>();
            map.put("departmentCode",departmentCode);
            map.put("recycling",isRecycle);
            Observable<String> observable = OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url,map,true);
            observable.subscribe().dispose();
            return observable.
                    subscribeOn(Schedulers.io()).map(new Function<String, HlyNumber>() {
                @Override
                public HlyNumber apply(String s) throws Exception {
                    HlyNumber number = new HlyNumber();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("statusCode");
                        if ("1000".equals(code)){
                            JSONObject json2 = jsonObject.optJSONObject("data");
                            int onlineNum = json2.optInt("onlineCount");
                            int offlineNum = json2.optInt("offlineCount");
                            number.setOfflineNumber(offlineNum);
                            number.setOnlineNumber(onlineNum);
                            number.setAllNumber(onlineNum+offlineNum);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return number;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /****
     * 获取部门wkt
     * @param hlyId 作为departmentId传给服务器
     * @return
     */
    @Override
    public Observable<String> getCurrentDepartmentWkt(String hlyId) {
        IOkhttpService iOkhttpService = OkhttpServiceImpl.getInstance();
        Map<String,Object> map = new HashMap<>();
        // The hlyId argument is sent to the server as departmentId.
        map.put("departmentId",hlyId);
        return iOkhttpService.asynGetByURLAndMap(ConfigSettings.getUrl()+"/SysHLY/GetCurrentDepartmentWkt",
                map,true).subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                // Starts as an empty string, so a non-success code or a JSONException emits ""
                // rather than null.
                String wkt = "";
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("statusCode");
                    if ("1000".equals(result)) {
                        wkt = jsonObject.optString("data");
                        DLog.i("wktwkt",wkt);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return  wkt;
            }
        });
    }

    /**
     * Fetches one page of news items for a channel from the separate news base URL. Items are
     * ordered by publishDate descending, 10 per page.
     */
    @Override
    public Observable<Page2<NewsEntity>> getNewsData(String content, String page) {
        IOkhttpService iOkhttpService = OkhttpServiceImpl.getInstance();
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("channelId",content);
        map.put("pageSize","10");
        map.put("orderBy","publishDate_desc");
        return iOkhttpService.asynGetByURLAndMap(ConfigSettings.getUrlHelper().getNewsUrl()+"/api/article/page",
                map,true).subscribeOn(Schedulers.io()).map(new Function<String, Page2<NewsEntity>>() {
            @Override
            public Page2<NewsEntity> apply(String s) throws Exception {
                Page2<NewsEntity> page2 = new Page2<>();
                // The whole body is parsed into Page2<NewsEntity> with no statusCode check. The
                // anonymous TypeToken subclass keeps the generic argument NewsEntity available to
                // Gson at runtime.
                page2 = GsonUtils.fromJson(s,new TypeToken<Page2<NewsEntity>>() {}.getType());
                return page2;
            }
        });
    }

    /**
     * Appends the rangerIds of all locally stored users of one department to the given list. A
     * null lookup result adds nothing, and no duplicate check is made.
     */
    private void addOrzHlyUserIdsToList(String departmentId,List<String> hlyUserIds){
        List<HLYUser> hlyUsers = HLYUserSqlManager.getHLYUsersByDepartmentId(departmentId);
        if (hlyUsers!=null){
            for (HLYUser hlyUser : hlyUsers) {
                hlyUserIds.add(hlyUser.getRangerId());
            }
        }
    }
    /**
     * Appends the rangerIds of locally stored online rangers of one department. A null lookup
     * result adds nothing, and no duplicate check is made.
     */
    private void addOrzOnlineRangerIdsToList(String departmentId,List<String> hlyUserIds){
        List<OnlineRanger> onlineRangers = OnlineRangerSqlManager.getOnlineRangersByDepartmentId(departmentId);
        if (onlineRangers!=null){
            for (OnlineRanger onlineRanger : onlineRangers) {
                hlyUserIds.add(onlineRanger.getRangerId());
            }
        }
    }
}
