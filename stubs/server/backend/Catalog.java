// Stands in for the app's HTTP backend: the fixed lists that backend serves (banks, cities, channels,
// consumption templates, merchants, member levels, content) plus its RSA decryption and image making.
package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Holds fixed lookup tables: banks by id from 10000, cities, channels with the bank-id range each
 * serves, consumption templates, merchants, member levels and fee rates. Their linear lookups
 * return null for an unknown id. The class also decrypts Base64 RSA text in 128-byte blocks with a
 * key parsed on first use, and returns the input unchanged whenever decoding or decryption fails.
 * It draws PNGs with centred text in headless AWT, builds generated content and card-application
 * lists, and cuts any list into pages of 20, treating a page number below 1 as 1.
 */
final class Catalog {

    private Catalog() {
    }

    /** Bank ids 10000..10029, in the order utils/FindBankInfoFromBankId knows them. */
    static final String[] BANKS = {"招商银行", "工商银行", "农业银行", "建设银行", "中国银行", "浦发银行",
            "交通银行", "民生银行", "深圳发展银行", "广发银行", "中信银行", "华夏银行", "兴业银行", "广州银行",
            "江苏银行", "上海农村商业银行", "北京银行", "渤海银行", "北京农商银行", "南京银行", "光大银行",
            "东亚银行", "宁波银行", "杭州银行", "平安银行", "徽商银行", "浙商银行", "上海银行", "邮政银行", "大连银行"};

    static String bankName(int bankId) {
        return bankId >= 10000 && bankId < 10000 + BANKS.length ? BANKS[bankId - 10000] : "其他银行";
    }

    /** City ids are the index + 1. */
    static final String[] CITIES = {"北京市", "上海市", "广州市", "深圳市", "天津市", "重庆市", "杭州市", "南京市",
            "苏州市", "成都市", "武汉市", "西安市", "长沙市", "郑州市", "青岛市", "厦门市", "宁波市", "合肥市",
            "福州市", "济南市"};

    /** Channels: id (kept below 128), name, needs SMS verification, lowest and highest bank id served, depict. */
    static final Object[][] CHANNELS = {
            {1, "快捷通道A", true, 10000, 10029, "需短信验证绑卡，全国银行可用"},
            {2, "快捷通道B", false, 10000, 10029, "免验证，即开即用"},
            {3, "大额通道", true, 10000, 10009, "需短信验证绑卡，仅支持部分银行，单笔额度更高"}};

    static Object[] channel(int id) {
        for (Object[] c : CHANNELS) {
            if ((Integer) c[0] == id) {
                return c;
            }
        }
        return null;
    }

    static boolean serves(Object[] channel, int bankId) {
        return bankId >= (Integer) channel[3] && bankId <= (Integer) channel[4];
    }

    /** Consumption templates: id, consumptions a day, lowest and highest single consumption. */
    static final int[][] TEMPLATES = {{1, 1, 50, 20000}, {2, 2, 50, 10000}, {3, 3, 50, 5000}, {4, 4, 50, 3000}};
    static final String[] TEMPLATE_NAMES = {"单笔消费计划", "两笔消费计划", "三笔消费计划", "四笔消费计划"};

    static int[] template(int id) {
        for (int[] t : TEMPLATES) {
            if (t[0] == id) {
                return t;
            }
        }
        return null;
    }

    /** Merchants (channel type 2): mcc, name, rate %, fee per order, min, max, start, end. */
    static final String[][] MERCHANTS = {
            {"5411", "超市/便利店", "0.55", "1", "100", "20000", "00:00", "23:59"},
            {"5812", "餐饮美食", "0.60", "2", "100", "5000", "00:00", "23:59"},
            {"5311", "百货商场", "0.55", "1", "500", "50000", "09:00", "21:00"},
            {"7011", "酒店住宿", "0.60", "2", "200", "30000", "00:00", "23:59"}};

    static String[] merchant(String mcc) {
        for (String[] m : MERCHANTS) {
            if (m[0].equals(mcc)) {
                return m;
            }
        }
        return null;
    }

    /** Member levels: vipId, grade, name, content, price. Grade 3 is applied for, not bought. */
    static final String[][] VIPS = {
            {"1", "0", "体验会员", "注册即是，费率0.69%+1元/笔", "0"},
            {"2", "1", "钻石会员", "可创建自动还款计划，费率0.59%+1元/笔", "99.00"},
            {"3", "2", "皇冠会员", "可创建自动还款计划，费率0.49%+1元/笔，享推广分润", "299.00"},
            {"4", "3", "代理商", "费率0.39%+1元/笔，享团队分润，需申请审核", "0"}};

    /** Fee rate (%) on each repayment amount, by member grade; 1.00 more per repayment. */
    static final String[] FEES = {"0.69", "0.59", "0.49", "0.39"};

    static final String[] TEMPLATE_COLORS = {"#3F7BF6", "#F5A623", "#E8453C"};

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- RSA

