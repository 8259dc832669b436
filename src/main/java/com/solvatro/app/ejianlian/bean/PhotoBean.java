/*
 * Holds one image entry: a URL, a flag that marks the add-image slot, and a selection flag.
 */
package com.solvatro.app.ejianlian.bean;

import java.io.Serializable;

/**
 * A photo of the album, or the "add" placeholder of the publish screen.
 */
public class PhotoBean implements Serializable {

    private String photoUrl;
    /**
     * Read with getAddImage rather than isAddImage. The flag is separate from photoUrl.
     */
    private boolean addImage;
    /**
     * Defaults to false until set.
     */
    private boolean selected;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean getAddImage() {
        return addImage;
    }

    public void setAddImage(boolean addImage) {
        this.addImage = addImage;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
