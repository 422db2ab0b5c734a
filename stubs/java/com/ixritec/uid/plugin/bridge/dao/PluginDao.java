/*
 * Stand-in for com.ixritec.uid.plugin.bridge.dao.PluginDao, the record store of the native
 * authentication plugin (a carrier sign-in service that cannot be had here). Records live in
 * memory and are written only by updatePluginState; since no plugin is ever downloaded here the
 * store stays empty and every query answers "no plugin". Only the members the code calls.
 */
package com.ixritec.uid.plugin.bridge.dao;

import com.ixritec.uid.config.ParamsConfig;

import java.util.HashMap;
import java.util.Map;

public class PluginDao {

    private static final PluginDao INSTANCE = new PluginDao();

    /** pluginId -> {version, loadStatus} */
    private final Map<String, String[]> records = new HashMap<>();

    /** One store per process, whatever configuration asks for it. */
    public static PluginDao getInstance(ParamsConfig config) {
        return INSTANCE;
    }

    public synchronized boolean isPluginExist(String pluginId) {
        return records.containsKey(pluginId);
    }

    /** The stored plugin name; records carry no other name than their id. null when absent. */
    public synchronized String getPluginName(String pluginId) {
        return records.containsKey(pluginId) ? pluginId : null;
    }

    /** Attributes beyond version and state are never stored here: null. */
    public synchronized String getPluginAttr(String pluginId, String attr) {
        return null;
    }

    public synchronized String getPluginProperty(String pluginId) {
        String[] r = records.get(pluginId);
        return r == null ? null : r[0];
    }

    /** Number of plugin records. */
    public synchronized int getUseCount() {
        return records.size();
    }

    /** The load status of the plugin, -1 when absent. */
    public synchronized int getPluginCode(String pluginId) {
        return getPluginState(pluginId);
    }

    public synchronized boolean isPluginLoaded(String pluginId) {
        return getPluginState(pluginId) == 1;
    }

    public synchronized boolean isPluginEnabled(String pluginId) {
        return records.containsKey(pluginId);
    }

    public synchronized int getPluginState(String pluginId) {
        String[] r = records.get(pluginId);
        if (r == null) {
            return -1;
        }
        try {
            return Integer.parseInt(r[1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Sign of stored version compared with the given one; -1 when absent. */
    public synchronized int comparePluginVersion(String pluginId, String pluginVersion) {
        String[] r = records.get(pluginId);
        if (r == null) {
            return -1;
        }
        return Integer.signum(r[0].compareTo(pluginVersion));
    }

    public synchronized int updatePluginState(String pluginId, String version, String loadStatus) {
        records.put(pluginId, new String[]{version, loadStatus});
        return 0;
    }

    /** Marks every plugin as not loaded. */
    public synchronized void releasePlugin() {
        for (String[] r : records.values()) {
            r[1] = "0";
        }
    }

    public synchronized void resetPluginState() {
        releasePlugin();
    }

    public synchronized void clearCache() {
        records.clear();
    }
}
