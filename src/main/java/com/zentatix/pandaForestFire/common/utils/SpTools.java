/*
 * Wraps one SharedPreferences file, named in the constructor, with typed get and put calls. Each
 * call opens the file by name in private mode, and puts write synchronously with commit().
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpTools {

	private Context context;
	private String cacheFileName;

	public SpTools(Context context, String cacheFileName) {
		super();
		this.context = context;
		this.cacheFileName = cacheFileName;
	}

	public void putString(String key, String values) {
		SharedPreferences sp = context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		sp.edit().putString(key, values).commit();
	}

	public String getString(String key, String defValue) {
		SharedPreferences sp = this.context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		String value = sp.getString(key, defValue);
		return value;
	}
	
	public void putInt(String key, int values) {
		SharedPreferences sp = context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		sp.edit().putInt(key, values).commit();
	}
	
	public int getInt(String key, int defValue) {
		SharedPreferences sp = this.context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		int value = sp.getInt(key, defValue);
		return value;
	}

	/**
	 * The Boolean is unboxed, so passing null throws a NullPointerException.
	 */
	public void putBoolean(String key, Boolean values) {
		SharedPreferences sp = context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, values).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		SharedPreferences sp = this.context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		boolean value = sp.getBoolean(key, defValue);
		return value;
	}

	/**
	 * The Long is unboxed, so passing null throws a NullPointerException.
	 */
	public void putLong(String key, Long values) {
		SharedPreferences sp = context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		sp.edit().putLong(key, values).commit();
	}

	/**
	 * The default is unboxed too, so a null default throws even when the key exists.
	 */
	public long getLong(String key, Long defValue) {
		SharedPreferences sp = this.context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		long value = sp.getLong(key, defValue);
		return value;
	}

	/**
	 * Removes every key in this file and commits at once.
	 */
	public void clear() {
		SharedPreferences sp = this.context.getSharedPreferences(
				cacheFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}
}
