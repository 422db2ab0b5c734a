/*
 * Holds a pushUrl and a sessionId plus a nested PushUrlMap of four more address strings; none of
 * them is checked or derived here. Unlike most entities in this package, it does not implement
 * Serializable.
 */
package com.zentatix.pandaForestFire.model.entity;

public class SPJKPlayEntity {
	private String pushUrl;
	private String sessionId;
	private PushUrlMap pushUrlMap;
	
	public String getPushUrl() {
		return pushUrl;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public PushUrlMap getPushUrlMap() {
		return pushUrlMap;
	}

	public void setPushUrlMap(PushUrlMap pushUrlMap) {
		this.pushUrlMap = pushUrlMap;
	}

	/**
	 * A non-static inner class, so code that builds one needs an enclosing instance, as in
	 * play.new PushUrlMap(). Its pushUrl is a separate field from the outer one, and nothing keeps
	 * the two in step.
	 */
	public class PushUrlMap {
		private String pushUrl;
		private String flv;
		private String rtsp;
		private String hls;
		
		public String getFlv() {
			return flv;
		}
		public void setFlv(String flv) {
			this.flv = flv;
		}
		
		public String getPushUrl() {
			return pushUrl;
		}
		public void setPushUrl(String pushUrl) {
			this.pushUrl = pushUrl;
		}
		
		public String getRtsp() {
			return rtsp;
		}
		public void setRtsp(String rtsp) {
			this.rtsp = rtsp;
		}
		
		public String getHls() {
			return hls;
		}
		public void setHls(String hls) {
			this.hls = hls;
		}
	}
}
