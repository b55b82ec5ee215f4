/*
 * Reads a text file from the app's assets into one string.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {

    public String getStrngFromFile(Context m_context,String strfile){
        String content = "";
        StringBuilder strBuff = new StringBuilder();
        try {
            AssetManager am =  m_context.getAssets();
            InputStream is = am.open(strfile);
            BufferedReader bis = new BufferedReader(
                    new InputStreamReader(is));
            try {
                while ((content = bis.readLine()) != null) {
                    // readLine drops line terminators, so lines are joined with nothing between
                    // them: "a\nb" comes back as "ab".
                    strBuff.append(content);
                }
            } finally {
                // Closing the buffered reader also closes the asset stream beneath it.
                bis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any open or read failure, such as a missing asset, gives null, while an empty file
            // gives an empty string.
            return null;
        }
        return strBuff.toString();
    }
}
