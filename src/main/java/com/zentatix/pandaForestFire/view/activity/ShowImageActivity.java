/*
 * Full-screen pager over the FileInfo list passed as the "data" extra, opened at the entry whose
 * file name matches the "item" extra. ButterKnife binds the pager, the position counter and the
 * back button. The counter reads current/total. finish returns the current page as the "index"
 * extra with RESULT_OK.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.OpenImageAdapter;
import com.zentatix.pandaForestFire.model.entity.FileInfo;

import java.util.List;

/**
 *  查看照片
 * */
public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.vp_open_image)
    ViewPager vp_open_image;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    private OpenImageAdapter mAdapter;
    private List<FileInfo> fileInfos;
    private FileInfo item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileInfos = (List<FileInfo>) getIntent().getSerializableExtra("data");
        item = (FileInfo) getIntent().getSerializableExtra("item");
        initView();
    }
    private void initView() {
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        mAdapter = new OpenImageAdapter(fileInfos,this);
        vp_open_image.setAdapter(mAdapter);
        vp_open_image.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.small_image_size)
        );
        // Takes the last entry whose file name equals the item's, and falls back to 0 if none
        // matches. For example, names a, b, c with item b give index 1 and the counter "2/3".
        int index = 0;
        for (FileInfo info: fileInfos){
            if (info.getFileName().equals(item.getFileName())){
                index = fileInfos.indexOf(info);
            }
        }
        vp_open_image.setCurrentItem(index);
        tv_tag.setText((index+1)+"/"+fileInfos.size());
        vp_open_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tv_tag.setText((vp_open_image.getCurrentItem()+1)+"/"+fileInfos.size());
            }
        });
    }
    @OnClick(R.id.iv_back)
    public void iv_back(){
        finish();
    }
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("index",vp_open_image.getCurrentItem());
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
