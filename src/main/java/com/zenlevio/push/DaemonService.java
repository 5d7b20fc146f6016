package com.zenlevio.push;

import cn.jpush.android.service.JCommonService;

/**
 * Adds no behaviour and inherits everything from JPush's JCommonService.
 */
public class DaemonService extends JCommonService {
}
