/*
 * Stand-in for com.ixritec.uid.holder.core.PluginManager, which downloads the native
 * authentication plugin and runs the two-way authentication against the carrier sign-in server.
 * That service cannot be had here: it verifies nobody. A download or an authentication reports
 * failure to the handler given through PluginHolder.setHandler ("PLUGIN_STATUS" /
 * "AUTH_STATUS"), so AuthManager takes its error path; no plugin is installed and no session key
 * is made. Only the members the code calls.
 */
package com.ixritec.uid.holder.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.holder.request.HolderSession;
import com.ixritec.uid.jni.android.PluginException;

public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    private ParamsConfig config;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void prepare(ParamsConfig config) {
        this.config = config;
    }

    /** No plugin is ever installed, so there is nothing left to remove. */
    public boolean removePlugin(String userId) {
        return true;
    }

    public void downloadPlugin(String userId) throws PluginException {
        report("PLUGIN_STATUS", "下载插件失败：无插件服务");
    }

    public void authenticate(String userId) throws PluginException {
        report("AUTH_STATUS", "双向认证失败：无认证服务");
    }

    public void shutdown() {
        config = null;
    }

    private void report(String key, String status) {
        Handler handler = HolderSession.getInstance().getHandler();
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString(key, status);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
