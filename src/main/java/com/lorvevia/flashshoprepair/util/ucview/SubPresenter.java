/*
 * Empty class with no fields or methods of its own.
 */
package com.lorvevia.flashshoprepair.util.ucview;

public class SubPresenter {
}
