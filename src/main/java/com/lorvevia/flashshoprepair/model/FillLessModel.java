/*
 * Interface with no methods, implemented by FillLessModelImpl.
 */
package com.lorvevia.flashshoprepair.model;

public interface FillLessModel {
}
