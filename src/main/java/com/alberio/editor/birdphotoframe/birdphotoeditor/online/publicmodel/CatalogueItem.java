package com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of an online catalogue: its title, thumbnail, file and whether it is promoted
 * (unlocked by a rewarded ad), read from the catalogue's JSON.
 */
public abstract class CatalogueItem {
    public interface Maker<T> {
        T make(JSONObject json) throws JSONException;
    }

    private final String title;
    private final String thumbUrl;
    private final String fileUrl;
    private Integer promoted;

    CatalogueItem(JSONObject json, String fileKey) throws JSONException {
        title = json.getString("title");
        thumbUrl = json.getString("thumbUrl");
        fileUrl = json.getString(fileKey);
        promoted = json.optInt("promoted", 0);
    }

    /** Reads a catalogue: a JSON array of entries. */
    public static <T> List<T> listFrom(String json, Maker<T> maker) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<T> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(maker.make(array.getJSONObject(i)));
        }
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    String fileUrl() {
        return fileUrl;
    }

    /** True once the item's file is stored at dirName/<title>.png/<title>.png in the app's dirs. */
    boolean isStored(Context context, String dirName) {
        String name = title + ".png";
        return new File(context.getDir(dirName, Context.MODE_PRIVATE), name + "/" + name).exists();
    }

    public Integer getPromoted() {
        return promoted;
    }

    public void setPromoted(Integer promoted) {
        this.promoted = promoted;
    }
}
