/*
 * Binds BillBean entries to bill rows and groups them under month headers taken from each entry's
 * date string, expected as year-month-day joined by '-'. getView asks getPositionForSection, which
 * uses getMoth, for the first row with the same month, and only that row shows a header, with text
 * from getyearmoth. Every date helper cuts the string at the first and last '-', so each needs at
 * least two dashes.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

import zrc.widget.ZrcListView;

public class BillAdapter extends BaseAdapter {
    private List<BillBean> data;
    private Context mContext;
    private ZrcListView listview;

    public BillAdapter(Context context, List<BillBean> data, ZrcListView listview) {
        this.data = data;
        this.mContext = context;
        this.listview = listview;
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

    /**
     * Returns the text between the first and last '-', e.g. "07" from a yyyy-07-dd value; with
     * fewer than two dashes the end index falls before the start and substring throws.
     */
    public String getMoth(int position) {
        String date = data.get(position).getDate();
        String moth = date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"));
        return moth;
    }

    /**
     * 获取对应值的列表索引
     */
    public int getPositionForSection(String str) {
        // Scans from index 0 on every call and returns the first row whose month text equals str,
        // or -1 when none matches, so each getView call makes a pass over the earlier rows.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getMoth(i);
            if (sortStr.equals(str)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DetailViewHolder viewHolder;
        // Only a freshly inflated view gets a new DetailViewHolder with its child views looked up;
        // a recycled view reuses the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new DetailViewHolder();
            view = View.inflate(mContext, R.layout.item_bill_,
                    null);
            viewHolder.nameView = (TextView) view
                    .findViewById(R.id.bill_time);
            viewHolder.phoneView = (TextView) view
                    .findViewById(R.id.bill_moth);
            viewHolder.timeView = (TextView) view
                    .findViewById(R.id.bill_number);
            viewHolder.sexView = (TextView) view
                    .findViewById(R.id.bill_money);
            viewHolder.container = view.findViewById(R.id.bill_line);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (DetailViewHolder) view.getTag();
        }
        BillBean data = (BillBean) this.data.get(position);
        int sectionForPosition = position;
        String moth = getMoth(position);
        int positionForSection = getPositionForSection(moth);
        // A row is a section head only if it is the first row carrying its month: for months 07,
        // 07, 08, rows 0 and 2 show the header and row 1 hides it.
        if (sectionForPosition == positionForSection) {
            viewHolder.container.setVisibility(View.GONE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getDate())) {
                viewHolder.nameView.setText(getyearmoth(data.getDate()));
            }
        } else {
            viewHolder.nameView.setVisibility(View.GONE);
        }
        String time = gettime(position);
        if (!TextUtils.isEmpty(time)) {
            viewHolder.phoneView
                    .setText(time);
        }
        if (Integer.valueOf(data.getOrder_count()) != null) {
            viewHolder.timeView
                    .setText(data.getOrder_count() + "");
        }

        if (Double.valueOf(data.getMoney()) != null) {
            viewHolder.sexView
                    .setText("￥" + StringUtil.formatMoney(data.getMoney()));
        }

        return view;
    }

    /**
     * Cuts from just after the first '-' to the end, so a yyyy-MM-dd value yields MM-dd.
     */
    public String gettime(int postion) {
        String date = data.get(postion).getDate();
        String time = date.substring(date.indexOf("-") + 1, date.length());
        return time;
    }

    /**
     * Builds year年month月day日 from a '-'-separated date and drops one leading zero from the month
     * only: "07" becomes "7", while "10" stays because its zero is not at index 0.
     */
    public String getyear(String strdata) {

        String year = strdata.substring(0, strdata.indexOf("-"));
        String moth = strdata.substring(strdata.indexOf("-") + 1, strdata.lastIndexOf("-"));
        if (moth.indexOf("0") == 0) {
            moth = moth.substring(1, moth.length());
        }
        String day = strdata.substring(strdata.lastIndexOf("-") + 1,
                strdata.length());
        return year + "年" + moth + "月" + day + "日";
    }

    /**
     * Uses the same month trimming as getyear but stops after the month, producing the header text
     * year年month月.
     */
    public String getyearmoth(String strdata) {
        String year = strdata.substring(0, strdata.indexOf("-"));
        String moth = strdata.substring(strdata.indexOf("-") + 1, strdata.lastIndexOf("-"));
        if (moth.indexOf("0") == 0) {
            moth = moth.substring(1, moth.length());
        }
        return year + "年" + moth + "月";
    }

}
