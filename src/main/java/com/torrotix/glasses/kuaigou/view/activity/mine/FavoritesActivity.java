/*
 * Shows the user's favorites list. init binds the views and sets the title, and initData then
 * attaches a FavoritesAdapter, shows a loading dialog and requests the collect list from the
 * server. The callback closes the dialog, parses the JSON and, when it holds items, appends them
 * to datas and refreshes the adapter. The back icon finishes the activity.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.FavoritesAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.FavoritesBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class FavoritesActivity extends BasesActivity {


    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    private FavoritesAdapter mAdapter;
    /**
     * Filled only by the network callback below; nothing here ever clears it.
     */
    private List<FavoritesBean.DataBean> datas = new ArrayList<>();

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.coordinator)
    LinearLayout coordinator;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_favorites;
    }

    @Override
    protected void init() {
        // Binds the annotated fields through the generated FavoritesActivity_ViewBinding; initData
        // relies on recyclerView, so this must run first.
        ButterKnife.bind(this);
        titleText.setText("收藏");
    }

    @Override
    protected void initData() {
        mAdapter = new FavoritesAdapter(R.layout.product_list_item, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Passes the RecyclerView's parent as the container for the blank-page layout shown when
        // the list has no items.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) recyclerView.getParent());
        showDialog("加载中...");
        HttpParams params = new HttpParams();
        ApiConstant.getNetData(ApiConstant.PRODUCT_COLLECTLIST, this, params, new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String s) {
                // Runs before parsing, so the dialog closes even when the JSON is bad.
                closeDialog();
                try{
                    FavoritesBean favoritesBean = GsonUtils.fromJson(s, FavoritesBean.class);
                    List<FavoritesBean.DataBean> data = favoritesBean.getData();
                    // A null or empty list leaves datas unchanged, and the empty view stays
                    // visible.
                    if (data != null && data.size() > 0){
                        datas.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }



    @OnClick(R.id.title_leftimageview)
    public void onViewClicked() {
        finish();
    }
}
