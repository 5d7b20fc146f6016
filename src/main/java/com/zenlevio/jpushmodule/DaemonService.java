package com.zenlevio.jpushmodule;

import cn.jpush.android.service.JCommonService;

/**
 * <pre>
 *     desc   :
 *            极光推送
 * </pre>
 */
public class DaemonService extends JCommonService {
}
