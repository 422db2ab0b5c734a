/*
 * Connects HlySettingFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's @BindView fields, and attaches click listeners that call the
 * matching @OnClick methods. It keeps its own reference to every clickable view so that unbind can
 * detach the listeners later. unbind may be called once, after which the fragment's view fields
 * are null again. Views that only carry a click method, such as the advice, authority, forum and
 * shop rows, get no fragment field.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class HlySettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HlySettingFragment target;

  /**
   * Each of these fields keeps a clickable view only so unbind can remove its listener; the
   * fragment never sees them.
   */
  private View llGetPersonInfoView;
  private View llCheckVersionView;
  private View llAboutView;
  private View llChangePasswordView;
  private View llCleanCacheView;
  private View settingsDropOutView;
  private View llCallNumView;
  private View llChangeLanguageView;
  private View llAdviceView;
  private View llAuthorityView;
  private View llForumView;
  private View llShopView;

  /**
   * source is the inflated root handed to ButterKnife.bind. The quoted strings only name the field
   * or method in the error raised when a required id is missing.
   */
  public HlySettingFragment_ViewBinding(final HlySettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent or the view has another type, so a
    // layout missing any bound id breaks binding instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tvAccountPersonseting = Utils.findRequiredViewAsType(source, R.id.tv_account_personseting, "field 'tvAccountPersonseting'", TextView.class);
    // Clickable views are first found as plain View, then cast separately for the fragment field,
    // so the same instance is remembered and gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_get_personInfo, "field 'llGetPersonInfo' and method 'doOpenPersonInfoActivity'");
    target.llGetPersonInfo = Utils.castView(view, R.id.ll_get_personInfo, "field 'llGetPersonInfo'", LinearLayout.class);
    llGetPersonInfoView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // handling the previous one, so a double tap opens one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOpenPersonInfoActivity();
      }
    });
    // Each remaining row follows the same steps: find the view, cast it into the fragment field,
    // remember it, and attach a listener that forwards to the annotated method.
    view = Utils.findRequiredView(source, R.id.ll_checkVersion, "field 'llCheckVersion' and method 'onClick'");
    target.llCheckVersion = Utils.castView(view, R.id.ll_checkVersion, "field 'llCheckVersion'", LinearLayout.class);
    llCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'getVersionInfo'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVersionInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changePassword, "field 'll_changePassword' and method 'changePassword'");
    target.ll_changePassword = Utils.castView(view, R.id.ll_changePassword, "field 'll_changePassword'", LinearLayout.class);
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cleanCache, "field 'llCleanCache' and method 'cheanCache'");
    target.llCleanCache = Utils.castView(view, R.id.ll_cleanCache, "field 'llCleanCache'", LinearLayout.class);
    llCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cheanCache();
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_DropOut, "field 'settingsDropOut' and method 'doExitAccountAction'");
    target.settingsDropOut = Utils.castView(view, R.id.settings_DropOut, "field 'settingsDropOut'", Button.class);
    settingsDropOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExitAccountAction();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_callNum, "field 'llCallNum' and method 'onViewClicked'");
    target.llCallNum = Utils.castView(view, R.id.ll_callNum, "field 'llCallNum'", LinearLayout.class);
    llCallNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changeLanguage, "field 'll_changeLanguage' and method 'll_changeLanguage'");
    target.ll_changeLanguage = Utils.castView(view, R.id.ll_changeLanguage, "field 'll_changeLanguage'", LinearLayout.class);
    llChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_changeLanguage();
      }
    });
    // These views take no clicks from the binding, so they are only looked up and cast.
    target.tv_change_language = Utils.findRequiredViewAsType(source, R.id.tv_change_language, "field 'tv_change_language'", TextView.class);
    target.rg_gpsRate = Utils.findRequiredViewAsType(source, R.id.rg_gpsRate, "field 'rg_gpsRate'", RadioGroup.class);
    target.rb_normal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rb_normal'", RadioButton.class);
    target.rb_high_useEnergy = Utils.findRequiredViewAsType(source, R.id.rb_high_useEnergy, "field 'rb_high_useEnergy'", RadioButton.class);
    target.tv_beian = Utils.findRequiredViewAsType(source, R.id.tv_beian, "field 'tv_beian'", TextView.class);
    // ll_advice has only an @OnClick method, so the view is kept for its listener but no fragment
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_advice, "method 'll_advice'");
    llAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_advice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authority, "method 'll_authority'");
    llAuthorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_authority();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forum, "method 'll_forum'");
    llForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_forum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'll_shop'");
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_shop();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied first, so the null check and the clearing below work on one reference.
    HlySettingFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.toolbar = null;
    target.tvAccountPersonseting = null;
    target.llGetPersonInfo = null;
    target.llCheckVersion = null;
    target.llAbout = null;
    target.ll_changePassword = null;
    target.tvVersionName = null;
    target.llCleanCache = null;
    target.tvCache = null;
    target.settingsDropOut = null;
    target.tvPhone = null;
    target.llCallNum = null;
    target.ll_changeLanguage = null;
    target.tv_change_language = null;
    target.rg_gpsRate = null;
    target.rb_normal = null;
    target.rb_high_useEnergy = null;
    target.tv_beian = null;

    // Removing each listener breaks the link from the views back to the fragment that the
    // anonymous listener classes hold.
    llGetPersonInfoView.setOnClickListener(null);
    llGetPersonInfoView = null;
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llCleanCacheView.setOnClickListener(null);
    llCleanCacheView = null;
    settingsDropOutView.setOnClickListener(null);
    settingsDropOutView = null;
    llCallNumView.setOnClickListener(null);
    llCallNumView = null;
    llChangeLanguageView.setOnClickListener(null);
    llChangeLanguageView = null;
    llAdviceView.setOnClickListener(null);
    llAdviceView = null;
    llAuthorityView.setOnClickListener(null);
    llAuthorityView = null;
    llForumView.setOnClickListener(null);
    llForumView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
  }
}
