/*
 * After the user confirms, empties the image loader's memory and disk caches. It then has the
 * options screen recompute its shown cache size, so the figure reflects the cleared caches.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.view.SubmitDialog;

class OptionsClearCacheListener implements SubmitDialog.SubmitConfirmListener {

    final OptionsActivity activity;

    OptionsClearCacheListener(OptionsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onSubmitConfirmed() {
        ImageConfig.imageLoader.clearMemoryCache();
        ImageConfig.imageLoader.clearDiskCache();
        activity.refreshCacheSize();
    }
}
