package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    private static final String MERCHANT = "13800000001";

    @Test
    public void getCodeSendsAnSmsAndStartsTheCountdown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_inputnumber, MERCHANT);
        click(login, R.id.tv_login_getcode);

        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, server.state.lastSmsCode(MERCHANT).length());
        assertEquals("60秒", ((TextView) login.findViewById(R.id.tv_login_getcode)).getText());
    }

    @Test
    public void aShortOrUnknownMobileGetsNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_inputnumber, "1380000");
        click(login, R.id.tv_login_getcode);
        assertEquals("手机号码不能小于11位数", ShadowToast.getTextOfLatestToast());

        type(login, R.id.ed_login_inputnumber, "13900000000");
        click(login, R.id.tv_login_getcode);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state.lastSmsCode("13900000000"));
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tv_login_getcode)).getText());
    }

    @Test
    public void emptyMobileEmptyCodeAndWrongCodeDoNotLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_inputnumber, "");
        click(login, R.id.bt_login_loginbt);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.ed_login_inputnumber, MERCHANT);
        click(login, R.id.bt_login_loginbt);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_login_getcode);
        waitFor(() -> server.state.lastSmsCode(MERCHANT) != null);
        String wrong = server.state.lastSmsCode(MERCHANT).equals("000000") ? "111111" : "000000";
        type(login, R.id.ed_login_vertifycode, wrong);
        click(login, R.id.bt_login_loginbt);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
