package com.zenlevio.activitys.main;

import com.ui.guideview.command.CommandBean;

import java.util.List;

/**
 * 描述: 功能介绍类辅助接口
 * ===========================================
 */
public interface IPrompt {

    /**
     * 描述:功能介绍
     */
    void prompt(List<CommandBean> promptStringList);
}
