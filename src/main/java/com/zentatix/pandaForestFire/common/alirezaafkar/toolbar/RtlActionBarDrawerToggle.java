package com.zentatix.pandaForestFire.common.alirezaafkar.toolbar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

/**
 * 侧滑菜单开关，绑定在 RtlToolbar 的导航按钮上。
 * <p>
 * The navigation button opens and closes the drawer on the start side (the right side when the
 * layout direction is right-to-left), replacing the toolbar's own back handling.
 */
public class RtlActionBarDrawerToggle extends ActionBarDrawerToggle {

    public RtlActionBarDrawerToggle(FragmentActivity activity, DrawerLayout drawerLayout, RtlToolbar toolbar,
                                    int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
