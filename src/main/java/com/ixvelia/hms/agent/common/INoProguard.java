package com.ixvelia.hms.agent.common;

/**
 * 禁止混淆的接口
 *
 */
public interface INoProguard {
}
