package com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** An entry of the online sticker catalogue. */
public class Sticker extends CatalogueItem {
    public Sticker(JSONObject json) throws JSONException {
        super(json, "imageUrl");
    }

    public String getImageUrl() {
        return fileUrl();
    }

    /** True once the item's file is stored at firestickerDir/<title>.png/<title>.png. */
    public boolean isDownloaded(Context context) {
        String name = getTitle() + ".png";
        return new File(context.getDir("firestickerDir", Context.MODE_PRIVATE), name + "/" + name).exists();
    }
}
