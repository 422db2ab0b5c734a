/*
 * Feeds a grid of alarm attachments, showing each as an image thumbnail, a video thumbnail with a
 * play icon, or a fixed audio icon, picked by file type. Each cell has a close button whose clicks
 * go, with the cell's position, to the listener set by the caller; the adapter itself changes no
 * data on close.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.common.widget.CollectGridView;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;

import java.io.File;
import java.util.List;

/**
 * 护林采集单位适配
 */
public class DeForestAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; setData replaces it and redraws.
     */
    private List<AlarmAttachmentInfoEntity> mEntitys;
    private LinearLayout mCollectLayout = null;

    public void setItemCloseClickListener(OnItemCloseClickListener itemCloseClickListener) {
        this.itemCloseClickListener = itemCloseClickListener;
    }

    /**
     * May be null, in which case close clicks are ignored.
     */
    private OnItemCloseClickListener itemCloseClickListener;

    public interface OnItemCloseClickListener {
        void OnItemCloseClick(int position);
    }

    public DeForestAdapter(Context context, List<AlarmAttachmentInfoEntity> collectEntityList) {
        this.mContext = context;
        this.mEntitys = collectEntityList;
    }

    public void setData(List<AlarmAttachmentInfoEntity> collectEntityList) {
        this.mEntitys = collectEntityList;
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty list both give zero cells.
     */
    @Override
    public int getCount() {
        if (mEntitys != null && mEntitys.size() > 0) {
            return mEntitys.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mEntitys.get(position);
    }
    /**
     * Ids are positions, so they shift when items are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder mHolder;
        View mViews;
        // Inflates a fresh cell only when there is no view to recycle, caching its children in a
        // holder stored as the tag; the layout's root must be a LinearLayout for the cast.
        if (view == null) {
            mHolder = new ViewHolder();
            mViews = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.image, null);
            mHolder.mImage = (ImageView) mViews.findViewById(R.id.itemImage);
            mHolder.iv_paly_icon = (ImageView) mViews.findViewById(R.id.iv_paly_icon);
            mHolder.tv_close = (TextView) mViews.findViewById(R.id.tv_close);
            mViews.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
            mViews = view;
        }

        // Rebound on each call so the click reports this call's position, not the position the
        // recycled view first had.
        mHolder.tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCloseClickListener!=null){
                    itemCloseClickListener.OnItemCloseClick(position);
                }
            }
        });
        // Reset before the measuring check so even a cell returned early shows no stale play icon.
        mHolder.iv_paly_icon.setVisibility(View.GONE);
        mHolder.mImage.setVisibility(View.VISIBLE);
        if (parent instanceof CollectGridView) {
            // During a measure pass the cell is returned with no image load.
            if (((CollectGridView) parent).isOnMeasure()) {
                return mViews;
            }
        }
        AlarmAttachmentInfoEntity mEntity = mEntitys.get(position);
        String filePath = mEntity.getFilePath();
        String type = mEntity.getFileType();
        // strip the leading dot of the extension
        if (type.startsWith(".")) {
            type = type.substring(1);
        }
        // Comparison is case sensitive, so for example JPG matches no branch and nothing is loaded
        // into the image.
        if(type.equals("jpg") || type.equals("png") || type.equals("jpeg"))
        {
            GlideLoaderUtil.doLoadImageByFileWithoutDiscCache(mContext,new File(filePath), mHolder.mImage,R.drawable.default_pic_icon);

        }
        else if(type.equals("3gp")||type.equals("mp4"))
        {

            // An empty or null path loads nothing for a video.
            if (filePath != null &&filePath.length() > 0) {
                File file=  new  File(filePath);
                if (!file.exists()) {
                    //没有视频文件，视频图像不显示
                    mHolder.mImage.setVisibility(View.GONE);
                }else {
                    //展示视频的第一帧
                    GlideLoaderUtil.doLoadImageByFileWithoutDiscCache(mContext,new File(filePath), mHolder.mImage,R.drawable.default_pic_icon);
                    // The play icon appears only when the video file exists.
                    mHolder.iv_paly_icon.setVisibility(View.VISIBLE);
                    mHolder.mImage.setVisibility(View.VISIBLE);
                }
            }
        }
        else if(type.equals("aac")||type.equals("mp3")) {

            // Audio cells show a fixed drawable rather than reading the file.
            mHolder.mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_collect_audio));

        }
        return mViews;

    }

    class ViewHolder {
        ImageView mImage,iv_paly_icon;
        TextView tv_close;
    }

    /**
     * Inflates a fresh image layout without a parent and returns it.
     */
    private LinearLayout getPickure() {
        LinearLayout mView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.image, null);
        return mView;
    }

}
