/*
 * Builds ready-made PopupWindow instances for choice sheets and dialogs, and provides static
 * helpers that show and hide them. Each get... method inflates its layout and wraps it in a new
 * focusable PopupWindow with a transparent background. It wires the layout's buttons to a small
 * callback interface supplied by the caller and returns the window without showing it. The caller
 * passes that window to showBottom or showCenter, which call DisplayUtil.backgroundAlpha with 0.5f
 * before showing. Every builder's dismiss listener calls it again with 1f, so the two calls pair
 * up across show and dismiss.
 */
package com.torlavex.rxh2_pro.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.ConsumePlanInfoBean;
import com.torlavex.rxh2_pro.model.PlanInfoBean;
import com.torlavex.rxh2_pro.widget.CalendarView;
import com.net.framework.help.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so no state is shared between windows; each returned PopupWindow
 * keeps its own inflated view and listeners.
 */
public class PopupWindowUtil {


    /**
     * 从底部弹出窗口
     * @param context
     * @param anPopupWindow
     * @param root_view
     */
    public static void showBottom(final Context context, PopupWindow anPopupWindow, View root_view) {
        // The 0.5f here is matched by the 1f call in every builder's dismiss listener; a window
        // built elsewhere without such a listener gets no matching call when it closes.
        DisplayUtil.backgroundAlpha(context, 0.5f, false);         //0.0-1.0
        // root_view is used only to find the window to attach to, so it must already be attached;
        // offsets 0,0 place the popup flush against the bottom edge.
        anPopupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }


