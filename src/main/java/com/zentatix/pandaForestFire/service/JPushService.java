/*
 * Subclasses the JPush SDK's JCommonService unchanged, adding no behavior of its own.
 */
package com.zentatix.pandaForestFire.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
