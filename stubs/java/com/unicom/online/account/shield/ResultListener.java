// Stand-in for the China Unicom account SDK (com.unicom.online.account.shield), written from the
// app's calls: receives a result as JSON text.
package com.unicom.online.account.shield;

public interface ResultListener {

    void onResult(String result);
}
