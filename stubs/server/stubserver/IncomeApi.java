// Stand-in back end: the endpoints of one area of the app (see register): the merchant's income by
// day and by hour, and its new members by day.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;

/**
 * Income is table income_records {merchant_id, type (2 business income, 3 off-store earnings),
 * date yyyy-MM-dd, hour HH:00, money}; total income (type 1) is both kinds together. New members
 * are table vip_members {user_id, merchant_id, mobile, date yyyy-MM-dd, time HH:mm, from (1 first
 * purchase, 2 invite code, 3 invite link)}. Dates in requests come as yyyyMMdd; lists are newest
 * first (hours in order), PAGE_SIZE a page.
 */
final class IncomeApi {

    static final int PAGE_SIZE = 10;
    /** A day's hours come on one page. */
    static final int HOURS_PAGE_SIZE = 24;

    static void register(StubServer server) {
        MerchantState state = server.state;
        // Income of one kind (type 1 total, 2 business, 3 off-store) by day, with its sum.
        server.route("/v2/income/get_total_list", request -> {
            Account account = request.account();
            List<JsonObject> records = income(state, account, request.intParam("type", 0));
            Map<String, Double> days = new TreeMap<String, Double>((a, b) -> b.compareTo(a));
            double total = 0;
            for (JsonObject record : records) {
                days.merge(record.get("date").getAsString(), record.get("money").getAsDouble(), Double::sum);
                total += record.get("money").getAsDouble();
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Map.Entry<String, Double> day : days.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("date", day.getKey());
                row.addProperty("money", round(day.getValue()));
                rows.add(row);
            }
            int page = Math.max(1, request.intParam("page", 1));
            JsonObject list = MerchantState.pageOf(rows, page, PAGE_SIZE);
            list.addProperty("total_amount", round(total));
            return list;
        });
        // One day's income of one kind (type 0 total, 1 business, 2 off-store) by hour.
        server.route("/v2/income/get_list_by_hour", request -> {
            Account account = request.account();
            String date = request.param("date");
            Map<String, Double> hours = new TreeMap<String, Double>();
            for (JsonObject record : income(state, account, request.intParam("type", -1) + 1)) {
                if (day(record.get("date").getAsString()).equals(date)) {
                    hours.merge(record.get("hour").getAsString(), record.get("money").getAsDouble(), Double::sum);
                }
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Map.Entry<String, Double> hour : hours.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("hour", hour.getKey());
                row.addProperty("money", String.format("%.2f", hour.getValue()));
                rows.add(row);
            }
            return MerchantState.page(rows, Math.max(1, request.intParam("page", 1)), HOURS_PAGE_SIZE);
        });
        // New members by day.
        server.route("/v2/customer/statistics", request -> {
            Map<String, Integer> days = new TreeMap<String, Integer>((a, b) -> b.compareTo(a));
            for (JsonObject member : state.ofMerchant("vip_members", request.account().merchant_id)) {
                days.merge(member.get("date").getAsString(), 1, Integer::sum);
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Map.Entry<String, Integer> day : days.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("date", day.getKey());
                row.addProperty("count", day.getValue());
                rows.add(row);
            }
            return MerchantState.page(rows, Math.max(1, request.intParam("page", 1)), PAGE_SIZE);
        });
        // The merchant's members and its income of each kind so far.
        server.route("/v2/account/stat", request -> {
            Account account = request.account();
            JsonObject stat = new JsonObject();
            stat.addProperty("customer", state.ofMerchant("vip_members", account.merchant_id).size());
            stat.addProperty("income_business", round(sum(income(state, account, 2))));
            stat.addProperty("income_revenue", round(sum(income(state, account, 3))));
            return stat;
        });
        // The members who joined on one day, latest first.
        server.route("/v2/customer/get_list", request -> {
            Account account = request.account();
            String date = request.param("date");
            List<JsonObject> members = state.find("vip_members", member ->
                    member.get("merchant_id").getAsInt() == account.merchant_id
                            && day(member.get("date").getAsString()).equals(date));
            members.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject member : members) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"user_id", "mobile", "date", "time", "from"}) {
                    row.add(field, member.get(field));
                }
                rows.add(row);
            }
            JsonObject list = new JsonObject();
            list.add("list", MerchantState.page(rows, Math.max(1, request.intParam("page", 1)), PAGE_SIZE));
            return list;
        });
    }

    /** The merchant's income records of a kind: 1 all, 2 business, 3 off-store. */
    private static List<JsonObject> income(MerchantState state, Account account, int type) throws ApiError {
        if (type < 1 || type > 3) {
            throw new ApiError(3, "收入类型错误");
        }
        return state.find("income_records", record ->
                record.get("merchant_id").getAsInt() == account.merchant_id
                        && (type == 1 || record.get("type").getAsInt() == type));
    }

    private static double sum(List<JsonObject> records) {
        double total = 0;
        for (JsonObject record : records) {
            total += record.get("money").getAsDouble();
        }
        return total;
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String day(String date) {
        return date.replace("-", "");
    }
}
