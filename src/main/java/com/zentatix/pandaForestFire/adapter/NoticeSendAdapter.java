/*
 * Shows a RecyclerView list of sent notices, one row per NoticeEntity, with its receivers, title,
 * content, an attachment marker and publish time. reSetData either replaces the list or appends a
 * page to it, and doInsertDataAtFirst pushes one notice onto the top; both change the same notices
 * list that getItemCount and onBindViewHolder read. Each row's root view carries its adapter
 * position as a tag set during binding, and onClick reads that tag back and forwards it to the
 * listener registered through setOnItemClickListener.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.model.entity.PublishToRangersInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class NoticeSendAdapter extends RecyclerView.Adapter<NoticeSendAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used both to inflate rows and to show the toast in reSetData.
     */
    private Context mContext;
    /**
     * Backing list, stored by reference from the constructor or reSetData; appended pages are
     * added into that same list object with addAll.
     */
    private List<NoticeEntity> notices;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Scratch list rebuilt on each bind that has rangers and read only within that same bind.
     */
    private List<String> rangernames;

    private static final String TAG = "NoticeSendAdapter";

    public NoticeSendAdapter(Context mContext, List<NoticeEntity> notices) {
        this.mContext = mContext;
        this.notices = notices;
    }

    /**
     * types 1 means replace: the new list becomes the data and everything is redrawn. Any other
     * value appends, e.g. with 20 rows and 10 new ones, rows 20 to 29 are added and
     * notifyItemRangeInserted(20, 10) refreshes just those. An empty page only shows a toast and
     * leaves the list as it was; datas must not be null.
     */
    public void reSetData(List<NoticeEntity> datas, int types) {
        if (datas.size() == 0) {
            ToastUtils.showToastSafe(mContext, "没有更多数据了");
        } else {
            if (types == 1) {
                this.notices = datas;
                notifyDataSetChanged();
            } else {
                if (notices != null && notices.size() > 0) {
                    // Captured before addAll, because afterwards the size already includes the new
                    // rows.
                    int startPosition = notices.size();
                    notices.addAll(datas);
                    notifyItemRangeInserted(startPosition, datas.size());
                } else {
                    // With no existing rows there is nothing to append to, so the new list is
                    // adopted whole.
                    this.notices = datas;
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Puts the notice at index 0 and does nothing while the list is null; any exception from the
     * add is printed and swallowed.
     */
    public void doInsertDataAtFirst(NoticeEntity notice) {
        try {
            if (notices != null) {
                notices.add(0, notice);
                notifyItemInserted(0);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null only when no list is set; an out-of-range position still throws from List.get.
     */
    public NoticeEntity getNoticeEntityByPosition(int position) {
        if (notices != null) {
            return notices.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice_send_all, parent, false);
        // The listener is attached once per created view rather than on every bind; the position
        // comes from the tag instead.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding is printed, and the row keeps whatever it had been set to up
        // to that point.
        try {
            final NoticeEntity notice = notices.get(position);
            List<PublishToRangersInfo> userInfoList = notice.getPublishToRangers();
            // Receivers come from two sources: the ranger objects, and a serialized
            // department-name string converted into a string list.
            List<String> departmentNameList = GsonUtil.GsonToList(notice.getDepartmentNameList(), String.class);
            // Holders are recycled, so visibility and the receivers text are reset here before
            // deciding whether to hide the row.
            holder.ll_rangers.setVisibility(View.VISIBLE);
            holder.tvReceivers.setText("");
            // With rangers present, names are collected in order and serialized. If departments
            // exist too, every '[' and ']' is removed from both serialized lists, including any
            // inside a name, and the two parts are joined with a comma.
            if (userInfoList != null && userInfoList.size() > 0) {
                rangernames = new ArrayList<>();
                for (int i = 0; i < userInfoList.size(); i++) {
                    String rangername = userInfoList.get(i).getUserName();
                    rangernames.add(rangername);
                }
                String receiver_one = GsonUtil.GsonString(rangernames);
                if (departmentNameList != null && departmentNameList.size() > 0) {
                    String receiver_two = GsonUtil.GsonString(departmentNameList);
                    if (receiver_one != null && receiver_two != null) {
                        receiver_one = receiver_one.replace("[", "");
                        receiver_one = receiver_one.replace("]", "");
                        receiver_two = receiver_two.replace("[", "");
                        receiver_two = receiver_two.replace("]", "");
                        holder.tvReceivers.setText(receiver_one + "," + receiver_two);
                    }
                } else {
                    if (receiver_one != null) {
                        receiver_one = receiver_one.replace("[", "");
                        receiver_one = receiver_one.replace("]", "");
                        holder.tvReceivers.setText(receiver_one);
                    }
                }

            } else if (userInfoList != null && userInfoList.size() == 0) {
                if (departmentNameList != null && departmentNameList.size() > 0) {
                    String receiver_two = GsonUtil.GsonString(departmentNameList);
                    if (receiver_two != null) {
                        receiver_two = receiver_two.replace("[", "");
                        receiver_two = receiver_two.replace("]", "");
                        holder.tvReceivers.setText(receiver_two);
                    }
                } else {
                    holder.ll_rangers.setVisibility(View.GONE);
                }
            } else if (userInfoList == null) {
                if (departmentNameList != null && departmentNameList.size() > 0) {
                    String receiver_two = GsonUtil.GsonString(departmentNameList);
                    if (receiver_two != null) {
                        receiver_two = receiver_two.replace("[", "");
                        receiver_two = receiver_two.replace("]", "");
                        holder.tvReceivers.setText(receiver_two);
                    }
                } else {
                    // Hidden when there are no rangers and no department names.
                    holder.ll_rangers.setVisibility(View.GONE);
                }
            }

            // Concatenating with "" turns a null title into the text "null" instead of passing
            // null to setText.
            holder.tvTitle.setText("" + notice.getTitle());
            // The attachment icon shows only for a non-null, non-empty attachment list.
            if (notice.getNoticeAttachment() != null && (notice.getNoticeAttachment().size() != 0)) {
                holder.iv_attachment.setVisibility(View.VISIBLE);
            } else {
                holder.iv_attachment.setVisibility(View.GONE);
            }
            // Content is hidden when it is null or empty.
            if (!TextUtils.isEmpty(notice.getContent())) {
                holder.tvContent.setText("" + notice.getContent());
                holder.tvContent.setVisibility(View.VISIBLE);
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }
            holder.tvTime.setText("" + notice.getPublishTime());
            // Refreshed on every bind, because a reused holder can sit at a different position
            // than before.
            holder.itemView.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if notices is null, so a list must be supplied at construction.
        return notices.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set; the position is the one tagged at the last
        // bind.
        if (listener != null) {
            int position = (Integer) v.getTag();
            listener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the six views of a row, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvReceivers;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        LinearLayout ll_rangers;
        ImageView iv_attachment;

        ViewHolder(View view) {
            super(view);
            tvReceivers = (TextView) view.findViewById(R.id.tv_receivers_notice);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_notice);
            tvContent = (TextView) view.findViewById(R.id.tv_content_notice);
            tvTime = (TextView) view.findViewById(R.id.tv_time_notice);
            ll_rangers = (LinearLayout) view.findViewById(R.id.ll_rangers);
            iv_attachment = (ImageView) view.findViewById(R.id.iv_attachment);
        }

    }

}
