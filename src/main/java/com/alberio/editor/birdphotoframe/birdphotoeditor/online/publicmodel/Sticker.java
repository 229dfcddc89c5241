/*
 * Unlike the other items, its file URL comes from the "imageUrl" key; it counts as downloaded once
 * its file is under firestickerDir.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry of the online sticker catalogue. */
public class Sticker extends CatalogueItem {
    public Sticker(JSONObject json) throws JSONException {
        super(json, "imageUrl");
    }

    public String getImageUrl() {
        return fileUrl();
    }

    public boolean isDownloaded(Context context) {
        return isStored(context, "firestickerDir");
    }
}
