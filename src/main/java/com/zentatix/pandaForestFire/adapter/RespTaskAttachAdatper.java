/*
 * Lists task attachments in one of three layouts, picture, audio or video, chosen by file
 * extension, each titled with the file name. The local path is not taken from the list entry but
 * looked up in RespHotJobAttachDao by file name. When no downloaded file exists there, a download
 * icon takes the place of the preview. Every row layout contains all three groups, and getView
 * shows one and hides the other two, so recycled rows switch type correctly.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MyImageLoader;
import com.zentatix.pandaForestFire.model.dao.RespHotJobAttachDao;
import com.zentatix.pandaForestFire.model.entity.RespHotJobAttachEntity;
import com.zentatix.pandaForestFire.view.customview.RoundImageView;

import java.io.File;
import java.util.List;

public class RespTaskAttachAdatper extends BaseAdapter {


    private Context context ;
    private List<RespHotJobAttachEntity> attachEntities ;
    /**
     * Singleton DAO fetched once in the constructor; getView queries it on every bind to find
     * where the attachment was saved.
     */
    private final RespHotJobAttachDao respHotJobAttachDao;

    public RespTaskAttachAdatper(Context context, List<RespHotJobAttachEntity> attachEntities){
        this.context = context ;
        this.attachEntities = attachEntities ;
        respHotJobAttachDao = RespHotJobAttachDao.getInstance();
    }

    /**
     * Replaces the list reference and redraws; the DAO is queried again as rows bind.
     */
    public void resetData(List<RespHotJobAttachEntity> data){
        this.attachEntities = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Expects a non-null list, as no null check is made here.
        return attachEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return attachEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoler holer = null ;


        if (convertView == null) {
            holer = new ViewHoler();
            // Caches every child view in the holder on first inflation; recycled rows read the
            // holder back from the tag.
            convertView = View.inflate(context, R.layout.item_layout_hotjob_attachment, null);
            holer.ivPic = (RoundImageView) convertView.findViewById(R.id.iv_alarm_attachment_pic);
            holer.ivVideo = (RoundImageView) convertView.findViewById(R.id.iv_alarm_attachment_video);
            holer.ivVoice = (ImageView) convertView.findViewById(R.id.iv_alarm_attachment_voice);
            holer.ivPlayIcon = (ImageView) convertView.findViewById(R.id.iv_paly_icon);
            // Keeps the layout's original play drawable, so the video branch can restore it after
            // a recycled row showed the download icon in the same view.
            holer.playIconDrawable = holer.ivPlayIcon.getDrawable();
            holer.iv_download_icon = (ImageView) convertView.findViewById(R.id.iv_download_icon);
            holer.iv_voice_icon = (ImageView) convertView.findViewById(R.id.iv_voice_icon);
            holer.rl_group_voice = (RelativeLayout) convertView.findViewById(R.id.rl_group_voice);
            holer.rl_group_video = (RelativeLayout) convertView.findViewById(R.id.rl_group_video);
            holer.rl_group_pic = (RelativeLayout) convertView.findViewById(R.id.rl_group_pic);
            holer.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
            holer.tv_pic_title = (TextView) convertView.findViewById(R.id.tv_pic_title);
            holer.tv_voice_title = (TextView) convertView.findViewById(R.id.tv_voice_title);
            convertView.setTag(holer);

        }else{
            holer = (ViewHoler) convertView.getTag();
        }

        RespHotJobAttachEntity respHotJobAttachEntity = attachEntities.get(position);
        // Looks up the stored copy by file name; with no match the path stays empty, and the
        // picture and video branches then show the download icon.
        RespHotJobAttachEntity respHotJobAttachEntityDb =
                respHotJobAttachDao.getRespEntityByFileName(respHotJobAttachEntity.getFileName());
        String filePath = "";
        if(respHotJobAttachEntityDb!=null){
            filePath = respHotJobAttachEntityDb.getFilePath();
        }
        String fileExtent = respHotJobAttachEntity.getFileExtent();

        // Extensions must carry the leading dot here, e.g. ".png"; a bare "png" matches none of
        // the branches.
        if(fileExtent.equals(".jpg") || fileExtent.equals(".png") || fileExtent.equals(".jpeg")){
            //图片
            holer.rl_group_video.setVisibility(View.GONE);
            holer.rl_group_voice.setVisibility(View.GONE);
            holer.rl_group_pic.setVisibility(View.VISIBLE);
            holer.tv_pic_title.setText(respHotJobAttachEntity.getFileName());
            // A missing path and a path whose file is absent both show the download icon instead
            // of a preview.
            if(filePath!=null && filePath.length()>0){
                if(!(new File(filePath)).exists()){
                    //没有下载成功
                    holer.iv_download_icon.setVisibility(View.VISIBLE);
                    holer.iv_download_icon.setImageResource(R.drawable.shouye_fujain_xiazai);
                }else{
                    // With the file on disk, the download icon is hidden and the picture is loaded
                    // from the local path.
                    holer.iv_download_icon.setVisibility(View.GONE);
                    Glide.with(context).load(filePath).into(holer.ivPic);

                    MyImageLoader.loadLocalImage(holer.ivPic,filePath);
                }
            }else{

                //没有下载成功
                holer.iv_download_icon.setVisibility(View.VISIBLE);
                holer.iv_download_icon.setImageResource(R.drawable.shouye_fujain_xiazai);
            }

        }else if(fileExtent.equals(".aac") || fileExtent.equals(".mp3")){
            //音频
            holer.rl_group_video.setVisibility(View.GONE);
            holer.rl_group_pic.setVisibility(View.GONE);
            holer.rl_group_voice.setVisibility(View.VISIBLE);
            holer.tv_voice_title.setText(respHotJobAttachEntity.getFileName());
            // Audio has no preview; only its overlay icon changes, showing the download drawable
            // while the file is absent.
            if(!(new File(filePath)).exists()) {
                //没有下载成功
                holer.iv_voice_icon.setVisibility(View.VISIBLE);
                holer.iv_voice_icon.setImageResource(R.drawable.shouye_fujain_xiazai);
            }else{
                holer.iv_voice_icon.setVisibility(View.GONE);
            }
        }else if(fileExtent.equals(".3gp") || fileExtent.equals(".mp4")){
            holer.rl_group_video.setVisibility(View.VISIBLE);
            holer.rl_group_voice.setVisibility(View.GONE);
            holer.rl_group_pic.setVisibility(View.GONE);
            holer.tv_video_title.setText(respHotJobAttachEntity.getFileName());
            // Cleared first, so a recycled row never keeps another video's thumbnail, whether or
            // not a new one is found.
            holer.ivVideo.setImageDrawable(null);
            if(filePath!=null && filePath.length()>0){
                // While the video is not on disk, the play icon view shows the download drawable
                // instead.
                if(!(new File(filePath)).exists()){
                    //没有下载成功
                    holer.ivPlayIcon.setImageResource(R.drawable.shouye_fujain_xiazai);
                }else{
                    holer.ivPlayIcon.setImageDrawable(holer.playIconDrawable);
                    // Gallery thumbnail first (140x50), then a micro thumbnail decoded from the
                    // file. If both are null, the image stays empty.
                    Bitmap videoThumbnailByGallery =
                            MyImageLoader.getVideoThumbnailByGallery(context, filePath, 140, 50);
                    if(videoThumbnailByGallery == null){
                        Bitmap bitmap = MyImageLoader.getVideoThumbnail(filePath, 140, 50, MediaStore.Images.Thumbnails.MICRO_KIND);
                        if(bitmap != null){
                            holer.ivVideo.setImageBitmap(bitmap);
                        }
                    }else{
                        holer.ivVideo.setImageBitmap(videoThumbnailByGallery);
                    }
                }
            }

        }

        return convertView ;
    }


    /**
     * Holder kept in the row's tag: the three groups with their titles and previews, the overlay
     * icons, and the saved play drawable.
     */
    class ViewHoler{

        RoundImageView ivPic,ivVideo;
        ImageView ivVoice,ivPlayIcon,iv_voice_icon,iv_download_icon;
        Drawable playIconDrawable;
        RelativeLayout rl_group_voice,rl_group_video,rl_group_pic;
        TextView tv_video_title,tv_pic_title,tv_voice_title;

    }
}
