/*
 * Holds the app key given at construction; it never changes.
 */
package cn.sharesdk.framework.product;

class ProductConfig {

    final String appKey;

    ProductConfig(String appKey) {
        this.appKey = appKey;
    }

}
