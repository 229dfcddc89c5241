package com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** An entry of the online background catalogue. */
public class Background extends CatalogueItem {
    public Background(JSONObject json) throws JSONException {
        super(json, "fileUrl");
    }

    public String getFileUrl() {
        return fileUrl();
    }

    /** True once the item's file is stored at fireBackgroundDir/<title>.png/<title>.png. */
    public boolean isDownloaded(Context context) {
        String name = getTitle() + ".png";
        return new File(context.getDir("fireBackgroundDir", Context.MODE_PRIVATE), name + "/" + name).exists();
    }
}
