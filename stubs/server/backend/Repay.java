// Stands in for the app's HTTP backend: credit cards, payment channels, repayment plans, cash-out
// and the bill, computed from what the app sent before.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import backend.BackendStandIn.Fail;
import backend.BackendStandIn.Req;
import backend.Model.Card;
import backend.Model.Plan;
import backend.Model.Row;
import backend.Model.User;

import static backend.BackendStandIn.fail;
import static backend.BackendStandIn.failIf;
import static backend.BackendStandIn.map;
import static backend.BackendStandIn.str;

/**
 * Registers route handlers in the shared map; each takes a request and works on the backend's
 * cards, plans, SMS codes and seq counter, and failures leave through failIf or fail. Plans are
 * made in order: checkPlan remembers the checked channel and lists the templates whose
 * per-consumption limits fit. createPlan builds a draft whose amounts are split to the cent across
 * the chosen days. beginPlan checks the pay password and commits the draft. A card with an active
 * plan cannot be edited, deleted or given another plan. The bill merges executed rows, cash-out
 * orders and earnings, newest first.
 */
final class Repay {

    private Repay() {
    }

    static void addRoutes(BackendStandIn b, Map<String, Function<Req, Object>> routes) {
        routes.put("bankcard/CreditCardList", r -> cardList(b, r.u));
        routes.put("bankcard/addCreditCard", r -> addCard(b, r));
        routes.put("bankcard/editCreditCard", r -> editCard(b, r));
        routes.put("bankcard/CreditCardDelete", r -> {
            Card c = card(b, r.u, r.s("cardId"));
            failIf(active(b, c) != null, "该卡有执行中的计划，不能删除");
            b.cards.remove(c.cardId);
            return null;
        });
        routes.put("aisleCommon/aisleList", r -> aisleList(b, r));
        routes.put("bindCard/aisleBindCard", r -> bindCard(b, r));
        routes.put("aisleValidate/sendCode", r -> {
            Map<String, Object> extra = BackendStandIn.json(r.s("extra"));
            Card c = card(b, r.u, str(extra, "cardId"));
            b.channelCodes.put(c.cardId + ":" + str(extra, "channelId"), b.sendSms(c.mobile));
            return null;
        });
        routes.put("aisleValidate/smsVerify", r -> {
            Map<String, Object> extra = BackendStandIn.json(r.s("extra"));
            Card c = card(b, r.u, str(extra, "cardId"));
            String key = c.cardId + ":" + str(extra, "channelId");
            failIf(!r.s("authcode").trim().equals(b.channelCodes.get(key)), "验证码错误");
            b.channelCodes.remove(key);
            c.verified.add(Integer.parseInt(str(extra, "channelId")));
            r.msg = "绑卡成功";
            return null;
        });
        routes.put("plan/checkPlan", r -> checkPlan(b, r));
        routes.put("plan/createPlan", r -> createPlan(b, r));
        routes.put("plan/beginPlan", r -> beginPlan(b, r));
        routes.put("plan/stopPlan", r -> {
            b.checkPayPassword(r.u, r.s("payPassword"));
            Plan p = plan(b, r.u, r.s("planId"), r.s("cardId"));
            failIf(!p.active(b.nowMinute()), "计划已结束");
            for (Row row : p.rows) {
                row.cancelled = !row.done(b.nowMinute());
            }
            p.stopped = true;
            p.updateTime = b.fmt("yyyy-MM-dd HH:mm:ss");
            return null;
        });
        routes.put("plan/cardPlanDetail", r -> {
            Plan p = latest(b, card(b, r.u, r.s("cardId")));
            String now = b.nowMinute();
            int left = 0;
            for (Row row : p == null ? Collections.<Row>emptyList() : p.rows) {
                left += row.type == 2 && !row.cancelled && !row.done(now) ? 1 : 0;
            }
            return p == null ? null : map("plan", p.json(now), "details", p.rowsJson(now), "consume",
                    Catalog.money(p.sum(1, false, now)), "repaymentNum", String.valueOf(left), "repayment", Catalog.money(p.sum(2, false, now)));
        });
        routes.put("plan/getCardAllPlan", r -> {
            Card c = card(b, r.u, r.s("cardId"));
            List<Object> list = new ArrayList<>();
            for (int i = b.plans.size() - 1; i >= 0; i--) {
                if (b.plans.get(i).cardId == c.cardId) {
                    list.add(b.plans.get(i).json(b.nowMinute()));
                }
            }
            return list;
        });
        routes.put("plan/getCardPlanDetail", r -> plan(b, r.u, r.s("planId"), r.s("cardId")).rowsJson(b.nowMinute()));
        routes.put("plan/getUserPlan", r -> {
            List<Object> list = new ArrayList<>();
            for (Card c : b.cards.values()) {
                Plan p = c.userId == r.u.userId ? latest(b, c) : null;
                if (p != null) {
                    list.add(map("bankId", c.bankId, "lastNumber", c.lastNumber(), "plan", p.json(b.nowMinute())));
                }
            }
            return list;
        });
        routes.put("bill/getBill", r -> map("data", Catalog.page(bill(b, r.u, r.s("type").trim()), r.s("currentPage"))));
        routes.put("aisleCommon/mccList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] m : "2".equals(r.s("channelType").trim()) ? Catalog.MERCHANTS : new String[0][]) {
                list.add(map("mcc", m[0], "mccName", m[1], "payRate", m[2] + "%", "repayRete", m[3],
                        "minAmount", m[4], "maxAmount", m[5], "startTime", m[6], "endTime", m[7]));
            }
            return list;
        });
        routes.put("cashPlan/createPlan", r -> cash(b, r));
    }

    // ---------------------------------------------------------------- cards

    static List<Object> cardList(BackendStandIn b, User u) {
        List<Object> list = new ArrayList<>();
        for (Card c : b.cards.values()) {
            if (c.userId == u.userId) {
                Plan p = latest(b, c);
                list.add(map("cardId", c.cardId, "bankId", c.bankId, "cardNumber", c.cardNumber, "lastNumber", c.lastNumber(),
                        "validity", c.validity, "cvn2", c.cvn2, "creditLine", c.creditLine, "billDate", c.billDate,
                        "dueDate", c.dueDate, "mobile", c.mobile, "state", p == null ? 0 : p.cardState(b.nowMinute())));
            }
        }
        return list;
    }

    private static Card card(BackendStandIn b, User u, String cardId) {
        Card c = cardId.trim().matches("\\d+") ? b.cards.get(Integer.parseInt(cardId.trim())) : null;
        failIf(c == null || c.userId != u.userId, "信用卡不存在");
        return c;
    }

    private static Object addCard(BackendStandIn b, Req r) {
        Map<String, Object> m = BackendStandIn.json(Catalog.decrypt(r.s("request")));
        failIf(r.u.real == null, "请先完成实名认证");
        Card c = new Card();
        c.userId = r.u.userId;
        fill(b, c, m, true);
        c.cardId = ++b.seq;
        b.cards.put(c.cardId, c);
        return b.takeCardNextStep();
    }

    private static Object editCard(BackendStandIn b, Req r) {
        Map<String, Object> m = BackendStandIn.json(Catalog.decrypt(r.s("request")));
        Card c = card(b, r.u, str(m, "cardId"));
        failIf(active(b, c) != null, "该卡有执行中的计划，不能修改");
        fill(b, c, m, false);
        return null;
    }

    /** Copies the request's card fields onto the card; all of them are needed when adding. */
    private static void fill(BackendStandIn b, Card c, Map<String, Object> m, boolean all) {
        m.put("cvn2", str(m, "cvn2").isEmpty() ? str(m, "cVN2") : str(m, "cvn2"));
        for (String k : new String[]{"cardNumber", "bankId", "validity", "cvn2", "creditLine", "billDate", "dueDate", "mobile"}) {
            m.put(k, str(m, k).trim());
            failIf(all && str(m, k).isEmpty(), "信用卡信息不完整：" + k);
        }
        String number = str(m, "cardNumber").replace(" ", "");
        if (!number.isEmpty()) {
            failIf(!number.matches("\\d{12,19}"), "信用卡号格式不正确");
            for (Card o : b.cards.values()) {
                failIf(o != c && o.userId == c.userId && o.cardNumber.equals(number), "该信用卡已添加");
            }
            c.cardNumber = number;
        }
        failIf(!str(m, "mobile").matches("(1\\d{10})?"), "预留手机号格式不正确");
        c.bankId = str(m, "bankId").isEmpty() ? c.bankId : number(str(m, "bankId"), 0, Integer.MAX_VALUE, "银行");
        c.validity = str(m, "validity").isEmpty() ? c.validity : str(m, "validity");
        c.cvn2 = str(m, "cvn2").isEmpty() ? c.cvn2 : str(m, "cvn2");
        c.creditLine = str(m, "creditLine").isEmpty() ? c.creditLine
                : String.valueOf(number(str(m, "creditLine"), 1, Integer.MAX_VALUE, "信用额度"));
        c.billDate = str(m, "billDate").isEmpty() ? c.billDate : number(str(m, "billDate"), 1, 31, "账单日");
        c.dueDate = str(m, "dueDate").isEmpty() ? c.dueDate : number(str(m, "dueDate"), 1, 31, "还款日");
        c.mobile = str(m, "mobile").isEmpty() ? c.mobile : str(m, "mobile");
    }

    private static int number(String s, int min, int max, String what) {
        try {
            int n = (int) Double.parseDouble(s);
            if (n >= min && n <= max) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the message below
        }
        throw fail(what + "不正确");
    }

    // ---------------------------------------------------------------- channels

    private static int status(Card c, Object[] ch) {
        return !(Boolean) ch[2] ? 2 : c.verified.contains((Integer) ch[0]) ? 0 : 1;
    }

    private static Object aisleList(BackendStandIn b, Req r) {
        Card c = card(b, r.u, r.s("cardId"));
        Plan last = latest(b, c);
        List<Map<String, Object>> list = new ArrayList<>();
        boolean lastServed = false;
        for (Object[] ch : Catalog.CHANNELS) {
            lastServed |= Catalog.serves(ch, c.bankId) && last != null && last.channelId == (Integer) ch[0];
        }
        for (Object[] ch : Catalog.CHANNELS) {
            if (Catalog.serves(ch, c.bankId)) {
                boolean selected = lastServed ? last.channelId == (Integer) ch[0] : list.isEmpty();
                list.add(map("channelId", ch[0], "channelName", ch[1], "channelBankCheckStatus", status(c, ch),
                        "isSelect", selected ? 0 : 1, "depict", ch[5]));
            }
        }
        return list;
    }

    /** The channel for this card, which must serve its bank and have passed its SMS check if it needs one. */
    private static Object[] usable(Card c, String channelId) {
        Object[] ch = channelId.trim().matches("\\d+") ? Catalog.channel(Integer.parseInt(channelId.trim())) : null;
        failIf(ch == null || !Catalog.serves(ch, c.bankId), "该通道不支持此银行卡");
        return ch;
    }

    private static Object bindCard(BackendStandIn b, Req r) {
        Card c = card(b, r.u, r.s("cardId"));
        Object[] ch = usable(c, r.s("channelId"));
        if (b.cardNextStep != null || status(c, ch) != 1) {
            return b.takeCardNextStep();
        }
        b.channelCodes.put(c.cardId + ":" + ch[0], b.sendSms(c.mobile));
        return map("type", "sendCode", "extra",
                map("mobile", c.mobile, "cardId", String.valueOf(c.cardId), "channelId", String.valueOf(ch[0])));
    }

    // ---------------------------------------------------------------- plans

    private static Plan latest(BackendStandIn b, Card c) {
        for (int i = b.plans.size() - 1; i >= 0; i--) {
            if (b.plans.get(i).cardId == c.cardId) {
                return b.plans.get(i);
            }
        }
        return null;
    }

    private static Plan active(BackendStandIn b, Card c) {
        Plan p = latest(b, c);
        return p != null && p.active(b.nowMinute()) ? p : null;
    }

    private static Plan plan(BackendStandIn b, User u, String planId, String cardId) {
        for (Plan p : b.plans) {
            if (p.userId == u.userId && String.valueOf(p.planId).equals(planId.trim())
                    && String.valueOf(p.cardId).equals(cardId.trim())) {
                return p;
            }
        }
        throw fail("计划不存在");
    }

    /** Plan creation belongs to paid members (user/userPower code 1). */
    private static void needPower(User u) {
        failIf(u.vipLevel < 1, "请先开通会员后再创建计划");
    }

    private static Card planCard(BackendStandIn b, User u, Card c, String channelId) {
        needPower(u);
        failIf(active(b, c) != null, "该卡已有执行中的计划");
        failIf(channelId != null && status(c, usable(c, channelId)) == 1, "请先完成通道绑卡验证");
        return c;
    }

    /** Splits an amount into n parts in cents, the first ones a cent larger where it does not divide. */
    private static double[] split(double total, int n) {
        long cents = Math.round(total * 100);
        double[] parts = new double[n];
        for (int i = 0; i < n; i++) {
            parts[i] = (cents / n + (i < cents % n ? 1 : 0)) / 100.0;
        }
        return parts;
    }

    /** One day's consumption: the repayment plus its fee (rate %) plus 1.00 for the repayment. */
    private static double dayConsume(double repay, double rate) {
        return Catalog.round2(repay + Catalog.round2(repay * rate / 100) + 1.00);
    }

    private static Object checkPlan(BackendStandIn b, Req r) {
        Card c = planCard(b, r.u, card(b, r.u, r.s("cardId")), r.s("channelId"));
        double amount = r.d("repaymentMoney"), balance = r.d("cardBalance");
        int n = r.i("repaymentNum");
        failIf(amount <= 0 || balance <= 0 || n < 1, "还款金额、还款次数与卡余额须大于0");
        r.u.checkedChannel = r.s("channelId").trim();
        double[] reps = split(amount, n);
        double rate = Double.parseDouble(r.u.fee());
        double most = dayConsume(reps[0], rate), least = dayConsume(reps[n - 1], rate);
        List<Object> list = new ArrayList<>();
        for (int[] t : Catalog.TEMPLATES) {
            if (most <= balance && least / t[1] >= t[2] && most / t[1] <= t[3]) {
                list.add(map("planId", t[0], "planName", Catalog.TEMPLATE_NAMES[t[0] - 1], "maxNumber", t[1],
                        "minAmount", t[2], "maxAmount", t[3]));
            }
        }
        return list;
    }

    private static Object createPlan(BackendStandIn b, Req r) {
        Card c = planCard(b, r.u, card(b, r.u, r.s("cardId")), null);
        int[] t = Catalog.template(r.i("planId"));
        failIf(t == null, "请选择消费计划");
        double amount = r.d("repaymentMoney"), balance = r.d("cardBalance");
        int n = r.i("repaymentNum");
        failIf(amount <= 0 || balance <= 0 || n < 1, "还款金额、还款次数与卡余额须大于0");
        List<String> days = new ArrayList<>();
        for (String d : r.s("repaymentDay").split(",")) {
            String day = d.trim().length() >= 10 ? d.trim().substring(0, 10) : d.trim();
            failIf(!day.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(b.fmt("yyyy-MM-dd")) < 0 || days.contains(day), "还款日期不正确：" + d);
            days.add(day);
        }
        failIf(days.size() != n, "还款日期数须与还款次数一致");
        Collections.sort(days);
        double rate = Double.parseDouble(r.u.fee());
        double[] reps = split(amount, n);
        Plan p = new Plan();
        p.planId = ++b.seq;
        p.userId = r.u.userId;
        p.cardId = c.cardId;
        p.bankName = Catalog.bankName(c.bankId);
        p.lastNumber = c.lastNumber();
        p.channelId = r.u.checkedChannel != null && r.u.checkedChannel.matches("\\d+") ? Integer.parseInt(r.u.checkedChannel) : 0;
        p.templateId = t[0];
        p.repaymentNum = n;
        p.consumeNum = n * t[1];
        p.amount = amount;
        p.balance = balance;
        for (int i = 0; i < n; i++) {
            double consume = dayConsume(reps[i], rate);
            failIf(consume > balance, "卡余额不足以完成计划，请增加还款次数");
            failIf(consume / t[1] < t[2] || consume / t[1] > t[3], "所选消费计划不适用于该金额");
            double[] pieces = split(consume, t[1]);
            double[] fees = split(Catalog.round2(reps[i] * rate / 100), t[1]);
            for (int j = 0; j < t[1]; j++) {
                p.rows.add(row(1, pieces[j], fees[j], String.format("%s %02d:%02d", days.get(i), 9 + 2 * j, b.rnd.nextInt(60))));
            }
            p.rows.add(row(2, reps[i], 1.00, String.format("%s 17:%02d", days.get(i), b.rnd.nextInt(60))));
        }
        for (Row row : p.rows) {
            p.charge += row.poundage;
        }
        p.charge = Catalog.round2(p.charge);
        r.u.draft = p;
        return map("plan", map("amount", Catalog.money(amount), "days", n, "balance", Catalog.money(balance),
                "totalCharge", Catalog.money(p.charge), "totalConsumeNum", p.consumeNum), "detail", p.rowsJson(""));
    }

    private static Row row(int type, double amount, double poundage, String time) {
        Row row = new Row();
        row.type = type;
        row.amount = amount;
        row.poundage = poundage;
        row.executeTime = time;
        return row;
    }

    private static Object beginPlan(BackendStandIn b, Req r) {
        b.checkPayPassword(r.u, r.s("payPassword"));
        Plan p = r.u.draft;
        failIf(p == null, "请先预览计划");
        Card c = b.cards.get(p.cardId);
        failIf(c == null || c.userId != r.u.userId, "信用卡不存在");
        planCard(b, r.u, c, r.s("channelId"));
        failIf(p.rows.get(0).executeTime.substring(0, 10).compareTo(b.fmt("yyyy-MM-dd")) < 0, "计划日期已过，请重新创建");
        p.channelId = Integer.parseInt(r.s("channelId").trim());
        p.createTime = b.fmt("yyyy-MM-dd HH:mm:ss");
        b.plans.add(p);
        r.u.draft = null;
        return null;
    }

    // ---------------------------------------------------------------- bill and cash-out

    /** The user's money movements, newest first: executed plan rows (1 consumption, 2 repayment),
     * cash-out orders (1) and earnings (3). Type "0" or empty means all. */
    private static List<Map<String, Object>> bill(BackendStandIn b, User u, String type) {
        List<Map<String, Object>> all = new ArrayList<>();
        String now = b.nowMinute();
        for (Plan p : b.plans) {
            for (Row row : p.userId == u.userId ? p.rows : Collections.<Row>emptyList()) {
                if (row.done(now)) {
                    all.add(map("type", row.type, "bankName", p.bankName, "amount", Catalog.money(row.amount),
                            "bankLastNum", p.lastNumber, "createTime", row.executeTime + ":00"));
                }
            }
        }
        for (Map<String, Object> o : u.cashOrders) {
            all.add(map("type", 1, "bankName", o.get("bankName"), "amount", o.get("amount"),
                    "bankLastNum", o.get("bankLastNum"), "createTime", o.get("createTime")));
        }
        for (Map<String, Object> p : u.profits) {
            if ((Integer) p.get("type") == 1) {
                all.add(map("type", 3, "bankName", "分润收益", "amount", p.get("amount"), "bankLastNum", "",
                        "createTime", p.get("createTime")));
            }
        }
        Set<String> wanted = new HashSet<>(Arrays.asList("1", "2", "3"));
        all.removeIf(m -> wanted.contains(type) && !type.equals(String.valueOf(m.get("type"))));
        all.sort((x, y) -> String.valueOf(y.get("createTime")).compareTo(String.valueOf(x.get("createTime"))));
        return all;
    }

    private static Object cash(BackendStandIn b, Req r) {
        User u = r.u;
        b.checkPayPassword(u, r.s("payPassword"));
        Card c = card(b, u, r.s("cardId"));
        failIf(!String.valueOf(c.bankId).equals(r.s("bankId").trim()), "银行卡信息不符");
        Plan p = latest(b, c);
        int state = p == null ? 0 : p.cardState(b.nowMinute());
        failIf(state == 1 || state == 3, "该信用卡有执行中的计划，暂不可用");
        failIf(u.debit == null, "请先完成实名认证");
        String[] m = Catalog.merchant(r.s("mcc").trim());
        failIf(m == null, "请选择商户");
        double money = r.d("cashMoney");
        failIf(money < Double.parseDouble(m[4]) || money > Double.parseDouble(m[5]), "交易限额" + m[4] + "~" + m[5] + "元");
        String hm = b.fmt("HH:mm");
        failIf(hm.compareTo(m[6]) < 0 || hm.compareTo(m[7]) > 0, "不在交易时间内（" + m[6] + "~" + m[7] + "）");
        if (b.cashNextStep != null) {
            String message = b.cashNextStep;
            b.cashNextStep = null;
            throw new Fail(10001, message);
        }
        double fee = Catalog.round2(money * Double.parseDouble(m[2]) / 100 + Double.parseDouble(m[3]));
        String orderId = "CASH" + b.fmt("yyyyMMddHHmmss") + (++b.seq);
        u.cashOrders.add(map("orderId", orderId, "cardId", c.cardId, "bankName", Catalog.bankName(c.bankId),
                "bankLastNum", c.lastNumber(), "mcc", m[0], "mccName", m[1], "amount", Catalog.money(money),
                "fee", Catalog.money(fee), "arrival", Catalog.money(money - fee), "createTime", b.fmt("yyyy-MM-dd HH:mm:ss")));
        return map("type", "url", "url", r.base + "cashPlan/pay?orderId=" + orderId);
    }
}
