package com.zentatix.pandaForestFire.view.customview.photoview.log;

/**
 * Log.<br />
 * 日志.
 */
public interface Logger {

	//-------------------------------------
	// public methods - 公有方法
	//-------------------------------------

	/**
	 * Send a VERBOSE log message.<br />
	 * 发送一个 VERBOSE 日志消息.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public int v(String tag, String msg);

	/**
	 * Send a VERBOSE log message and log the exception.<br />
	 * 发送一个 VERBOSE 日志消息并记录异常.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr  An exception to log
	 */
	public int v(String tag, String msg, Throwable tr);

	/**
	 * Send a DEBUG log message.<br />
	 * 发送一个 DEBUG 日志消息.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public int d(String tag, String msg);

	/**
	 * Send a DEBUG log message and log the exception.<br />
	 * 发送一个 DEBUG 日志消息并记录异常.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr  An exception to log
	 */
	public int d(String tag, String msg, Throwable tr);

	/**
	 * Send an INFO log message.<br />
	 * 发送一个 INFO 日志消息.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public int i(String tag, String msg);

	/**
	 * Send a INFO log message and log the exception.<br />
	 * 发送一个 INFO 日志消息并记录异常.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr  An exception to log
	 */
	public int i(String tag, String msg, Throwable tr);

	/**
	 * Send a WARN log message.<br />
	 * 发送一个 WARN 日志消息.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public int w(String tag, String msg);

	/**
	 * Send a WARN log message and log the exception.<br />
	 * 发送一个 WARN 日志消息并记录异常.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr  An exception to log
	 */
	public int w(String tag, String msg, Throwable tr);

	/**
	 * Send an ERROR log message.<br />
	 * 发送一个 ERROR 日志消息.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public int e(String tag, String msg);

	/**
	 * Send a ERROR log message and log the exception.<br />
	 * 发送一个 ERROR 日志消息并记录异常.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr  An exception to log
	 */
	public int e(String tag, String msg, Throwable tr);
	
}
