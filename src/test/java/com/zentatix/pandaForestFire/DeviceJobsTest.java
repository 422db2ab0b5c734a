package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;

import static com.zentatix.pandaForestFire.AppDriver.*;

public class DeviceJobsTest extends AppTestBase {

    @Before
    public void freshApp() {
        freshProcess();
    }

    private static void settle(int n) throws Exception {
        for (int i = 0; i < n; i++) { idle(); Thread.sleep(20); }
    }

    @Test
    public void probe() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll4"));
        Activity dev = next();
        settle(100);
        System.out.println("PROBE-D2\n" + tree(dev.getWindow().getDecorView()));
        click(view(main, "ll1"));
        Activity drone = next();
        settle(100);
        System.out.println("PROBE-D5\n" + tree(drone.getWindow().getDecorView()));
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(3));
        settle(150);
        click(view(main, "ct_uav"));
        settle(150);
        System.out.println("PROBE-D6\n" + tree(main.getWindow().getDecorView()));
        System.out.println("PROBELOG " + server.log);
    }
}
