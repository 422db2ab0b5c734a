/*
 * Binds capture records of the flat shape, one species name, object type and animal count per
 * record, together with the shooting time and a nested list of the record's files. File clicks are
 * forwarded to the listener given to setOpenListener. getAllFiles and getRealIndexWithIndex map a
 * position in the flattened file list back to the owning record.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.model.entity.FileInfo;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity_old;

import java.util.ArrayList;
import java.util.List;

public class WlybDataAdapter_old extends BaseQuickAdapter<WLYBDataEntity_old, BaseViewHolder> {

    private Context mContext;
    private OpenImageListListener openListener;

    public void setOpenListener(OpenImageListListener openListener) {
        this.openListener = openListener;
    }
    /**
     * Returns the position of the first record whose files include the entry at index in the
     * flattened list from getAllFiles, or -1 if none does. An index past the end of that list
     * throws.
     */
    public int getRealIndexWithIndex(int index){
        FileInfo fileInfo = getAllFiles().get(index);
        for (WLYBDataEntity_old data:mData){
            if (data.getFileInfos().contains(fileInfo)){
                return mData.indexOf(data);
            }
        }
        return -1;
    }
    public WlybDataAdapter_old(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    /**
     * Rebuilt on every call in record order, so positions match those used by
     * getRealIndexWithIndex.
     */
    public List<FileInfo> getAllFiles(){
        List<FileInfo> files = new ArrayList<>();
        for (WLYBDataEntity_old data:getData()){
            files.addAll(data.getFileInfos());
        }
        return files;
    }

    @Override
    protected void convert(BaseViewHolder holder, final WLYBDataEntity_old item) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_num = holder.getView(R.id.tv_num);

        RecyclerView mViewH = holder.getView(R.id.rv_files_H);

        tv_time.setText(item.getShootingAt());
        tv_name.setText(item.getSpeciesName());
        tv_type.setText(item.getObjectType());
        // Appending an empty string turns the count into text; passing a bare int to setText would
        // be taken as a string resource id.
        tv_num.setText(item.getAnimalNumber()+"");

        // The file list is hidden only when both the picture and video URLs are empty.
        if (TextUtils.isEmpty(item.getPicUrl())&&TextUtils.isEmpty(item.getVideoUrl())) {
            mViewH.setVisibility(View.GONE);
        } else {
            mViewH.setVisibility(View.VISIBLE);
            mViewH.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The nested adapter stays on the recycled RecyclerView, so it is created once per row
            // view and then reused.
            FileHAdapter adapter = (FileHAdapter) mViewH.getAdapter();
            if (adapter==null){
                adapter = new FileHAdapter(R.layout.item_file_h,mContext);
                mViewH.setAdapter(adapter);
            }
            // The nested FileHAdapter takes WlybDataAdapter's listener type, so this forwarder
            // implements that interface rather than the one declared in this class.
            adapter.setOpenListener(new WlybDataAdapter.OpenImageListListener() {
                @Override
                public void openImage(FileInfo fileInfo) {
                    if (openListener != null)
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
     * Opens the dialer with the number filled in instead of placing the call; a non-Activity
     * mContext needs FLAG_ACTIVITY_NEW_TASK to start it.
     */
    public void callPhoneNumber(String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(dialIntent);
    }
}
