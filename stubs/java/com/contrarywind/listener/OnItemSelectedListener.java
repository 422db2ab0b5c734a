// Stand-in for the WheelView library (com.contrarywind), written from the app's calls:
// told when a wheel settles on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
