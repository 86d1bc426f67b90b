package com.ch.h5.sdk;

/**
 * sdk 常量
 *
 */
public class SdkConst{

    //初始化成功
    public static final int inited = 0x0001;

    //登录成功
    public static final int logined = 0x0002;

    //分享成功
    public static final int shared = 0x0003;

}
