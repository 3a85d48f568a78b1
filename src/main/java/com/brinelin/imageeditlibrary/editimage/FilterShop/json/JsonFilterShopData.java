/*
 * Parses the filter store's config text with org.json into a tree of plain holders: the root's
 * address and directory, then each class with its pack groups in array order. Only directory is
 * optional; every other key must be present with the right type, or the getter throws
 * JSONException and no partial result is returned.
 */
package com.brinelin.imageeditlibrary.editimage.FilterShop.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The filter store's config: where the packs are (address), and its classes of pack groups. */
public class JsonFilterShopData {
    public String address;
    public String directory;
    public ArrayList<JsonFilterData> filterData;

    /** Reads the config's JSON text; its keys are the fields' names. */
    public static JsonFilterShopData fromJson(String text) throws JSONException {
        JSONObject root = new JSONObject(text);
        JsonFilterShopData data = new JsonFilterShopData();
        data.address = root.getString("address");
        // optString does not throw when the key is absent, unlike the getters around it.
        data.directory = root.optString("directory");
        data.filterData = new ArrayList<>();
        JSONArray classes = root.getJSONArray("filterData");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.getJSONObject(i);
            JsonFilterData filterClass = new JsonFilterData();
            filterClass.filterGroupClass = c.getString("filterGroupClass");
            // Kept as read; the loop below walks the array's own length, so the two can differ.
            filterClass.filterGroupSubClassAmount = c.getInt("filterGroupSubClassAmount");
            filterClass.filterGroupSubClass = new ArrayList<>();
            JSONArray groups = c.getJSONArray("filterGroupSubClass");
            for (int j = 0; j < groups.length(); j++) {
                JSONObject g = groups.getJSONObject(j);
                JsonFilterGroupData group = new JsonFilterGroupData();
                group.filterGroupName = g.getString("filterGroupName");
                group.filterGroupLocalDirectory = g.getString("filterGroupLocalDirectory");
                group.totalAmount = g.getInt("totalAmount");
                group.size = g.getString("size");
                filterClass.filterGroupSubClass.add(group);
            }
            // Classes are appended in the array's order, so index i here is index i in the JSON.
            data.filterData.add(filterClass);
        }
        return data;
    }
}
