/*
 * Manages the unit selector on the monthly check screen. It keeps newcheckedlist, the chain of
 * organizations from the top unit down that is handed to the dialog, and orz, the current unit.
 * showSelectAddressDialog builds both once, either from a unit id saved per user in SpTools or
 * from the caller's unit, and passes them to a SelectAddressDialog. The dialog's doSelect callback
 * updates both and pushes the chosen id and name to the activity. releaseData frees the dialog.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.text.TextUtils;
import android.view.View;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.SelectAddressDialog;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.view.activity.MonthCheckActivity;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;

import java.util.ArrayList;
import java.util.List;

public class MonthCheckPresenter extends RxPresenter<MonthCheckActivity>{

     public MonthCheckPresenter(MonthCheckActivity view) {
          super(view);
     }

     /**
      * Passed to the dialog as is; this class never changes it, so false is always passed.
      */
     private boolean showbenji = false;
     private List<Organization> newcheckedlist;
     private Organization orz;

     /**
      * Recursively prepends each ancestor found by parentId until it reaches a unit with an empty
      * parentId, so the list ends up with the top unit first. Example: if C's parent is B and B's
      * parent A has an empty parentId, starting from [C] gives [A, B, C]. newcheckedlist must be
      * non-null, and each parentId must be found in the database.
      */
     public void getParentOrz(Organization orz) {

          String parentId = orz.getParentId();
          if (!TextUtils.isEmpty(parentId)) {
               Organization parentOrz = OrganizationSqlManager.getOrganizationById(parentId);
               newcheckedlist.add(0, parentOrz);
               getParentOrz(parentOrz);
          }
     }

     private SelectAddressDialog selectAddressDialog;


     public void showSelectAddressDialog(final Organization orz) {

          try {
               IUserCache userCache = UserCacheImpl.getInstance();
               UserInfo userInfo = userCache.getUserCache();
               // The preference file name is the user name plus "alarmchart", so each user has a
               // separate saved selection.
               String alarmChartselectorzid = userInfo.getUserName() + "alarmchart";

               SpTools spTools = new SpTools(getView(), alarmChartselectorzid);
               final String selectOrzId = spTools.getString("alarmchartselectorzid", "");     //  拿到本地保存的选中单位id

               // The list is built only on the first call or after it was emptied; later calls
               // reuse the selection made in the dialog.
               if (newcheckedlist == null || newcheckedlist.size() == 0) {
                    newcheckedlist = new ArrayList<>();
                    this.orz = new Organization();

                    if (TextUtils.isEmpty(selectOrzId)) {             // 说明本地还没有存，只显示本单位

                         newcheckedlist.add(orz);

                         this.orz = orz;
                    } else {                                                        // 本地存了，需要找到存的，然后它的上级的一级也显示

                         // A saved unit deeper than level 32 is left out of the list, but its
                         // ancestors are still added and it stays the current orz. Example: a
                         // saved level-64 unit under a level-32 parent gives a list ending in the
                         // parent, with the level-64 unit as orz.
                         Organization organizationById = OrganizationSqlManager.getOrganizationById(selectOrzId);

                         this.orz = organizationById;

                         if (organizationById.getDepartmentLevel() <= 32)
                              newcheckedlist.add(organizationById);

                         getParentOrz(organizationById);
                    }

               }

               View view = View.inflate(getView(), R.layout.dialog_layout_address_select_landscape, null);

               // A new dialog is built on each call and replaces the previous reference. It
               // receives the same list object the presenter holds.
               selectAddressDialog = new SelectAddressDialog(getView(), this.orz, newcheckedlist, showbenji, view,false) {

                    @Override
                    protected void dismiss() {

                    }

                    @Override
                    public void doSelect(ShowOwnViewDialog mShowOwnViewDialog, Organization selectedorz, List<Organization> newcheckedlist) {

                         // A null selection keeps the dialog open and changes nothing.
                         if (selectedorz == null) {
                              ToastUtils.showToastSafe(getView(), "请选中镇级及以上部门");
                              return;
                         }

                         // For level 64 and deeper, the last list entry is dropped and the parent
                         // becomes orz, while the toast, the label and departmentId still use the
                         // selected unit. Example: choosing a level-64 unit under a level-32
                         // parent leaves the parent as orz but sends the child's id to the view.
                         if (selectedorz != null && selectedorz.getDepartmentLevel() >= 64) {
                              newcheckedlist.remove(newcheckedlist.size() - 1);
                              Organization org64 = OrganizationSqlManager.getOrganizationById(selectedorz.getParentId());
                              MonthCheckPresenter.this.orz = org64;
                         }


                         MonthCheckPresenter.this.newcheckedlist = newcheckedlist;
                         if (selectedorz.getDepartmentLevel() < 64) {
                              MonthCheckPresenter.this.orz = selectedorz;
                         }

                         // Units flagged isBenji get the "直属" suffix in both the toast and the
                         // area label.
                         boolean isBenji = selectedorz.isBenji();
                         String departmentName = selectedorz.getDepartmentName();
                         if (isBenji) {
                              departmentName = departmentName + "直属";
                         }
                         ToastUtils.showToastSafe(getView(), "选中的单位是:" + departmentName);

                         String departmentId = selectedorz.getDepartmentId();
                         getView().setDepartmentId(departmentId);

                         getView().tv_chose_area.setText(departmentName);
                         mShowOwnViewDialog.dismiss();

                    }
               };


          } catch (Exception e) {
               // Any failure while reading the cache, the preferences or the database ends here,
               // and no dialog is created.
               e.printStackTrace();
          }
     }


     /**
      * Does nothing when no dialog has been built.
      */
     public void releaseData() {  //释放一些数据

          if (selectAddressDialog != null) {
               selectAddressDialog.releaseDialog();
          }
     }

}
