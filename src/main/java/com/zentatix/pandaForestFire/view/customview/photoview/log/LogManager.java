package com.zentatix.pandaForestFire.view.customview.photoview.log;

/**
 * Log manager.<br />
 * 日志管理器.
 * 
 */
public final class LogManager {
	
	//-------------------------------------
	// private fields - 私有字段
	//-------------------------------------

	private static Logger logger = new LoggerDefault();
	
	//-------------------------------------
	// public methods - 公有方法
	//-------------------------------------

	/**
	 * Sets the {@code logger}.<br />
	 * 设置 {@code logger}.
	 * 
	 * @param logger
	 *            the logger
	 */
	public static void setLogger(Logger logger) {
		// The field is static, so this replaces the logger for every caller; after passing null,
		// getLogger returns null.
		LogManager.logger = logger;
	}

	/**
	 * Gets the {@code logger}.<br />
	 * 获取 {@code logger}.
	 */
	public static Logger getLogger() {
		return logger;
	}

}
