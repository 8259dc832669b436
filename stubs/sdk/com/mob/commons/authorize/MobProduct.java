// Stand-in for the MobTech SDK's product interface (com.mob.commons.authorize.MobProduct),
// which no registry serves: only the members this project's code implements.
package com.mob.commons.authorize;

public interface MobProduct {

    String getProductTag();

    String getProductAppkey();
}
