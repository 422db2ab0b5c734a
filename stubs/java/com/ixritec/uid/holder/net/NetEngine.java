/*
 * Stand-in for com.ixritec.uid.holder.net.NetEngine, the HTTPS engine of the plugin download
 * service (a carrier sign-in service that cannot be had here). It keeps the context it is given
 * and sends nothing. Only the members the code calls.
 */
package com.ixritec.uid.holder.net;

import android.content.Context;

public class NetEngine {

    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
