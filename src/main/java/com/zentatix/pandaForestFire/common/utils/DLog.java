/*
 * A logging facade whose output methods all have empty bodies, so every call does nothing. isDebug
 * is a constant false.
 */
package com.zentatix.pandaForestFire.common.utils;

public class DLog {

	public final static boolean isDebug = false;

	public static void i(String msg) {
	}

	public static void i(String tag, String msg) {
	}

	/**
	 * 特殊打印
	 * 
	 * @param msg
	 */
	public static void test(String msg) {
	}

	public static void net(String msg) {
	}

	public static void location(String msg){
	}

	/**
	 * Set from nanoTime at class load and reset by tStart; no shown method reads it.
	 */
	private static Long time = System.nanoTime();

	public static void tStart(String tag) {
		time = System.nanoTime();
	}

	public static void tStart() {
		tStart("");
	}

	public static void t(String tag) {
	}

	public static void t() {
	}

	public static void time() {
	}

	public static void time(String tag) {
	}

	public static void e(String msg) {
	}

	public static void e(CharSequence msg) {
	}

	public static void e(int msg) {
	}

	public static void e(String tag, String msg) {
	}

	/**
	 * Still walks the whole stack trace, making one e call per frame, and each of those calls does
	 * nothing.
	 */
	public static void e(Throwable tr) {
		e("------------------------发现异常----------------------------");
		StackTraceElement[] s = tr.getStackTrace();
		for (StackTraceElement ss : s) {
			e("", ss.toString());
		}

	}
}
