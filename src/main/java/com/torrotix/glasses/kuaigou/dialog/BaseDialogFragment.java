/*
 * Gives the bottom dialogs a shared base: a no-title translucent style set in onCreate, a
 * full-width window with its animation set in onStart, and a findViewById that searches the
 * inflated content.
 */
package com.torrotix.glasses.kuaigou.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torrotix.glasses.kuaigou.R;

/**
 * Base of the bottom dialogs (platform DialogFragment, added through getFragmentManager()):
 * inflates getContentView(), then calls init(), initView(), initData() and initListener().
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built in onCreateDialog, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogNoTitleStyleTranslucentBg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        contentView = inflater.inflate(getContentView(), container, false);
        // The hooks run after contentView is set, so findViewById works inside them; called
        // earlier it would hit a null contentView.
        init();
        initView();
        initData();
        initListener();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart after super, when the dialog and its window exist, so the width, bottom
        // gravity and animation apply to the shown window.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    public abstract int getContentView();

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Looks only inside contentView, not the activity.
     */
    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }
}