    public static void showCenter(final Context context, PopupWindow anPopupWindow, View root_view) {
        DisplayUtil.backgroundAlpha(context, 0.5f, false);         //0.0-1.0
        // Same as showBottom, but with Gravity.CENTER and 0,0 offsets the popup sits in the middle
        // of the screen.
        anPopupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹窗消失
     *
     * @param pw
     */
    public static void dissPw(PopupWindow pw) {
        // Null-safe, and does nothing for a window that is not showing, so repeated cancel taps
        // are harmless; dismissing runs the window's OnDismissListener, which for windows built
        // here makes the 1f backgroundAlpha call.
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }

    /**
     * 选择拍照或者从相册获取图片
     */
    public static PopupWindow getPhotoPopupWindow(final Context context, final PhotoDoWhat dw, String itemone, String itemtwo) {
        // Inflating with a null parent means the root's layout params are ignored, which is why
        // width and height are set on the window explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picfrom_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view);

        // A non-null background drawable is what lets a PopupWindow handle the back key and
        // outside events on older Android releases; transparent keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        // Focusable so the popup takes key input, including back, while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // Full width with content height gives the bottom-sheet shape that showBottom expects.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on every way the window closes (cancel button, back key or dissPw) and pairs with
        // the 0.5f call made when it was shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(context, 1f, false);
            }
        });

        TextView tv_one = (TextView) view.findViewById(R.id.tv_paizhao);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_xiangce);
        // itemone and itemtwo label the two choices; the view ids are fixed, so only the caller's
        // strings decide what the rows read.
        tv_one.setText(itemone);
        tv_two.setText(itemtwo);


        // The option rows only forward to dw; they do not dismiss, so the sheet stays open unless
        // the callback closes it.
        view.findViewById(R.id.tv_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.doone();
            }
        });
        view.findViewById(R.id.tv_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.dotwo();
            }
        });
        // Cancel is the only control in this sheet that closes the window itself.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissPw(popupWindow);
            }
        });

        // Returned unshown; hand it to showBottom or showCenter to display it.
        return popupWindow;
    }


    /*
     * 分享
     *
     */
    public static PopupWindow getSharePopupWindow(final Context context, final ShareDoWhat dw) {
        // Same window setup as getPhotoPopupWindow, but with a share layout that has three
        // targets.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(context, 1f, false);
            }
        });
        //三个分享按钮
        LinearLayout share_one = (LinearLayout) view.findViewById(R.id.share_layout_1);
        LinearLayout share_two = (LinearLayout) view.findViewById(R.id.share_layout_2);
        LinearLayout share_three = (LinearLayout) view.findViewById(R.id.share_layout_3);

        // The three share layouts map in order to doone, dotwo and dothree; none of them dismisses
        // the window, which is left to dw or the back key.
        share_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.doone();
            }
        });
        share_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.dotwo();
            }
        });
        share_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.dothree();
            }
        });

        return popupWindow;
    }

    /**
     * 计划操作：暂停、查看计划、编辑计划
     */
    public static PopupWindow getPlanControlPopupWindow(final Context context, final PlanControlDoWhat dw) {
        // Shares the bottom-sheet setup of the other builders; only the layout and the button ids
        // differ.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_autorepay_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(context, 1f, false);
            }
        });

        view.findViewById(R.id.tv_plan_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.doone();
            }
        });
        view.findViewById(R.id.tv_plan_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.dotwo();
            }
        });
        view.findViewById(R.id.tv_plan_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.dothree();
            }
        });
        // As in the photo sheet, cancel is the one button that dismisses the window directly.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissPw(popupWindow);
            }
        });

        return popupWindow;
    }

    /**
     * doone, dotwo and dothree fire from tv_plan_stop, tv_plan_check and tv_plan_edit
     * respectively.
     */
    public interface PlanControlDoWhat {
        void doone();

        void dotwo();

        void dothree();
    }

    /**
     * 确认框    可自定义标题  内容   确认文字   取消文字
     */
    public static PopupWindow getSimpleDoubleSelectPow(final Context context, final SimplePopDoWhat doWhat, String title, String content, String ok, String cancle) {
        // Unlike the sheet builders, this confirm dialog is sized to its content on both axes and
        // has no animation style, which fits showCenter rather than showBottom.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_simple_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view);


        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        // Outside touches are allowed here, so together with the background and focus a tap
        // outside closes the dialog and runs the same dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(context, 1f, false);
            }

        });


        TextView titleTv = (TextView) view.findViewById(R.id.tv_tatle_text);
        titleTv.setText(title);
        TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
        contentTv.setText(content);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        okTv.setText(ok);
        TextView cancleTv = (TextView) view.findViewById(R.id.delete_tv);
        cancleTv.setText(cancle);

        // Neither the confirm label nor the cancel label dismisses the window; both only forward
        // to doWhat, which decides whether to close it.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat.doone();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat.dotwo();
            }
        });

        return popupWindow;
    }

    /**
     * doone is fired by the confirm text (ok_tv) and dotwo by the cancel text (delete_tv) of
     * getSimpleDoubleSelectPow.
     */
    public interface SimplePopDoWhat {
        void doone();

        void dotwo();
    }


    /**
     * doone and dotwo answer the first and second rows of getPhotoPopupWindow; its cancel row is
     * handled inside and needs no callback.
     */
    public interface PhotoDoWhat {
        void doone();

        void dotwo();
    }

    /**
     * Called for share_layout_1, share_layout_2 and share_layout_3 in that order.
     */
    public interface ShareDoWhat {
        void doone();

        void dotwo();

        void dothree();
    }


    /**
     * 预览计划弹出框
     */
    public static PopupWindow getPreviewPlanPopupWindow(final Context context, PlanInfoBean planInfoBean, final PreviewPlanDoWhat dw) {
        // planInfoBean is read once while building, so later changes to the bean do not reach the
        // labels, and a null bean throws before the window is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_previewplan_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(context, 1f, false);
            }
        });

        TextView amountTv = (TextView) view.findViewById(R.id.amount_tv);
        TextView daysTv = (TextView) view.findViewById(R.id.days_tv);
        TextView balanceTv = (TextView) view.findViewById(R.id.balance_tv);
        TextView repayContsTv = (TextView) view.findViewById(R.id.repay_conts_tv);
        TextView totalPoundageTv = (TextView) view.findViewById(R.id.total_poundage_tv);
        // Appending "" turns each value into its string form for setText; the day count gets the
        // unit 天 appended and the repayment count gets 期.
        amountTv.setText(planInfoBean.getAmount() + "");
        daysTv.setText(planInfoBean.getDays() + "天");
        balanceTv.setText(planInfoBean.getBalance() + "");
        // The charge arrives as a string, is parsed to double and rounded half-up to two decimals,
        // e.g. "3.5" shows as 3.50 and "2.004" as 2.00; a null or non-numeric string throws here.
        BigDecimal poundage = new BigDecimal(Double.parseDouble(planInfoBean.getTotalCharge())).setScale(2, BigDecimal.ROUND_HALF_UP);
        totalPoundageTv.setText(poundage + "");
        repayContsTv.setText(planInfoBean.getTotalConsumeNum() + "期");


        // repay_plan_iv, show_plan_detail_layout and excute_repayplan_bt map to doClose,
        // doShowDetail and doPlay; none of them dismisses the window, not even the close button.
        view.findViewById(R.id.repay_plan_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.doClose();
            }
        });
        view.findViewById(R.id.show_plan_detail_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.doShowDetail();
            }
        });
        view.findViewById(R.id.excute_repayplan_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dw.doPlay();
            }
        });

        return popupWindow;

    }

    public interface PreviewPlanDoWhat {

        void doClose();

        void doShowDetail();

        void doPlay();
    }


    /**
     * 从底部弹出
     *
     * @param context
     * @param consumePlanlist
     * @param vdo
     */
    public static PopupWindow getConsumePlanFromBottom(final Context context, final List<ConsumePlanInfoBean> consumePlanlist,
                                                       final ConsumePlanPopDoWhat vdo) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_consume_plan, null);
        final PopupWindow popupWindow = new PopupWindow(view);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(context, 1f, false);
            }
        });

        // The same consumePlanlist backs both the adapter and the click handler below, so an
        // adapter position indexes the list directly.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_consume_plan);
        // convert binds one plan per row, e.g. maxNumber 3, minAmount 100 and maxAmount 500 show
        // as 日消费3笔 and 消费金额100-500.
        BaseQuickAdapter<ConsumePlanInfoBean, com.chad.library.adapter.base.BaseViewHolder> mAdapter = new BaseQuickAdapter<ConsumePlanInfoBean, BaseViewHolder>(R.layout.item_auto_title, consumePlanlist) {
            @Override
            protected void convert(BaseViewHolder helper, ConsumePlanInfoBean item) {
                helper.setText(R.id.plan_name_tv, item.getPlanName());
                helper.setText(R.id.plan_count_tv, "日消费" + item.getMaxNumber() + "笔");
                helper.setText(R.id.plan_money_tv, "消费金额" + item.getMinAmount() + "-" + item.getMaxAmount());
                // The tick icon only mirrors isCheck; tapping a row does not change isCheck or
                // rebind the row here.
                if (item.isCheck()) {
                    helper.setImageResource(R.id.check_plan_iv, R.drawable.icon_select);
                } else {
                    helper.setImageResource(R.id.check_plan_iv, R.drawable.icon_noselect);
                }

            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the description from the same fields as the row text, e.g. 3, 100 and 500
                // give 日消费3笔(消费金额100-500), and passes planId and maxNumber alongside it; the
                // window stays open after the call.
                vdo.doone(consumePlanlist.get(position).getPlanId(), "日消费" + consumePlanlist.get(position).getMaxNumber() + "笔(消费金额" + consumePlanlist.get(position).getMinAmount() + "-" + consumePlanlist.get(position).getMaxAmount() + ")", consumePlanlist.get(position).getMaxNumber());
            }
        });

        // A GridLayoutManager with span count 1 lays the plans out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(mAdapter);
        return popupWindow;
    }


    /**
     * A single callback that carries the picked plan's id, its display description and its
     * maxNumber.
     */
    public interface ConsumePlanPopDoWhat {
        void doone(int planId, String description, int maxNumber);
    }


    /**
     * 选择日期
     *
     * @param context
     * @param doWhat  回调
     */
    public static PopupWindow getDatePopWindow(final Context context, final DatePopDoWhat doWhat, final int billDay, final int dueDay) {
        // Same sheet setup as the others; the calendar state lives in mCalendarView and is shared
        // by the month label, the two arrow buttons and the confirm handler below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_date, null);
        final PopupWindow popupWindow = new PopupWindow(view);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(context, 1f, false);
            }
        });

        final TextView mTextSelectMonth = (TextView) view.findViewById(R.id.txt_select_month);
        final ImageButton mLastMonthView = (ImageButton) view.findViewById(R.id.img_select_last_month);
        final ImageButton mNextMonthView = (ImageButton) view.findViewById(R.id.img_select_next_month);

        final CalendarView mCalendarView = (com.torlavex.rxh2_pro.widget.CalendarView) view.findViewById(R.id.calendarView);

        // The confirm button hands the picked dates to doWhat.dotwo.
        TextView submitTv = (TextView) view.findViewById(R.id.submit_tv);

        // Only the days returned by CalendarUtil.getDayAfterList for billDay and dueDay are
        // offered for picking.
        mCalendarView.setOptionalDate(CalendarUtil.getDayAfterList(billDay, dueDay));
        // Date taps need no handling here, because the selection is read from mCalendarView when
        // confirm is pressed.
        mCalendarView.setOnClickDate(new CalendarView.OnClickListener() {
            @Override
            public void onClickDateListener(int year, int month, int day) {
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a null and an empty selection fall through to the toast, so dotwo is only
                // ever called with at least one date.
                if (mCalendarView.getSelectedDates() != null && mCalendarView.getSelectedDates().size() != 0) {
                    List<String> selectDates = mCalendarView.getSelectedDates();
                    List<String> dates = new ArrayList<>();
                    // yyyyMMdd -> yyyy-MM-dd
                    for (int i = 0; i < selectDates.size(); i++) {

                        // Each selected string must have at least eight characters; a shorter one
                        // throws StringIndexOutOfBoundsException, and anything after the eighth
                        // character is dropped.
                        String yy = selectDates.get(i).substring(0, 4);
                        String mm = selectDates.get(i).substring(4, 6);
                        String dd = selectDates.get(i).substring(6, 8);
                        String mDate = yy + "-" +
                                mm + "-" +
                                dd;
                        dates.add(mDate);
                    }
                    // dates is a new list, so clearing the calendar on the next line leaves what
                    // dotwo received intact; the window is not dismissed here.
                    doWhat.dotwo(dates);

                    mCalendarView.removeAllDates();
                } else {
                    ToastUtil.makeShortText(context, "还未选择消费日期");
                }
            }
        });

        // Sets the month label once at build time; the arrow handlers refresh it after each month
        // change, keeping the label and the calendar in step.
        mTextSelectMonth.setText(mCalendarView.getDate());

        mLastMonthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month is changed on mCalendarView first, so that getDate already returns the
                // new month when the label is updated.
                mCalendarView.setLastMonth();
                mTextSelectMonth.setText(mCalendarView.getDate());
            }
        });

        mNextMonthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.setNextMonth();
                mTextSelectMonth.setText(mCalendarView.getDate());
            }
        });
        return popupWindow;
    }


    /**
     * dotwo receives the confirmed dates as yyyy-MM-dd strings, never an empty list.
     */
    public interface DatePopDoWhat {

        void doone();

        void dotwo(List<String> dates);      //选择日期

    }


}
