// Stand-in for the Weex host's module base class: only what ScannerLabel uses.
package com.taobao.weex.common;

public abstract class WXModule {
  public void onActivityDestroy() {}

  public void onActivityPause() {}
}
