/*
 * Feeds the feedback list from the activity's conversation. Row 0 is a fixed default message, and
 * each later row is one reply, drawn with a developer or user layout. getItemViewType picks the
 * layout, and getView inflates it only when no recycled view is given, caching the two text views
 * in a ReplyViewHolder. The reply list is read again on every call and no copy is kept.
 */
package com.sellevik.merchant.activities.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 
 * 
 * @desc 反馈界面反馈信息适配器
 */
final class FeedbackReplyAdapter extends BaseAdapter {

    private FeedbackActivity activity;
    
    /**
     * Used only to look up the relative-time format strings; layouts are inflated from the
     * activity's application context instead.
     */
    private Context context;
    
    public FeedbackReplyAdapter(FeedbackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    
    @Override
    public final int getCount() {
        // One more than the reply count to make room for the leading default row, so a
        // conversation with no replies still shows one row.
        return activity.conversation.getReplyList().size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // There are two layouts, so the list only hands back a recycled view for a row of the same
        // type.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        int type = 0;
        
        if (position == 0) { // 第一条默认信息
            type = 0;
        } else {
            Reply reply = activity.conversation.getReplyList().get(position - 1);
            // Developer replies share type 0 with the default row; any other reply type uses the
            // user layout, type 1.
            type = reply.type.equals("dev_reply") ? 0 : 1;
        }

        return type;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // 视图复用器
        ReplyViewHolder viewHolder = null;

        // 复用Cache 减少计算
        if (convertView == null) {   
            View view = null;
            
            switch (getItemViewType(position)) {
            case 0:
                view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.feedback_item_dev, null);
                break;
            case 1:
                view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.feedback_item_user, null);
                break;
            default:
                view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.feedback_item_dev, null);
                break;
            }

            // 初始化视图复用器
            viewHolder = new ReplyViewHolder();
            viewHolder.contentView = (TextView) view.findViewById(R.id.umeng_fb_reply_content);
            viewHolder.dateView = (TextView) view.findViewById(R.id.umeng_fb_reply_date);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            // A recycled view already carries the holder that the branch above attached when it
            // was first inflated.
            viewHolder = (ReplyViewHolder) convertView.getTag();
        }
        
        if (position == 0) { // 第一条默认信息
            viewHolder.contentView.setText(activity.getString(R.string.fb_reply_content_default));
        } else {
            // Rows after the first are offset by one to skip the default row.
            Reply reply = activity.conversation.getReplyList().get(position - 1);
            viewHolder.contentView.setText(reply.content);
        
            // 显示回复时间：当天显示相对时间，否则显示完整日期
            Date now = new Date(System.currentTimeMillis());
            Date createdDate = new Date(reply.created_at);
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(now);
            Calendar createdCalendar = Calendar.getInstance();
            createdCalendar.setTime(createdDate);
            String dateText;
            // "Same day" means matching year, month and day of month, using Calendar's default
            // time zone.
            if (nowCalendar.get(Calendar.YEAR) == createdCalendar.get(Calendar.YEAR)
                    && nowCalendar.get(Calendar.DAY_OF_MONTH) == createdCalendar.get(Calendar.DAY_OF_MONTH)
                    && nowCalendar.get(Calendar.MONTH) == createdCalendar.get(Calendar.MONTH)) {
                // Splits the elapsed time into whole hours, leftover minutes and leftover seconds,
                // and shows only the largest nonzero unit; for example, 3725 seconds gives 1 hour,
                // 2 minutes and 5 seconds, so the hour string with 1 is used. A zero difference
                // shows the current-time string.
                long elapsedSeconds = (now.getTime() - createdDate.getTime()) / 1000L;
                int hours = (int) (elapsedSeconds / 3600L);
                int minutes = (int) (elapsedSeconds - hours * 60 * 60) / 60;
                int seconds = (int) (elapsedSeconds - hours * 60 * 60 - minutes * 60);
                dateText = hours > 0 ? String.format(context.getString(R.string.hour_before), hours)
                        : minutes > 0 ? String.format(context.getString(R.string.minute_before), minutes)
                        : seconds > 0 ? String.format(context.getString(R.string.second_before), seconds)
                        : context.getString(R.string.current);
            } else {
                dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
            }
            viewHolder.dateView.setText(dateText);
        }

        return convertView;
    }

}
