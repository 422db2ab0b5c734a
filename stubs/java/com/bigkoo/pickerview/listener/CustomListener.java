// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls:
// lets the app wire up its own picker layout (given to setLayoutRes) once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
