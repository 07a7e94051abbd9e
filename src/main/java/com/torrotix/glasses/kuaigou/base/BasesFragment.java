/*
 * Sets up each fragment in lifecycle order. onAttach stores the context and builds the progress
 * HUD, onCreateView inflates the layout and binds its views with ButterKnife before init runs, and
 * onDestroyView releases the binding.
 */
package com.torrotix.glasses.kuaigou.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bigkoo.svprogresshud.SVProgressHUD;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tabs and pages: inflates the layout, binds its views, then calls init().
 */
public abstract class BasesFragment extends Fragment {
    protected Context context;
    protected SVProgressHUD progressHUD;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are valid only between
     * the two.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        progressHUD = new SVProgressHUD(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // init runs after binding, so the ButterKnife fields are already set when it starts.
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, so nothing may use them after the view is destroyed,
        // even while the fragment instance lives on.
        unbinder.unbind();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void init();

    public void showDialog(String status) {
        progressHUD.showWithStatus(status);
    }

    public void closeDialog() {
        progressHUD.dismiss();
    }
}
