/*
 * Reads a whole text file from the app's assets into one String.
 */
package com.torrotix.glasses.kuaigou.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    /**
     * 读取 assets 文件夹下指定文件的内容（各行直接拼接）
     * @param context
     * @param fileName
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Uses the platform default charset and appends lines without their breaks, so "a\nb"
        // becomes "ab"; try-with-resources closes the reader.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing file or read error the trace is printed and whatever was read so far is
            // returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
