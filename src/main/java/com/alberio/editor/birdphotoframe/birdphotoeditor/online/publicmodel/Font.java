/*
 * Its file URL is read from the catalogue entry's "fileUrl" key.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry of the online font catalogue. */
public class Font extends CatalogueItem {
    public Font(JSONObject json) throws JSONException {
        super(json, "fileUrl");
    }

    public String getFileUrl() {
        return fileUrl();
    }
}
