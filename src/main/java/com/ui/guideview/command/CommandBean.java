package com.ui.guideview.command;

/**
 * 功能介绍(引导)列表的一项，IPrompt.prompt 的元素类型。
 */
public class CommandBean {
}
