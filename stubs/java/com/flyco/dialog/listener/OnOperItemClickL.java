/*
 * Stand-in for FlycoDialog (com.flyco.dialog, 1.3.x API): a small replacement written from this
 * app's calls, not the library's code.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Called with the position of the list item picked in a list dialog.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
