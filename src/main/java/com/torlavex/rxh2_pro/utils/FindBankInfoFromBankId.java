/*
 * Maps a numeric bank id to display data: a bank name plus a background image and an icon image.
 * The result is filled into a new BankInfoBean on each call.
 */
package com.torlavex.rxh2_pro.utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.BankInfoBean;

public class FindBankInfoFromBankId {
    /**
     * Every path sets all three fields before returning, so the result is never null and never has
     * a field left unset by this method.
     */
    public static BankInfoBean FindBankInfo(int bankid) {
        // A fresh bean per call, so changing one result does not affect other callers.
        BankInfoBean infoBean = new BankInfoBean();
        // The known ids run without gaps from 10000 to 10029, thirty cases in all, and each case
        // is handled by itself with no fall-through.
        switch (bankid) {
            // Each case sets the name, then a bg_ background resource, then an icon_ resource. To
            // add a bank, add a case here and provide both image resources.
            case 10000:
                infoBean.setBankName("招商银行");
                infoBean.setBankBackground(R.mipmap.bg_zsyh);
                infoBean.setBankIcon(R.mipmap.icon_zsyh);
                break;
            case 10001:
                infoBean.setBankName("工商银行");
                infoBean.setBankBackground(R.mipmap.bg_gsyh);
                infoBean.setBankIcon(R.mipmap.icon_gsyh);
                break;
            case 10002:
                infoBean.setBankName("农业银行");
                infoBean.setBankBackground(R.mipmap.bg_nyyh);
                infoBean.setBankIcon(R.mipmap.icon_nyyh);
                break;
            case 10003:
                infoBean.setBankName("建设银行");
                infoBean.setBankBackground(R.mipmap.bg_jsyh);
                infoBean.setBankIcon(R.mipmap.icon_jsyh);
                break;
            case 10004:
                infoBean.setBankName("中国银行");
                infoBean.setBankBackground(R.mipmap.bg_zgyh);
                infoBean.setBankIcon(R.mipmap.icon_zgyh);
                break;
            case 10005:
                infoBean.setBankName("浦发银行");
                infoBean.setBankBackground(R.mipmap.bg_pfyh);
                infoBean.setBankIcon(R.mipmap.icon_pfyh);
                break;
            case 10006:
                infoBean.setBankName("交通银行");
                infoBean.setBankBackground(R.mipmap.bg_jtyh);
                infoBean.setBankIcon(R.mipmap.icon_jtyh);
                break;
            case 10007:
                infoBean.setBankName("民生银行");
                infoBean.setBankBackground(R.mipmap.bg_msyh);
                infoBean.setBankIcon(R.mipmap.icon_msyh);
                break;
            case 10008:
                infoBean.setBankName("深圳发展银行");
                infoBean.setBankBackground(R.mipmap.bg_szfzyh);
                infoBean.setBankIcon(R.mipmap.icon_szfzyh);
                break;
            case 10009:
                infoBean.setBankName("广发银行");
                infoBean.setBankBackground(R.mipmap.bg_gfyh);
                infoBean.setBankIcon(R.mipmap.icon_gfyh);
                break;
            case 10010:
                infoBean.setBankName("中信银行");
                infoBean.setBankBackground(R.mipmap.bg_zxyh);
                infoBean.setBankIcon(R.mipmap.icon_zxyh);
                break;
            case 10011:
                infoBean.setBankName("华夏银行");
                infoBean.setBankBackground(R.mipmap.bg_hxyh);
                infoBean.setBankIcon(R.mipmap.icon_hxyh);
                break;
            case 10012:
                infoBean.setBankName("兴业银行");
                infoBean.setBankBackground(R.mipmap.bg_xyyh);
                infoBean.setBankIcon(R.mipmap.icon_xyyh);
                break;
            case 10013:
                infoBean.setBankName("广州银行");
                infoBean.setBankBackground(R.mipmap.bg_gzyh);
                infoBean.setBankIcon(R.mipmap.icon_gzyh);
                break;
            case 10014:
                infoBean.setBankName("江苏银行");
                infoBean.setBankBackground(R.mipmap.bg_jsuyh);
                infoBean.setBankIcon(R.mipmap.icon_jsuyh);
                break;
            case 10015:
                infoBean.setBankName("上海农村商业银行");
                infoBean.setBankBackground(R.mipmap.bg_shnsyh);
                infoBean.setBankIcon(R.mipmap.icon_shnsyh);
                break;
            case 10016:
                infoBean.setBankName("北京银行");
                infoBean.setBankBackground(R.mipmap.bg_bjyh);
                infoBean.setBankIcon(R.mipmap.icon_bjyh);
                break;
            case 10017:
                infoBean.setBankName("渤海银行");
                infoBean.setBankBackground(R.mipmap.bg_bhyh);
                infoBean.setBankIcon(R.mipmap.icon_bhyh);
                break;
            case 10018:
                infoBean.setBankName("北京农商银行");
                infoBean.setBankBackground(R.mipmap.bg_bjnsyh);
                infoBean.setBankIcon(R.mipmap.icon_bjnsyh);
                break;
            case 10019:
                infoBean.setBankName("南京银行");
                infoBean.setBankBackground(R.mipmap.bg_njyh);
                infoBean.setBankIcon(R.mipmap.icon_njyh);
                break;
            case 10020:
                infoBean.setBankName("光大银行");
                infoBean.setBankBackground(R.mipmap.bg_gdyh);
                infoBean.setBankIcon(R.mipmap.icon_gdyh);
                break;
            case 10021:
                infoBean.setBankName("东亚银行");
                infoBean.setBankBackground(R.mipmap.bg_dyyh);
                infoBean.setBankIcon(R.mipmap.icon_dyyh);
                break;
            case 10022:
                infoBean.setBankName("宁波银行");
                infoBean.setBankBackground(R.mipmap.bg_lbyh);
                infoBean.setBankIcon(R.mipmap.icon_lbyh);
                break;
            case 10023:
                infoBean.setBankName("杭州银行");
                infoBean.setBankBackground(R.mipmap.bg_hzyh);
                infoBean.setBankIcon(R.mipmap.icon_hzyh);
                break;
            case 10024:
                infoBean.setBankName("平安银行");
                infoBean.setBankBackground(R.mipmap.bg_payh);
                infoBean.setBankIcon(R.mipmap.icon_payh);
                break;
            case 10025:
                infoBean.setBankName("徽商银行");
                infoBean.setBankBackground(R.mipmap.bg_wsyh);
                infoBean.setBankIcon(R.mipmap.icon_wsyh);
                break;
            case 10026:
                infoBean.setBankName("浙商银行");
                infoBean.setBankBackground(R.mipmap.bg_zhesyh);
                infoBean.setBankIcon(R.mipmap.icon_zhesyh);
                break;
            case 10027:
                infoBean.setBankName("上海银行");
                // This case's background and icon resource names differ in their middle part as
                // well as their prefix, so a rename must check each resource name separately.
                infoBean.setBankBackground(R.mipmap.bg_shyy);
                infoBean.setBankIcon(R.mipmap.icon_shyh);
                break;
            case 10028:
                infoBean.setBankName("邮政银行");
                infoBean.setBankBackground(R.mipmap.bg_yzhh);
                infoBean.setBankIcon(R.mipmap.icon_yzyh);
                break;
            case 10029:
                infoBean.setBankName("大连银行");
                infoBean.setBankBackground(R.mipmap.bg_dlyh);
                infoBean.setBankIcon(R.mipmap.icon_dlyh);
                break;
            // Any id outside 10000–10029, including 0 and negative values, falls back to a generic
            // other-bank name with its own background and icon.
            default:
                infoBean.setBankName("其他银行");
                infoBean.setBankBackground(R.mipmap.bg_wzyh);
                infoBean.setBankIcon(R.mipmap.icon_wzyh);
                break;
        }
        return infoBean;
    }

}
