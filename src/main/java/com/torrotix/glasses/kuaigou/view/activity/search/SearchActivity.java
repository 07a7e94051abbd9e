/*
 * Takes a search term and opens ProductListActivity with it as the name filter, keeping past terms
 * in SearchHistoryManager. Each onResume rebuilds the history tags in a flow layout. Tapping a tag
 * puts its text in the field and searches, and the clear icon deletes the history and rebuilds the
 * now empty list. The keyboard's search action rejects empty input, hides the keyboard and
 * searches. A search saves the term first, then starts the list screen and finishes this one.
 */
package com.torrotix.glasses.kuaigou.view.activity.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.database.SearchHistoryManager;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.productList.ProductListActivity;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.List;

/**
 * 商品搜索
 */
public class SearchActivity extends BasesActivity {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search_close_btn)
    TextView searchCloseBtn;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.list_view)
    RecyclerView listView;

    /**
     * Replaced by a new adapter on every checkHistory call.
     */
    private SearchAdapter mAdapter;

    /**
     * Latest snapshot from SearchHistoryManager; tag clicks index into it, so it must match the
     * adapter's data.
     */
    private List<String> list;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search;
    }


    /**
     * 初始化控件。
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows history saved elsewhere when the user returns to this screen.
        checkHistory();
    }

    /**
     * 初始化数据源。
     */
    @Override
    protected void initData() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank text is rejected, and returning false leaves the action unconsumed.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastMaker.showShortToast("请输入搜索内容");
                        return false;
                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard only when an input method is active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    toSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void toSearch() {
        // Saved before the screen finishes, so the term appears in the history on the next visit.
        SearchHistoryManager.saveSearchHistory(editText.getText().toString());

        Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
        // Type, recommend and brand are sent as 0, so the typed name is the only filter value set
        // here.
        intent.putExtra("productTypeId", 0);
        intent.putExtra("recommend", 0);
        intent.putExtra("brandId", 0);
        intent.putExtra("name", editText.getText().toString());
        startActivity(intent);
        // Finishing removes the search screen, so going back from the results skips it.
        finish();
    }

    public void checkHistory() {
        list = SearchHistoryManager.getSearchHistory();

        // Built on the list fetched above; after deleteHistory it shows the empty history.
        mAdapter = new SearchAdapter(R.layout.item_search_view, list);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // only add the spacing once, checkHistory runs on every resume and clear
        if (listView.getItemDecorationCount() == 0) {
            listView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(10)));
        }
        listView.setLayoutManager(flowLayoutManager);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tag_btn:
                        // The text is set first because toSearch reads the term from editText.
                        editText.setText(list.get(position));
                        toSearch();
                        break;
                }
            }
        });
    }


    @OnClick({R.id.clear_history, R.id.search_close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_history:
                // The history is deleted first, then checkHistory rebuilds the view from the now
                // empty store.
                SearchHistoryManager.deleteHistory();
                checkHistory();
                break;
            case R.id.search_close_btn:
                finish();
                break;
        }
    }

    /**
     * 搜索历史记录
     */
    private class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SearchAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // Registering the tag as a child click target routes its taps to the listener set in
            // checkHistory.
            helper.setText(R.id.tag_btn, item)
                    .addOnClickListener(R.id.tag_btn);
        }
    }

}
