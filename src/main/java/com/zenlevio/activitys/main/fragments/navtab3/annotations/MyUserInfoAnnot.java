/*
 * Annotation kept at runtime for types and fields; it carries a display name, a sort order and a
 * pin-to-top flag, and reflection can read them.
 */
package com.zenlevio.activitys.main.fragments.navtab3.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)

@Target({ElementType.TYPE, ElementType.FIELD})
public @interface MyUserInfoAnnot {
    public String name();// 显示名称

    public int order();//排序

    //是否置顶
    public boolean isTop() default (false);

}
