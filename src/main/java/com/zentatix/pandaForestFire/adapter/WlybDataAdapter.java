/*
 * Binds capture records. Each row shows the shooting time, the recognized names, categories and
 * confidences, and a nested vertical list of the record's files. Rows with more than one
 * recognition result get a toggle that switches between all results and only the first. The choice
 * is kept on the entity through setShouqi, so it survives row recycling. Clicks on a nested file
 * are forwarded to the listener set through setOpenListener. getAllFiles and getRealIndexWithIndex
 * map a position in the flattened file list back to its record.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.model.entity.FileInfo;
import com.zentatix.pandaForestFire.model.entity.WLYBDataDetailEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity;

import java.util.ArrayList;
import java.util.List;

public class WlybDataAdapter extends BaseQuickAdapter<WLYBDataEntity, BaseViewHolder> {

    private Context mContext;
    private OpenImageListListener openListener;

    public void setOpenListener(OpenImageListListener openListener) {
        this.openListener = openListener;
    }
    /**
     * Flattens every file of every record, takes the one at index, then returns the position of
     * the first record whose file list contains it. For example, with records of 2 and 3 files,
     * index 3 is the second file of record 1, so 1 is returned. An index outside the flattened
     * list throws, and -1 comes back only if no record's list contains the file.
     */
    public int getRealIndexWithIndex(int index){
        FileInfo fileInfo = getAllFiles().get(index);
        for (WLYBDataEntity data:mData){
            if (data.getFileInfos().contains(fileInfo)){
                return mData.indexOf(data);
            }
        }
        return -1;
    }
    public WlybDataAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    /**
     * Builds a fresh list in record order on each call, so its positions line up with those used
     * by getRealIndexWithIndex.
     */
    public List<FileInfo> getAllFiles(){
        List<FileInfo> files = new ArrayList<>();
        for (WLYBDataEntity data:getData()){
            files.addAll(data.getFileInfos());
        }
        return files;
    }

    @Override
    protected void convert(BaseViewHolder holder, final WLYBDataEntity item) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_num = holder.getView(R.id.tv_num);

        TextView tv_nameone = holder.getView(R.id.tv_nameone);
        TextView tv_typeone = holder.getView(R.id.tv_typeone);
        TextView tv_numone = holder.getView(R.id.tv_numone);
        ImageView ct_shouqi = holder.getView(R.id.ct_shouqi);
        // Flips the flag stored on the record and applies the same visibility and arrow rotation
        // as the bind code below, so the row changes at once without waiting for a rebind.
        ct_shouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShouqi(!item.isShouqi());

                if (item.isShouqi()) {
                    tv_nameone.setVisibility(View.VISIBLE);
                    tv_typeone.setVisibility(View.VISIBLE);
                    tv_numone.setVisibility(View.VISIBLE);
                    tv_name.setVisibility(View.GONE);
                    tv_type.setVisibility(View.GONE);
                    tv_num.setVisibility(View.GONE);
                    ct_shouqi.setRotation(90);

                } else {
                    tv_nameone.setVisibility(View.GONE);
                    tv_typeone.setVisibility(View.GONE);
                    tv_numone.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    tv_type.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                    ct_shouqi.setRotation(0);
                }
            }
        });

        // The toggle appears only when there are at least two results; with zero or one there is
        // nothing to switch between.
        if (item.getDistinguishes()!=null && item.getDistinguishes().size()>1) {
            ct_shouqi.setVisibility(View.VISIBLE);
        } else {
            ct_shouqi.setVisibility(View.GONE);
        }
        // Reapplied on every bind because row views are recycled and may still carry another
        // record's visibility and rotation.
        if (item.isShouqi()) {
            tv_nameone.setVisibility(View.VISIBLE);
            tv_typeone.setVisibility(View.VISIBLE);
            tv_numone.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            ct_shouqi.setRotation(90);
        } else {
            tv_nameone.setVisibility(View.GONE);
            tv_typeone.setVisibility(View.GONE);
            tv_numone.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            ct_shouqi.setRotation(0);
        }

        RecyclerView mViewH = holder.getView(R.id.rv_files_H);

        tv_time.setText(item.getShootAtTime());

        // With no results, each of the three full fields shows the same fixed placeholder text.
        if (item.getDistinguishes() == null || item.getDistinguishes().size() == 0){
            tv_name.setText("未识别");
            tv_type.setText("未识别");
            tv_num.setText("未识别");
        }else{
            String mName = "";
            String mTyoe = "";
            String mNum = "";

            // Joins each field across results with line breaks, so the three columns line up row
            // for row. For example, two results named A and B give "A\nB".
            for (int i = 0 ; i < item.getDistinguishes().size();i++){
                WLYBDataDetailEntity mDetailEntity = item.getDistinguishes().get(i);
                if (i==0){
                    mName = mName + mDetailEntity.getDistinguishName();
                    mTyoe = mTyoe + mDetailEntity.getDistinguishCategory();
                    mNum = mNum + mDetailEntity.getConfidence();
                }else{
                    mName = mName + "\n" + mDetailEntity.getDistinguishName();
                    mTyoe = mTyoe + "\n" + mDetailEntity.getDistinguishCategory();
                    mNum = mNum + "\n" + mDetailEntity.getConfidence();
                }
            }
            tv_name.setText(mName);
            tv_type.setText(mTyoe);
            tv_num.setText(mNum);

            // The single-entry views hold only the first result, each followed by a trailing line
            // break.
            tv_nameone.setText(item.getDistinguishes().get(0).getDistinguishName()+"\n");
            tv_typeone.setText(item.getDistinguishes().get(0).getDistinguishCategory()+"\n");
            tv_numone.setText(item.getDistinguishes().get(0).getConfidence()+"\n");
        }

        // Visibility is decided by the image URL, while the nested list itself is filled from
        // getFileInfos.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            mViewH.setVisibility(View.GONE);
        } else {
            mViewH.setVisibility(View.VISIBLE);
            mViewH.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The nested adapter stays attached to the recycled RecyclerView, so it is created
            // once per row view and reused on later binds.
            FileHAdapter adapter = (FileHAdapter) mViewH.getAdapter();
            if (adapter == null) {
                adapter = new FileHAdapter(R.layout.item_file_h, mContext);
                mViewH.setAdapter(adapter);
            }
            // Set again on each bind. openListener is read at click time, so a listener set later
            // through setOpenListener still receives the clicks.
            adapter.setOpenListener(new OpenImageListListener() {
                @Override
                public void openImage(FileInfo fileInfo) {
                    if (openListener!=null)
                        openListener.openImage(fileInfo);
                }
            });
            adapter.setNewData(item.getFileInfos());
        }

    }

    public interface OpenImageListListener{
        void openImage(FileInfo fileInfo);
    }

    private void call(String phone, View view){
        new CallPhone(phone,view,mContext);
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call. mContext must be
     * able to start an activity, which a non-Activity context can only do with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public void callPhoneNumber(String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(dialIntent);
    }
}
