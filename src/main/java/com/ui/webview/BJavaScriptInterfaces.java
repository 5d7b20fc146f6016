package com.ui.webview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个JS交互类：jsClass 为实现类，name 为页面中的对象名。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BJavaScriptInterfaces {
    Class<?> jsClass();

    String name();
}
