package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult (address to point). The app never asks for
 * one, it only implements the listener method that would receive it.
 */
public class GeocodeResult {
}
