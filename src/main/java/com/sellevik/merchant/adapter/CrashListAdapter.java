/*
 * Shows CashListBean entries as withdrawal rows with the amount, the apply date and a status view
 * whose text color depends on a string status code. Codes "1" to "4" choose orange, green, gray
 * and yellow. A null list counts as empty, and rows cache their views in a TitleViewHolder tag.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

public class CrashListAdapter extends BaseAdapter {
    private Context mContext;

    private List<CashListBean> data;

    public CrashListAdapter(Context context, List<CashListBean> data) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TitleViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TitleViewHolder();
            // The row is inflated with the application context, while colors come from the
            // constructor's context.
            view = View.inflate(BaseApplication.getAppContext(), R.layout.item_crash_list,
                    null);
            viewHolder.title = (TextView) view
                    .findViewById(R.id.tv_item_crash_money);
            viewHolder.subtitle = (TextView) view
                    .findViewById(R.id.tv_item_crash_time);
            viewHolder.value = (TextView) view
                    .findViewById(R.id.tv_item_crash_status);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (TitleViewHolder) view.getTag();
        }
        // The 元 suffix is added only when formatMoney returns non-empty text.
        String money = StringUtil.formatMoney(data.get(position).money);
        if (!TextUtils.isEmpty(money)) {
            viewHolder.title.setText(money + "元");
        }
        String status = data.get(position).status;
        if (!TextUtils.isEmpty(status)) {
            // Codes are compared as exact strings, so "01" or " 1" matches no branch and the color
            // is left as it was.
            if (status.equals("1")) {
                viewHolder.value.setTextColor(mContext.getResources().getColor(R.color.font_orange));
            } else if (status.equals("2")) {
                viewHolder.value.setTextColor(mContext.getResources().getColor(R.color.font_green));
            } else if (status.equals("3")) {
                viewHolder.value.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            } else if (status.equals("4")) {
                viewHolder.value.setTextColor(mContext.getResources().getColor(R.color.yellow));
            }
        }
        // The apply date is set on every bind, whether or not it is empty.
        String applyTime = data.get(position).date;
        viewHolder.subtitle.setText(applyTime);

        return view;
    }


}
