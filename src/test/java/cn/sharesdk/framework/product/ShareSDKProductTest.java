/*
 * Checks that a ShareSDKProduct built on a ProductConfig with key "key-1" reports the tag
 * "SHARESDK", that key, and an SDK version of 60000 plus ShareSDK's version code.
 */
package cn.sharesdk.framework.product;

import static org.junit.Assert.assertEquals;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;

public class ShareSDKProductTest {

    @Test
    public void describesTheShareSdkProduct() {
        ShareSDKProduct product = new ShareSDKProduct(new ProductConfig("key-1"));
        assertEquals("SHARESDK", product.getProductTag());
        assertEquals("key-1", product.getProductAppkey());
        assertEquals(60000 + ShareSDK.getSDKVersionCode(), product.getSdkver());
    }
}
