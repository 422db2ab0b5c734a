/*
 * Plain data holder of public fields describing a video stream: status codes, codec ids, frame
 * size, bit rates, audio format, GOP size, frame rate, version and a camera id.
 */
package com.zentatix.pandaForestFire.common.utils;

public class VideoInfo {

	public int error;
	public int status;
	public int vidoe_codec_id;
	public int audio_codec_id;
	public int bit_rate;
	public int width;
	public int height;
	public int audio_bit_rate;
	public int audio_channels;
	public int audio_channel_layout;
	public int audio_sample_fmt;
	public int audio_sample_rate;
	public int gop_size;
	public boolean isSupportAudio;
	public int fps;
	public String version;
	public String cameraid;	//监控点名称

}
