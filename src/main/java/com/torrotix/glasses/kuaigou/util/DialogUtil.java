/*
 * Builds and shows Android dialogs from inflated layouts: a general alert with a row of any number
 * of buttons, a wait dialog, a two-choice confirm dialog, and a full-width dialog offset by
 * another view's height. Each builder creates a Dialog, wires click and cancel listeners to a
 * caller-supplied DialogCallBack, sets how it may be cancelled and how its window is sized or
 * placed, then shows it. The alert and wait builders return the shown Dialog, or null when the
 * context is null or show() throws, so callers must handle a null result. The alert uses
 * setDialogTextViewContent to place both its title and its message text. The static tv_update
 * field is reassigned on each alert build, so it always points at the view of the most recently
 * built alert.
 */
package com.torrotix.glasses.kuaigou.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.app.LocalApplication;

public class DialogUtil {

    /**
     * Reassigned on every showCommonAlertDialog call, so it holds the tv_update view from the
     * latest alert only.
     */
    static private TextView tv_update;

    /**
     * Receives events from the dialogs built here; tag is the object the caller passed to the
     * builder, handed back so one callback can tell dialogs apart.
     */
    public interface DialogCallBack {
        /**
         * buttonIndex is the clicked button's 0-based position in buttonTexts; showRedSureDialog
         * always reports 0 for its sure button.
         */
        void onButtonClicked(Dialog d, int buttonIndex, Object tag);

        /**
         * Fired by the back key in the alert and wait dialogs, and by the cancel text in
         * showRedSureDialog, which passes null as the tag.
         */
        void onCancelDialog(Dialog d, Object tag);
    }

