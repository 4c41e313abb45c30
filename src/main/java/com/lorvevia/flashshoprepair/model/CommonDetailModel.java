/*
 * Declares a model contract with no methods, which implementations must satisfy.
 */
package com.lorvevia.flashshoprepair.model;

public interface CommonDetailModel {
}
