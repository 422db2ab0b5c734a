/*
 * Reloads the staff list of the selected unit from GetHLYUsersService while a progress dialog
 * covers the screen, then reports the outcome by toast. The request runs on the IO scheduler and
 * its callbacks run on the main thread, so the dialog and the toasts are touched only from the UI
 * thread. The runnable runs only after a successful load.
 */
package com.zentatix.pandaForestFire.app;

import android.app.Activity;

import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ResetHlyManagerData {

    /**
     * 重新获取当前选中单位的人员数据
     *
     * @param activity
     * @param productGroup
     */
    public static void initHLYUsersData(final Activity activity, final int productGroup, final String currentRegionCode, final String currentUnitCode, Runnable runnable) {

        ProgressTools.showProgressDialog(activity, "正在当前选中单位人员数据...");

        final Runnable mRunnable = runnable;

        String type = "";

        // productGroup picks the type code sent to the service. For example, 31 sends "F", and 32
        // or above sends "T".
        if (productGroup < 32) {
            //防火 只要护林员

            type = "F";
        } else {
            //林政 护林员和林长

            type = "T";
        }

        GetHLYUsersService.getInstance().doGetAllForestRangers(
                currentUnitCode, currentRegionCode, type,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HLYUser>>() {
                               @Override
                               public void accept(List<HLYUser> hlyUserList) throws Exception {

                                   ProgressTools.closeProgressDialog();

                                   ToastUtils.showToastSafe(Application.getmAppContext(),
                                           "重置当前选中单位人员数据成功！");

                                   if (mRunnable != null) {
                                       mRunnable.run();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure the dialog is closed too, but the runnable is not
                                   // run, so callers cannot use it for cleanup.
                                   ToastUtils.showToastSafe(Application.getmAppContext(),
                                           "重置当前选中单位人员数据失败！");
                                   ProgressTools.closeProgressDialog();
                               }
                           }, new Action() {
                               // Completion needs no action, because the success callback has
                               // already closed the dialog.
                               @Override
                               public void run() throws Exception {

                               }
                           }

                );
    }
}
