package com.solvatro.app.ejianlian.zoomimg;

/**
 * A row of topic images (only named as TopicImageAdapter's list element type).
 */
public class ImageRow {
}
