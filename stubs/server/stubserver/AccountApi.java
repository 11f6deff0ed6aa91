// Stand-in back end: app configuration, log-in by SMS code, staff rights and device binding.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;

/**
 * Serves the account routes from in-memory MerchantState and sends no text message:
 * /v2/account/sms stores a six-digit SecureRandom code for five minutes, and /v2/account/login
 * checks it, removes it and maps a random UUID token to the account in state.sessions. The upgrade
 * route sets update_type 2 below the channel's min_version_code, 1 below version_code, else 0.
 * Missing or non-numeric dotted parts count as 0, so "1.2" is not older than "1.2.0".
 */
final class AccountApi {

    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom random = new SecureRandom();

    /** Whether dotted version a is older than b. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    static void register(StubServer server) {
        MerchantState state = server.state;
        server.route("/v2/app/config", request -> state.config);
        server.route("/v2/app/upgrade", request -> {
            // The channel's release: older than its minimum version is a forced update.
            Map<String, Object> update = new HashMap<String, Object>();
            String version = request.param("app_version");
            update.put("update_type", 0);
            for (JsonObject release : state.table("releases")) {
                if (release.get("channel_id").getAsString().equals(request.param("channel_id"))) {
                    for (String key : release.keySet()) {
                        update.put(key, release.get(key).getAsString());
                    }
                    update.put("update_type",
                            older(version, release.get("min_version_code").getAsString()) ? 2
                                    : older(version, release.get("version_code").getAsString()) ? 1 : 0);
                }
            }
            return update;
        });
        server.route("/v2/account/sms", request -> {
            String mobile = request.param("mobile");
            if (state.account(mobile) == null) {
                throw new ApiError(3, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            state.smsCodes.put(mobile, new MerchantState.SmsCode(code,
                    System.currentTimeMillis() + CODE_LIFETIME_MS));
            return "验证码已发送";
        });
        server.route("/v2/account/login", request -> {
            String mobile = request.param("mobile");
            MerchantState.SmsCode sms = state.smsCodes.get(mobile);
            Account account = state.account(mobile);
            if (account == null || sms == null || !sms.code.equals(request.param("auth_code"))) {
                throw new ApiError(4, "验证码错误");
            }
            if (sms.validUntil < System.currentTimeMillis()) {
                throw new ApiError(4, "验证码已过期，请重新获取");
            }
            state.smsCodes.remove(mobile);
            String token = UUID.randomUUID().toString();
            state.sessions.put(token, account);
            Map<String, Object> user = new HashMap<String, Object>();
            user.put("token", token);
            user.put("name", account.name);
            user.put("mer_name", account.mer_name);
            user.put("account_type", account.account_type);
            user.put("account_role", account.account_role);
            user.put("auth_id", account.auth_id);
            user.put("pay_password_set", account.pay_password_set);
            user.put("auth_json", "");
            user.put("list", state.rightsOf(account));
            return user;
        });
        // type 0: the rights the caller holds; 1: every right a merchant can give its staff.
        server.route("/v2/account/auth", request -> {
            Account account = request.account();
            return request.intParam("type", 0) == 0 ? state.rightsOf(account) : state.rights;
        });
        server.route("/v2/account/bind_device", request -> {
            request.account().client_id = request.param("client_id");
            return "";
        });
    }
}
