// Stand-in back end: the endpoints of one area of the app (see register): the parent merchant's
// dashboard and its sub-merchants' income. Its settlements are CashApi's, as any merchant's.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

/**
 * Sub-merchants are the merchants whose parent_id names the parent's merchant (seed.json's and
 * table parent_sub_merchants {id, name, logo, parent_id}); their income is table parent_income
 * {merchant_id, date yyyy-MM-dd, amount}. Dates in requests come as yyyyMMdd.
 */
final class ParentApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        MerchantState state = server.state;
        server.route("/v2/parentmerchant/income", request -> {
            Account parent = parent(request);
            JsonObject income = new JsonObject();
            income.addProperty("total_amount", IncomeApi.round(sum(state, subIds(state, parent),
                    day(request.param("from_date")), day(request.param("to_date")))));
            return income;
        });
        // The sub-merchants (one of them with mer_basic_id, named like search_keyword) with their
        // income from from_date to to_date, today's when no dates are given.
        server.route("/v2/parentmerchant/sub_merchant_income_by_date", request -> {
            Account parent = parent(request);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            String from = request.param("from_date").isEmpty() ? today : day(request.param("from_date"));
            String to = request.param("to_date").isEmpty() ? today : day(request.param("to_date"));
            String keyword = request.param("search_keyword");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject merchant : subMerchants(state, parent)) {
                int id = merchant.get("id").getAsInt();
                if ((request.param("mer_basic_id").isEmpty() || request.param("mer_basic_id").equals(id + ""))
                        && merchant.get("name").getAsString().contains(keyword)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("mer_basic_id", id);
                    row.addProperty("mer_name", merchant.get("name").getAsString());
                    row.addProperty("mer_logo", merchant.has("logo") ? merchant.get("logo").getAsString() : "");
                    row.addProperty("total_amount", IncomeApi.round(sum(state, List.of(id), from, to)));
                    rows.add(row);
                }
            }
            return MerchantState.page(rows, Math.max(1, request.intParam("page", 1)), PAGE_SIZE);
        });
        // All sub-merchants' income by day (type 1) or by month (type 2), newest first.
        server.route("/v2/parentmerchant/income_list", request -> {
            List<Integer> ids = subIds(state, parent(request));
            List<JsonObject> records = state.find("parent_income",
                    record -> ids.contains(record.get("merchant_id").getAsInt()));
            return incomeList(records, request.intParam("type", 1) == 2 ? 7 : 10, "", request.intParam("page", 1));
        });
        // One sub-merchant's income by day, running back from from_date to to_date (open when empty).
        server.route("/v2/parentmerchant/sub_merchant_income", request -> {
            int id = request.intParam("mer_basic_id", -1);
            if (!subIds(state, parent(request)).contains(id)) {
                throw new ApiError(3, "商户不存在");
            }
            String from = day(request.param("from_date"));
            String to = day(request.param("to_date"));
            List<JsonObject> records = state.find("parent_income", record ->
                    record.get("merchant_id").getAsInt() == id
                            && (from.isEmpty() || day(record.get("date").getAsString()).compareTo(from) <= 0)
                            && (to.isEmpty() || day(record.get("date").getAsString()).compareTo(to) >= 0));
            return incomeList(records, 10, request.param("search_keyword"), request.intParam("page", 1));
        });
    }

    /** The caller, who must be a parent merchant. */
    private static Account parent(Request request) throws ApiError {
        Account account = request.account();
        if (account.account_type != 2) {
            throw new ApiError(3, "不是总店账号");
        }
        return account;
    }

    static List<JsonObject> subMerchants(MerchantState state, Account parent) {
        List<JsonObject> subs = new ArrayList<JsonObject>();
        for (JsonObject merchant : state.merchants) {
            if (merchant.has("parent_id") && merchant.get("parent_id").getAsInt() == parent.merchant_id) {
                subs.add(merchant);
            }
        }
        subs.addAll(state.find("parent_sub_merchants",
                merchant -> merchant.get("parent_id").getAsInt() == parent.merchant_id));
        return subs;
    }

    private static List<Integer> subIds(MerchantState state, Account parent) {
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonObject merchant : subMerchants(state, parent)) {
            ids.add(merchant.get("id").getAsInt());
        }
        return ids;
    }

    /** A date as yyyyMMdd ("" stays ""). */
    private static String day(String date) {
        return date.replace("-", "");
    }

    /** The income of the merchants from one day to another (either open when empty). */
    private static double sum(MerchantState state, List<Integer> ids, String from, String to) {
        double total = 0;
        for (JsonObject record : state.find("parent_income", r -> ids.contains(r.get("merchant_id").getAsInt()))) {
            String date = day(record.get("date").getAsString());
            if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                total += record.get("amount").getAsDouble();
            }
        }
        return total;
    }

    /**
     * The income records summed by the first keyLength characters of their date (a day or a
     * month), those containing keyword, newest first, one page of them with the total of all.
     */
    private static JsonObject incomeList(List<JsonObject> records, int keyLength, String keyword, int page) {
        Map<String, Double> byDate = new TreeMap<String, Double>((a, b) -> b.compareTo(a));
        double total = 0;
        for (JsonObject record : records) {
            String date = record.get("date").getAsString().substring(0, keyLength);
            if (date.contains(keyword)) {
                byDate.merge(date, record.get("amount").getAsDouble(), Double::sum);
                total += record.get("amount").getAsDouble();
            }
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, Double> entry : byDate.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", entry.getKey());
            row.addProperty("amount", entry.getValue());
            rows.add(row);
        }
        JsonObject list = MerchantState.pageOf(rows, Math.max(1, page), PAGE_SIZE);
        list.addProperty("total_amount", IncomeApi.round(total));
        return list;
    }

}
