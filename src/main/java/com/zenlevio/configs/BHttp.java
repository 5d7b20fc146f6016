package com.zenlevio.configs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口声明：path 为相对 API.BASE_URL 的路径（或以 http 开头的完整地址），
 * paramsName 为 POST 参数名，与构造时传入的 paramsValue 一一对应。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BHttp {
    String path();

    String[] paramsName();
}
