/*
 * Shows a list of MessagesListBean messages; each row has a type icon, an unread badge, a subject,
 * the content and a relative send time. The constructor caches the current year. getView stores
 * each message's send_time in messageTimeStamp and passes it, with the row's server timestamp, to
 * formatTime. formatTime turns the gap in seconds into a "just now", minutes, hours, days or
 * calendar-date label. Rows are reused through an ImageBadgeViewHolder kept in the view tag.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.MessagesListBean;
import com.sellevik.merchant.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter extends BaseAdapter {
    private List<MessagesListBean> datas;
    private Context context;
    /**
     * Current year in Date.getYear form (years since 1900), set once by getCurrentDate in the
     * constructor and compared with mSendTimeYear, which uses the same offset.
     */
    private int mCurrentYear;
    private int mSendTimeYear;
    private int messageTimeStamp;

    public MessagesListAdapter(Context context, List<MessagesListBean> ms) {
        super();
        this.datas = ms;
        this.context = context;
        getCurrentDate();
    }

    /**
     * 格式化时间
     *
     * @param time      发送时间（秒）
     * @param timeStamp 服务器时间（秒）
     * @return
     */
    private String formatTime(long time, int timeStamp) {
        String currentTimeStamp = System.currentTimeMillis() + "";
        Logger.syncEnabledState();
        // Elapsed seconds between the server timestamp and the send time, truncated to int; every
        // later unit is an integer division of this value.
        int cha =  (int)(timeStamp - time);
        String clientTime = "服务器时间:" + timeStamp;
        Logger.syncEnabledState();
        String serverTime = "发送时间:" + time;
        Logger.syncEnabledState();
        String strCha = "差值:" + cha;
        Logger.syncEnabledState();
        String temp;
        int minute = cha / 60; // 分钟
        String strMinute = "分钟:" + minute;
        Logger.syncEnabledState();
        // For a 5400 s gap, minute is 90, which passes the under-15 and under-60 checks; hour is
        // then 1, which is under 24, so the label is "1小时前".
        if (minute < 15) {
            temp = "刚刚";
        } else if (minute < 60) {
            temp = minute + "分钟前";
        } else {
            int hour = minute / 60;
            String strHour = "小时:" + hour;
            Logger.syncEnabledState();
            if (hour < 24) {
                temp = hour + "小时前";
            } else {
                int day = hour / 24;
                String strDay = "天:" + day;
                Logger.syncEnabledState();
                if (day < 7) {
                    temp = day + "天前";
                } else {
                    // 发送时间以秒为单位，Date 需要毫秒
                    mSendTimeYear = transferLongToDate(time * 1000L);
                    // Past a week the date itself is printed: when the current year exceeds the
                    // send year by more than 1 the label is yyyy-MM-dd, otherwise it is MM-dd, so
                    // a gap of exactly one year still uses MM-dd.
                    temp = mCurrentYear - mSendTimeYear > 1 ? //
                            new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000L)) : new SimpleDateFormat
                            ("MM-dd").format(new Date(time * 1000L));
                }
            }
        }
        return temp;
    }
    private void getCurrentDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            String year = currentYear + "";
            Logger.syncEnabledState();
            // Parses the last day of the current year and keeps its getYear value, which is the
            // current year minus 1900.
            mCurrentYear = sdf.parse(currentYear + "" + "-12-31").getYear();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private int transferLongToDate(long sendTime) {
        Date date = new Date(sendTime);
        return date.getYear();
    }


    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still index it directly.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public MessagesListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageBadgeViewHolder holder;
        if (convertView == null) {
            holder = new ImageBadgeViewHolder((byte) 0);
            convertView = View.inflate(context, R.layout.item_messages_list, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_messages_list_icon);
            holder.badge = (ImageView) convertView.findViewById(R.id.iv_item_messages_list_status);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_item_messages_list_title);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_messages_list_content);
            holder.value = (TextView) convertView.findViewById(R.id.tv_item_messages_list_time);
            convertView.setTag(holder);
        } else {
            holder = (ImageBadgeViewHolder) convertView.getTag();
        }
        // 消息发送时间
        messageTimeStamp = datas.get(position).send_time;
        holder.subtitle.setText(datas.get(position).subject);
        holder.title.setText(datas.get(position).content);
        // Only a message with type 1 and status 1 leaves the row clickable. Every other row is set
        // non-clickable explicitly, which matters because rows are recycled.
        if (datas.get(position).type == 1 && datas.get(position).status == 1) {
            String strPosition = "位置:" + position;
            Logger.syncEnabledState();
            convertView.setClickable(true);
        } else {
            convertView.setClickable(false);
        }

        int messageType = datas.get(position).type;
        // Type 1 gets the system-news icon, types 2 and 3 get the activity-news icon, and anything
        // else gets the order-news icon.
        switch (messageType) {
            case 1:
                holder.icon.setBackgroundResource(R.drawable.list_icon_systemnews);
                break;

            case 2:
                holder.icon.setBackgroundResource(R.drawable.list_icon_activitynews);
                break;
            case 3:
                holder.icon.setBackgroundResource(R.drawable.list_icon_activitynews);
                break;

            default:
                holder.icon.setBackgroundResource(R.drawable.list_icon_ordernews);
        }
        int readStatus = datas.get(position).status;
        // Status 0 shows the unread badge; any other status hides it.
        if (readStatus == 0) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        int currentTime = datas.get(position).timestamp;
        String time = formatTime(messageTimeStamp, currentTime);
        holder.value.setText(time);
        String timeStamp = "服务器时间:" + datas.get(position).timestamp;
        Logger.syncEnabledState();
        return convertView;
    }

}
