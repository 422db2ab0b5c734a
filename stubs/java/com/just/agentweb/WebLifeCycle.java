// Stand-in for AgentWeb (com.just.agentweb), written from the app's calls:
// passes the activity's lifecycle on to AgentWeb's WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
