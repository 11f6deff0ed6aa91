/*
 * Lists GeneralMerchantBean.Data entries as merchant rows showing name, total income in yuan and a
 * logo loaded by ImageLoaderHelper. Each bind gives the row's btn_merchant block a new
 * SubIncomeClickListener built from this adapter and the row position.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.GeneralMerchantBean;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

public class GeneralMerchantAdapter extends BaseAdapter {

    List<GeneralMerchantBean.Data> data;
    Context mContext;

    public GeneralMerchantAdapter(Context context, List<GeneralMerchantBean.Data> data) {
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

        if (convertView == null) {
            convertView = View.inflate(BaseApplication.getAppContext(), R.layout.item_general_main, null);
        }
        // The holder is built whenever the view has no tag, not only when convertView was null, so
        // any untagged view passed in is prepared too.
        ImageInfoViewHolder holder = (ImageInfoViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ImageInfoViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.general_merchant);
            holder.container = (LinearLayout) convertView.findViewById(R.id.btn_merchant);
            holder.amount = (TextView) convertView.findViewById(R.id.general_income);
            holder.icon = (ImageView) convertView.findViewById(R.id.general_icon);
            convertView.setTag(holder);
        }
        GeneralMerchantBean.Data item = data.get(position);
        holder.title.setText(item.getMer_name());
        holder.amount.setText(StringUtil.formatMoney(item.getTotal_amount()) + "元");
        // Creating a listener on each bind ties the click to the row's current position after
        // recycling.
        holder.container.setOnClickListener(new SubIncomeClickListener(this,position));
        // The logo URL is stored as the icon's tag only when it is non-empty.
        if (!TextUtils.isEmpty(item.getMer_logo())) holder.icon.setTag(item.getMer_logo());
        // The icon is reset to img_good before any load, so a row without a logo shows the
        // placeholder instead of the image left on a recycled view.
        holder.icon.setImageResource(R.drawable.img_good);
        if (!TextUtils.isEmpty(item.getMer_logo())) {
            ImageLoaderHelper.displayImage(mContext, holder.icon, item.getMer_logo(), R.drawable.img_good);
            // FIT_XY is applied only when a logo is loaded; rows without one keep whatever scale
            // type the view already has.
            holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        return convertView;
    }
}
