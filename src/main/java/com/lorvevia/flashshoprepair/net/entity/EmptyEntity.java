package com.lorvevia.flashshoprepair.net.entity;

/**
 * 接口返回数据（{}）
 */
public class EmptyEntity {

}
