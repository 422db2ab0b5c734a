/*
 * Stand-in for com.ixritec.uid.jni.android.Plugin, the JNI front of the native authentication
 * plugin (libplugincomm, a carrier sign-in service). No native plugin is present here, so no key
 * or session exists: every operation fails with PluginException("5503,<operation>") and the
 * callers take their error paths. Only the members the code calls.
 */
package com.ixritec.uid.jni.android;

import android.content.Context;

public class Plugin {

    private static final Plugin INSTANCE = new Plugin();

    public static Plugin getInstance() {
        return INSTANCE;
    }

    private static PluginException absent(String operation) {
        return new PluginException("5503," + operation);
    }

    public byte[] sessionCrypt(int mode, byte[] data) throws PluginException {
        throw absent("sessionCrypt");
    }

    public byte[] encMsg(byte[] data) throws PluginException {
        throw absent("encMsg");
    }

    public byte[] encMsg(String pin, byte[] data) throws PluginException {
        throw absent("encMsg");
    }

    public byte[] encMsgLocal(String appId, String pin, byte[] data) throws PluginException {
        throw absent("encMsgLocal");
    }

    public byte[] localEnc(Context context, byte[] data, int mode) throws PluginException {
        throw absent("localEnc");
    }

    public byte[] clientEncrypt(byte[] data) throws PluginException {
        throw absent("clientEncrypt");
    }

    public byte[] authMsg(int type, String[] input) throws PluginException {
        throw absent("authMsg");
    }

    public String genAuthCode(int type, String[] input) throws PluginException {
        throw absent("genAuthCode");
    }

    public void encFile(Context context, int mode, String fileName, String pluginId, String pin) throws PluginException {
        throw absent("encFile");
    }

    public byte[] getClientSign(Context context, byte[] data) throws PluginException {
        throw absent("getClientSign");
    }

    public byte[] getClientSignFactor(Context context, String pluginName, byte[] data) throws PluginException {
        throw absent("getClientSignFactor");
    }

    public byte[] SM4DecMsg(byte[] data) throws PluginException {
        throw absent("SM4DecMsg");
    }

    public String msgFPEDecrypt(int action, String tweak, String cipher) throws PluginException {
        throw absent("msgFPEDecrypt");
    }

    public byte[] getClientPublicKey(Context context) throws PluginException {
        throw absent("getClientPublicKey");
    }

    public void saveServerPublicKey(Context context, byte[] key) throws PluginException {
        throw absent("saveServerPublicKey");
    }

    public byte[] sm4Crypt(int mode, byte[] data, byte[] key) throws PluginException {
        throw absent("sm4Crypt");
    }
}
