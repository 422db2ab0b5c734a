/*
 * Closable horizontal strip of satellite passes that loads orbit data for the selected pass and
 * hands it to a listener. setData replaces the list, wires item clicks and auto-selects one pass
 * after 500 ms. getData marks the selection and sends a static entity to ShowStaticListener.
 * Otherwise it fetches the orbit over HTTP and delivers the parsed SateliteListModel to
 * OnGetDataListener. Pending requests live in one CompositeDisposable that is replaced per data
 * set or selection and disposed on close.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.SatelliteAdapter;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.SateliteListModel;
import com.zentatix.pandaForestFire.model.entity.SatelliteMoveEntity;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class SatelliteViewPagerView extends FrameLayout {
    protected Context context;
    RecyclerView satelliteViewRV;
    SatelliteAdapter mAdapter;
    OnGetDataListener getDataListener;
    /**
     * Holds the in-flight orbit requests; it is null until the first setData, which must precede
     * any getData because getData adds to it without a null check.
     */
    private CompositeDisposable compositeDisposable;

    public SatelliteViewPagerView(Context context) {
        super(context);
        init(context);
    }

    public SatelliteViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SatelliteViewPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    ImageView iv_close;
    /**
     * Called with a null view after the close icon hides this view and cancels pending requests.
     */
    View.OnClickListener closeListener;

    private void init(Context context) {
        this.context = context;

        // Inflated without a parent and attached by the addView call at the end of init.
        View view = LayoutInflater.from(context).inflate(R.layout.view_satellite,null);
        satelliteViewRV = view.findViewById(R.id.satelliteViewRV);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        satelliteViewRV.setLayoutManager(layoutManager);
        mAdapter = new SatelliteAdapter();
        satelliteViewRV.setAdapter(mAdapter);

        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener((v)->{
            setVisibility(GONE);
            if (compositeDisposable != null) {
                compositeDisposable.dispose();
            }
            if(closeListener!=null){
                closeListener.onClick(null);
            }
        });
        addView(view);
    }

    public void setData(List<SatelliteMoveEntity> data, int type) {
        // Cancels requests from the previous data set so a late response cannot report an orbit
        // for a pass no longer listed.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        mAdapter.setNewData(data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click cancels the request for the previous selection before starting a new
                // one, so only the latest selection reports back.
                compositeDisposable.dispose();
                compositeDisposable = new CompositeDisposable();
                getData(data.get(position));
            }
        });

        // Runs 500 ms later on the looper of the thread that called setData. For example, with
        // passes [static, beforeOrAfter 0, beforeOrAfter 2] it selects and scrolls to index 2; if
        // no pass matches, nothing is selected.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        for (SatelliteMoveEntity item : data) {
                            if (!item.isStatic() && (item.getBeforeOrAfter() == 2 || item.getBeforeOrAfter() == 1)) {
                                //获取数据
                                int position = data.indexOf(item);
                                getData(data.get(position));
                                satelliteViewRV.smoothScrollToPosition(position);
                                break;
                            }
                        }
                    }
                }, 500
        );
    }

    public void setGetDataListener(OnGetDataListener listener) {
        this.getDataListener = listener;
    }

    private void getData(SatelliteMoveEntity entity) {
        // Selection is set on the adapter before the static check, so static entries are
        // highlighted too.
        mAdapter.setmSelectEntity(entity);
        if (entity.isStatic()) {
            if (showStaticListener != null) {
                showStaticListener.ShowStatic(entity);
            }
            return;
        }

        // The request path carries the satellite id, with the pass's row number as query parameter
        // rowNo.
        String url = "http://orbits.example:8951/Orbits/" + "getSatelliteOrbits" + "/" + entity.getSatelliteId() + "/" + "detail" + "/" + "wkt" + "?rowNo=" + entity.getRowNo();
        // Fetched on the IO scheduler and handled on the main thread, so listeners and the toast
        // run on the UI thread.
        Disposable disposable = OkhttpServiceImpl.getInstance().asynGetByURL(url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   JSONObject jsonObject = new JSONObject(s);
                                   // A missing code defaults to "0", so only an explicit "200"
                                   // with a non-empty data string is parsed. RxJava routes the
                                   // exceptions thrown here to the error consumer, which shows the
                                   // failure toast.
                                   String code = jsonObject.optString("code", "0");
                                   if (!code.equals("200")) {
                                       throw new Exception("返回错误");
                                   }
                                   String dataStr = jsonObject.optString("data", "");
                                   if (dataStr == null || dataStr.length() == 0) {
                                       throw new Exception("返回错误");
                                   }

                                   // The data value, taken as text, is parsed with Gson into
                                   // SateliteListModel.
                                   SateliteListModel sateliteListModel = GsonUtil.fromJson(dataStr, SateliteListModel.class);

                                   if (getDataListener != null) {
                                       getDataListener.onGetData(sateliteListModel);
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showToastSafe(getContext(), "获取卫星数据失败");
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
        // Added to the current composite so the next setData, item click or close disposes it.
        compositeDisposable.add(disposable);
    }

    /**
     * Receives the parsed orbit of a non-static pass on the main thread.
     */
    public interface OnGetDataListener {
        void onGetData(SateliteListModel SateliteListModel);
    }

    public SatelliteViewPagerView setCloseListener(OnClickListener l) {
        this.closeListener = l;
        return this;
    }

    ShowStaticListener showStaticListener;

    public void setShowStaticListener(ShowStaticListener listener) {
        this.showStaticListener = listener;
    }

    /**
     * Receives static passes in place of any network request.
     */
    public interface ShowStaticListener {
        void ShowStatic(SatelliteMoveEntity entity);
    }


    /**
     * PagerAdapter的作用：
     * 负责getCount()：确定有多少个view
     * 负责做view和object的映射关系
     * <p>
     * viewPapger的加载过程：
     * 1.setadapter的时候会加载预加载两个item
     * 2.当左右滑动的时候，加载更多的item
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Backed directly by the caller's list; getCount and instantiateItem read it on each call.
         */
        private List<SatelliteMoveEntity> mData;
        /**
         * Uses the outer view's context, so the adapter is created through an existing
         * SatelliteViewPagerView.
         */
        private Context mContext = context;

        public MyPagerAdapter(List<SatelliteMoveEntity> data) {
            mData = data;
        }

        /**
         * 获取view的个数
         */
        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * 判断instantiateItem返回的obj与view的关系
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == obj;
        }

        /**
         * 移除被销毁的item对应的view
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * 将数据显示出来
         *
         * @param container viewpager对象
         * @param position  当前实例化的是哪个item
         * @return 返回一个和该view有映射关系的object
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh with one pass's name, entry time, exit time, direction
            // and position, then added to the container before being returned.
            View view = View.inflate(mContext, R.layout.item_vp_satellite_move, null);

            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv2);
            TextView tv3 = (TextView) view.findViewById(R.id.tv3);
            TextView tv4 = (TextView) view.findViewById(R.id.tv4);
            TextView tv5 = (TextView) view.findViewById(R.id.tv5);


            tv1.setText(mData.get(position).getName());
            tv2.setText(mData.get(position).getInAreaTime());
            tv3.setText(mData.get(position).getOutAreaTime());
            tv4.setText(mData.get(position).getDirection());
            tv5.setText(mData.get(position).getPosition());


            container.addView(view);

            return view;
        }
    }
}
