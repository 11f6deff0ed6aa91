// Stand-in back end's state: accounts, rights, sessions and SMS codes, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in back end knows. Tests may read and change it (synchronize on it).
 */
public final class MerchantState {

    /** A merchant, parent merchant (account_type 2) or staff member (account_role 2). */
    public static final class Account {
        public String mobile;
        public String name;
        public String mer_name;
        public int account_type;
        public int account_role;
        public int auth_id;
        public int pay_password_set;
        public List<String> rights = new ArrayList<String>();
        public String client_id;
    }

    /** A permission: {name, display_name, right_id}. */
    public static final class Right {
        public String name;
        public String display_name;
        public int right_id;
    }

    /** The code last sent to a mobile and when it stops being valid. */
    public static final class SmsCode {
        public final String code;
        public final long validUntil;

        public SmsCode(String code, long validUntil) {
            this.code = code;
            this.validUntil = validUntil;
        }
    }

    static final class App {
        String app_id;
        String app_key;
        String version_code;
    }

    App app;
    public JsonObject config;
    public List<Right> rights;
    public List<Account> accounts;
    public final Map<String, Account> sessions = new HashMap<String, Account>();
    public final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();

    static MerchantState seeded() throws IOException {
        try (Reader in = new FileReader("stubs/server/stubserver/seed.json")) {
            return new Gson().fromJson(in, MerchantState.class);
        }
    }

    String appKey(String appId) {
        return app.app_id.equals(appId) ? app.app_key : null;
    }

    public Account account(String mobile) {
        for (Account account : accounts) {
            if (account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    /** The rights an account holds: all of them for an owner, its own for staff. */
    List<Right> rightsOf(Account account) {
        if (account.account_role != 2) {
            return rights;
        }
        List<Right> held = new ArrayList<Right>();
        for (Right right : rights) {
            if (account.rights.contains(right.name)) {
                held.add(right);
            }
        }
        return held;
    }

    /** The last code sent to a mobile, as the phone would show it. */
    public synchronized String lastSmsCode(String mobile) {
        SmsCode sms = smsCodes.get(mobile);
        return sms == null ? null : sms.code;
    }
}
