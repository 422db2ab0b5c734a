package com.zentatix.pandaForestFire.model.entity;

/**
 * EventBus 消息：message 为消息标识（如 locationerror、bus_alert），
 * b、sData、data 为随消息携带的数据。setter 返回自身，可链式调用。
 */
public class MessageEvent {

    private String message;
    private boolean b;
    private String sData;
    private Object data;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean getB() {
        return b;
    }

    public MessageEvent setB(boolean b) {
        this.b = b;
        return this;
    }

    public String getsData() {
        return sData;
    }

    public MessageEvent setsData(String sData) {
        this.sData = sData;
        return this;
    }

    public Object getData() {
        return data;
    }

    public MessageEvent setData(Object data) {
        this.data = data;
        return this;
    }
}
