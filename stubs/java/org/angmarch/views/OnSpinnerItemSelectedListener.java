// Stand-in for NiceSpinner (org.angmarch.views), written from the app's calls:
// told which item the user picked in a NiceSpinner.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {

    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
