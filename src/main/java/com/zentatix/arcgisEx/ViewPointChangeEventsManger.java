/*
 * Keeps a single shared list of viewpoint listeners and passes each polygon given to
 * viewPointChanged to every one of them, in the order added and on the caller's thread. A static
 * helper snaps scales to power-of-two steps.
 */
package com.zentatix.arcgisEx;

import com.esri.arcgisruntime.geometry.Polygon;

import java.util.ArrayList;
import java.util.List;

public class ViewPointChangeEventsManger {
    public static float LocScale=200000.0f;
    public static double jg=5.0d;

    /**
     * Tries 1e-6 × 2^k for k from 30 down to 1 and returns the first value strictly below the
     * input; for 0.01 that is 2^13 × 1e-6 = 0.008192. Inputs of 2e-6 or less come back unchanged.
     */
    public static double getScaleX(double currentSacle){
        double tempMaxScale=30;
        double scale=1e-06;
        double newScle;
        while (tempMaxScale>0)
        {
            newScle=scale*Math.pow(2,tempMaxScale);
            if(currentSacle>newScle)
                return newScle;
            tempMaxScale--;
        }
        return currentSacle;
    }

    private static ViewPointChangeEventsManger instance = new ViewPointChangeEventsManger();
    public static  ViewPointChangeEventsManger getInstance(){
        return instance;
    }
    //==============zoom Events=================
    private List<ViewPointChangeEvents> mZoomEventList=new ArrayList<ViewPointChangeEvents>();
    public void Add(ViewPointChangeEvents mEvent){
        if(mEvent!=null&&!mZoomEventList.contains(mEvent))
            this.mZoomEventList.add(mEvent);
    }
    public void viewPointChanged(Polygon newExtent){
        for(ViewPointChangeEvents cEvent:mZoomEventList){
            cEvent.viewPointChanged(newExtent);
        }
    }
}
