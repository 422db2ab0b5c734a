/*
 * Binds news list rows: a title, a publish time reformatted from an ISO-8601 string with offset,
 * and a thumbnail loaded by Glide. showImg decides whether the thumbnail comes from the news image
 * URL or is always a fixed drawable.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.model.entity.NewsEntity;

import java.util.ArrayList;

public class NewsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Shadows the inherited context field. Glide requests in convert are tied to this context.
     */
    private Context mContext;

    public NewsAdapter(Context context) {
        super(R.layout.item_news, new ArrayList<NewsEntity>());
        this.mContext = context;
        openLoadAnimation();
    }

    /**
     * Shared by every row. A failed URL load falls back to the same drawable used for rows with no
     * image.
     */
    RequestOptions requestOptions = new RequestOptions().error(R.drawable.iv_zhengce);

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        try {
            // For example "2020-05-01T08:30:00+08:00" is parsed and shown as "2020-05-01 08:30".
            // Any exception during parsing or formatting shows three spaces instead.
            helper.setText(R.id.tv_time, TimeUtils.date2String(TimeUtils.string2Date(item.getPublishDate(), "yyyy-MM-dd'T'HH:mm:ssXXX"), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            helper.setText(R.id.tv_time, "   ");
        }
        // The image URL is the configured news base URL concatenated directly with the item's
        // image path.
        if (showImg) {
            if (TextUtils.isEmpty(item.getImage())) {
                Glide.with(mContext).load(R.drawable.iv_zhengce).into((ImageView) helper.getView(R.id.iv));
            } else {
                Glide.with(mContext).load(ConfigSettings.getUrlHelper().getNewsUrl() + item.getImage()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv));
            }
        } else {
            Glide.with(mContext).load(R.drawable.iv_huoxian).into((ImageView) helper.getView(R.id.iv));
        }
    }

    /**
     * Off by default, so unless enabled every row shows the iv_huoxian drawable.
     */
    private boolean showImg = false;

    /**
     * Returns this for chaining. Rows bound before the call keep their old image until they are
     * bound again.
     */
    public NewsAdapter setShowImg(boolean showImg) {
        this.showImg = showImg;
        return this;
    }
}
