/*
 * Abstract base activity for a goods form built on the activity_goods_add layout. Its final
 * initViews binds the inputs, labels and rows, adds the price watcher, labels the header button
 * and prepares a progress dialog. Subclasses open pickers with startPickPopup and pass the
 * returned Intents to handleStatusResult or handleCategoryResult. These two write the choice to
 * both the label and goods, and both share position. validateInput then checks the on-screen
 * values before a subclass submits them.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.PickPopupWindow;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.bean.CustomCatergoryBean;
import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.widgets.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

public abstract class GoodInforshow extends BaseActivity {

    /**
     * Re-read from the static GoodsListActivity.categoryData on each category result.
     */
    protected List<CustomCatergoryBean.Data> categories;
    /**
     * Last index returned by either picker, and -1 when the result has no "position" extra.
     */
    protected int position;
    protected EditTextWithDel editName;
    protected EditTextWithDel editPrice;
    protected RelativeLayout pictureLayout;
    protected ImageView pictureImage;
    protected TextView pictureText;
    protected RelativeLayout typeLayout;
    protected RelativeLayout statusLayout;
    protected RelativeLayout describeLayout;
    protected TextView typeText;
    protected TextView statusText;
    protected TextView describeText;
    protected TextView rightButton;
    /**
     * 1 for 上架, 0 for 下架, and 0 until a status is picked.
     */
    protected int status = 0;
    protected Context context = this;
    /**
     * Receives the category and status as they are picked. It is created in initViews, so those
     * choices are lost if a subclass replaces it later.
     */
    protected ListData goods;
    protected ProgressDialog progressDialog;
    private String nameValue;
    private String priceValue;
    private String describeValue;
    private String typeValue;
    private String statusValue;

    @SuppressLint("CutPasteId")
    @Override
    protected final void initViews() {
        // ADJUST_PAN keeps the focused input visible above the keyboard by panning instead of
        // resizing.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_goods_add);
        goods = new ListData();
        editName = (EditTextWithDel) findViewById(R.id.ed_goods_add_name);
        editPrice = (EditTextWithDel) findViewById(R.id.ed_goods_add_price);
        describeText = (TextView) findViewById(R.id.tv_goods_add_decrible);
        pictureText = (TextView) findViewById(R.id.tv_goods_add_picture);
        statusText = (TextView) findViewById(R.id.tv_goods_add_status);
        typeText = (TextView) findViewById(R.id.tv_goods_add_type);
        pictureImage = (ImageView) findViewById(R.id.img_goods_add_picture);
        statusLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_status);
        typeLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_type);
        pictureLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_picture);
        describeLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_decrible);
        new ArrayList<CustomCatergoryBean.Data>();
        new ArrayList<CustomCatergoryBean.Data>();
        EditTextWatchers.addTwoDecimalWatcher(editPrice);
        rightButton = (TextView) addRightAddGoodsButton();
        rightButton.setText("确定");
        // Created here for subclasses to show and dismiss, and it displays 加载中~.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中~");
    }

    /**
     * start the picker activity for a result.
     *
     * @param sourceActivity source activity
     * @param flag           request code, also sent as tag: 0 represent status picker,1 represent category picker
     * @param index          index sent to the picker
     * @param position       current item position
     */
    protected final void startPickPopup(Activity sourceActivity, final int flag, final int index,
                                        final int position) {
        Intent intent = new Intent(sourceActivity, PickPopupWindow.class);
        intent.putExtra("tag", flag);
        intent.putExtra("index", index);
        intent.putExtra("position", position);
        startActivityForResult(intent, flag);
    }

    /**
     * handle status pick result.
     *
     * @param data status action result
     */
    protected final void handleStatusResult(Intent data) {
        position = data.getIntExtra("position", -1);
        // Only positions 0 and 1 change anything, and any other value keeps the previous label,
        // status and goods status.
        if (position == 0) {
            statusText.setText("上架");
            status = 1;
            goods.setStatus(1);
        } else if (position == 1) {
            goods.setStatus(0);
            status = 0;
            statusText.setText("下架");
        }
    }

    /**
     * handle category pick result.
     *
     * @param data category action result
     */
    protected final void handleCategoryResult(Intent data) {
        // There is no catch here. A null categoryData throws NullPointerException, and position -1
        // passes the size check and then throws IndexOutOfBoundsException to the caller.
        categories = GoodsListActivity.categoryData.data;
        position = data.getIntExtra("position", -1);
        // A position at or past the end selects 其他 with id 0. For example, with 2 categories,
        // position 2 gives 其他.
        if (position < categories.size()) {
            goods.customCategoryId = categories.get(position).id;
            goods.customCategory = categories.get(position).name;
            typeText.setText(categories.get(position).name);
        } else {
            goods.customCategoryId = 0;
            goods.customCategory = "其他";
            typeText.setText("其他");
        }
    }

    /**
     * validate good inputs.
     *
     * @return true if in input pass the validate
     */
    public final boolean validateInput() {
        boolean validateResult = true;
        // Reads all five values trimmed. Type and status come from picker-set labels, so an empty
        // label means nothing was picked.
        nameValue = editName.getText().toString().trim();
        priceValue = editPrice.getText().toString().trim();
        describeValue = describeText.getText().toString().trim();
        typeValue = typeText.getText().toString().trim();
        statusValue = statusText.getText().toString().trim();
        // Stops at the first empty value in the order name, price, description, category, status,
        // and shows one toast. The price text is not parsed here.
        if (TextUtils.isEmpty(nameValue)) {
            AppHelper.showToast(GoodInforshow.this, "菜名不能为空");
            validateResult = false;
        } else if (TextUtils.isEmpty(priceValue)) {
            AppHelper.showToast(GoodInforshow.this, "价格为空");
            validateResult = false;
        } else if (TextUtils.isEmpty(describeValue)) {
            AppHelper.showToast(GoodInforshow.this, "菜的描述不能为空");
            validateResult = false;
        } else if (TextUtils.isEmpty(typeValue)) {
            AppHelper.showToast(GoodInforshow.this, "选择分类");
            validateResult = false;
        } else if (TextUtils.isEmpty(statusValue)) {
            AppHelper.showToast(GoodInforshow.this, "选择状态");
            validateResult = false;
        }
        return validateResult;
    }

    /**
     * Hides both text cursors, typically before a non-text action is taken.
     */
    public final void hideCursors() {
        editName.setCursorVisible(false);
        editPrice.setCursorVisible(false);
    }
}
