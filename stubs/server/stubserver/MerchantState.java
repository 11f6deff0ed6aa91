// Stand-in back end's state: accounts, rights, sessions and SMS codes, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the stand-in back end knows. Tests may read and change it (synchronize on it).
 */
public final class MerchantState {

    /** A merchant, parent merchant (account_type 2) or staff member (account_role 2). */
    public static final class Account {
        public String mobile;
        public int merchant_id;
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
    /** Merchants: {id, name, address, like_count, logo, deal_personal_name, ...; parent_id}. */
    public List<JsonObject> merchants;
    public final Map<String, Account> sessions = new HashMap<String, Account>();
    public final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    /** Record tables by name (orders, messages, ...), seeded from data/*.json. */
    public final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();

    static MerchantState seeded() throws IOException {
        MerchantState state;
        try (Reader in = new FileReader("stubs/server/stubserver/seed.json")) {
            state = new Gson().fromJson(in, MerchantState.class);
        }
        File[] files = new File("stubs/server/stubserver/data").listFiles();
        for (File file : files == null ? new File[0] : files) {
            try (Reader in = new FileReader(file)) {
                for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(in)
                        .getAsJsonObject().entrySet()) {
                    for (JsonElement record : table.getValue().getAsJsonArray()) {
                        state.table(table.getKey()).add(record.getAsJsonObject());
                    }
                }
            }
        }
        return state;
    }

    /** The named table, created empty on first use. */
    public List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<JsonObject>();
            tables.put(name, table);
        }
        return table;
    }

    /** The records of a table that match. */
    public List<JsonObject> find(String table, Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject record : table(table)) {
            if (match.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The records of a table that belong to a merchant ("merchant_id"). */
    public List<JsonObject> ofMerchant(String table, int merchantId) {
        return find(table, record -> record.get("merchant_id").getAsInt() == merchantId);
    }

    /** One more than the largest value of the field in the table (1 for an empty one). */
    public int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject record : table(table)) {
            if (record.has(idField)) {
                max = Math.max(max, record.get(idField).getAsInt());
            }
        }
        return max + 1;
    }

    /** Page (1-based) of size records, as a JSON array. */
    public static JsonArray page(List<JsonObject> records, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(records.size(), page * size); i++) {
            items.add(records.get(i));
        }
        return items;
    }

    /** {list, page, page_count, total_count} for one page of the records. */
    public static JsonObject pageOf(List<JsonObject> records, int page, int size) {
        JsonObject result = new JsonObject();
        result.add("list", page(records, page, size));
        result.addProperty("page", page);
        result.addProperty("page_count", (records.size() + size - 1) / size);
        result.addProperty("total_count", records.size());
        return result;
    }

    /** The merchant an account works for. */
    public JsonObject merchantOf(Account account) {
        for (JsonObject merchant : merchants) {
            if (merchant.get("id").getAsInt() == account.merchant_id) {
                return merchant;
            }
        }
        return null;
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
