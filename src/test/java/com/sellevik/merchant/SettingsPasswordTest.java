/*
 * Exercises the pay-password flow and the feedback screen as merchant 1. The verification screen
 * checks the code locally, asks the server for an SMS code and opens the password screen once the
 * code is accepted. The password screen sends matching passwords with the tempToken in its intent.
 * Validation messages are read straight after a click, while server answers are awaited as toasts.
 * SMS codes, password rows and the account flag are set or read on the server state.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.mainpage.MeActivity;
import com.sellevik.merchant.activities.me.FeedbackActivity;
import com.sellevik.merchant.activities.me.SettingActivity;
import com.sellevik.merchant.activities.me.setting.ChangeTxPasswodActivity;
import com.sellevik.merchant.activities.me.setting.setpassword.SettingPasswordActivity;
import com.sellevik.merchant.common.UmengManager;
import com.sellevik.merchant.widgets.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Settings: the pay password by SMS code, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPasswordTest extends ServerTest {

    private static final String MERCHANT = SettingsTest.MERCHANT;

    /**
     * Clears the server's last code for the merchant, so the code returned is the one this click
     * produced. It is read only after the success toast has appeared.
     */
    private static String requestCode(ChangeTxPasswodActivity verify) {
        synchronized (server.state) {
            server.state.smsCodes.remove(MERCHANT);
        }
        ShadowToast.reset(); // the log-in screen showed the same toast
        click(verify, R.id.btn_get_verify_code);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.state.lastSmsCode(MERCHANT);
    }

    /**
     * Reads the toast right after the click without waiting, so it suits only messages the screen
     * shows before any request.
     */
    private static String toastAfterClick(android.app.Activity activity, int id) {
        click(activity, id);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCheckedSmsCodeLetsTheOwnerSetThePayPasswordAndTheSettingsTipFollows() {
        synchronized (server.state) {
            // Marks the account as having no pay password and deletes the stored one, so the
            // settings tip starts at the set-password text whatever earlier tests did.
            server.state.account(MERCHANT).pay_password_set = 0;
            server.state.table("cash_pay_passwords").removeIf(r -> r.get("merchant_id").getAsInt() == 1);
        }
        signIn(MERCHANT);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView tip = setting.findViewById(R.id.tv_password_tip);
        assertEquals("设置结算密码", tip.getText().toString());
        click(setting, R.id.setting_change_tixian_password);
        ChangeTxPasswodActivity verify = Robolectric.buildActivity(ChangeTxPasswodActivity.class,
                nextStarted(setting)).setup().get();
        type(verify, R.id.input_verify_code, requestCode(verify));
        click(verify, R.id.tv_next);
        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class,
                nextStarted(verify)).setup().get();
        type(password, R.id.tv_password, "123456");
        type(password, R.id.tv_repassword, "123456");
        // Success shows in three places: the preference flag, the tip on the still-open settings
        // screen now offering a reset, and the server's account flag. The server keeps the
        // asserted digest string rather than the typed digits.
        click(password, R.id.tv_confirm);

        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AppUtils.getIntPref(RuntimeEnvironment.getApplication(), "pay_password_set", 0));
        assertEquals("重置结算密码", tip.getText().toString());
        assertEquals(1, server.state.account(MERCHANT).pay_password_set);
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E",
                server.state.ofMerchant("cash_pay_passwords", 1).get(0).get("password").getAsString());
    }

    @Test
    public void aWrongCodeOrMismatchedPasswordsGiveTheirMessages() {
        signIn(MERCHANT);
        ChangeTxPasswodActivity verify = Robolectric.buildActivity(ChangeTxPasswodActivity.class).setup().get();
        // Three checks happen before any request: an empty code, a code shorter than six digits,
        // and a six-digit code before one was requested.
        assertEquals("验证码不能为空", toastAfterClick(verify, R.id.tv_next));
        type(verify, R.id.input_verify_code, "12345");
        assertEquals("验证码长度不足六位", toastAfterClick(verify, R.id.tv_next));
        type(verify, R.id.input_verify_code, "123456");
        assertEquals("未获取验证码", toastAfterClick(verify, R.id.tv_next));
        String code = requestCode(verify);
        // Picks a code sure to differ from the one sent: 000000, unless that was the real code,
        // then 111111.
        type(verify, R.id.input_verify_code, "000000".equals(code) ? "111111" : "000000");
        click(verify, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The token was never issued. Mismatched passwords are refused on the screen, while
        // matching ones reach the server, which answers that the verification has expired.
        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class,
                new Intent().putExtra("tempToken", "not-issued")).setup().get();
        type(password, R.id.tv_password, "123456");
        type(password, R.id.tv_repassword, "654321");
        assertEquals("两次输入密码不一致", toastAfterClick(password, R.id.tv_confirm));
        type(password, R.id.tv_repassword, "123456");
        click(password, R.id.tv_confirm);
        waitFor(() -> "验证已失效，请重新获取验证码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theMeTabsFeedbackRowSendsAReplyShowsTheConversationAndKeepsTheContact() {
        signIn(MERCHANT);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me, R.id.btn_feedback);
        Intent opened = nextStarted(me);
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        // An empty reply is refused with a toast before anything is sent.
        assertEquals("回复内容不能为空", toastAfterClick(feedback, R.id.fd_send));
        type(feedback, R.id.umeng_fb_send_content, "请增加夜间模式");
        click(feedback, R.id.fd_send);

        // The sent text shows at once as the last conversation row, with no waiting, and the input
        // is cleared.
        ListView list = feedback.findViewById(R.id.feedbacklistview);
        TextView last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.umeng_fb_reply_content);
        assertEquals("请增加夜间模式", last.getText().toString());
        assertEquals("", ((TextView) feedback.findViewById(R.id.umeng_fb_send_content)).getText().toString());
        // Sending also records the signed-in merchant's name and phone as the feedback contact.
        Map<String, String> contact = UmengManager.getFeedbackAgent(feedback).getUserInfo().getContact();
        assertEquals("星河小馆", contact.get("name"));
        assertEquals(MERCHANT, contact.get("phone"));
    }
}
