package com.zenlevio.sbase;

/**
 * BaseBean:
 * <p>
 * 项目中所有Bean都可以继承于此
 */
public class BaseBean {
}
