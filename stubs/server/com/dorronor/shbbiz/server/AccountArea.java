/* Backend stand-in: the account area: SMS and image codes, logins, registration, password reset, logout, cancellation. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

final class AccountArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handlePublic("magic/sendsms", this::sendSms);
        server.handlePublic("magic/verify", this::verify);
        server.handlePublic("biz/account/smslogin", this::smsLogin);
        server.handlePublic("biz/account/login", this::login);
        server.handlePublic("biz/account/forgot", this::forgot);
        server.handlePublic("biz/account/setmobile", this::register);
        server.handle("biz/account/logout", this::logout);
        server.handle("biz/shop/shop/cancelAccount", this::cancel);
    }

    /**
     * {mobile, img_code?}. Sends a 6-digit code (printed on the console, the SMS gateway's stand-in).
     * Within app.sms_interval_seconds of the last SMS it fails with 218; from the app.sms_captcha_after-th
     * SMS of a mobile on, it first wants the image code of this session and answers sms_code "1" until it gets it.
     */
    private Object sendSms(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw ApiError.fail("手机号格式不正确");
        JsonObject app = req.state.app();
        State.Sms sms = req.state.sms.get(mobile);
        if (sms == null) req.state.sms.put(mobile, sms = new State.Sms());
        long now = System.currentTimeMillis();
        if (sms.sends > 0 && now - sms.sentAt < app.get("sms_interval_seconds").getAsLong() * 1000) {
            throw new ApiError("218", "两次间隔不能少于1分钟");
        }
        JsonObject answer = new JsonObject();
        if (sms.sends >= app.get("sms_captcha_after").getAsInt()) {
            String shown = req.session == null ? null : req.state.captchas.remove(req.session);
            String typed = req.str("img_code");
            if (shown == null || typed == null || !shown.equalsIgnoreCase(typed.trim())) {
                answer.addProperty("sms_code", "1");
                return answer;
            }
        }
        sms.code = State.randomDigits(6);
        sms.sentAt = now;
        sms.sends++;
        System.out.println("[SMS to " + mobile + "] 您的验证码是" + sms.code + "，请勿泄露给他人。");
        answer.addProperty("sms_code", "0");
        return answer;
    }

    /** The image code: a PNG of 4 digits, kept for the session (PHPSESSID cookie, set when new). */
    private Object verify(Request req) {
        String session = req.session != null ? req.session : State.randomHex(12);
        String code = State.randomDigits(4);
        req.state.captchas.put(session, code);
        System.out.println("[image code for " + session + "] " + code);
        return new BackendServer.Raw("image/png", png(code)).header("Set-Cookie", "PHPSESSID=" + session + "; Path=/");
    }

    /** {mobile, passwd = the SMS code, register_id} -> a new token. */
    private Object smsLogin(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        String code = req.need("passwd", "请输入验证码");
        JsonObject account = req.state.accountOf(mobile);
        if (account == null || !mobile.equals(State.str(account, "mobile"))) throw ApiError.fail("该手机号未注册商户");
        useSmsCode(req.state, mobile, code);
        return loggedIn(req, account);
    }

    /** {mobile = mobile or account name, passwd, register_id} -> a new token. */
    private Object login(Request req) {
        String name = req.need("mobile", "请输入账号");
        String passwd = req.need("passwd", "请输入密码");
        JsonObject account = req.state.accountOf(name);
        if (account == null || !passwd.equals(State.str(account, "passwd"))) throw ApiError.fail("账号或密码错误");
        return loggedIn(req, account);
    }

    /** {mobile, sms_code, new_passwd} -> the password is changed. */
    private Object forgot(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        String code = req.need("sms_code", "请输入验证码");
        String passwd = req.need("new_passwd", "请输入新密码");
        JsonObject account = req.state.accountOf(mobile);
        if (account == null || !mobile.equals(State.str(account, "mobile"))) throw ApiError.fail("该手机号未注册商户");
        if (passwd.length() < 6) throw ApiError.fail("密码不能少于6位");
        useSmsCode(req.state, mobile, code);
        account.addProperty("passwd", passwd);
        return null;
    }

    /** {mobile, sms_code, passwd} -> a new account with a new shop, not yet verified. */
    private Object register(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        String code = req.need("sms_code", "请输入验证码");
        String passwd = req.need("passwd", "请输入密码");
        if (req.state.accountOf(mobile) != null) throw ApiError.fail("该手机号已注册");
        if (passwd.length() < 6) throw ApiError.fail("密码不能少于6位");
        useSmsCode(req.state, mobile, code);
        String shopId = String.valueOf(100 + req.state.list("more_accounts").size());
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", shopId);
        shop.addProperty("title", "");
        shop.addProperty("mobile", mobile);
        shop.addProperty("is_verify", "0");
        shop.addProperty("tmpl_type", "1");
        shop.addProperty("printtype", "0");
        JsonObject account = new JsonObject();
        account.addProperty("account", mobile);
        account.addProperty("mobile", mobile);
        account.addProperty("passwd", passwd);
        account.addProperty("shop_id", shopId);
        account.addProperty("register_id", "");
        account.add("shop", shop);
        req.state.list("more_accounts").add(account);
        return null;
    }

    /** {register_id} -> the token is dropped and the device unbound from push. */
    private Object logout(Request req) {
        JsonObject account = accountOfToken(req);
        req.state.tokens.remove(req.token);
        String registerId = req.str("register_id");
        if (registerId != null && registerId.equals(State.str(account, "register_id"))) account.addProperty("register_id", "");
        return null;
    }

    /** {shop_id, mobile, register_id} of the logged-in shop -> the account is gone, with every token of it. */
    private Object cancel(Request req) {
        JsonObject account = accountOfToken(req);
        if (!State.str(account, "shop_id").equals(req.str("shop_id")) || !State.str(account, "mobile").equals(req.str("mobile"))) {
            throw ApiError.fail("账号信息不符");
        }
        String shopId = req.state.tokens.get(req.token);
        req.state.tokens.values().removeIf(shopId::equals);
        // the account can no longer log in: neither its mobile, name nor password match anything
        for (String key : new String[]{"mobile", "account", "passwd"}) account.addProperty(key, "");
        account.addProperty("register_id", "");
        return null;
    }

    private static JsonObject accountOfToken(Request req) {
        String shopId = req.state.tokens.get(req.token);
        for (JsonObject a : req.state.accounts()) {
            if (State.str(a, "shop_id").equals(shopId)) return a;
        }
        throw ApiError.fail("账号不存在");
    }

    private static void useSmsCode(State state, String mobile, String code) {
        State.Sms sms = state.sms.get(mobile);
        if (sms == null || sms.code == null || !sms.code.equals(code)) throw ApiError.fail("验证码不正确");
        sms.code = null;
    }

    private static JsonObject loggedIn(Request req, JsonObject account) {
        String registerId = req.str("register_id");
        if (registerId != null && !registerId.isEmpty()) account.addProperty("register_id", registerId);
        String token = req.state.issueToken(State.str(account, "shop_id"));
        JsonObject shop = req.state.shopOf(token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("shop_id", State.str(account, "shop_id"));
        data.addProperty("mobile", State.str(account, "mobile"));
        data.addProperty("shop_title", State.str(shop, "title"));
        data.addProperty("logo", State.str(shop, "logo"));
        return data;
    }

    /** 5x7 digits, one string of 35 dots each. */
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private static byte[] png(String code) {
        int scale = 4;
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Random random = new Random();
        for (int y = 0; y < 44; y++)
            for (int x = 0; x < 120; x++) img.setRGB(x, y, random.nextInt(12) == 0 ? 0xb0b0b0 : 0xf4f4f4);
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            int left = 8 + i * 28;
            int top = 4 + random.nextInt(9);
            for (int d = 0; d < 35; d++) {
                if (glyph.charAt(d) != '1') continue;
                for (int dy = 0; dy < scale; dy++)
                    for (int dx = 0; dx < scale; dx++) img.setRGB(left + (d % 5) * scale + dx, top + (d / 5) * scale + dy, 0x2050a0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
