/*
 * Implements CommonDetailModel, which declares no methods, so this class has no behaviour.
 */
package com.lorvevia.flashshoprepair.model;

public class CommonDetailModelImpl implements CommonDetailModel {
}
