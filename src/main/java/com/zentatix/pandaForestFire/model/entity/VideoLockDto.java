/*
 * Holds one user's video lock: user id, account, mobile number and a remaining duration in seconds
 * that counts from the moment the object is built. The instance initializer stamps the creation
 * time, and getResidueTime and getResidueTimeUI work out from that stamp how many milliseconds and
 * minutes are left now.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class VideoLockDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;                  //用户Id
    private String account;                 //账号
    private String mobile;                  //手机号
    private Long leftTimeLength;            //剩余时间，秒
    private Long time;                      //创建时的时间戳

    {
        // Runs before any setter, so time is the creation moment unless setTime replaces it later.
        time=System.currentTimeMillis();
    }

    public Long getResidueTime(){
        // Milliseconds left = leftTimeLength*1000 + time - now; e.g. 300 s, read 60 000 ms after
        // creation, gives 240 000. The result turns negative once the time is up, and unboxing
        // throws NullPointerException if leftTimeLength was never set.
        return (leftTimeLength*1000-System.currentTimeMillis())+time;
    }

    //UI页面显示的剩余时间
    public String getResidueTimeUI(){
        // Integer division plus one, so 240 000 ms gives 4+1 = 5 and 59 999 ms gives 0+1 = 1; an
        // exact minute count also gains one.
        return ((getResidueTime()/60/1000)+1)+"";
    }

    public String getUserId() {
        return userId;
    }

    public VideoLockDto setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public VideoLockDto setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public VideoLockDto setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public Long getLeftTimeLength() {
        return leftTimeLength;
    }

    public VideoLockDto setLeftTimeLength(Long leftTimeLength) {
        this.leftTimeLength = leftTimeLength;
        return this;
    }

    public Long getTime() {
        return time;
    }

    public VideoLockDto setTime(Long time) {
        this.time = time;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
