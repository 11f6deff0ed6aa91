/*
 * A full-screen launch screen that fades in the splash image over two seconds and chooses the next
 * screen when the fade ends. Without a stored "token" preference it opens LoginActivity, and
 * account type 2 goes to GeneralMainActivity. Other accounts with role 2 fetch their staff
 * authorisation first when a network is available, and StaffAuthCallback takes over from there.
 * All remaining cases go to MainActivity through goMain. During the fade it also requests remote
 * config and forwards a launch "msgId" as a broadcast.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.general.GeneralMainActivity;
import com.sellevik.merchant.activities.mainpage.MainActivity;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.common.AppUtils;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SplashActivity extends Activity implements Animation.AnimationListener {

    private ImageView splashImage;
    private AlphaAnimation fadeAnimation;
    Context context;
    private String msgId;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BaseApplication.addActivity(this);
        context = this;
        // onAnimationEnd drives all navigation, so the next screen waits for this 2000 ms fade.
        // fillAfter keeps the image fully visible once the fade ends.
        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(2000);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(this);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        versionText = (TextView) findViewById(R.id.tv_splash_version);
        // Shown as "V" plus the version name, and left untouched when the name is empty.
        if (!TextUtils.isEmpty(AppUtils.getVersionName(context))) {
            versionText.setText("V" + AppUtils.getVersionName(context));
        }
        if (fadeAnimation != null) {
            splashImage.startAnimation(fadeAnimation);
        }
        // Any exception from the config fetch is discarded, so the splash continues either way.
        try {
            AppHelper.getInstance().fetchConfig(this);
        } catch (Exception e) {

        }
        if (getIntent() != null) {
            msgId = getIntent().getStringExtra("msgId");
            // A missing msgId or "0" means no message; any other value is broadcast with the msgId
            // extra.
            if (!"0".equals(msgId) && msgId != null) {
                Intent pushIntent = new Intent(
                        "ab77551d822d1b631a178e1a11699795");
                pushIntent.putExtra("msgId", msgId);
                sendBroadcast(pushIntent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Login is judged only by a non-empty "token" preference, not by whether the token is
        // valid.
        boolean isLogin = !TextUtils.isEmpty(com.sellevik.merchant.widgets.AppUtils.getStringPref(BaseApplication.getAppContext(), "token", ""));
        if (!isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        } else {
            if (UserSession.getInstance().getAccountType() == 2) {
                DialogUtil.dismissProgress();
                startActivity(new Intent(this, GeneralMainActivity.class));
                this.finish();
            } else {
                if (UserSession.getInstance().getUser().getAccount_role() == 2) {
                    // Offline staff go straight to the main screen without the authorisation
                    // query.
                    if (!NetUtil.isNetworkConnected(context)) {
                        goMain();
                    } else {
                        try {
                            final UserSession session = UserSession.getInstance();
                            List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
                            parameters.add(new BasicNameValuePair("type", "0"));
                            NetUtil.queryListByGet(context, "", "https://api.shop.example/v2/account/auth",
                                    parameters, StaffAuthVO.class,
                                    new StaffAuthCallback(this, session));
                            // Returning here leaves navigation to StaffAuthCallback, which
                            // receives this activity and the session.
                            return;
                        } catch (Exception e) {
                            // If starting the request throws, the user still leaves the splash for
                            // MainActivity.
                            goMain();
                        }
                    }
                } else {
                    goMain();
                }
            }
        }

    }

    /**
     * Finishing removes the splash from the back stack, so Back does not return to it.
     */
    final void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
