/*
 * Carries one fire feedback record: three areas, review results and times at city and province
 * level, fire cause and state, the reporting organ and place names. Instances come from three
 * routes. fromJson copies each field from a Gson JsonObject under a capitalised key, the Parcel
 * constructor reads the same fields back in a fixed order, and the plain setters fill fields one
 * by one. Nothing is parsed or validated beyond Gson's own type conversion: times stay strings and
 * the areas are doubles. Most setters return this, but those for address, the two explanations,
 * place names and audit state return void.
 */
package com.zentatix.pandaForestFire.model.entity;

import android.os.Parcel;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class FeedbackEntity implements Serializable {

    /**
     * This field, areaSize and fireForestArea are the only doubles; they default to 0.0 and are
     * filled by getAsDouble in fromJson or readDouble from a Parcel. Every other field is a
     * string.
     */
    private double affectedForestArea;
    private double areaSize;
    /**
     * Kept as free text next to areaSize; this class converts nothing between units.
     */
    private String areaUnit;
    private String cityReviewResult;
    /**
     * Review and feedback times are stored as the raw strings from the source, with no date
     * parsing here.
     */
    private String cityReviewTime;
    private String districtCode;
    private String feedbackDeviceId;
    private String feedbackId;
    private String feedbackOrganId;
    private String feedbackOrganLevel;
    private String feedbackOrganName;
    private String feedbackTime;
    private String feedbackType;
    private String fireEndTime;
    private double fireForestArea;
    private String fireReason;
    private String fireReport;
    private String fireStartTime;
    private String fireState;
    private String hotspotId;
    private String landKind;
    private String lossReport;
    private String provinceReviewResult;
    private String provinceReviewTime;
    private String address;
    private String feedBackExplain;
    private String fireReasonExplain;//起火原因详细描述


//ProvinceName 省	CityName 市	CountyName 县
    private String provinceName;
    /**
     * These three place names are the only fields fromJson turns from a JSON null into an empty
     * string; the Parcel constructor can still leave them null.
     */
    private String cityName;
    private String countyName;
    /**
     * Read last, both in fromJson and in the Parcel constructor.
     */
    private String auditState;
    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    /**
     * Builds and returns a new entity from 31 keys, each the field name with a capital first
     * letter, e.g. "FeedbackId" into feedbackId. Every key must be present: for a missing key
     * data.get returns null, and the next call throws NullPointerException. Except for the three
     * place names, a JSON null value also throws, because Gson's JsonNull supports neither
     * getAsString nor getAsDouble. A throw leaves no partial result behind.
     */
    public FeedbackEntity fromJson(JsonObject data) {

        // A fresh object is filled, so the receiver's own fields stay unchanged and the caller
        // must use the return value.
        FeedbackEntity feedbackEntity = new FeedbackEntity();

        // getAsDouble also accepts a numeric string, so "AreaSize": "3.5" and "AreaSize": 3.5 both
        // give 3.5; a non-numeric string throws NumberFormatException.
        feedbackEntity.setAffectedForestArea(data.get("AffectedForestArea").getAsDouble());
        feedbackEntity.setAreaSize(data.get("AreaSize").getAsDouble());
        // getAsString on a number returns its text, so 2 gives "2"; a JSON null here throws
        // instead of yielding null.
        feedbackEntity.setAreaUnit(data.get("AreaUnit").getAsString());
        feedbackEntity.setCityReviewResult(data.get("CityReviewResult").getAsString());
        feedbackEntity.setCityReviewTime(data.get("CityReviewTime").getAsString());
        feedbackEntity.setDistrictCode(data.get("DistrictCode").getAsString());
        feedbackEntity.setFeedbackDeviceId(data.get("FeedbackDeviceId").getAsString());
        feedbackEntity.setFeedbackId(data.get("FeedbackId").getAsString());
        feedbackEntity.setFeedbackOrganId(data.get("FeedbackOrganId").getAsString());
        feedbackEntity.setFeedbackOrganLevel(data.get("FeedbackOrganLevel").getAsString());
        feedbackEntity.setFeedbackOrganName(data.get("FeedbackOrganName").getAsString());
        feedbackEntity.setFeedbackTime(data.get("FeedbackTime").getAsString());
        feedbackEntity.setFeedbackType(data.get("FeedbackType").getAsString());
        feedbackEntity.setFireEndTime(data.get("FireEndTime").getAsString());
        feedbackEntity.setFireForestArea(data.get("FireForestArea").getAsDouble());
        feedbackEntity.setFireReason(data.get("FireReason").getAsString());
        feedbackEntity.setFireReport(data.get("FireReport").getAsString());
        feedbackEntity.setFireStartTime(data.get("FireStartTime").getAsString());
        feedbackEntity.setFireState(data.get("FireState").getAsString());
        feedbackEntity.setHotspotId(data.get("HotspotId").getAsString());
        feedbackEntity.setLandKind(data.get("LandKind").getAsString());
        feedbackEntity.setLossReport(data.get("LossReport").getAsString());
        feedbackEntity.setProvinceReviewResult(data.get("ProvinceReviewResult").getAsString());
        feedbackEntity.setProvinceReviewTime(data.get("ProvinceReviewTime").getAsString());
        // A JSON null becomes "", so after a successful call these three names are never null. The
        // key itself must still be present, since isJsonNull on the null that data.get returns for
        // a missing key throws NullPointerException.
        feedbackEntity.setProvinceName(data.get("ProvinceName").isJsonNull()?"":data.get("ProvinceName").getAsString());
        feedbackEntity.setCityName(data.get("CityName").isJsonNull()?"":data.get("CityName").getAsString());
        feedbackEntity.setCountyName(data.get("CountyName").isJsonNull()?"":data.get("CountyName").getAsString());
        // Address and the two explanation fields have no null guard, so a JSON null in any of them
        // aborts the whole call.
        feedbackEntity.setAddress(data.get("Address").getAsString());
        feedbackEntity.setFeedBackExplain(data.get("FeedBackExplain").getAsString());
        feedbackEntity.setFireReasonExplain(data.get("FireReasonExplain").getAsString());
        // The setters used here mix chaining and void returns, which is why each one is a separate
        // statement rather than part of a chain.
        feedbackEntity.setAuditState(data.get("AuditState").getAsString());

        return  feedbackEntity;
    }



    public double getAffectedForestArea() {
        return affectedForestArea;
    }

    /**
     * Returns this, so calls chain, e.g. new FeedbackEntity().setAreaSize(2).setAreaUnit(u).
     */
    public FeedbackEntity setAffectedForestArea(double affectedForestArea) {
        this.affectedForestArea = affectedForestArea;
        return this;
    }

    public double getAreaSize() {
        return areaSize;
    }

    public FeedbackEntity setAreaSize(double areaSize) {
        this.areaSize = areaSize;
        return this;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public FeedbackEntity setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
        return this;
    }

    public String getCityReviewResult() {
        return cityReviewResult;
    }

    public FeedbackEntity setCityReviewResult(String cityReviewResult) {
        this.cityReviewResult = cityReviewResult;
        return this;
    }

    public String getCityReviewTime() {
        return cityReviewTime;
    }

    public FeedbackEntity setCityReviewTime(String cityReviewTime) {
        this.cityReviewTime = cityReviewTime;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public FeedbackEntity setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getFeedbackDeviceId() {
        return feedbackDeviceId;
    }

    public FeedbackEntity setFeedbackDeviceId(String feedbackDeviceId) {
        this.feedbackDeviceId = feedbackDeviceId;
        return this;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public FeedbackEntity setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
        return this;
    }

    public String getFeedbackOrganId() {
        return feedbackOrganId;
    }

    public FeedbackEntity setFeedbackOrganId(String feedbackOrganId) {
        this.feedbackOrganId = feedbackOrganId;
        return this;
    }

    public String getFeedbackOrganLevel() {
        return feedbackOrganLevel;
    }

    public FeedbackEntity setFeedbackOrganLevel(String feedbackOrganLevel) {
        this.feedbackOrganLevel = feedbackOrganLevel;
        return this;
    }

    public String getFeedbackOrganName() {
        return feedbackOrganName;
    }

    public FeedbackEntity setFeedbackOrganName(String feedbackOrganName) {
        this.feedbackOrganName = feedbackOrganName;
        return this;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public FeedbackEntity setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
        return this;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public FeedbackEntity setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
        return this;
    }

    public String getFireEndTime() {
        return fireEndTime;
    }

    public FeedbackEntity setFireEndTime(String fireEndTime) {
        this.fireEndTime = fireEndTime;
        return this;
    }

    public double getFireForestArea() {
        return fireForestArea;
    }

    public FeedbackEntity setFireForestArea(double fireForestArea) {
        this.fireForestArea = fireForestArea;
        return this;
    }

    public String getFireReason() {
        return fireReason;
    }

    public FeedbackEntity setFireReason(String fireReason) {
        this.fireReason = fireReason;
        return this;
    }

    public String getFireReport() {
        return fireReport;
    }

    public FeedbackEntity setFireReport(String fireReport) {
        this.fireReport = fireReport;
        return this;
    }

    public String getFireStartTime() {
        return fireStartTime;
    }

    public FeedbackEntity setFireStartTime(String fireStartTime) {
        this.fireStartTime = fireStartTime;
        return this;
    }

    public String getFireState() {
        return fireState;
    }

    public FeedbackEntity setFireState(String fireState) {
        this.fireState = fireState;
        return this;
    }

    public String getHotspotId() {
        return hotspotId;
    }

    public FeedbackEntity setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
        return this;
    }

    public String getLandKind() {
        return landKind;
    }

    public FeedbackEntity setLandKind(String landKind) {
        this.landKind = landKind;
        return this;
    }

    public String getFeedBackExplain() {
        return feedBackExplain;
    }

    /**
     * Returns void, so it cannot sit in the middle of a chain; it can only end one.
     */
    public void setFeedBackExplain(String feedBackExplain) {
        this.feedBackExplain = feedBackExplain;
    }

    public String getFireReasonExplain() {
        return fireReasonExplain;
    }

    public void setFireReasonExplain(String fireReasonExplain) {
        this.fireReasonExplain = fireReasonExplain;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Stores null as given; only fromJson maps a JSON null to an empty string.
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getLossReport() {
        return lossReport;
    }

    public FeedbackEntity setLossReport(String lossReport) {
        this.lossReport = lossReport;
        return this;
    }

    public String getProvinceReviewResult() {
        return provinceReviewResult;
    }

    public FeedbackEntity setProvinceReviewResult(String provinceReviewResult) {
        this.provinceReviewResult = provinceReviewResult;
        return this;
    }

    public String getProvinceReviewTime() {
        return provinceReviewTime;
    }

    public FeedbackEntity setProvinceReviewTime(String provinceReviewTime) {
        this.provinceReviewTime = provinceReviewTime;
        return this;
    }

    /**
     * The no-argument constructor fromJson uses; it leaves the strings null and the three doubles
     * at 0.0.
     */
    public FeedbackEntity() {

    }



    /**
     * Rebuilds an entity by reading 31 values in field declaration order: two doubles, twelve
     * strings, one double, then sixteen strings. Whatever writes such a Parcel must write the same
     * types in the same order, because a Parcel carries no field names, and a shift of one slot
     * misassigns or misreads every later value.
     */
    protected FeedbackEntity(Parcel in) {
        affectedForestArea = in.readDouble();
        areaSize = in.readDouble();
        areaUnit = in.readString();
        cityReviewResult = in.readString();
        cityReviewTime = in.readString();
        districtCode = in.readString();
        feedbackDeviceId = in.readString();
        feedbackId = in.readString();
        feedbackOrganId = in.readString();
        feedbackOrganLevel = in.readString();
        feedbackOrganName = in.readString();
        feedbackTime = in.readString();
        feedbackType = in.readString();
        fireEndTime = in.readString();
        // The only double between the two runs of strings, so the writer must use writeDouble in
        // this slot, not writeString.
        fireForestArea = in.readDouble();
        fireReason = in.readString();
        fireReport = in.readString();
        fireStartTime = in.readString();
        fireState = in.readString();
        hotspotId = in.readString();
        landKind = in.readString();
        lossReport = in.readString();
        provinceReviewResult = in.readString();
        provinceReviewTime = in.readString();
        // From here the order follows the field declarations, which differs from fromJson, where
        // the place names come before Address.
        address = in.readString();
        feedBackExplain = in.readString();
        fireReasonExplain = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        auditState = in.readString();
    }


}
