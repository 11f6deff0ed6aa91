/*
 * Tests the SMS-code login screen against the stub server: requesting a code, signing in to the
 * screen that matches the merchant type, and the checks that stop a request or a login. signIn,
 * from the shared base, returns the intent started after a successful login, and server.state
 * exposes the sent codes and sessions that the tests inspect.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.LoginActivity;
import com.sellevik.merchant.activities.general.GeneralMainActivity;
import com.sellevik.merchant.activities.mainpage.MainActivity;
import com.sellevik.merchant.widgets.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /**
     * Mobile of merchant 1, which is known to the server and opens the main screen.
     */
    private static final String MERCHANT = "13800000001";

    @Test
    public void getCodeSendsAnSmsAndStartsTheCountdown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_inputnumber, MERCHANT);
        click(login, R.id.tv_login_getcode);

        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the code it sent, which is 6 digits long.
        assertEquals(6, server.state.lastSmsCode(MERCHANT).length());
        // The button label becomes a countdown starting at 60 seconds once the code is sent.
        assertEquals("60秒", ((TextView) login.findViewById(R.id.tv_login_getcode)).getText());
    }

    @Test
    public void theRightCodeLogsAMerchantInToTheMainScreen() {
        Intent next = signIn(MERCHANT);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("update", true));
        // The stored token must map to a session for this mobile on the server.
        String token = AppUtils.getStringPref(RuntimeEnvironment.getApplication(), "token", "");
        assertEquals(MERCHANT, server.state.sessions.get(token).mobile);
        // After a successful login the server keeps no code for this mobile, so the same code
        // cannot be used again.
        assertNull("a code is used once", server.state.lastSmsCode(MERCHANT));
    }

    @Test
    public void aParentMerchantLogsInToTheParentDashboard() {
        // This mobile belongs to a parent merchant and is routed to GeneralMainActivity instead of
        // MainActivity.
        Intent next = signIn("13800000002");
        assertEquals(GeneralMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aShortOrUnknownMobileGetsNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits are rejected locally with a toast before any request is sent.
        type(login, R.id.ed_login_inputnumber, "1380000");
        click(login, R.id.tv_login_getcode);
        assertEquals("手机号码不能小于11位数", ShadowToast.getTextOfLatestToast());

        type(login, R.id.ed_login_inputnumber, "13900000000");
        EditText mobile = login.findViewById(R.id.ed_login_inputnumber);
        // A twelfth digit typed at the end is refused, leaving both the text and the cursor at 11
        // characters.
        mobile.setSelection(11);
        mobile.getText().insert(11, "5");
        assertEquals("13900000000", mobile.getText().toString());
        assertEquals(11, mobile.getSelectionStart());
        click(login, R.id.tv_login_getcode);
        // An unregistered mobile is rejected by the server: no code is stored and the button keeps
        // its label, so no countdown starts.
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

        synchronized (server.state) {
            // Removes any earlier code so the wait below can only be satisfied by the new one.
            server.state.smsCodes.remove(MERCHANT);
        }
        click(login, R.id.tv_login_getcode);
        waitFor(() -> server.state.lastSmsCode(MERCHANT) != null);
        // Picks a six-digit code guaranteed to differ from the one the server sent.
        String wrong = server.state.lastSmsCode(MERCHANT).equals("000000") ? "111111" : "000000";
        type(login, R.id.ed_login_vertifycode, wrong);
        click(login, R.id.bt_login_loginbt);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no screen.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
