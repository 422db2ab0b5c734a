/*
 * Implements PluginApi by passing calls either to PluginDao, which answers questions about
 * installed plugins, or to the native Plugin singleton, which does the encryption, signing and
 * auth work. Most methods first call ParamChecks.loadAppMetaData(config). When it fails they
 * return null or -1 instead of throwing. Byte results from native calls are returned as Base64
 * NO_WRAP text or as hex strings. The config field is the only instance state; setConfig replaces
 * it, and each call fetches PluginDao.getInstance(config) with whatever config is current. Some
 * calls also write the static fields FilePaths.PluginCore.path and HolderConstants.authData, which
 * other code can read.
 */
package com.ixritec.uid.plugin.bridge;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ixritec.uid.plugin.PluginApi;
import com.ixritec.uid.plugin.bridge.dao.PluginDao;
import com.ixritec.uid.constants.FilePaths;
import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.device.DeviceInfo2;
import com.ixritec.uid.holder.common.HolderConstants;
import com.ixritec.uid.holder.log.HolderLogger;
import com.ixritec.uid.jni.android.Plugin;
import com.ixritec.uid.jni.android.PluginException;
import com.ixritec.uid.utils.FileUtils;
import com.ixritec.uid.utils.ParamChecks;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePluginBridge implements PluginApi {

    /**
     * Every method reads this field when it is called, so after setConfig the gate, the DAO lookup
     * and the context all use the new value.
     */
    public ParamsConfig config;

    public NativePluginBridge(ParamsConfig _params) {
        config = _params;
    }

    @Override
    public void setConfig(ParamsConfig param) throws PluginException {
        this.config = param;
    }

    @Override
    public String getPluginName(String pluginId) throws PluginException {
        // This is the gate used across the class. If app metadata cannot be loaded, the caller
        // gets null rather than an exception.
        if (ParamChecks.loadAppMetaData(config)) {
            return PluginDao.getInstance(config).getPluginName(pluginId);
        }
        return null;
    }

    @Override
    public String getAppInfo() throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // The four keys are serialized and Base64-encoded with NO_WRAP, so the result is one
            // line with no trailing newline. A JSONException becomes PluginException
            // "5601,appInfo".
            JSONObject json = new JSONObject();
            String value = null;
            try {
                json.put("appId", config.getAppId());
                json.put("sign", FileUtils.getSignatureHash(config.getContext()));
                json.put("hash", FileUtils.getAppHash(config.getContext()));
                json.put("sdkVersion",config.getSdkVersion());
                value = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new PluginException("5601,appInfo");
            }
            return value;
        } else {
            return null;
        }
    }

    @Override
    public String getPluginInfo(String pluginId) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            JSONObject json = new JSONObject();
            try {
                // A missing plugin throws "5503,isPluginExist". That exception is not a
                // JSONException, so it passes through the catch below unchanged.
                if (!isPluginExist(pluginId)) {
                    throw new PluginException("5503,isPluginExist");
                }
                // This writes a shared static path, <filesDir>/<pluginId>/pluginCore. For example,
                // pluginId "p1" gives ".../files/p1/pluginCore". Any later reader of
                // FilePaths.PluginCore.path sees the value from the most recent call.
                FilePaths.PluginCore.path = config.getContext().getFilesDir().getPath() + File.separator + pluginId
                        + File.separator + "pluginCore";
                json.put("hash", FileUtils.getFileHash(FilePaths.PluginCore.path));
                // The "pluginId" key holds the name from getPluginName, which runs the gate again.
                // devId and bindType are read as plugin attributes "3" and "13".
                json.put("pluginId", getPluginName(pluginId));
                json.put("devId", PluginDao.getInstance(config).getPluginAttr(pluginId, "3"));
                json.put("useCount", PluginDao.getInstance(config).getUseCount());
                json.put("bindType", PluginDao.getInstance(config).getPluginAttr(pluginId, "13"));
                return Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new PluginException("5601,pluginInfo");
            }
        }
        return null;
    }

    @Override
    public String getPluginProperty(String pluginId) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            return PluginDao.getInstance(config).getPluginProperty(pluginId);
        }
        return null;
    }

    // Prefix "1": encrypted locally, prefix "2": encrypted by the installed plugin
    @Override
    public String encryptPrefixed(String pluginId, String input, String pin) throws PluginException {
        // A null or empty pluginId, or a plugin that is not installed, takes the local path with
        // prefix "1". Otherwise encryptMessageWith is used with prefix "2". pluginId only chooses
        // the branch and is not passed on.
        if (TextUtils.isEmpty(pluginId)) {    // no pluginID
            return prefixed("1", encryptMessageLocal(input, pin));
        } else if (!isPluginExist(pluginId)) {
            return prefixed("1", encryptMessageLocal(input, pin));
        } else {
            return prefixed("2", encryptMessageWith(input, pin));
        }
    }

    /**
     * A null cipher, meaning the gate failed, stays null, so a bare prefix is never returned. For
     * example, "1" plus "A0FF" gives "1A0FF".
     */
    private static String prefixed(String prefix, String cipher) {
        return cipher == null ? null : prefix + cipher;
    }

    @Override
    public int getPluginCode(String pluginId) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            return PluginDao.getInstance(config).getPluginCode(pluginId);
        }
        return -1;
    }

    @Override
    public String sessionEncrypt(String input) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // sessionCrypt mode 1 encrypts and mode 0 decrypts, as the decrypt methods below show.
            // The encrypted output is Base64, so sessionDecrypt expects Base64 input and reverses
            // sessionEncrypt.
            byte[] b2 = Plugin.getInstance().sessionCrypt(1, input.getBytes());
            String encode = Base64.encodeToString(b2, Base64.NO_WRAP);
            return encode;
        } else {
            return null;
        }
    }

    @Override
    public byte[] sessionEncryptBytes(byte[] input) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            byte[] b2 = Plugin.getInstance().sessionCrypt(1, input);
            return b2;
        } else {
            return null;
        }
    }

    @Override
    public String sessionDecrypt(String s) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // The input is Base64-decoded before the mode-0 call. The resulting bytes are turned
            // back into a String with the platform charset.
            return new String(Plugin.getInstance().sessionCrypt(0, Base64.decode(s, Base64.NO_WRAP)));
        } else {
            return null;
        }
    }

    @Override
    public byte[] sessionDecryptBytes(byte[] s) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            return Plugin.getInstance().sessionCrypt(0, s);
        } else {
            return null;
        }
    }

    @Override
    public String encryptMessage(String input) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // This overload returns Base64. The pin-based encryptMessageWith and
            // encryptMessageLocal return hex from FileUtils.toHexString instead.
            byte[] b2 = Plugin.getInstance().encMsg(input.getBytes());
            String encode = Base64.encodeToString(b2, Base64.NO_WRAP);
            return encode;
        } else {
            return null;
        }
    }

    @Override
    public String encryptMessageWith(String input, String pin) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            byte[] sourceInfo = input.getBytes();
            byte[] encrytedData = Plugin.getInstance().encMsg(pin, sourceInfo);
            return FileUtils.toHexString(encrytedData);
        } else {
            return null;
        }
    }

    @Override
    public String encryptMessageLocal(String input, String pin) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            byte[] sourceInfo = input.getBytes();
            // The local variant also passes the configured appId to the native call, together with
            // the pin and the input bytes.
            byte[] encrytedData = Plugin.getInstance().encMsgLocal(config.getAppId(), pin, sourceInfo);
            return FileUtils.toHexString(encrytedData);
        } else {
            return null;
        }
    }

    @Override
    public String localEncrypt(String s) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // localEnc flag 1 encrypts. localDecrypt calls the same method with flag 0 on
            // Base64-decoded input.
            byte[] bRet = Plugin.getInstance().localEnc(config.getContext(), s.getBytes(), 1);
            String encode = Base64.encodeToString(bRet, Base64.NO_WRAP);
            return encode;
        } else {
            return null;
        }
    }

    @Override
    public String clientEncrypt2(String s) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            byte[] bRet = Plugin.getInstance().clientEncrypt(s.getBytes());
            String encode = Base64.encodeToString(bRet, Base64.NO_WRAP);
            return encode;
        } else {
            return null;
        }
    }

    @Override
    public String localDecrypt(String s) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            return new String(Plugin.getInstance().localEnc(config.getContext(), Base64.decode(s, Base64.NO_WRAP), 0));
        } else {
            return null;
        }
    }

    // authMessage
    @Override
    public String authMessage(String input) throws PluginException {
        // Unlike most methods here, this one runs without the metadata gate. It always uses auth
        // mode 2 on a one-element array.
        byte[] b2 = Plugin.getInstance().authMsg(2, new String[]{input});
        String encode = Base64.encodeToString(b2, Base64.NO_WRAP);
        return encode;
    }

    @Override
    public String genAuthCode2(int type, String deviceType, String source, String challenge) throws PluginException {
        Log.e("jni", "type: :" + type + "  time::" + deviceType + "  challenge :: " + challenge);
        if (ParamChecks.loadAppMetaData(config)) {
            // The type decides which arguments go to the native call. 1 passes {deviceType}, 2
            // passes {deviceType, source}, 3 passes {challenge} and 4 passes {challenge, source}.
            // Any other type falls through and returns null.
            switch (type) {

                case 1:
                    return Plugin.getInstance().genAuthCode(type, new String[]{deviceType});

                case 2:
                    return Plugin.getInstance().genAuthCode(type, new String[]{deviceType, source});
                case 3:
                    return Plugin.getInstance().genAuthCode(type, new String[]{challenge});

                case 4:
                    return Plugin.getInstance().genAuthCode(type, new String[]{challenge, source});
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public byte[] authMessageBytes(int type, String[] input) throws PluginException {
        // This is passed straight to the native call with no gate and no encoding, so the caller
        // supplies both the mode and the array.
        return Plugin.getInstance().authMsg(type, input);
    }

    @Override
    public String verifyAuthMessage(String pluginId, String l, String auth) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // The mode-2 auth over pluginId, Base64-encoded, must equal the supplied auth, or
            // PluginException "5407,authMessage" is thrown.
            byte[] b2 = Plugin.getInstance().authMsg(2, new String[]{pluginId});
            String s = Base64.encodeToString(b2, Base64.NO_WRAP);
            if (s.equals(auth)) {
                // On a match, the mode-1 result over {l, pluginId} is stored in the static
                // HolderConstants.authData. The caller then receives the mode-2 result over {l},
                // Base64-encoded.
                HolderConstants.authData = Plugin.getInstance().authMsg(1, new String[]{l, pluginId});
                String encode = Base64.encodeToString(Plugin.getInstance().authMsg(2, new String[]{l}), Base64.NO_WRAP);
                return encode;
            } else {
                throw new PluginException("5407,authMessage");
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isPluginExist(String pluginId) throws PluginException {
        // The plugin status queries below call PluginDao directly, without the metadata gate.
        return PluginDao.getInstance(config).isPluginExist(pluginId);
    }

    @Override
    public boolean isPluginLoaded(String pluginId) throws PluginException {
        return PluginDao.getInstance(config).isPluginLoaded(pluginId);
    }

    @Override
    public boolean isPluginEnabled(String pluginId) {
        return PluginDao.getInstance(config).isPluginEnabled(pluginId);
    }

    @Override
    public int getPluginState(String pluginId) {
        return PluginDao.getInstance(config).getPluginState(pluginId);
    }

    @Override
    public int comparePluginVersion(String pluginId, String pluginVersion) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            return PluginDao.getInstance(config).comparePluginVersion(pluginId, pluginVersion);
        }
        return -1;
    }

    @Override
    public void releasePlugin() throws PluginException {
        PluginDao.getInstance(config).releasePlugin();
    }

    // The encrypted copy lives next to the file, named with an "en-" prefix
    @Override
    public void decryptFile(String fileName, String pluginID, String pin) throws PluginException {
        File file = new File(fileName);
        // The name and path are split at the last separator. For example, "/data/x/a.txt" gives
        // path "/data/x/" and name "en-a.txt". With no separator, lastIndexOf returns -1, so the
        // path is "" and the name is "en-" followed by the whole fileName.
        String name = new StringBuilder("en-").append(fileName.substring(fileName.lastIndexOf(File.separator) + 1, fileName.length())).toString();
        String path = fileName.substring(0, fileName.lastIndexOf(File.separator) + 1);
        File decrFile = new File(path + name);
        // Decryption needs the "en-" copy to exist, otherwise "5503,localFileDecrypt" is thrown.
        // The native mode-0 call works on that copy, which is then renamed back to the original
        // file name.
        if (!decrFile.exists()) {
            throw new PluginException("5503,localFileDecrypt");
        } else {
            Plugin.getInstance().encFile(config.getContext(), 0, path + name, pluginID, pin);
            decrFile.renameTo(file);
        }
    }

    @Override
    public void encryptFile(String fileName, String pluginID, String pin) throws PluginException {
        // The native mode-1 call encrypts the original file. The file is then renamed to the "en-"
        // name, which is the name decryptFile looks for.
        Plugin.getInstance().encFile(config.getContext(), 1, fileName, pluginID, pin);
        File file = new File(fileName);
        String name = new StringBuilder("en-").append(fileName.substring(fileName.lastIndexOf(File.separator) + 1, fileName.length())).toString();
        String path = fileName.substring(0, fileName.lastIndexOf(File.separator) + 1);
        file.renameTo(new File(path + name));
    }


    @Override
    public String getClientSign2(String s1) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // This variant Base64-decodes its input. getClientSignFactor2 below instead uses the
            // raw bytes of s1.
            byte[] b2 = Plugin.getInstance().getClientSign(config.getContext(), Base64.decode(s1, Base64.NO_WRAP));
            String encode = Base64.encodeToString(b2, Base64.NO_WRAP);
            return encode;
        } else {
            return null;
        }
    }

    @Override
    public String getClientSignFactor2(String s1, String uniqueFactor) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // The factor passed to the native call is the plugin name looked up with uniqueFactor
            // as the plugin id. getPluginName runs the gate again and can return null.
            byte[] b2 = Plugin.getInstance().getClientSignFactor(config.getContext(), getPluginName(uniqueFactor), s1.getBytes());
            String encode = Base64.encodeToString(b2, Base64.NO_WRAP);
            return encode;
        } else {
            return null;
        }
    }

    @Override
    public void reportError(String funcName, PluginException exception) {
        FileUtils.saveErrorLog(config, funcName, exception);
    }

    @Override
    public String getSm2PubKey() throws PluginException {
        // The key comes from config. A null or empty value throws "5001,sm2PubKey".
        String s = config.getPubkey();
        if (TextUtils.isEmpty(s)) {
            throw new PluginException("5001,sm2PubKey");
        }
        return s;
    }

    @Override
    public void resetPluginState() throws PluginException {
        PluginDao.getInstance(config).resetPluginState();
    }

    @Override
    public int updatePluginState(String pluginId, String version, String loadStatus) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            return PluginDao.getInstance(config).updatePluginState(pluginId, version, loadStatus);
        } else {
            return -1;
        }
    }

    @Override
    public String getDeviceInfo(int flag, String url) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            DeviceInfo2 plugin = new DeviceInfo2(config);
            // A new DeviceInfo2 is built from the current config on every call. Its result is
            // logged through HolderLogger before it is returned.
            String deviceInfo = plugin.getDeviceInfo(flag, url);
            HolderLogger.log("deviceInfo: " + deviceInfo);
            return deviceInfo;
        } else {
            return null;
        }
    }

    @Override
    public byte[] decryptSm4(byte[] data) throws PluginException {
        // This runs without the metadata gate and returns the native result unchanged.
        return Plugin.getInstance().SM4DecMsg(data);
    }

    @Override
    public String decryptFpe(int action, String timeStamp, String cipher) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // The native call receives "<userType>|<timeStamp>" together with the cipher. For
            // example, userType 2 and timeStamp "1700" give "2|1700".
            String s = Plugin.getInstance().msgFPEDecrypt(action, config.getUserType() + "|" + timeStamp, cipher);
            return s;
        } else {
            return null;
        }
    }

    @Override
    public int getUseCount() throws PluginException {
        return PluginDao.getInstance(config).getUseCount();
    }

    @Override
    public void clearCache() throws PluginException {
        PluginDao.getInstance(config).clearCache();
    }

    @Override
    public String readExceptionLog() {
        // The filesDir path and FilePaths.LogFile.path are joined with no separator added, so the
        // log path value must supply its own leading separator.
        File fileName = new File(config.getContext().getFilesDir().getPath() + FilePaths.LogFile.path);
        if (fileName.exists()) {
            try {
                // A read failure is printed and then falls through to "". A caller therefore
                // cannot tell a failed read from a missing log.
                String content = FileUtils.readFileToString(fileName, ",getExceptionLog");
                return content;
            } catch (PluginException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public boolean deleteExceptionLog() {
        File fileName = new File(config.getContext().getFilesDir().getPath() + FilePaths.LogFile.path);

        // File.delete returns false when the file is absent or cannot be removed. That value is
        // returned unchanged.
        boolean isDelete = fileName.delete();

        return isDelete;
    }

    @Override
    public String getClientPublicKey2() throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // The client public key bytes come from the native layer and are returned as Base64
            // NO_WRAP.
            byte[] b2 = Plugin.getInstance().getClientPublicKey(config.getContext());
            String encode = Base64.encodeToString(b2, Base64.NO_WRAP);
            return encode;
        } else {
            return null;
        }
    }

    @Override
    public void saveServerPublicKey2(String pubkey) throws PluginException {
        if (ParamChecks.loadAppMetaData(config)) {
            // The key arrives as Base64 and is decoded before being stored natively. If the gate
            // fails, the method does nothing and raises no error.
            byte[] bytes = Base64.decode(pubkey, Base64.NO_WRAP);
            Plugin.getInstance().saveServerPublicKey(config.getContext(), bytes);
        }
    }
}
