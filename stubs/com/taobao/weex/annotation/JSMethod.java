// Stand-in for the Weex host's mark of a module method that a page's JavaScript may call.
package com.taobao.weex.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
  boolean uiThread() default true;
}