    /**
     * 显示通用的提示对话框
     *
     * @param context             上下文
     * @param title               提示的主题内容
     * @param message             提示的详细内容
     * @param buttonTexts         按钮显示文字
     * @param callBack            回调接口
     * @param cancelable          是否可以被点击手机的返回按钮取消
     * @param isDismissAfterClickBtn 点击按钮后是否关闭对话框
     * @param tag                 跟对话框绑定的参数数据对象，比如列表中某一个位置等等
     */
    public static Dialog showCommonAlertDialog(Context context, String title,
                                               String message, String[] buttonTexts,
                                               DialogCallBack callBack,
                                               boolean cancelable,
                                               boolean isDismissAfterClickBtn,
                                               Object tag) {
        // A null context returns null before anything is inflated, so no dialog exists and no
        // callback will ever fire.
        if (context == null) {
            return null;
        }

        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleStyleTranslucentBg);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_common_layout, null);
        final TextView contentTv = view.findViewById(R.id.dialog_content_tv);
        TextView titleTv = view.findViewById(R.id.dialog_title_tv);
        tv_update = view.findViewById(R.id.tv_update);
        // One listener serves every button: it reads the button's index from its Integer tag,
        // reports the click first, and only then dismisses, and only when isDismissAfterClickBtn
        // is true.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The cast relies on each button's tag being the boxed loop index i set below.
                    callBack.onButtonClicked(dialog, (Integer) v.getTag(), tag);
                }
                if (isDismissAfterClickBtn) {
                    dialog.dismiss();
                }

            }
        };

        if (buttonTexts != null) {
            final int len = buttonTexts.length;
            if (len > 0) {
                LinearLayout btnLayout = view
                        .findViewById(R.id.btn_layout);
                // Width 0 with weight 1 makes every button take an equal share of the row width;
                // the height is 44dp converted to pixels.
                LinearLayout.LayoutParams buttonApra = new LinearLayout.LayoutParams(
                        0, DisplayUtil.dip2px(context, 44.00f));
                buttonApra.weight = 1.0f;

                for (int i = 0; i < len; i++) {
                    Button button = new Button(context);
                    button.setText(buttonTexts[i]);
                    button.setTag(i);

                    button.setSingleLine(true);
                    button.setEllipsize(TextUtils.TruncateAt.END);
                    button.setOnClickListener(listener);
                    // The size is given in pixels computed from 16dp, so it does not follow the
                    // user's font scale the way an sp size would.
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DisplayUtil.dip2px(context, 16.00f));
                    button.setTextColor(0xFFA0A0A0);
                    button.setGravity(Gravity.CENTER);

                    // Background depends on position: a lone button gets the single style with
                    // white text; with two or more, index 0 gets the left style, inner indices the
                    // mid style, and the last the right style with its own text color. Example:
                    // len 3 gives left, mid, right; len 2 gives left then right with no mid.
                    if (i == 0 && 1 == len) {
                        button.setBackgroundResource(R.drawable.alert_single_btn_selector);
                        button.setTextColor(Color.WHITE);
                    } else if (i == 0) {
                        button.setBackgroundResource(R.drawable.alert_left_btn_selector);
                    } else if (i > 0 && i < len - 1) {
                        button.setBackgroundResource(R.drawable.alert_mid_btn_selector);
                    } else if (len - 1 == i) {
                        button.setBackgroundResource(R.drawable.alert_right_btn_selector);
                        button.setTextColor(Color.parseColor("#ec5c59"));
                    }

                    button.setPadding(10, 10, 10, 10);
                    btnLayout.addView(button, buttonApra);
                    // A divider view is created on every pass but only added between buttons. For
                    // len 3, two dividers are added, each 1px wide and MATCH_PARENT high.
                    View view_one = new View(context);
                    view_one.setBackgroundColor(Color.parseColor("#b2b2b2"));
                    if (i < len - 1 && len > 1) {
                        btnLayout.addView(view_one, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                }

            }
        }


        // 实际显示在标题栏中的文字
        String shownTitle = title;
        // With no title, a non-blank message is moved into the title view and message is cleared,
        // so the next block treats the dialog as title-only. With both blank, both text views are
        // hidden and no margins change.
        if (JStringKit.isNotBlank(title)) {
            setDialogTextViewContent(context, title, titleTv);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            if (JStringKit.isNotBlank(message)) {
                setDialogTextViewContent(context, message, titleTv);
                titleTv.setVisibility(View.VISIBLE);
                shownTitle = message;
                message = null;
            } else {
                contentTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
            }
        }

        final MarginLayoutParams layoutParams = (MarginLayoutParams) titleTv.getLayoutParams();
        // Title plus message gets a 21.33dp top margin and none below, with the message shown
        // under it. Title only, including a promoted message, gets 38.67dp above and below so the
        // lone text sits centered.
        if (JStringKit.isNotBlank(message)) {
            layoutParams.topMargin = DisplayUtil.dip2px(context, 21.33f);
            layoutParams.bottomMargin = 0;
            titleTv.setLayoutParams(layoutParams);

            setDialogTextViewContent(context, message, contentTv);
            contentTv.setVisibility(View.VISIBLE);
        } else if (JStringKit.isNotBlank(shownTitle)) {
            layoutParams.topMargin = DisplayUtil.dip2px(context, 38.67f);
            layoutParams.bottomMargin = layoutParams.topMargin;
            titleTv.setLayoutParams(layoutParams);

            contentTv.setVisibility(View.GONE);
        }

        // Margins were changed after inflation, so a fresh layout pass is requested.
        view.requestLayout();

        // Only a real cancel, such as the back key, reaches onCancelDialog; dismiss() after a
        // button click does not call this listener.
        dialog.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onCancelDialog((Dialog) dialog, tag);
                }
            }
        });
        // Outside touches never cancel; only the back key can, and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); //添加动画

        WindowManager.LayoutParams params1 = dialogWindow.getAttributes();
        // Window size comes from the screen size cached on the application: width minus 200 pixels
        // and half the height. Example: a 1080x1920 screen gives an 880x960 window.
        params1.width = LocalApplication.getInstance().screenW - 200;
        params1.height = LocalApplication.getInstance().screenH / 2;
        params1.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params1);


        // show() can throw, for example when the activity's window is no longer valid; any
        // exception yields a null return instead of a crash.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dialog;
    }

    /**
     * Sets the text and, for single-line content only, picks alignment: text measured at or above
     * about 235dp is left-aligned because it will wrap, narrower text is centered. Multi-line text
     * keeps the view's existing gravity. A null view or empty content returns without touching the
     * view.
     */
    public static void setDialogTextViewContent(Context context, String content, TextView tv) {
        if (tv == null || TextUtils.isEmpty(content)) {
            return;
        }

        // Both the platform line separator and a bare \n count as a line break, so text containing
        // either skips the width check.
        if (!(content.contains(System.getProperty("line.separator")) || content.contains("\n"))) {
            // 单行文字超过最大行宽时左对齐，否则居中
            float contentWidth = JStringKit.getContentWidth(content, tv);
            // Subtracts 0.5 before rounding; for a dip2px result of 706, 706 - 0.5 = 705.5 rounds
            // back to 706.
            int maxLineWidth = Math.round(DisplayUtil.dip2px(context, 235.33F) - 0.5f);
            if (contentWidth >= maxLineWidth) {
                tv.setGravity(Gravity.LEFT);
            } else {
                tv.setGravity(Gravity.CENTER);
            }

        }

        tv.setText(content);
    }

    /**
     * 显示通用的提示正在等待对话框
     *
     * @param context    上下文
     * @param title      提示的主题内容
     * @param callBack   回调接口
     * @param cancelable 是否可以被点击手机的返回按钮取消
     * @param tag        跟对话框绑定的参数数据对象，比如列表中某一个位置等等
     */
    public static Dialog showCommenWaitDialog(Context context, String title,
                                              DialogCallBack callBack, boolean cancelable, Object tag) {
        // A null context returns null; any other context is cast to Activity to set the owner, so
        // it must be an Activity.
        if (context == null) {
            return null;
        }

        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        dialog.setOwnerActivity((Activity) context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait_common_layout, null);
        final TextView contentTv = view.findViewById(R.id.dialog_content_tv);

        // A blank title leaves the layout's own default text in the view.
        if (JStringKit.isNotBlank(title)) {
            contentTv.setText(title);
        }
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onCancelDialog((Dialog) dialog, tag);
                }
            }
        });
        // Unlike the alert, no window size is set here, so the style and layout decide it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        // Same null-on-failure handling of show() as the alert.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dialog;
    }
    /**
     * Shows a cancel/sure dialog and returns nothing. It is shown before its views are filled, so
     * texts and listeners are set on a dialog already on screen. title and callBack must be
     * non-null, since title.isEmpty() and both click handlers use them directly.
     */
    public static void showRedSureDialog(Context context,String title,String content,String cancelStr,String sureStr,DialogCallBack callBack,Object tag){
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleStyleTranslucentBg);
        View view = LayoutInflater.from(context).inflate(R.layout.red_sure_dialog, null);
        // Outside touches do not close it at first; cancelling with a null tag switches this on.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Full screen width, height wrapping the content, centered vertically.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.show();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cacel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        // start and finish are two alternative panels; cancelling with a null tag hides start and
        // shows finish.
        LinearLayout start = view.findViewById(R.id.start);
        LinearLayout finish = view.findViewById(R.id.finish);

        tvTitle.setText(title);
        // Only the title is checked; an empty title hides its view, while empty content is still
        // shown.
        if(title.isEmpty()) tvTitle.setVisibility(View.GONE);
        tvContent.setText(content);
        tvCancel.setText(cancelStr);
        tvSure.setText(sureStr);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null tag, cancel reports onCancelDialog, keeps the dialog open, swaps to
                // the finish panel and lets an outside touch close it. With any other tag it
                // reports and then dismisses. Both paths pass null, not tag, to the callback.
                if(tag==null){
                    callBack.onCancelDialog(dialog,null);
                    start.setVisibility(View.GONE);
                    finish.setVisibility(View.VISIBLE);
                    dialog.setCanceledOnTouchOutside(true);
                }else {
                    callBack.onCancelDialog(dialog,null);
                    dialog.dismiss();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sure always reports index 0 with the caller's tag, then dismisses.
                callBack.onButtonClicked(dialog,0,tag);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a full-width dialog from dialog_screen_layout, pushed down by the given view's height.
     */
    public static void showScreenDialog(Context context, View view) {
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleStyleTranslucentBg);
       View v=LayoutInflater.from(context).inflate(R.layout.dialog_screen_layout,null);
        dialog.setContentView(v);
        Window dialog_window = dialog.getWindow();
        dialog_window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = dialog_window.getAttributes();
        // getHeight() is 0 until the given view has been laid out, in which case the dialog gets
        // no offset.
        params.y=view.getHeight();
        dialog_window.setAttributes(params);
        ListView listView = v.findViewById(R.id.list_view);
        dialog.show();
    }

}
