/*
 * Shows the outcome of a successful code exchange: the product picture, name and coin cost, read
 * from an ExchangeInfoVO passed in the launching intent's extras under "exchangeInfoVO". initView
 * binds the three views and hides the header controls, doBusiness fills the views, and the two
 * bottom buttons either reopen the code entry screen or just close this one.
 */
package com.sellevik.merchant.activities.gold;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.ExchangeInfoVO;

import launcher.ActivityLauncher;

public class ChangeResultActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * The three view fields are bound in initView and filled by doBusiness from the passed
     * ExchangeInfoVO.
     */
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView goldCoinCount;

    @Override
    public int bindLayout() {
        return R.layout.activity_gold_exresult;
    }

    @Override
    public void doBusiness(Context context) {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The intent, the extras and the object are each null-checked, so a launch without
                // the object leaves the layout's default views untouched.
                ExchangeInfoVO exvo = (ExchangeInfoVO) bundle.getSerializable("exchangeInfoVO");
                if(exvo!=null){
                    // The picture is set only for a non-empty URL, so an empty one keeps whatever
                    // the view already shows.
                    if(!TextUtils.isEmpty(exvo.getProduct_pic_url())){
                        productImage.setImageURI(Uri.parse(exvo.getProduct_pic_url()));
                    }
                    productName.setText(exvo.getProduct_name());
                    // The count gets a coin suffix, e.g. 200 is shown as "200金币".
                    goldCoinCount.setText(exvo.getGold_coin_count()+"金币");
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        // Both header side controls are hidden, which leaves the two bottom buttons as the only
        // exits inside the screen.
        findViewById(R.id.btn_left).setVisibility(View.GONE);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("验证码兑换");
        findViewById(R.id.btn_finish).setOnClickListener(this);
        findViewById(R.id.btn_continue).setOnClickListener(this);

        productImage = (SimpleDraweeView)findViewById(R.id.img_logo);
        productName = (TextView)findViewById(R.id.tv_com_name);
        goldCoinCount = (TextView)findViewById(R.id.tv_coast_coin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:// 继续兑换
                ActivityLauncher.start(mContext,
                        GoldExchangeActivity.class, null);
            // btn_continue has no break and falls through here, so continuing opens a fresh code
            // entry screen and also closes this result screen.
            case R.id.btn_finish:// 完成
                finish();
                break;
        }
    }
}
