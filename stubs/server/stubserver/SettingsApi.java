// Stand-in back end: log out and device release, function settings (booking switch, dishes),
// the settlement (pay) password changed by SMS code and a temporary token, and the about and staff rights pages.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;

final class SettingsApi {

    static final long TMP_TOKEN_LIFETIME_MS = 10 * 60 * 1000;
    private static final SecureRandom random = new SecureRandom();

    /** The merchant's function settings record, created with the defaults on first use. */
    private static JsonObject settingsOf(MerchantState state, int merchantId) {
        List<JsonObject> found = state.ofMerchant("settings", merchantId);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject record = new JsonObject();
        record.addProperty("merchant_id", merchantId);
        record.addProperty("switch", 1);
        record.addProperty("dishes", 1);
        state.table("settings").add(record);
        return record;
    }

    private static int flag(StubServer.Request request, String name) throws ApiError {
        String value = request.param(name);
        if (!"0".equals(value) && !"1".equals(value)) {
            throw new ApiError(3, "参数错误");
        }
        return Integer.parseInt(value);
    }

    static void register(StubServer server) {
        MerchantState state = server.state;
        // The token of the request stops working.
        server.route("/v2/account/logout", request -> {
            request.account();
            state.sessions.remove(request.param("token"));
            return "";
        });
        // Unbinds the push client id from whichever account holds it (the session may be gone).
        server.route("/v2/account/release_device", request -> {
            String clientId = request.param("client_id");
            if (clientId.isEmpty()) {
                throw new ApiError(3, "设备标识不能为空");
            }
            for (Account account : state.accounts) {
                if (clientId.equals(account.client_id)) {
                    account.client_id = null;
                }
            }
            return "";
        });
        // Without "switch" it reads the booking switch; with it (1/0) it saves it.
        server.route("/v2/settings/bookin", request -> {
            JsonObject settings = settingsOf(state, request.account().merchant_id);
            if (!request.param("switch").isEmpty()) {
                settings.addProperty("switch", flag(request, "switch"));
            }
            Map<String, Object> answer = new HashMap<String, Object>();
            answer.put("switch", settings.get("switch").getAsInt());
            return answer;
        });
        server.route("/v2/wallet/password_sms", request -> {
            Account account = request.account();
            String code = String.format("%06d", random.nextInt(1000000));
            state.smsCodes.put(account.mobile, new MerchantState.SmsCode(code,
                    System.currentTimeMillis() + AccountApi.CODE_LIFETIME_MS));
            return "验证码已发送";
        });
        server.route("/v2/wallet/check_verify", request -> {
            Account account = request.account();
            MerchantState.SmsCode sms = state.smsCodes.get(account.mobile);
            if (sms == null || !sms.code.equals(request.param("auth_code"))) {
                throw new ApiError(4, "验证码错误");
            }
            if (sms.validUntil < System.currentTimeMillis()) {
                throw new ApiError(4, "验证码已过期，请重新获取");
            }
            state.smsCodes.remove(account.mobile);
            JsonObject token = new JsonObject();
            token.addProperty("tmp_token", UUID.randomUUID().toString());
            token.addProperty("mobile", account.mobile);
            token.addProperty("valid_until", System.currentTimeMillis() + TMP_TOKEN_LIFETIME_MS);
            state.table("settings_tmp_tokens").add(token);
            Map<String, Object> answer = new HashMap<String, Object>();
            answer.put("tmp_token", token.get("tmp_token").getAsString());
            return answer;
        });
        // {key, value}: a function setting (the dishes toggle sends it here); {password, tmp_token}:
        // sets the merchant's pay password once the SMS code was checked.
        server.route("/v2/wallet/mod_password", request -> {
            Account account = request.account();
            String key = request.param("key");
            if (!key.isEmpty()) {
                if (!"dishes".equals(key)) {
                    throw new ApiError(3, "未知的设置项");
                }
                settingsOf(state, account.merchant_id).addProperty(key, flag(request, "value"));
                return "";
            }
            String tmpToken = request.param("tmp_token");
            List<JsonObject> tokens = state.find("settings_tmp_tokens",
                    t -> t.get("tmp_token").getAsString().equals(tmpToken)
                            && t.get("mobile").getAsString().equals(account.mobile));
            if (tokens.isEmpty() || tokens.get(0).get("valid_until").getAsLong() < System.currentTimeMillis()) {
                throw new ApiError(6, "验证已失效，请重新获取验证码");
            }
            String password = request.param("password");
            if (!password.matches("\\d{6}")) {
                throw new ApiError(3, "结算密码须为6位数字");
            }
            state.table("settings_tmp_tokens").remove(tokens.get(0));
            // The same record the withdrawals check (CashApi, data/cash.json).
            List<JsonObject> saved = state.ofMerchant("cash_pay_passwords", account.merchant_id);
            JsonObject record = saved.isEmpty() ? new JsonObject() : saved.get(0);
            if (saved.isEmpty()) {
                record.addProperty("merchant_id", account.merchant_id);
                state.table("cash_pay_passwords").add(record);
            }
            record.addProperty("password", StubServer.md5(password));
            account.pay_password_set = 1;
            return "";
        });
        server.file("/about", () -> GoldApi.page("about.html"));
        server.file("/rights", () -> GoldApi.page("rights.html"));
    }
}
