/*
 * Keeps up to eight recent search keywords, newest first, in one private SharedPreferences string
 * where each keyword is followed by a comma, for example "shoes,bag,". saveSearchHistory reads and
 * splits that string, moves or inserts the keyword at the front, trims to eight and writes it back
 * with commit. getSearchHistory splits the same string into a list, and deleteHistory removes the
 * key so the next read gives an empty list.
 */
package com.torrotix.glasses.kuaigou.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torrotix.glasses.kuaigou.app.LocalApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryManager {
    private static final String SEARCH_HISTORY = "linya_history";
    private static final String PREFERENCE_NAME = "superservice_ly";

    /**
     * 保存搜索历史
     *
     * @param keyword
     */
    public static void saveSearchHistory(String keyword) {
        SharedPreferences sp = LocalApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // 关键字判空
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // 检查历史文件，查询之前是否已存在关键字，并做相应处理
        String longHistory = sp.getString(SEARCH_HISTORY, "");
        // split drops trailing empty strings, so "a,b," gives [a, b], while an empty or missing
        // value gives [""]; the list is therefore non-empty unless the stored string is only
        // commas, the one case that reaches the else branch.
        String[] tmpHistory = longHistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        SharedPreferences.Editor editor = sp.edit();
        // 关键词数量目前写死8个
        if (history.size() > 0) {
            // 关于搜索关键字插入的逻辑
            // 1. 如果关键字已存在，则删除原有关键字（为了保持最新的关键字在最上面）
            // 2. 如果不满8个，则直接插入
            // 3. 如果满8个，则在插入到数据头部的同时删除多余的key
            // 先检查关键字是否之前存在
            for (int i = 0; i < history.size(); i++) {
                if (keyword.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            // 然后插入关键字
            history.add(0, keyword);
            // The list passes eight only when the keyword was new and eight were already stored, 8
            // + 1 = 9, so removing the oldest entry once is enough.
            if (history.size() > 8) {
                // 如果满了9个就删除最后一个
                history.remove(history.size() - 1);
            }
            StringBuilder historySb = new StringBuilder();
            for (int i = 0; i < history.size(); i++) {
                // Every entry gets a trailing comma, including the blank one from [""]: saving
                // "kw" over an empty store writes "kw,,", and the blank entry vanishes on the next
                // split.
                String s = history.get(i) + ",";
                historySb.append(s);
            }
            // 保存搜索关键字历史文件
            editor.putString(SEARCH_HISTORY, historySb.toString());
            // 提交更新
            editor.commit();
        } else { //数组没值
            String s = keyword + ",";
            // 保存搜索关键字历史文件
            editor.putString(SEARCH_HISTORY, s);
            // 提交更新
            editor.commit();
        }
    }

    public static List<String> getSearchHistory() {
        SharedPreferences sp = LocalApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String longHistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longHistory.split(",");
        //将数组整理转成List<String>再处理
        List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        // An empty or missing value splits to [""]; clearing it returns an empty list instead of
        // one blank keyword.
        if (history.size() == 1 && history.get(0).equals("")) {
            history.clear();
        }
        return history;
    }

    public static void deleteHistory() {
        SharedPreferences sp = LocalApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(SEARCH_HISTORY);
        edit.commit();
    }
}
