/*
 * Shows system messages whose attachment is a SystemAttachment, with a title, content and
 * formatted time. addToEnd puts new messages at the top of the list, and each row reports its
 * message to one OnItemClickListener when tapped. The attachment's date text is parsed with a
 * fixed pattern and shown through TimeUtil.getStrDate.
 */
package com.fenvovio.yuanlian.adapters.charrm;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.SystemAttachment;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemMsgAdapter extends MySimpleStateRvAdapter<IMMessage> {
    private final Context mContext;
    private OnItemClickListener onItemClickListener;

    public SystemMsgAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The message goes to index 0 of the list the adapter shows, and that row is reported as
     * inserted.
     */
    public void addToEnd(IMMessage mess) {
        // Creates the list when there is none, so a message can arrive before any list was set.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        lists.add(0, mess);
        List<IMMessage> addedListItems = new ArrayList<>(1);
        addedListItems.add(mess);
        // The inserted row's adapter position is the header count, because list index 0 comes just
        // after the headers.
        notifyItemRangeInserted(getHeadersCount(), 1);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cr_system_msg;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final IMMessage data, State t) {
        // Reattached on every bind, so the listener receives the message currently shown by this
        // recycled row.
        holder.getView(R.id.rl).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });

        // Other attachment types set no text, so the row keeps whatever text the recycled view
        // already showed.
        if (data.getAttachment() instanceof SystemAttachment) {
            SystemAttachment attachment = (SystemAttachment) data.getAttachment();
            holder.setText(R.id.tv_type, attachment.getTitle());
            holder.setText(R.id.tv_content, attachment.getConten());
            // A new formatter is built on each bind. It expects year-month-day, a literal T, then
            // hours, minutes and seconds, and it uses the device's default time zone.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                // When the text doesn't match the pattern, the exception is caught and tv_time
                // keeps its previous text.
                Date date = df.parse(attachment.getCreateDate());

                holder.setText(R.id.tv_time, TimeUtil.getStrDate(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(IMMessage data);
    }
}
