package com.raltedex.o2o.event;

/**
 * 登录成功
 */
public class ELoginSuccess
{
}
