/*
 * Bundles an AppItem with an int status so both travel together as one mutable value.
 */
package com.zenlevio.eventbus;

import com.zenlevio.beans.AppItem;

/**
 * 应用更新实体类
 * */
public class AppUpdate {
    public AppItem item;
    
    public int status;
    
    public AppUpdate(AppItem item,int status){
        this.item = item;
        this.status = status;
    }
    
}
