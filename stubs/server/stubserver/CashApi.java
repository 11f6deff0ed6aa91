// Stand-in back end: rebate invoices, settlements and withdrawals (the "me" screens draw and
// drawcrash, and the pay-password dialog), from the cash_* tables of data/cash.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;

final class CashApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        MerchantState state = server.state;

        // Balances: split income that may be withdrawn, and business income.
        server.route("/v2/withdraw/money", request -> {
            JsonObject wallet = wallet(state, request.account());
            JsonObject data = new JsonObject();
            data.add("rebate_amount", wallet.get("rebate_amount"));
            data.add("settlement_amount", wallet.get("settlement_amount"));
            return data;
        });
        server.route("/Api/Purse/queryBalance", request -> {
            JsonObject wallet = wallet(state, request.account());
            JsonObject data = new JsonObject();
            data.add("balance", wallet.get("settlement_amount"));
            data.add("divideBalance", wallet.get("rebate_amount"));
            return data;
        });

        // Settlement records of the merchant, newest first; type 1 business income, 2 withdrawals
        // (absent: both); pageSize rows a page (10 when absent).
        server.route("/v2/settlement/get_list", request -> {
            Account account = request.account();
            int type = request.intParam("type", 0);
            List<JsonObject> records = state.find("cash_settlements",
                    r -> r.get("merchant_id").getAsInt() == account.merchant_id
                            && (type == 0 || r.get("type").getAsInt() == type));
            records.sort(Comparator.comparingInt((JsonObject r) -> r.get("settlement_id").getAsInt())
                    .reversed());
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement record
                    : MerchantState.page(records, request.intParam("page", 1), request.intParam("pageSize", PAGE_SIZE))) {
                list.add(settlementView(state, record.getAsJsonObject()));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("/v2/settlement/income_detail", request -> {
            Account account = request.account();
            int id = request.intParam("settlement_id", 0);
            for (JsonObject record : state.ofMerchant("cash_settlements", account.merchant_id)) {
                if (record.get("settlement_id").getAsInt() == id) {
                    return settlementView(state, record);
                }
            }
            throw new ApiError(1, "结算记录不存在");
        });

        server.route("/v2/merchant/bank", request -> {
            JsonArray banks = new JsonArray();
            for (JsonObject bank : state.ofMerchant("cash_banks", request.account().merchant_id)) {
                String number = bank.get("card_number").getAsString();
                JsonObject item = new JsonObject();
                item.add("mer_bank_id", bank.get("mer_bank_id"));
                item.add("name", bank.get("name"));
                item.addProperty("tail_number", number.substring(Math.max(0, number.length() - 4)));
                banks.add(item);
            }
            return banks;
        });
        server.route("/v2/express/get_list", request -> {
            request.account();
            return state.table("cash_express");
        });

        // A withdrawal: split income from the pay-password dialog (password = md5 of the pay
        // password), or business income from the older screen (withdrawType 1, password =
        // md5(md5(owner mobile + md5 of the pay password) + encrypt)).
        server.route("/v2/withdraw/action", request -> {
            Account account = request.account();
            boolean older = !request.param("encrypt").isEmpty();
            List<JsonObject> passwords = state.ofMerchant("cash_pay_passwords", account.merchant_id);
            if (passwords.isEmpty()) {
                throw new ApiError(11, "未设置结算密码");
            }
            String stored = passwords.get(0).get("password").getAsString();
            String expected = older
                    ? StubServer.md5(StubServer.md5(ownerMobile(state, account) + stored)
                            + request.param("encrypt"))
                    : stored;
            if (!expected.equals(request.param("password"))) {
                throw new ApiError(12, "结算密码错误");
            }
            JsonObject wallet = wallet(state, account);
            String field = older ? "settlement_amount" : "rebate_amount";
            double money;
            try {
                money = Double.parseDouble(request.param("money"));
            } catch (NumberFormatException e) {
                throw new ApiError(13, "请输入正确的结算金额");
            }
            if (money <= 0 || money > wallet.get(field).getAsDouble()) {
                throw new ApiError(13, "请输入正确的结算金额");
            }
            int bankId = request.intParam(older ? "userBankCardId" : "bank_id", 0);
            if (state.find("cash_banks", b -> b.get("merchant_id").getAsInt() == account.merchant_id
                    && b.get("mer_bank_id").getAsInt() == bankId).isEmpty()) {
                throw new ApiError(14, "请选择银行卡");
            }
            if (!older && request.param("express_number_id").isEmpty()) {
                throw new ApiError(15, "请输入快递单号");
            }
            wallet.addProperty(field, round(wallet.get(field).getAsDouble() - money));
            int id = state.nextId("cash_settlements", "settlement_id");
            JsonObject record = new JsonObject();
            record.addProperty("settlement_id", id);
            record.addProperty("merchant_id", account.merchant_id);
            record.addProperty("type", older ? 1 : 2);
            record.addProperty("money", round(money));
            record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            record.addProperty("user_name", account.name);
            record.addProperty("status", 1);
            record.addProperty("start_settlement_time", "");
            record.addProperty("end_settlement_time", "");
            record.addProperty("mer_bank_id", bankId);
            record.addProperty("update_time", now());
            record.addProperty("express_id", request.intParam("express_id", 0));
            record.addProperty("express_number_id", request.param("express_number_id"));
            state.table("cash_settlements").add(record);
            JsonObject data = new JsonObject();
            data.addProperty("withdraw_id", String.valueOf(id));
            return data;
        });

        // Rebate invoices: what may still be invoiced is the rebate total less every invoice
        // that was not refused (status 2).
        server.route("/v2/invoice/info", request -> {
            Account account = request.account();
            JsonObject info = invoiceAccount(state, account).deepCopy();
            info.remove("merchant_id");
            info.remove("rebate_total");
            info.addProperty("un_invoice_money", uninvoiced(state, account));
            return info;
        });
        server.route("/v2/invoice/apply", request -> {
            Account account = request.account();
            JsonObject info = invoiceAccount(state, account);
            double money;
            try {
                money = Double.parseDouble(request.param("money"));
            } catch (NumberFormatException e) {
                throw new ApiError(1, "申请金额不能为空");
            }
            if (money < info.get("min_money").getAsDouble()) {
                throw new ApiError(1, "申请发票金额不能小于" + info.get("min_money").getAsDouble() + "元");
            }
            if (money > uninvoiced(state, account)) {
                throw new ApiError(1, "可申请发票额度不足");
            }
            if (money > info.get("max_money").getAsDouble()) {
                throw new ApiError(1, "申请发票金额不能大于" + info.get("max_money").getAsDouble() + "元");
            }
            for (String name : new String[] {"receiver_name", "receiver_mobile", "receiver_address"}) {
                if (request.param(name).isEmpty()) {
                    throw new ApiError(1, "收票信息不完整");
                }
            }
            int type = request.intParam("invoice_type", 0);
            if (type < 1 || type > 3) {
                throw new ApiError(1, "发票类型错误");
            }
            JsonObject invoice = new JsonObject();
            int id = state.nextId("cash_invoices", "invoice_id");
            invoice.addProperty("invoice_id", id);
            invoice.addProperty("merchant_id", account.merchant_id);
            invoice.addProperty("money", round(money));
            invoice.addProperty("apply_time", now());
            invoice.addProperty("send_time", "");
            invoice.addProperty("status", 1);
            invoice.addProperty("title", request.param("rebate_title"));
            invoice.addProperty("type", type);
            invoice.addProperty("number_id", "");
            invoice.addProperty("receiver_name", request.param("receiver_name"));
            invoice.addProperty("receiver_mobile", request.param("receiver_mobile"));
            invoice.addProperty("receiver_address", request.param("receiver_address"));
            invoice.addProperty("express_id", 0);
            invoice.addProperty("express_name", "");
            invoice.addProperty("express_number_id", "");
            state.table("cash_invoices").add(invoice);
            JsonObject data = new JsonObject();
            data.addProperty("invoice_id", id);
            return data;
        });
        server.route("/v2/invoice/history", request -> {
            List<JsonObject> invoices = state.ofMerchant("cash_invoices", request.account().merchant_id);
            invoices.sort(Comparator.comparingInt((JsonObject r) -> r.get("invoice_id").getAsInt())
                    .reversed());
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement record
                    : MerchantState.page(invoices, request.intParam("page", 1), PAGE_SIZE)) {
                JsonObject item = new JsonObject();
                for (String name : new String[] {"invoice_id", "money", "apply_time", "send_time", "status"}) {
                    item.add(name, record.getAsJsonObject().get(name));
                }
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("/v2/invoice/detail", request -> {
            Account account = request.account();
            int id = request.intParam("invoice_id", 0);
            for (JsonObject invoice : state.ofMerchant("cash_invoices", account.merchant_id)) {
                if (invoice.get("invoice_id").getAsInt() == id) {
                    return invoice;
                }
            }
            throw new ApiError(1, "发票不存在");
        });
    }

    private static JsonObject wallet(MerchantState state, Account account) {
        List<JsonObject> wallets = state.ofMerchant("cash_wallets", account.merchant_id);
        if (wallets.isEmpty()) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("merchant_id", account.merchant_id);
            wallet.addProperty("rebate_amount", 0);
            wallet.addProperty("settlement_amount", 0);
            state.table("cash_wallets").add(wallet);
            return wallet;
        }
        return wallets.get(0);
    }

    private static JsonObject invoiceAccount(MerchantState state, Account account) throws ApiError {
        List<JsonObject> infos = state.ofMerchant("cash_invoice_accounts", account.merchant_id);
        if (infos.isEmpty()) {
            throw new ApiError(1, "暂无可申请的让利发票");
        }
        return infos.get(0);
    }

    private static double uninvoiced(MerchantState state, Account account) throws ApiError {
        double left = invoiceAccount(state, account).get("rebate_total").getAsDouble();
        for (JsonObject invoice : state.ofMerchant("cash_invoices", account.merchant_id)) {
            if (invoice.get("status").getAsInt() != 2) {
                left -= invoice.get("money").getAsDouble();
            }
        }
        return round(Math.max(0, left));
    }

    /** A settlement record with the name, number and holder of the bank card it was paid to. */
    private static JsonObject settlementView(MerchantState state, JsonObject record) {
        JsonObject view = record.deepCopy();
        int bankId = record.get("mer_bank_id").getAsInt();
        for (JsonObject bank : state.find("cash_banks", b -> b.get("mer_bank_id").getAsInt() == bankId)) {
            view.addProperty("bank_card_id", bankId);
            view.add("bank_name", bank.get("name"));
            view.add("bank_card_number", bank.get("card_number"));
            view.add("bank_account_name", bank.get("account_name"));
        }
        return view;
    }

    /** The mobile of the merchant's owner (role 1), which the older screens hash the password with. */
    private static String ownerMobile(MerchantState state, Account account) {
        for (Account other : state.accounts) {
            if (other.merchant_id == account.merchant_id && other.account_role == 1) {
                return other.mobile;
            }
        }
        return "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
