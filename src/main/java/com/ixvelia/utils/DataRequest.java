/*
 * Turns a JSON array of candles into KLineEntity objects for the K-line chart, keeping the array's
 * order: each object's t becomes the date and o, h, l, c and v the prices and volume.
 */
package com.ixvelia.utils;

import android.content.Context;

import com.github.fujianlian.klinechart.KLineEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:K线数据转换
 */
public class DataRequest {

    /**
     * 方法:把 Kline.aspx 返回的 ls（[{t,o,h,l,c,v},...]，旧的在前）转成K线数据；内容不对时返回空列表，不返回 null
     */
    public static List<KLineEntity> DataAdd(Context context, String ls) {
        List<KLineEntity> list = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(ls);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                // Entries that are not objects are skipped rather than ending the parse.
                if (jo == null) continue;
                KLineEntity e = new KLineEntity();
                e.Date = jo.optString("t");
                // A missing or non-numeric field becomes 0 through optDouble's default.
                e.Open = (float) jo.optDouble("o", 0);
                e.High = (float) jo.optDouble("h", 0);
                e.Low = (float) jo.optDouble("l", 0);
                e.Close = (float) jo.optDouble("c", 0);
                e.Volume = (float) jo.optDouble("v", 0);
                list.add(e);
            }
        } catch (Exception ex) {
            // Text that is not a JSON array ends up here, so the caller gets the empty list.
            ex.printStackTrace();
        }
        return list;
    }
}
