/*
 * Lists BillListBean entries as invoice rows showing an amount line labelled 发票金额, the apply time
 * and a colored status label. Status 1 shows 申请中 in orange; 2, 3 and 4 show 审核失败, 待寄送 and 已寄送 in
 * gray.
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
import com.sellevik.merchant.bean.BillListBean;

import java.util.List;

public class BillListAdapter extends BaseAdapter {
    private List<BillListBean> data;
    private Context mContext;

    public BillListAdapter(Context context, List<BillListBean> data) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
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
        PriceViewHolder viewHolder;
        BillListBean data = this.data.get(position);
        if (convertView == null) {
            // The row is inflated with the application context from BaseApplication; the
            // constructor's context is used only for the color lookups below.
            view = View.inflate(BaseApplication.getAppContext(), R.layout.item_bill_list,
                    null);
            viewHolder = new PriceViewHolder();
            viewHolder.name = (TextView) view
                    .findViewById(R.id.tv_item_bill_money);
            viewHolder.price = (TextView) view
                    .findViewById(R.id.tv_item_bill_time);
            viewHolder.count = (TextView) view
                    .findViewById(R.id.tv_item_bill_sch);

            // The PriceViewHolder is stored in the tag so recycled rows skip findViewById.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (PriceViewHolder) view.getTag();
        }
        String name = String.valueOf(data.getMoney());
        if (!TextUtils.isEmpty(name)) {
            viewHolder.name.setText("发票金额：" + name + "元");
        }
        String price = String.valueOf(data.getApply_time());
        if (!TextUtils.isEmpty(price)) {
            viewHolder.price.setText(price);
        }
        // Despite its name, count holds the invoice status code, which selects both the label text
        // and its color.
        int count = data.getStatus();

        // Codes outside 1 to 4 match no branch, and this bind sets neither text nor color for
        // them.
        if (count == 1) {
            viewHolder.count.setText("申请中");
            viewHolder.count.setTextColor(mContext.getResources().getColor(R.color.font_orange));
        } else if (count == 2) {
            viewHolder.count.setText("审核失败");
            viewHolder.count.setTextColor(mContext.getResources().getColor(R.color.font_gray));
        } else if (count == 3) {
            viewHolder.count.setText("待寄送");
            viewHolder.count.setTextColor(mContext.getResources().getColor(R.color.font_gray));
        } else if (count == 4) {
            viewHolder.count.setText("已寄送");
            viewHolder.count.setTextColor(mContext.getResources().getColor(R.color.font_gray));
        }
        return view;
    }


}
