/* Backend stand-in: the shop's money: the balance with its log (biz/shop/money/log), one entry (log_detail) and a withdrawal (tixian). */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class MoneyArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/shop/money/log", this::log);
        server.handle("biz/shop/money/log_detail", this::logDetail);
        server.handle("biz/shop/money/tixian", this::withdraw);
    }

    /** {page} -> money (the balance) and items, the log newest first. */
    private Object log(Request req) {
        JsonObject data = CommentArea.page(req, req.state.list("money_logs"));
        data.addProperty("money", State.str(req.state.area("money"), "balance"));
        return data;
    }

    private Object logDetail(Request req) {
        JsonObject data = new JsonObject();
        data.add("log", req.state.entry("money_logs", "log_id", req.need("log_id", "明细ID不能为空"), "明细不存在").deepCopy());
        return data;
    }

    /** {money}: more than 0 and at most the balance; takes it off the balance and logs it. */
    private Object withdraw(Request req) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.need("money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw ApiError.fail("提现金额不正确");
        }
        JsonObject money = req.state.area("money");
        BigDecimal balance = new BigDecimal(State.str(money, "balance"));
        if (amount.signum() <= 0 || amount.scale() > 2) throw ApiError.fail("提现金额不正确");
        if (amount.compareTo(balance) > 0) throw ApiError.fail("提现金额不能大于余额");
        money.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
        JsonArray logs = req.state.list("money_logs");
        JsonObject log = new JsonObject();
        log.addProperty("log_id", String.valueOf(logs.size() + 1));
        log.addProperty("intro", "提现");
        log.addProperty("money", amount.negate().setScale(2).toPlainString());
        log.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        logs.add(log);
        return null;
    }
}
