package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the AMap search stand-in (not an SDK class): the places list in places.tsv beside this
 * class (a class-path resource) and the nearest-place lookup that GeocodeSearch and PoiSearch use.
 */
public final class Places {

    private static final double EARTH_RADIUS = 6371000;

    private Places() {
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<PoiItem> near(final LatLonPoint point, double radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : load()) {
            if (distance(point, item.getLatLonPoint()) <= radius) {
                found.add(item);
            }
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distance(point, a.getLatLonPoint()), distance(point, b.getLatLonPoint()));
            }
        });
        return found;
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    /**
     * Each search reads places.tsv again. The SDK asks its search server instead, so here only
     * places listed in that file can ever be found.
     */
    private static List<PoiItem> load() {
        List<PoiItem> items = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Places.class.getResourceAsStream("places.tsv"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t");
                PoiItem item = new PoiItem(fields[0], new LatLonPoint(Double.parseDouble(fields[1]),
                        Double.parseDouble(fields[2])), fields[3], fields[4]);
                item.setProvinceName(fields[5]);
                item.setCityName(fields[6]);
                item.setAdName(fields[7]);
                items.add(item);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return items;
    }
}
