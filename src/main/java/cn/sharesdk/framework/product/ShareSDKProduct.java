/*
 * Identifies this SDK to the authorization layer, giving a fixed product tag, the app key held in
 * the supplied config, and a version number offset from the SDK's own version code.
 */
package cn.sharesdk.framework.product;

import cn.sharesdk.framework.ShareSDK;

import com.mob.commons.authorize.MobProduct;

class ShareSDKProduct implements MobProduct {

    final ProductConfig config;

    ShareSDKProduct(ProductConfig config) {
        this.config = config;
    }

    @Override
    public String getProductTag() {
        return "SHARESDK";
    }

    /**
     * Example: an SDK version code of 123 yields 60123.
     */
    public int getSdkver() {
        return 60000 + ShareSDK.getSDKVersionCode();
    }

    @Override
    public String getProductAppkey() {
        return config.appKey;
    }

}
