/*
 * Shows ConsumerVO entries as customer rows with an avatar in a Fresco SimpleDraweeView, the
 * mobile number, total spending in yuan and the last spending time. A null list counts as empty,
 * and row children are cached in a DraweeViewHolder tag.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.ConsumerVO;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

public class ConsumerAdapter extends BaseAdapter {

    private Context context;

    private List<ConsumerVO> consumerVOs;

    public ConsumerAdapter(Context context, List<ConsumerVO> consumerVOs) {
        this.context = context;
        this.consumerVOs = consumerVOs;
    }

    @Override
    public int getCount() {
        return consumerVOs == null ? 0 : consumerVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return consumerVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DraweeViewHolder draweeViewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes are not applied
            // from the XML.
            view = LayoutInflater.from(context).inflate(R.layout.item_consumer, null);
            draweeViewHolder = new DraweeViewHolder();
            draweeViewHolder.image = (SimpleDraweeView) view.findViewById(R.id.consumer_logo);
            draweeViewHolder.title = (TextView) view.findViewById(R.id.consumer_phone);
            draweeViewHolder.subtitle = (TextView) view.findViewById(R.id.consumer_total_coast);
            draweeViewHolder.amount = (TextView) view.findViewById(R.id.consumer_last_time);
            view.setTag(draweeViewHolder);
        } else {
            view = convertView;
            draweeViewHolder = (DraweeViewHolder) view.getTag();
        }

        // Row data is read after the holder is ready, so new and recycled views go through the
        // same binding steps.
        ConsumerVO consumerVO = consumerVOs.get(position);

        draweeViewHolder.title.setText("用户手机：" + consumerVO.getMobile());
        draweeViewHolder.subtitle.setText(StringUtil.formatMoney(consumerVO.getSum_expenditure_amount()) + "元");
        draweeViewHolder.amount.setText("最近消费时间：" + consumerVO.getLast_expenditure());
        // setImageURI is called only for a non-empty avatar URL; an empty or null URL skips the
        // image step for this bind.
        if (!TextUtils.isEmpty(consumerVO.getAvatar_url()))
            draweeViewHolder.image.setImageURI(Uri.parse(consumerVO.getAvatar_url()));

        return view;
    }

}
