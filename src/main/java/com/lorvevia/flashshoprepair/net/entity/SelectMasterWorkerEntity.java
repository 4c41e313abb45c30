package com.lorvevia.flashshoprepair.net.entity;

/**
 * 选择师傅
 */
public class SelectMasterWorkerEntity {

}
