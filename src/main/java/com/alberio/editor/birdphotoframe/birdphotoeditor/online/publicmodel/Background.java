/*
 * Its file URL comes from the "fileUrl" key, and it counts as downloaded once its file is under
 * fireBackgroundDir.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry of the online background catalogue. */
public class Background extends CatalogueItem {
    public Background(JSONObject json) throws JSONException {
        super(json, "fileUrl");
    }

    public String getFileUrl() {
        return fileUrl();
    }

    public boolean isDownloaded(Context context) {
        return isStored(context, "fireBackgroundDir");
    }
}
