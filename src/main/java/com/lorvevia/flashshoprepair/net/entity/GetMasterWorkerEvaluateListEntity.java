package com.lorvevia.flashshoprepair.net.entity;

/**
 * 师傅评价列表
 */
public class GetMasterWorkerEvaluateListEntity {

}
