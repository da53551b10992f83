// Stands in for the app's HTTP backend: the records that backend keeps in memory (users, credit cards,
// repayment plans, messages).
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps in-memory records: users with their real-name data, debit card, earnings, orders and plan
 * draft; credit cards with the channels whose SMS check they passed; and plans made of consumption
 * and repayment rows. Row and plan states are derived from the current minute, not stored. A row
 * is done once its yyyy-MM-dd HH:mm time sorts at or before now, unless it was cancelled. A plan
 * is pending, running or successful according to how many of its rows are done, or terminated once
 * stopped. A user's fee rate is looked up by vip level clamped to 0..3.
 */
final class Model {

    private Model() {
    }

    static final class User {
        int userId;
        String mobile, password, payPassword, token, regCode, thirdId, createTime;
        int vipLevel;
        /** The decrypted realAuth request (UploadingUserRealInfoRequestBean keys), null before auth. */
        Map<String, Object> real;
        /** The settlement (debit) card as BankCardBean keys. */
        Map<String, Object> debit;
        double yue;
        /** Earnings and withdrawals: {type 1 income / 2 withdrawal, amount, createTime}. */
        final List<Map<String, Object>> profits = new ArrayList<>();
        /** Cash-out orders (also bill rows of type 1). */
        final List<Map<String, Object>> cashOrders = new ArrayList<>();
        final List<Map<String, Object>> feedbacks = new ArrayList<>();
        final List<Map<String, Object>> vipOrders = new ArrayList<>();
        Map<String, Object> agent;
        /** The amount of a red packet waiting to be received, or null. */
        Double redPacket;
        /** The last createPlan draft, started by beginPlan. */
        Plan draft;
        String checkedChannel;

        String inviteCode() {
            return String.valueOf(userId);
        }

        String userName() {
            return real == null ? "" : String.valueOf(real.get("name"));
        }

        String fee() {
            return Catalog.FEES[Math.max(0, Math.min(3, vipLevel))];
        }

        Map<String, Object> loginBean() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("mobile", mobile);
            m.put("userName", userName());
            m.put("userId", String.valueOf(userId));
            m.put("userFee", fee());
            m.put("isAuth", real == null ? "1" : "0");
            m.put("havePayPassword", payPassword == null ? "1" : "0");
            return m;
        }
    }

    static final class Card {
        int cardId, userId, bankId, billDate, dueDate;
        String cardNumber, validity, cvn2, creditLine, mobile;
        /** Channels whose SMS check this card has passed. */
        final Set<Integer> verified = new HashSet<>();

        String lastNumber() {
            return cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
        }
    }

    static final class Row {
        /** 1 consumption, 2 repayment. */
        int type;
        double amount, poundage;
        /** yyyy-MM-dd HH:mm */
        String executeTime;
        boolean cancelled;

        boolean done(String nowMinute) {
            return !cancelled && executeTime.compareTo(nowMinute) <= 0;
        }

        int state(String nowMinute) {
            return cancelled ? 6 : done(nowMinute) ? 3 : 1;
        }

        Map<String, Object> json(String nowMinute) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("amount", Catalog.money(amount));
            m.put("poundage", Catalog.money(poundage));
            m.put("executeTime", executeTime);
            m.put("state", state(nowMinute));
            return m;
        }
    }

    static final class Plan {
        int planId, userId, cardId, channelId, templateId, repaymentNum, consumeNum;
        double amount, balance, charge;
        String createTime, updateTime, bankName, lastNumber;
        boolean stopped;
        final List<Row> rows = new ArrayList<>();

        /** 1 pending, 2 running, 3 success, 5 terminated. */
        int state(String nowMinute) {
            if (stopped) {
                return 5;
            }
            int done = 0;
            for (Row r : rows) {
                done += r.done(nowMinute) ? 1 : 0;
            }
            return done == 0 ? 1 : done == rows.size() ? 3 : 2;
        }

        boolean active(String nowMinute) {
            int s = state(nowMinute);
            return s == 1 || s == 2;
        }

        /** The card state this plan gives its card: 1 pending, 3 running, 2 success, 0 none. */
        int cardState(String nowMinute) {
            return new int[]{0, 1, 3, 2, 4, 0}[state(nowMinute)];
        }

        double sum(int type, boolean poundage, String nowMinute) {
            double s = 0;
            for (Row r : rows) {
                if (r.done(nowMinute) && (type == 0 || r.type == type)) {
                    s += poundage ? r.poundage : r.amount;
                }
            }
            return Catalog.round2(s);
        }

        /** AllPlanInfoBean / PlanCardPlanTotalBean keys. */
        Map<String, Object> json(String nowMinute) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("planId", planId);
            m.put("cardId", cardId);
            m.put("state", state(nowMinute));
            m.put("amount", Catalog.money(amount));
            m.put("balance", Catalog.money(balance));
            m.put("days", repaymentNum);
            m.put("totalRepaymentNum", repaymentNum);
            m.put("totalConsumeNum", consumeNum);
            m.put("totalCharge", Catalog.money(charge));
            m.put("createTime", createTime);
            m.put("updateTime", updateTime);
            return m;
        }

        List<Map<String, Object>> rowsJson(String nowMinute) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Row r : rows) {
                list.add(r.json(nowMinute));
            }
            return list;
        }
    }

    static final class Msg {
        int messageId;
        String title, content, url, pushTime;
        /** 1 unread, 0 read. */
        int isRead = 1;
        transient int userId;
    }
}
