/*
 * Shows local attachment files as a grid of previews, each with a close button that asks for
 * confirmation and then removes that entry. getView picks the preview by file extension: images
 * load from their path, videos get a thumbnail with a play badge, and audio or anything else gets
 * a fixed drawable. Content is filled only when the parent is a CollectGridView outside its
 * measuring pass. The adapter keeps the caller's list by reference, so a deletion in showDeletePop
 * changes that same list before the grid redraws.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MyImageLoader;
import com.zentatix.pandaForestFire.common.utils.ToastInfoTip;
import com.zentatix.pandaForestFire.common.widget.CollectGridView;
import com.zentatix.pandaForestFire.model.entity.RespHotJobAttachEntity;

import java.io.File;
import java.util.List;

public class RespAttachAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list itself, not a copy; resetData swaps it and redraws, and deletions remove
     * from it directly.
     */
    private List<RespHotJobAttachEntity> mEntitys;

    public RespAttachAdapter(Context context, List<RespHotJobAttachEntity> entitys) {
        this.mContext = context;
        this.mEntitys = entitys;
    }

    public void resetData(List<RespHotJobAttachEntity> entitys){
        this.mEntitys = entitys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero items, so the grid shows nothing instead of failing.
        if (mEntitys == null || mEntitys.size() <= 0)
            return 0;
        return mEntitys.size();
    }

    @Override
    public Object getItem(int position) {
        // Not guarded like getCount; the position must be within the current list.
        return mEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler = null;
        // Inflates the image item layout once and caches its three child views in a holder stored
        // as the view's tag; recycled views reuse that holder.
        if (convertView == null) {
            hodler = new ViewHolder();
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.image, null);
            hodler.mImage = (ImageView) linearLayout.findViewById(R.id.itemImage);
            hodler.iv_paly_icon = (ImageView) linearLayout.findViewById(R.id.iv_paly_icon);
            hodler.tv_close = linearLayout.findViewById(R.id.tv_close);
            convertView = linearLayout;
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }



        // Set on every bind so a recycled view's close button acts on the position it now shows;
        // the entity is read from the list when the button is clicked, not when the view is bound.
        hodler.tv_close.setOnClickListener(v->{
            RespHotJobAttachEntity respHotJobAttachEntity = mEntitys.get(position);
            showDeletePop(respHotJobAttachEntity);
        });

        // Only fill the item content during the real layout pass, not while measuring
        if (!(parent instanceof CollectGridView) || ((CollectGridView) parent).isOnMeasure())
            return convertView;
        // Reaching here means the parent is a CollectGridView that is not measuring; any other
        // parent gets the view back with only the close listener set.
        RespHotJobAttachEntity entity = mEntitys.get(position);
        String filePath = entity.getFilePath();
        String fileExtent = entity.getFileExtent();
        // Accepts extensions with or without a leading dot, e.g. ".jpeg" becomes "jpeg" and takes
        // the image branch; the match is case-sensitive, so ".JPG" falls through to the generic
        // photo drawable.
        if (fileExtent.startsWith("."))
            fileExtent = fileExtent.substring(1);

        if (fileExtent.equals("jpg") || fileExtent.equals("png") || fileExtent.equals("jpeg")) {
            hodler.iv_paly_icon.setVisibility(View.GONE);
            if (filePath != null && filePath.length() > 0) {
                // A path that no longer exists on disk hides the image rather than showing a
                // broken preview.
                if (!(new File(filePath)).exists()) {
                    hodler.mImage.setVisibility(View.GONE);
                } else {
                    MyImageLoader.loadLocalImage(hodler.mImage, filePath);
                    hodler.mImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (fileExtent.equals("3gp") || fileExtent.equals("mp4")) {
            if (filePath != null && filePath.length() > 0) {
                if (!(new File(filePath)).exists()) {
                    hodler.mImage.setVisibility(View.GONE);
                } else {
                    // Tries the gallery thumbnail at 54x54 first, then a micro thumbnail decoded
                    // from the file; if both are null, the default video drawable is shown without
                    // the play badge.
                    Bitmap bitmap = MyImageLoader.getVideoThumbnailByGallery(mContext, filePath, 54, 54);
                    if (bitmap == null) {
                        bitmap = MyImageLoader.getVideoThumbnail(filePath, 54, 54, MediaStore.Images.Thumbnails.MICRO_KIND);
                        if (bitmap == null) {
                            hodler.mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_collectdata_video));
                            hodler.iv_paly_icon.setVisibility(View.GONE);
                        }else{
                            hodler.mImage.setImageBitmap(bitmap);
                            hodler.iv_paly_icon.setVisibility(View.VISIBLE);
                        }
                    } else{
                        hodler.mImage.setImageBitmap(bitmap);
                        hodler.iv_paly_icon.setVisibility(View.VISIBLE);
                    }
                    // Re-shows the image in case an earlier bind of this recycled view hid it for
                    // a missing file.
                    hodler.mImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (fileExtent.equals("aac") || fileExtent.equals("mp3")) {
            hodler.iv_paly_icon.setVisibility(View.GONE);
            // Audio gets a fixed drawable and never a play badge; its path is not checked.
            hodler.mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_collectdata_audio));
        } else {
            hodler.iv_paly_icon.setVisibility(View.GONE);
            // Any other extension, including upper-case image or video ones, gets the generic
            // photo drawable.
            hodler.mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_collectdata_photo));
        }
        return convertView;
    }


    /**
     * 删除弹出框
     */
    private void showDeletePop(RespHotJobAttachEntity respHotJobAttachEntity) {
        // Builds a fresh popup on each call; it fills the window, is non-focusable and is anchored
        // to the top activity's decor view rather than the grid. Cancel only closes it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        Button button_sure = (Button) view.findViewById(R.id.button_sure);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setText("是否删除？");
        final PopupWindow mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // Removes the entity by equals from the list the caller passed in, so the owner
                // sees the deletion too; the grid then recounts and redraws, and a success toast
                // follows.
                mEntitys.remove(respHotJobAttachEntity);
                RespAttachAdapter.this.notifyDataSetChanged();
                ToastInfoTip.show(mContext,"删除成功");
            }
        });
    }

    /**
     * Per-view cache of the image, the play badge and the close button, found once at inflation.
     */
    class ViewHolder {
        public ImageView mImage;
        public ImageView iv_paly_icon;
        public View tv_close;
    }
}
