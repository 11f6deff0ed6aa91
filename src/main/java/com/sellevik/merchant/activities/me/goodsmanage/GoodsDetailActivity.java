/*
 * Read-only screen for one goods item. initData takes the item from an intent bundle, or without
 * one schedules refreshGoods 200 ms later to load it by the "id" extra. bindGoods copies the item
 * into the labels and image. The edit button opens GoodsEditActivity only for an item whose status
 * is not 1. For an item on sale it first asks to take it off sale, and deleteGoods then changes
 * the status on the server and clicks edit again. Edit results and the status change are placed in
 * resultIntent, which the return button hands back only once bundle has been set. currentGoods is
 * static, so other classes and later instances see the same item.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * constant code of calling edit page.
     */
    private static final int goodsEdit = 1;
    /**
     * context of current activity.
     */
    private Context context = this;
    /**
     * delay tasks handler.
     */
    private Handler handler;
    /**
     * back result bundle.
     */
    private Bundle bundle;
    /**
     * result returned to the caller when the header return button is pressed.
     */
    private Intent resultIntent;
    /**
     * intent when create current activity.
     */
    private Intent intent;
    /**
     * progress dialog shown while loading.
     */
    private ProgressDialog progressDialog;
    /**
     * current good item.
     */
    public static ListData currentGoods;
    /**
     * goods thumb image.
     */
    private ImageView thumbImage;
    /**
     * good name.
     */
    private TextView nameText;
    /**
     * good price.
     */
    private TextView priceText;
    /**
     * custome category of the goods.
     */
    private TextView goodsMark;
    /**
     * good status:1 represented "online",0 represented "offline".
     */
    TextView statusText;
    /**
     * good introduction information.
     */
    private TextView goodsText;
    /**
     * edit action button.
     */
    private ImageButton headerButton;

    /**
     * Takes the goods off the shelf, shows 下架, hands the change back to the list and opens the
     * goods for editing.
     */
    static void deleteGoods(final GoodsDetailActivity activity, int goodsId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("id", String.valueOf(goodsId)));
        params.add(new BasicNameValuePair("status", "0"));
        NetUtil.queryObject(activity, "正在下架", "https://api.merchant.example/Api/Product/setStatus", params,
                ListData.class, new GoodsRequestCallback(activity) {
                    @Override
                    public void onSuccess(ListData goods) {
                        // The returned item replaces the static currentGoods, so the re-click
                        // below sees its new status.
                        currentGoods = goods;
                        activity.handler.sendEmptyMessage(1);
                        // Setting bundle makes the return button reply RESULT_OK with this goods.
                        activity.bundle = new Bundle();
                        activity.bundle.putSerializable(AppConstants.dataKey, goods);
                        activity.resultIntent.putExtra(AppConstants.bundleKey, activity.bundle);
                        // Re-enters onClick as bt_edit. If the server returns status 0, the editor
                        // opens. If it still reports 1, the confirm dialog appears again.
                        activity.headerButton.performClick();
                    }
                });
    }

    /**
     * Loads the goods named by the "id" extra when the screen was opened without a goods bundle.
     */
    static void refreshGoods(final GoodsDetailActivity activity) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Without an "id" extra, the request is sent with id -100.
        params.add(new BasicNameValuePair("id", String.valueOf(activity.getIntent().getIntExtra("id", -100))));
        NetUtil.queryObject(activity, "加载中~", "https://api.merchant.example/Api/Product/detail", params,
                ListData.class, new GoodsRequestCallback(activity) {
                    @Override
                    public void onSuccess(ListData goods) {
                        currentGoods = goods;
                        activity.bindGoods(goods);
                    }
                });
    }

    @Override
    protected final void initViews() {
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_goods_detail);
        //init views.
        nameText = (TextView) findViewById(R.id.content_goods_detail_name);
        goodsMark = (TextView) findViewById(R.id.content_goods_detail_type);
        priceText = (TextView) findViewById(R.id.content_goods_detail_price);
        goodsText = (TextView) findViewById(R.id.content_goods_detail_activity);
        statusText = (TextView) findViewById(R.id.content_goods_detail_state);
        thumbImage = (ImageView) findViewById(R.id.img_goods_detail_imgview);
        headerButton = addEditButton();
        headerButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中~");
        returnButton.setOnClickListener(this);
        setHeaderTitle("商品详情");
        // Used only as the result data passed to setResult, not to start an activity.
        resultIntent = new Intent(this, GoodsListActivity.class);
        // Tied to this activity. It runs the delayed refresh task and receives message 1 from
        // deleteGoods.
        handler = new GoodsDetailStateHandler(this);
    }

    @Override
    protected final void initData() {
        intent = getIntent();
        if (intent != null) {
            int pos = intent.getIntExtra("id", -100);
            Bundle goodsBundle = intent.getBundleExtra(AppConstants.bundleKey);
            // A passed bundle is bound at once with no request. Otherwise the item is fetched by
            // id.
            if (goodsBundle != null) {
                currentGoods = (ListData) goodsBundle.getSerializable(AppConstants.dataKey);
                bindGoods(currentGoods);
            } else {
                // The dismiss in finally runs right after posting, so this dialog closes before
                // the delayed load starts. queryObject is handed its own 加载中~ text.
                progressDialog.show();
                try {
                    handler.postDelayed(new GoodsDetailRefreshTask(this), 200);
                } catch (Exception e) {
                } finally {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * bind goods to the views.
     *
     * @param goods goods
     */
    private void bindGoods(ListData goods) {
        if (!TextUtils.isEmpty(goods.name)) {
            nameText.setText(goods.name);
        }
        // String.valueOf of a number is never empty, so price is always formatted. The status
        // check below likewise always runs, and any status other than 1 shows 下架.
        if (!TextUtils.isEmpty(String.valueOf(goods.price))) {
            priceText.setText(StringUtil.formatMoney(goods.price));
        }
        if (!TextUtils.isEmpty(String.valueOf(goods.status))) {
            if (goods.status == 1) {
                statusText.setText(String.valueOf("上架"));
            } else {
                statusText.setText(String.valueOf("下架"));
            }
        }
        if (!TextUtils.isEmpty(goods.intro)) {
            goodsText.setText(goods.intro);
        }
        // A missing category shows 其他, matching the category picker's fallback for positions past
        // the list end.
        if (!TextUtils.isEmpty(goods.customCategory)) {
            goodsMark.setText(goods.customCategory);
        } else {
            goodsMark.setText("其他");
        }
        if (!TextUtils.isEmpty(goods.thumb)) {
            String detail = "detail" + goods.thumb;
            // img_good is passed as the placeholder. The image keeps the layout's own content
            // until a thumb is present.
            ImageLoaderHelper.displayImage(context, thumbImage, goods.thumb, R.drawable.img_good);
            thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled edits are ignored. An OK result must carry a bundle
        // under bundleKey, or getSerializable throws.
        if (requestCode == goodsEdit && resultCode == RESULT_OK) {
            //when goods edit finished
            bundle = data.getBundleExtra(AppConstants.bundleKey);
            currentGoods = (ListData) bundle.getSerializable(AppConstants.dataKey);
            bundle.putSerializable(AppConstants.dataKey, currentGoods);
            // Sets resultIntent and bundle, so the return button reports the edited goods to the
            // list.
            resultIntent.putExtra(AppConstants.bundleKey, bundle);
            bindGoods(currentGoods);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_edit:
                // A null currentGoods, for example before the delayed load has finished, closes
                // the screen instead of editing.
                if (currentGoods != null) {
                    if (currentGoods.status == 1) {
                        ConfirmDialog.showConfirmDialog(this, "提示", "上架商品需要进行下架后再进行编辑，是否先下架后编辑？", new GoodsDeleteDialogListener(this));
                    } else if (currentGoods != null) {
                        Intent intent = new Intent(GoodsDetailActivity.this, GoodsEditActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(AppConstants.dataKey, currentGoods);
                        intent.putExtra(AppConstants.bundleKey, bundle);
                        bundle.putString("flag", "1");
                        startActivityForResult(intent, goodsEdit);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.bt_base_header_retrurn:
                // Clears the list's static selection whether or not a result is returned.
                GoodsListActivity.selectedGoods = null;
                if (bundle != null) {
                    // RESULT_OK is sent only after an edit result or a status change has set
                    // bundle. Otherwise the caller gets the default result.
                    setResult(RESULT_OK, resultIntent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
