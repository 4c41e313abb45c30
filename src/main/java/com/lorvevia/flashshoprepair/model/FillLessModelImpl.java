/*
 * Empty implementation of FillLessModel that holds no state and adds no methods.
 */
package com.lorvevia.flashshoprepair.model;

public class FillLessModelImpl implements FillLessModel {
}
