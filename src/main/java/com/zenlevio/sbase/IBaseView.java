package com.zenlevio.sbase;

/**
 * View接口：
 * 实现它的Activity、Fragment会在创建时与Presenter、Model绑定。
 */
public interface IBaseView {

}
