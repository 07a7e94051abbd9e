/*
 * Full-screen dialog that asks for a stock quantity and checks it against the stock passed to the
 * constructor. Cancel clears the field and calls OnCancelListener; confirm passes the typed text
 * to OnConfirmListener only when it is non-empty and not above stock, and otherwise shows a toast
 * and leaves the dialog open. Both listeners are called without null checks, so they must be set
 * before the buttons are tapped, and closing the dialog is left to them.
 */
package com.torrotix.glasses.kuaigou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.util.ToastMaker;

import java.math.BigInteger;

import io.reactivex.annotations.NonNull;

public class InventoryPriceDialog extends Dialog implements View.OnClickListener {
    private TextView hint_tv, cancel_tv, confirm_tv;
    private OnCancelListener mOnCancelListener;
    private OnConfirmListener mOnConfirmListener;
    private EditText mEditText;
    private int limitedNumber;
    /**
     * Upper bound shown in the hint and used by the confirm check.
     */
    private int stock;

    public InventoryPriceDialog(@NonNull Context context, int limitedNumber, int stock) {
        super(context, R.style.myDialog);
        this.limitedNumber = limitedNumber;
        this.stock = stock;
        //填充对话框的布局
        setContentView(R.layout.inventory_price_dialog);
        //初始化控件
        initView();
        changeDialogStyle();
    }


    private void initView() {
        hint_tv = findViewById(R.id.hint_tv);
        mEditText = findViewById(R.id.mEditText);
        cancel_tv = findViewById(R.id.cancel_tv);
        confirm_tv = findViewById(R.id.confirm_tv);

        cancel_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);

        hint_tv.setText("请输入库存");
        mEditText.setHint("库存不能高于" + stock + "件");
        // The number input class limits typing to digits, the form the BigInteger parse on confirm
        // expects.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    private void changeDialogStyle() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Both dimensions match the parent so the window covers the screen, with the
                // layout centered in it.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Clearing first means the field starts empty if the same dialog is shown again.
                mEditText.getText().clear();
                mOnCancelListener.cancel();
                break;
            case R.id.confirm_tv:
                String text = mEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // Parsed without a size limit, so a number too long for an int is above the stock.
                    BigInteger value = new BigInteger(text);
                    // With stock 50, "50" is accepted, while "51" and "99999999999" both get the
                    // toast.
                    if (value.compareTo(BigInteger.valueOf(stock)) <= 0) {
                        // The raw text is passed on, not the parsed number, so "007" reaches the
                        // listener as "007".
                        mOnConfirmListener.confirm(text);
                    } else {
                        ToastMaker.showShortToast("不能大于库存数");
                    }
                } else {
                    ToastMaker.showShortToast("输入不能为空");
                }
                break;
        }

    }

    public void setOnCancelListener(InventoryPriceDialog.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(InventoryPriceDialog.OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnCancelListener {
        void cancel();
    }

    public interface OnConfirmListener {
        void confirm(String sure);
    }
}
