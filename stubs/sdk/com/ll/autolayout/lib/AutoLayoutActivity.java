// Stand-in for AutoLayout's activity base class (com.ll.autolayout.lib.AutoLayoutActivity),
// which no registry serves. The app's activities reach the support FragmentActivity through it;
// the rows that need scaling are scaled by AutoUtils.autoSize.
package com.ll.autolayout.lib;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}
