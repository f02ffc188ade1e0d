// A stand-in for the app's backend server: the wallet credit after a payment (the user's WALLET_AMOUNT
// rises by the amount, and the credit is recorded in the user's list "transactions", both shown by
// stub/user?id=), and for the currency rate service at MyConfig.CURRENCY_URL (latest?apikey=…&symbols=…:
// units per US dollar of each requested currency, from a small fixed table).
package com.dorviRio.stubs;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallet {

    /** Units of each currency per US dollar. */
    private static final Map<String, String> RATES = new LinkedHashMap<>();

    static {
        RATES.put("INR", "83.20");
        RATES.put("EUR", "0.92");
        RATES.put("GBP", "0.79");
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("currency/latest", Wallet::rates);
        routes.put("add_wallet_amount.php", Wallet::credit);
    }

    /** symbols: comma-separated currency codes; unknown ones are left out. */
    static void rates(Req req) throws Exception {
        Map<String, String> rates = new LinkedHashMap<>();
        for (String symbol : req.get("symbols").toUpperCase().split(",")) {
            if (RATES.containsKey(symbol.trim())) {
                rates.put(symbol.trim(), RATES.get(symbol.trim()));
            }
        }
        req.json(Req.map("success", true, "base", "USD", "rates", rates));
    }

    /** user_id, amount (whole rupees), payment_id, payment_method (JSON); replies the new balance. */
    @SuppressWarnings("unchecked")
    static void credit(Req req) throws Exception {
        String id = req.get("user_id"), amount = req.get("amount");
        if (Store.user(id) == null || !amount.matches("[1-9][0-9]{0,6}") || req.get("payment_id").isEmpty()) {
            req.row("code", "false");
            return;
        }
        String balance;
        synchronized (Store.class) {
            Map<String, Object> user = Store.user(id);
            balance = String.valueOf(Integer.parseInt(String.valueOf(user.get("WALLET_AMOUNT"))) + Integer.parseInt(amount));
            List<Object> log = user.get("transactions") == null ? new ArrayList<>() : new ArrayList<>((List<Object>) user.get("transactions"));
            log.add(Req.map("type", "credit", "amount", amount, "payment_id", req.get("payment_id"),
                    "payment_method", req.get("payment_method"), "balance", balance, "time", Instant.now().toString()));
            Store.update(id, Req.map("WALLET_AMOUNT", balance, "transactions", log));
        }
        BackendServer.log("wallet of user " + id + " credited " + amount + ", balance " + balance);
        req.row("code", "true", "wallet_amount", balance);
    }
}
