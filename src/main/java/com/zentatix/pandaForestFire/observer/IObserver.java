/*
 * Observers get updates through dateUpdate, tagged with a data id and a data name from the string
 * constants declared here, and an untyped payload.
 */
package com.zentatix.pandaForestFire.observer;

/**
 * 订阅者
 **/
public interface IObserver {
    String DATA_NAME_OTHER = "DATA_NAME_OTHER";//一般常用的标识符
    String DATA_NAME_DAO = "DATA_NAME_DAO";
    /////db数据变化
    String DATA_ID_CHECK_ADD_USERIDS_CHANGE = "DATA_ID_CHECK_ADD_USERIDS_CHANGE";//面类人员框选id》UI
    String DATA_ID_CHECK_REMOVE_USERIDS_CHANGE = "DATA_ID_CHECK_REMOVE_USERIDS_CHANGE";//面类人员取消框选id》UI
    ///////////////DATA_ID_OTHER标识符号
    String DATA_ID_MAP_LONG_CLICK_ZOOM_TO_DETAIL = "DATA_ID_MAP_LONG_CLICK_ZOOM_TO_DETAIL";//(地图长按，获取Entity详情)再放大地图

    /**
     * The payload is an Object, so each receiver must cast it according to dataId.
     */
    void dateUpdate(String dataId, String dataName, Object data);//执行数据改变后的回调
}
