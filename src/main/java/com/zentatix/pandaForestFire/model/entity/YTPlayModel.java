/*
 * Holds the description of one monitored video device as plain fields, each with a getter and
 * setter, so it carries data and runs no logic of its own. Every accessor copies a value in or out
 * unchanged. Nothing parses, validates or keeps two fields in step, so chans, chanCount and
 * chan_size can disagree. The accessor names keep the underscores of the fields, which gives
 * bean-style property names such as owner_id, chan_alias and is_public. Fields that were never set
 * read back as null, 0 or false according to their type.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class YTPlayModel {
    private String id;
    private String owner_id;
    private String owner_name;
    private String name;
    private String type;
    /**
     * Stored as an int with no range check; an instance never given a status reports 0.
     */
    private int status;
    private String vsample;
    private String version;
    /**
     * Nested YTChan_alias object held by reference; it stays null until setChan_alias is called.
     */
    private YTChan_alias chan_alias;
    private String scenic_area;
    private String device_class;
    /**
     * Nested YTExt_info object held by reference; it stays null until setExt_info is called.
     */
    private YTExt_info ext_info;
    private String groupId;
    private String nodeId;
    /**
     * Kept as a long while firstOnlineDate is a String, and neither is converted here, so an unset
     * importDate reads 0 and an unset firstOnlineDate reads null.
     */
    private long importDate;
    private String firstOnlineDate;
    private String sharePolice;
    private String grantPlanId;
    private String grantInfo;
    /**
     * The accessors use this same spelling, setShraedLimit and getShraedLimit, so the bean
     * property name is shraedLimit.
     */
    private int shraedLimit;
    /**
     * These switches are held as Strings, unlike enableOperator and autoUpgrade, which are ints,
     * and enable_sec, which is a boolean. The class never reads their text, so whatever encoding
     * the sender uses passes through untouched.
     */
    private String silentMode;    //静音模式
    /**
     * Volume as an int with no bounds check; it is 0 when unset, which cannot be told apart from a
     * real 0.
     */
    private int max_output;    //音量
    private String enableCloud;    //开启云存储功能
    private String enableSD;    //SD存储
    private int enableOperator;
    private int autoUpgrade;    //自动升级
    private String enableInfrared;    //红外夜视功能
    private String enableSensibility;    //移动侦测/视频启动灵敏度
    private String cloudPhoto;
    /**
     * Coordinates are text here, not numbers, so a caller must parse them before any arithmetic;
     * an unset value is null, not 0.
     */
    private String longitude;  //设备经度
    private String latitude;   //设备纬度
    private String address; //设备地址
    /**
     * Held separately from scenic_area; setting one leaves the other as it was.
     */
    private String scenic_area_id;    //风景区ID
    private int subscribeAlarm;
    /**
     * Boolean read through getEnable_sec rather than an is-prefixed getter; bean introspection
     * accepts this and names the property enable_sec.
     */
    private boolean enable_sec;
    /**
     * setChans stores the caller's list itself, not a copy, so later changes to that list show
     * through getChans; null is accepted.
     */
    private List<YTChan> chans;    //监控视频通道组
    /**
     * This boolean sits beside the int fields privateOn and publicOn; none of the three is
     * computed from the others.
     */
    private boolean is_public;
    private int privateOn;
    private int publicOn;
    private String operableUsers;
    /**
     * Two channel counts are kept, chanCount and chan_size, each set only through its own setter
     * and never derived from chans. For example, after setChans with three channels and no other
     * call, both still read 0.
     */
    private int chanCount;
    private int chan_size;    //通道数

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    public void setVsample(String vsample) {
        this.vsample = vsample;
    }

    public String getVsample() {
        return this.vsample;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    public void setChan_alias(YTChan_alias chan_alias) {
        this.chan_alias = chan_alias;
    }

    public YTChan_alias getChan_alias() {
        return this.chan_alias;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setImportDate(long importDate) {
        this.importDate = importDate;
    }

    public long getImportDate() {
        return this.importDate;
    }

    public void setFirstOnlineDate(String firstOnlineDate) {
        this.firstOnlineDate = firstOnlineDate;
    }

    public String getFirstOnlineDate() {
        return this.firstOnlineDate;
    }

    public void setSharePolice(String sharePolice) {
        this.sharePolice = sharePolice;
    }

    public String getSharePolice() {
        return this.sharePolice;
    }

    public void setGrantPlanId(String grantPlanId) {
        this.grantPlanId = grantPlanId;
    }

    public String getGrantPlanId() {
        return this.grantPlanId;
    }

    public void setGrantInfo(String grantInfo) {
        this.grantInfo = grantInfo;
    }

    public String getGrantInfo() {
        return this.grantInfo;
    }

    public void setChans(List<YTChan> chans) {
        this.chans = chans;
    }

    public List<YTChan> getChans() {
        return this.chans;
    }

    public void setSilentMode(String silentMode) {
        this.silentMode = silentMode;
    }

    public String getSilentMode() {
        return this.silentMode;
    }

    public void setEnableSensibility(String enableSensibility) {
        this.enableSensibility = enableSensibility;
    }

    public String getEnableSensibility() {
        return this.enableSensibility;
    }

    public void setEnableInfrared(String enableInfrared) {
        this.enableInfrared = enableInfrared;
    }

    public String getEnableInfrared() {
        return this.enableInfrared;
    }

    public void setAutoUpgrade(int autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    public int getAutoUpgrade() {
        return this.autoUpgrade;
    }

    public void setEnableOperator(int enableOperator) {
        this.enableOperator = enableOperator;
    }

    public int getEnableOperator() {
        return this.enableOperator;
    }

    public void setEnableSD(String enableSD) {
        this.enableSD = enableSD;
    }

    public String getEnableSD() {
        return this.enableSD;
    }

    public void setEnableCloud(String enableCloud) {
        this.enableCloud = enableCloud;
    }

    public String getEnableCloud() {
        return this.enableCloud;
    }

    public void setCloudPhoto(String cloudPhoto) {
        this.cloudPhoto = cloudPhoto;
    }

    public String getCloudPhoto() {
        return this.cloudPhoto;
    }

    public void setShraedLimit(int shraedLimit) {
        this.shraedLimit = shraedLimit;
    }

    public int getShraedLimit() {
        return this.shraedLimit;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setMax_output(int max_output) {
        this.max_output = max_output;
    }

    public int getMax_output() {
        return this.max_output;
    }

    public void setSubscribeAlarm(int subscribeAlarm) {
        this.subscribeAlarm = subscribeAlarm;
    }

    public int getSubscribeAlarm() {
        return this.subscribeAlarm;
    }

    public void setPublicOn(int publicOn) {
        this.publicOn = publicOn;
    }

    public int getPublicOn() {
        return this.publicOn;
    }

    public void setPrivateOn(int privateOn) {
        this.privateOn = privateOn;
    }

    public int getPrivateOn() {
        return this.privateOn;
    }

    public void setOperableUsers(String operableUsers) {
        this.operableUsers = operableUsers;
    }

    public String getOperableUsers() {
        return this.operableUsers;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public void setChanCount(int chanCount) {
        this.chanCount = chanCount;
    }

    public int getChanCount() {
        return this.chanCount;
    }

    /**
     * Leaves chanCount unchanged; callers that rely on both counts must set each one.
     */
    public void setChan_size(int chan_size) {
        this.chan_size = chan_size;
    }

    public int getChan_size() {
        return this.chan_size;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_id() {
        return this.owner_id;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_name() {
        return this.owner_name;
    }

    public void setEnable_sec(boolean enable_sec) {
        this.enable_sec = enable_sec;
    }

    public boolean getEnable_sec() {
        return this.enable_sec;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    public boolean getIs_public() {
        return this.is_public;
    }

    public void setDevice_class(String device_class) {
        this.device_class = device_class;
    }

    public String getDevice_class() {
        return this.device_class;
    }

    public void setExt_info(YTExt_info ext_info) {
        this.ext_info = ext_info;
    }

    public YTExt_info getExt_info() {
        return this.ext_info;
    }

    public void setScenic_area_id(String scenic_area_id) {
        this.scenic_area_id = scenic_area_id;
    }

    public String getScenic_area_id() {
        return this.scenic_area_id;
    }

    /**
     * Leaves scenic_area_id unchanged, so the name and the ID can drift apart if only one is
     * updated.
     */
    public void setScenic_area(String scenic_area) {
        this.scenic_area = scenic_area;
    }

    public String getScenic_area() {
        return this.scenic_area;
    }

}
