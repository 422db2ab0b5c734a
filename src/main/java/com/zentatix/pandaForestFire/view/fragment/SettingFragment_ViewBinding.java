/*
 * Binds the views of a settings layout into fields of a SettingFragment and routes taps on twelve
 * rows and buttons to its handler methods. The constructor looks up each view under the given
 * source by id, casts it to the field's type, and attaches a DebouncingOnClickListener that calls
 * the matching fragment method. It keeps its own reference to every clickable view so that unbind
 * can detach those listeners later. The constructor runs once against an inflated layout; unbind
 * may run only once, after which the fragment's view fields are null.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private SettingFragment target;

  /**
   * Each view field below holds a view that was given a click listener. The last four have no
   * matching fragment field, so these are the only references kept to them.
   */
  private View view7f0900a8;

  private View view7f0900b7;

  private View view7f0900b4;

  private View view7f0900bb;

  private View view7f0900b8;

  private View view7f090160;

  private View view7f09010b;

  private View view7f0900ba;

  private View view7f0900ab;

  private View view7f0900af;

  private View view7f090096;

  private View view7f090093;

  /**
   * Any id that is missing from source, or whose view is not of the requested class, makes the
   * Utils lookup throw, and the quoted description string names the field or method involved.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable lookup, so one view can be stored both in a
    // fragment field and in a listener field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tvAccountPersonseting = Utils.findRequiredViewAsType(source, R.id.tv_account_personseting, "field 'tvAccountPersonseting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_personInfo, "field 'llGetPersonInfo' and method 'doOpenPersonInfoActivity'");
    target.llGetPersonInfo = Utils.castView(view, R.id.ll_get_personInfo, "field 'llGetPersonInfo'", LinearLayout.class);
    view7f0900a8 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not normally open the person-info screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so it would still
        // reach the fragment after unbind nulls the field; unbind detaches the listeners for that
        // reason.
        target.doOpenPersonInfoActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkVersion, "field 'llCheckVersion' and method 'onClick'");
    target.llCheckVersion = Utils.castView(view, R.id.ll_checkVersion, "field 'llCheckVersion'", LinearLayout.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The version-check row dispatches to a no-argument onClick, not to a method named after
        // the row.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'getVersionInfo'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The about row calls getVersionInfo.
        target.getVersionInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changePassword, "field 'll_changePassword' and method 'changePassword'");
    target.ll_changePassword = Utils.castView(view, R.id.ll_changePassword, "field 'll_changePassword'", LinearLayout.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    // Bound with no listener, so a single lookup-and-cast is enough and no view field is kept.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cleanCache, "field 'llCleanCache' and method 'cheanCache'");
    target.llCleanCache = Utils.castView(view, R.id.ll_cleanCache, "field 'llCleanCache'", LinearLayout.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cheanCache();
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_DropOut, "field 'settingsDropOut' and method 'doExitAccountAction'");
    // Cast to Button, unlike the LinearLayout rows, so the layout must declare this id as a
    // Button.
    target.settingsDropOut = Utils.castView(view, R.id.settings_DropOut, "field 'settingsDropOut'", Button.class);
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doExitAccountAction();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_callNum, "field 'llCallNum' and method 'onViewClicked'");
    target.llCallNum = Utils.castView(view, R.id.ll_callNum, "field 'llCallNum'", LinearLayout.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changeLanguage, "field 'll_changeLanguage' and method 'll_changeLanguage'");
    target.ll_changeLanguage = Utils.castView(view, R.id.ll_changeLanguage, "field 'll_changeLanguage'", LinearLayout.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_changeLanguage();
      }
    });
    target.tv_change_language = Utils.findRequiredViewAsType(source, R.id.tv_change_language, "field 'tv_change_language'", TextView.class);
    target.tv_beian = Utils.findRequiredViewAsType(source, R.id.tv_beian, "field 'tv_beian'", TextView.class);
    // Method-only binding: the fragment has no field for this row, and the listener is the only
    // link to it.
    view = Utils.findRequiredView(source, R.id.ll_authority, "method 'll_authority'");
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_authority();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forum, "method 'll_forum'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_forum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'll_shop'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "method 'll_advice'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_advice();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target and nulls the field before any other work, so a repeated call throws before it
    // touches anything.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment so that it does not keep the old view hierarchy
    // alive after its view is destroyed.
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
    target.tv_beian = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the fragment. Dropping each reference afterwards lets the views be collected.
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
