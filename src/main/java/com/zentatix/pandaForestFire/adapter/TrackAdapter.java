/*
 * A PagerAdapter that shows a fixed list of ImageViews as an endlessly repeating carousel.
 * getCount reports Integer.MAX_VALUE and each page position is mapped to an image by modulo, so
 * the same ImageView objects serve many positions. destroyItem does nothing, so views stay in the
 * container, and instantiateItem detaches a view before adding it again.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class TrackAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<ImageView> mImageViewList;

    public TrackAdapter(Context context, ArrayList<ImageView> imageViewList) {
        this.mContext = context;
        this.mImageViewList = imageViewList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        System.out.println("instantiateItem初始化: " + position);
        // With 3 images, position 7 maps to image 1. The list must not be empty, or the modulo
        // divides by zero.
        position = position % mImageViewList.size();//循环取图

        //防止重复添加
        if(container.getChildCount() == mImageViewList.size()){
            container.removeView(mImageViewList.get(position));
        }
        ImageView imageView = mImageViewList.get(position);
        try {
            container.addView(imageView);
        }catch (Exception e){
            container.removeView(imageView);
            container.addView(imageView);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public int getCount() {
        return Integer.MAX_VALUE;  //近似无限循环
    }

    /**
     * @return view 是否就是 instantiateItem 返回的对象
     */
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so identity comparison is enough.
        return view == object;
    }
}
