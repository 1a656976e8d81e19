/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): the
 * geometry it needs for distances, route corridors and Google-Directions-style polylines.
 */
package server;

import java.util.List;

/** Distances on the sphere (haversine, R = 6371 km) and the encoded polyline format (1e5). */
final class Geo {

    static final double EARTH_RADIUS_M = 6_371_000.0;

    private Geo() {
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * Distance in metres from a point to the segment a-b, on a local flat projection around the
     * point (good for the tens of kilometres a route corridor spans).
     */
    static double distanceToSegment(double lat, double lng, double[] a, double[] b) {
        double kx = Math.cos(Math.toRadians(lat));
        double ax = (a[1] - lng) * kx, ay = a[0] - lat;
        double bx = (b[1] - lng) * kx, by = b[0] - lat;
        double dx = bx - ax, dy = by - ay;
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
        double px = ax + t * dx, py = ay + t * dy;
        // px/py are degrees (longitude scaled to latitude degrees); one degree of latitude is
        // R * pi / 180 metres
        return Math.sqrt(px * px + py * py) * EARTH_RADIUS_M * Math.PI / 180;
    }

    /**
     * Index of the route segment (or the single point) nearest to the given point, and its
     * distance in metres; {index, metres}. An empty route gives {-1, +infinity}.
     */
    static double[] nearestOnRoute(double lat, double lng, List<double[]> route) {
        double best = Double.POSITIVE_INFINITY;
        int index = -1;
        if (route.size() == 1) {
            return new double[] {0, distance(lat, lng, route.get(0)[0], route.get(0)[1])};
        }
        for (int i = 0; i + 1 < route.size(); i++) {
            double d = distanceToSegment(lat, lng, route.get(i), route.get(i + 1));
            if (d < best) {
                best = d;
                index = i;
            }
        }
        return new double[] {index, best};
    }

    /** Google's encoded polyline algorithm, precision 1e5. Points are {lat, lng}. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long prevLat = 0, prevLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - prevLat, out);
            encodeValue(lng - prevLng, out);
            prevLat = lat;
            prevLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