    private static final String PRIVATE_KEY = "MIIDwmHSYDRRLokxgkoG2a7EAGZYUVGHQdOoffKqSuEOPuJEQJ2jfKGIh2hD/g8LzRClNXyCeZG7"
            + "gtxAC4VZIF+2XJItxmp79+XR8vJvbklb2umkZ18HlpCITO5PTnLxJ5xGwhEPVHalpDY1VOCLnlglxKZrfTWcClYkT5s51ivxqsKTbpdS"
            + "YiqQAAvryYVmPeLo26Nyh/P1i8bPGksHWe3pi8rDQvHAFQTUnAOIF+heMHisQ1PanDGckfS3fGwGvNW459lAiPoT6v+ispe49G6+7DEJ"
            + "FhiLUDeleUOGGizdaJgDGvajOk2UfFTEf9NL4Y1TdO4Jst9Q1s66fM4et/+Jvm4wgDKyTT1NdgEAh4ss1GDA9XjdzJtER6sS7DdcGNOJ"
            + "w1Pci8tcrtT0zHPHBBmob25QmD+KpOAc/3UPtrJ4+q388wzUak5LIZBp2F0E0G20iDWKUv847X01MOoppUcoByX8Vi6LvGafwBtx5TIW"
            + "QQDfNYuh8k3ngBxFcqRHCFDxaLekVT68MEQkmYxyWC5aOgBR+MgxbY6byx8XFPIESMEgEvFt0CN6kAIYzWOXiC0UTwHce0XEIxVp0Hap"
            + "cI585ljwtDNP0Olc9k675LQJFRdutZw/G83a0oguzyVetDtrvO3nPjkD/cWuwAXFQnR1VqzpNpBXnQqpqFKRRSi03yK8PveCdkoWPCX8"
            + "QDYRO6fZbr1pBcHX40CkzWYmshiPMIrRNRIRyD3OiosGK9X8xjyBb9T8nHQZLB5x0xXI2rldsqQo3JuLG/MvPNmvC5qA+xm2BHKaAsoH"
            + "Y4rcUa46uremE6gqL5prUuajxucPxqUCswXs6s/Px3H=";

    private static PrivateKey key;

    private static synchronized PrivateKey key() throws Exception {
        if (key == null) {
            key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        }
        return key;
    }

    /**
     * Undoes utils.RSAUtil.encryptByPublicKey: Base64 of 128-byte PKCS#1 blocks, each from at most 117
     * bytes of UTF-8 text. Anything that does not decrypt is taken as plain text.
     */
    static String decrypt(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            byte[] all = Base64.getMimeDecoder().decode(value);
            if (all.length == 0 || all.length % 128 != 0) {
                return value;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < all.length; i += 128) {
                out.write(cipher.doFinal(all, i, 128));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    // ---------------------------------------------------------------- images

    /** A PNG of the given size and colour with the lines of text centred on it (headless AWT). */
    static byte[] png(int w, int h, String color, String... lines) {
        System.setProperty("java.awt.headless", "true");
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.decode(color));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, w / 18)));
            int lineH = g.getFontMetrics().getHeight() + 8;
            int y = (h - lineH * lines.length) / 2 + g.getFontMetrics().getAscent();
            for (String line : lines) {
                g.drawString(line, Math.max(4, (w - g.getFontMetrics().stringWidth(line)) / 2), y);
                y += lineH;
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("image", e);
        }
    }

    // ---------------------------------------------------------------- Find lists

    /** The content list (/content/getContentList): 25 articles, newest first. */
    static List<Map<String, Object>> contents(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] topics = {"信用卡提额技巧", "账单日与还款日", "如何避免逾期", "积分兑换攻略", "分期手续费怎么算"};
        for (int i = 25; i >= 1; i--) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imgUrl", base + "img/content" + i + ".png");
            m.put("title", topics[i % topics.length] + "（第" + i + "期）");
            m.put("depict", "用卡小知识第" + i + "期：" + topics[i % topics.length]);
            m.put("createTime", String.format(Locale.US, "2024-%02d-%02d 10:00:00", 1 + i % 12, 1 + i % 28));
            m.put("contentUrl", base + "content/detail?id=" + i);
            list.add(m);
        }
        return list;
    }

    /** The credit card application list (/apply/getApplyList): one card for each known bank. */
    static List<Map<String, Object>> applyCards(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("icon", base + "img/bank" + (10000 + i) + ".png");
            m.put("backgroundImg", base + "img/cardbg" + (10000 + i) + ".png");
            m.put("byname", BANKS[i] + "信用卡");
            m.put("depict", "新户首刷礼，最高额度" + (5 + i % 6) + "万");
            m.put("applyUrl", base + "apply/index?bankId=" + (10000 + i));
            m.put("queryUrl", base + "apply/query?bankId=" + (10000 + i));
            m.put("isRecommend", i < 3 ? 0 : 1);
            list.add(m);
        }
        return list;
    }

    static <T> List<T> page(List<T> all, String currentPage) {
        int page = Math.max(1, Integer.parseInt(currentPage.trim()));
        int from = Math.min(all.size(), (page - 1) * 20);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 20)));
    }
}
