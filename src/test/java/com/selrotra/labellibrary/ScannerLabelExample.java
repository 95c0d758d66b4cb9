/*
 * Calls, on one ScannerLabel, each method named in the comma-separated calls property and prints
 * each JSMethod result as JSON, then tears the module down with onActivityDestroy.
 */
package com.selrotra.labellibrary;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.annotation.JSMethod;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does the Weex host's part: makes a page's calls (-Dcalls) on the module, then closes the page. */
@RunWith(RobolectricTestRunner.class)
public class ScannerLabelExample {
  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    ScannerLabel module = new ScannerLabel();
    for (String name : System.getProperty("calls", "").split(",")) {
      // getMethod finds only public no-argument methods, so an unknown name throws and fails the
      // run; so does an unset calls property, which splits into one empty name.
      Method method = ScannerLabel.class.getMethod(name.trim());
      if (method.isAnnotationPresent(JSMethod.class)) {
        System.out.println(name + " -> " + JSON.toJSONString(method.invoke(module)));
      } else {
        System.out.println(name + " is no JS method");
      }
    }
    module.onActivityDestroy();
  }
}
