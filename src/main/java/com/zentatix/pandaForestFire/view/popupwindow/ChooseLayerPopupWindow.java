/*
 * Builds a bottom sheet of layer switches plus two video-filter radio groups, and turns each user
 * change into an EventBus message. A switch toggle posts BUS_CHANGE_LAYER with a string key and
 * the new checked state. A radio change first writes an int to SPUtils, then posts
 * BUS_CHANGE_VIDEO_CHOOSE with no payload, so receivers read the stored choice themselves. After
 * construction the host can push switch states in with setState and trim the list for a user type
 * with setUser.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class ChooseLayerPopupWindow extends BottomPopupWindow {

    /**
     * Tags used for the two kinds of MessageEvent posted below: one for switch changes, one for
     * radio-group changes.
     */
    public static final String BUS_CHANGE_LAYER = "BUS_CHANGE_LAYER";
    public static final String BUS_CHANGE_VIDEO_CHOOSE = "BUS_CHANGE_VIDEO_CHOOSE";

    /**
     * SPUtils keys for the two radio choices. The first holds 0, 1 or 2 for rb1, rb2 or rb3, the
     * second holds 0 or 1 for rb4 or rb5, and both read as 0 when unset.
     */
    public static final String SP_VIDEO_ONLINE_STATE = "SP_VIDEO_ONLINE_STATE";
    public static final String SP_VIDEO_IS_GRASS_STATE = "SP_VIDEO_IS_GRASS_STATE";

    ImageView iv_close;  //关闭
    ImageView iv_three_small;

    Switch sc_dzkd;
    Switch sc_xhq;
    Switch sc_gjhx;
    Switch sc_sjyj;
    Switch sc_hot;
    Switch sc_ydt;
    Switch sc_kphx;
    Switch sc_hly;
    Switch sc_wxy;
    Switch sc_spjk;
    Switch sc_yk_hot;
    Switch sc_sxtj;

    RadioGroup rg1,rg2;
    RadioButton rb1,rb2,rb3,rb4,rb5;

    public ChooseLayerPopupWindow(Context context) {
        super(context);


        View v = LayoutInflater.from(context).inflate(R.layout.popup_choose_layer, null);
        setContentView(v);

        iv_close = v.findViewById(R.id.iv_close);  //关闭
        iv_three_small = v.findViewById(R.id.iv_three_small);

        sc_dzkd = v.findViewById(R.id.sc_dzkd);
        sc_xhq = v.findViewById(R.id.sc_xhq);
        sc_gjhx = v.findViewById(R.id.sc_gjhx);
        sc_sjyj = v.findViewById(R.id.sc_sjyj);
        sc_hot = v.findViewById(R.id.sc_hot);
        sc_ydt =v.findViewById(R.id.sc_ydt);
        sc_kphx = v.findViewById(R.id.sc_kphx);
        sc_hly = v.findViewById(R.id.sc_hly);
        sc_wxy = v.findViewById(R.id.sc_wxy);
        sc_spjk = v.findViewById(R.id.sc_spjk);
        sc_yk_hot = v.findViewById(R.id.sc_yk_hot);
        sc_sxtj = v.findViewById(R.id.sc_sxtj);

        rg1 = v.findViewById(R.id.rg1);
        rg2 = v.findViewById(R.id.rg2);
        rb1 = v.findViewById(R.id.rb1);
        rb2 = v.findViewById(R.id.rb2);
        rb3 = v.findViewById(R.id.rb3);
        rb4 = v.findViewById(R.id.rb4);
        rb5 = v.findViewById(R.id.rb5);

        // The container of sc_spjk is hidden when the cached user reports isHly or isYk, so such
        // users cannot switch it from this sheet; setState can still check it.
        View ll_spjk = v.findViewById(R.id.ll_spjk);
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if(userInfo.isHly()||userInfo.isYk()){
            ll_spjk.setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // One listener is shared by all twelve switches. It maps the view id to the same string
        // key that setState accepts, then posts that key with the new state. setChecked only fires
        // it when the state really changes, so setState also posts, and re-applying the current
        // state posts nothing.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String key="";
                switch (buttonView.getId()){
                    case R.id.sc_dzkd:
                        key = "sc_dzkd";
                        break;
                    case R.id.sc_xhq:
                        key = "sc_xhq";
                        break;
                    case R.id.sc_gjhx:
                        key = "sc_gjhx";
                        break;
                    case R.id.sc_sjyj:
                        key = "sc_sjyj";
                        break;
                    case R.id.sc_hot:
                        key = "sc_hot";
                        break;
                    case R.id.sc_ydt:
                        key = "sc_ydt";
                        break;
                    case R.id.sc_kphx:
                        key = "sc_kphx";
                        break;
                    case R.id.sc_hly:
                        key = "sc_hly";
                        break;
                    case R.id.sc_wxy:
                        key = "sc_wxy";
                        break;
                    case R.id.sc_spjk:
                        key = "sc_spjk";
                        // Toggling sc_spjk also shows or hides the thumbnail and both radio
                        // groups, so the video filters can only be reached while that switch is
                        // on.
                        iv_three_small.setVisibility(isChecked?View.VISIBLE:View.GONE);
                        rg1.setVisibility(isChecked?View.VISIBLE:View.GONE);
                        rg2.setVisibility(isChecked?View.VISIBLE:View.GONE);
                        break;
                    case R.id.sc_sxtj:
                        key = "sc_sxtj";
                        break;
                    case R.id.sc_yk_hot:
                        key = "sc_yk_hot";
                        break;

                }
                EventBus.getDefault().post(new MessageEvent(BUS_CHANGE_LAYER).setsData(key).setB(isChecked));
            }
        };


        sc_hot.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_gjhx.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_sjyj.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_dzkd.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_xhq.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_kphx.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_ydt.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_hly.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_wxy.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_spjk.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_sxtj.setOnCheckedChangeListener(onCheckedChangeListener);
        sc_yk_hot.setOnCheckedChangeListener(onCheckedChangeListener);

        // The saved choices are restored before the group listeners are attached, so the restore
        // neither rewrites the preferences nor posts an event. An out-of-range stored value leaves
        // that group with nothing checked; for example, online state 3 checks none of rb1 to rb3.
        int sp_video_online_state = SPUtils.getInstance().getInt(SP_VIDEO_ONLINE_STATE, 0);
        int sp_video_is_grass_state = SPUtils.getInstance().getInt(SP_VIDEO_IS_GRASS_STATE, 0);

        if(sp_video_online_state==0){
            rb1.setChecked(true);
        }else if(sp_video_online_state==1){
            rb2.setChecked(true);
        }else if(sp_video_online_state==2){
            rb3.setChecked(true);
        }

        if(sp_video_is_grass_state==0){
            rb4.setChecked(true);
        }else if(sp_video_is_grass_state==1){
            rb5.setChecked(true);
        }

        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The value is stored before the post, so a receiver reading SP_VIDEO_ONLINE_STATE
                // sees the new choice. A checkedId of -1, for a cleared group, stores nothing but
                // still posts.
                if(checkedId == R.id.rb1){
                    SPUtils.getInstance().put(SP_VIDEO_ONLINE_STATE,0);
                }
                if(checkedId == R.id.rb2){
                    SPUtils.getInstance().put(SP_VIDEO_ONLINE_STATE,1);
                }
                if(checkedId == R.id.rb3){
                    SPUtils.getInstance().put(SP_VIDEO_ONLINE_STATE,2);
                }
                EventBus.getDefault().post(new MessageEvent(BUS_CHANGE_VIDEO_CHOOSE));
            }
        });

        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same scheme as the first group: rb4 stores 0, rb5 stores 1, then the shared
                // event is posted.
                if(checkedId == R.id.rb4){
                    SPUtils.getInstance().put(SP_VIDEO_IS_GRASS_STATE,0);
                }
                if(checkedId == R.id.rb5){
                    SPUtils.getInstance().put(SP_VIDEO_IS_GRASS_STATE,1);
                }
                EventBus.getDefault().post(new MessageEvent(BUS_CHANGE_VIDEO_CHOOSE));
            }
        });
    }

    /**
     * Sets a switch from outside by the same keys the shared listener posts; unknown keys are
     * ignored. A real change goes back through that listener and posts BUS_CHANGE_LAYER again.
     */
    public  void setState(String type,boolean isChecked){
        switch (type){
            case "sc_dzkd":
                sc_dzkd.setChecked(isChecked);
                break;
            case "sc_xhq":
                sc_xhq.setChecked(isChecked);
                break;
            case "sc_gjhx":
                sc_gjhx.setChecked(isChecked);
                break;
            case "sc_sjyj":
                sc_sjyj.setChecked(isChecked);
                break;
            case "sc_hot":
                sc_hot.setChecked(isChecked);
                break;
            case "sc_ydt":
                sc_ydt.setChecked(isChecked);
                break;
            case "sc_kphx":
                sc_kphx.setChecked(isChecked);
                break;
            case "sc_hly":
                sc_hly.setChecked(isChecked);
                break;
            case "sc_wxy":
                sc_wxy.setChecked(isChecked);
                break;
            // The visibility is applied here explicitly because the listener does not run when the
            // switch already has this state.
            case "sc_spjk":
                sc_spjk.setChecked(isChecked);
                iv_three_small.setVisibility(isChecked?View.VISIBLE:View.GONE);
                rg1.setVisibility(isChecked?View.VISIBLE:View.GONE);
                rg2.setVisibility(isChecked?View.VISIBLE:View.GONE);
                break;
            case "sc_sxtj":
                sc_sxtj.setChecked(isChecked);
                break;
            case "sc_yk_hot":
                sc_yk_hot.setChecked(isChecked);
                break;
        }
    }

    /**
     * Adjusts which switches show for a user type. 0 hides sc_hly; 1 hides sc_sxtj and shows
     * sc_xhq; 2 shows sc_yk_hot and hides sc_hot and sc_sxtj. Any other value changes nothing, and
     * checked states are left alone, so a hidden switch that is on stays on.
     */
    public void setUser(int user) {
        if(user==0){
            sc_hly.setVisibility(View.GONE);
        }
        if(user==1){
            sc_sxtj.setVisibility(View.GONE);
            sc_xhq.setVisibility(View.VISIBLE);
        }
        if(user==2){
            sc_yk_hot.setVisibility(View.VISIBLE);
            sc_hot.setVisibility(View.GONE);
            sc_sxtj.setVisibility(View.GONE);
        }
    }
}
