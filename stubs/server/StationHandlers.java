/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): the
 * station endpoints — lists with filters and paging, the clustered map grid, one station, the
 * filter facets (cards, countries, networks, addresses), directions and stations along a route.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import server.Model.Station;

/** Handlers of the station queries. Flags filter[crtPartner]/filter[crtMap] only narrow when "true". */
final class StationHandlers {

    /** From this zoom on the grid answers every station on its own. */
    static final double MAX_CLUSTER_ZOOM = 15;
    /** A seeded route matches a directions request when its ends lie this close to origin and destination. */
    static final double ROUTE_MATCH_M = 30_000;

    private final Model m;
    private final Json json;

    StationHandlers(Model m, Json json) {
        this.m = m;
        this.json = json;
    }

    void register(StubServer s) {
        s.on("GET", "stations/grid", false, this::grid);
        s.on("GET", "stations", false, this::stations);
        s.on("GET", "stations/{id}", false, this::station);
        s.on("GET", "accepted-cards", false, this::acceptedCards);
        s.on("GET", "countries", false, this::countries);
        s.on("GET", "filling-station-networks", false, this::networks);
        s.on("GET", "addresses", false, this::addresses);
        s.on("POST", "directions-for-route", false, this::directions);
        s.on("POST", "route-stations", false, this::routeStations);
    }

    /** The station filters of a request; a null list is no filter on that dimension. */
    final class Filter {
        List<Integer> networks, cards, countries, addresses, ids;
        boolean crtPartner, crtMap;
        Integer rangeKm;
        Double lat, lng;
        /** {minLat, maxLat, minLng, maxLng} or null. */
        double[] box;

        boolean test(Station s) {
            if (crtPartner && !s.crtPartner || crtMap && !s.crtMap) {
                return false;
            }
            if (networks != null && !networks.contains(s.networkId)
                    || countries != null && !countries.contains(m.countryOf(s))
                    || addresses != null && !addresses.contains(s.addressId)
                    || ids != null && !ids.contains(s.id)
                    || cards != null && s.cards.stream().noneMatch(cards::contains)) {
                return false;
            }
            if (box != null && (s.lat < box[0] || s.lat > box[1] || s.lng < box[2] || s.lng > box[3])) {
                return false;
            }
            return rangeKm == null || rangeKm <= 0 || !hasLocation()
                    || Geo.distance(lat, lng, s.lat, s.lng) <= rangeKm * 1000.0;
        }

        boolean hasLocation() {
            return lat != null && lng != null;
        }

        List<Station> apply() {
            List<Station> out = m.seed.stations.stream().filter(this::test).collect(Collectors.toList());
            out.sort(hasLocation() ? Comparator.comparingDouble(s -> Geo.distance(lat, lng, s.lat, s.lng))
                    : Comparator.comparingInt(s -> s.id));
            return out;
        }
    }

    private Filter filter(Request r, String cardKey) {
        Filter f = new Filter();
        f.networks = r.qIds("filter[network][]");
        f.cards = r.qIds(cardKey);
        f.countries = r.qIds("filter[country][]");
        f.addresses = r.qIds("filter[address][]");
        f.crtPartner = r.qFlag("filter[crtPartner]");
        f.crtMap = r.qFlag("filter[crtMap]");
        f.rangeKm = r.qInt("filter[range]");
        f.lat = r.qDouble("location[lat]");
        f.lng = r.qDouble("location[lng]");
        return f;
    }

    /** The viewport as min/max of the two corners (callers send north-east as "topLeft"). */
    private static double[] box(double lat1, double lng1, double lat2, double lng2) {
        return new double[] {Math.min(lat1, lat2), Math.max(lat1, lat2), Math.min(lng1, lng2), Math.max(lng1, lng2)};
    }

    private static <T> List<T> page(Request r, List<T> all) {
        int offset = Objects.requireNonNullElse(r.qInt("offset"), 0);
        Integer limit = r.qInt("limit");
        if (offset < 0 || limit != null && limit < 0) {
            throw ApiError.badRequest("offset and limit must not be negative");
        }
        int from = Math.min(offset, all.size());
        int to = limit == null ? all.size() : Math.min(all.size(), from + limit);
        return all.subList(from, to);
    }

    // ---- stations ----

    /**
     * ListStations (getStations, getFavouriteStations with filter[id][], getStationsByMapOptions
     * with the viewport): count = all matches, result = the offset/limit page, nearest first when
     * a location is given.
     */
    private Object stations(Request r) {
        Filter f = filter(r, "filter[card][]");
        f.ids = r.qIds("filter[id][]");
        Double lat1 = r.qDouble("topLeftLat"), lng1 = r.qDouble("topLeftLng");
        Double lat2 = r.qDouble("bottomRightLat"), lng2 = r.qDouble("bottomRightLng");
        if (lat1 != null && lng1 != null && lat2 != null && lng2 != null) {
            f.box = box(lat1, lng1, lat2, lng2);
        }
        List<Station> all = f.apply();
        List<JsonObject> result = page(r, all).stream().map(s -> json.station(s, f.lat, f.lng)).collect(Collectors.toList());
        return Json.list(all.size(), result);
    }

    /**
     * ClusterStationListApi for the viewport: below zoom 15 the stations are grouped into square
     * cells of 360/2^zoom degrees; a cell with one station answers the station, a fuller cell a
     * cluster {latitude, longitude (the mean), count}.
     */
    private Object grid(Request r) {
        Filter f = filter(r, "filter[card][]");
        f.box = box(r.qDoubleRequired("topLeftLat"), r.qDoubleRequired("topLeftLng"),
                r.qDoubleRequired("bottomRightLat"), r.qDoubleRequired("bottomRightLng"));
        double zoom = r.qDoubleRequired("zoom");
        List<Station> inBox = f.apply();
        JsonArray stations = new JsonArray();
        JsonArray clusters = new JsonArray();
        if (zoom >= MAX_CLUSTER_ZOOM) {
            inBox.forEach(s -> stations.add(json.station(s, f.lat, f.lng)));
        } else {
            double cell = 360.0 / Math.pow(2, zoom);
            Map<String, List<Station>> cells = new LinkedHashMap<>();
            for (Station s : inBox) {
                String key = (long) Math.floor(s.lat / cell) + ":" + (long) Math.floor(s.lng / cell);
                cells.computeIfAbsent(key, k -> new ArrayList<>()).add(s);
            }
            for (List<Station> group : cells.values()) {
                if (group.size() == 1) {
                    stations.add(json.station(group.get(0), f.lat, f.lng));
                } else {
                    clusters.add(Json.obj("latitude", group.stream().mapToDouble(s -> s.lat).average().orElse(0),
                            "longitude", group.stream().mapToDouble(s -> s.lng).average().orElse(0),
                            "count", group.size()));
                }
            }
        }
        return Json.obj("stations", stations, "clusters", clusters);
    }

    /** StationApi, or null output for an unknown id. */
    private Object station(Request r) {
        Station s = m.station(r.pathInt("id"));
        return s == null ? null : json.station(s, r.qDouble("location[lat]"), r.qDouble("location[lng]"));
    }

    // ---- filter facets: what the stations matching the other filters offer ----

    private <T> List<T> facet(Filter f, Function<Station, List<T>> values) {
        List<T> out = new ArrayList<>();
        for (Station s : m.seed.stations) {
            if (f.test(s)) {
                for (T v : values.apply(s)) {
                    if (v != null && !out.contains(v)) {
                        out.add(v);
                    }
                }
            }
        }
        return out;
    }

    /** Facet filters ignore location and range: they describe the whole map. */
    private Filter facetFilter(Request r) {
        Filter f = filter(r, "filter[card][]");
        f.rangeKm = null;
        return f;
    }

    private Object acceptedCards(Request r) {
        Filter f = facetFilter(r);
        f.cards = null;
        List<JsonObject> cards = facet(f, s -> s.cards.stream().map(m::card).collect(Collectors.toList())).stream()
                .sorted(Comparator.comparing(c -> c.name.toLowerCase(Locale.ROOT))).map(json::card).collect(Collectors.toList());
        return Json.list(cards.size(), cards);
    }

    private Object countries(Request r) {
        Filter f = facetFilter(r);
        f.countries = null;
        List<JsonObject> countries = facet(f, s -> Collections.singletonList(m.country(m.countryOf(s)))).stream()
                .sorted(Comparator.comparing(c -> c.name)).map(json::country).collect(Collectors.toList());
        return Json.list(countries.size(), countries);
    }

    private Object networks(Request r) {
        Filter f = facetFilter(r);
        f.networks = null;
        List<JsonObject> networks = facet(f, s -> Collections.singletonList(m.network(s.networkId))).stream()
                .sorted(Comparator.comparing(n -> n.name.toLowerCase(Locale.ROOT))).map(json::network).collect(Collectors.toList());
        return Json.list(networks.size(), networks);
    }

    /**
     * ApiListAddresses: addresses of the matching stations whose full address contains
     * q[fullAddress] (any case), kept to filter[id][] when given, without filter[selected][],
     * sorted by text and paged by offset/limit.
     */
    private Object addresses(Request r) {
        Filter f = facetFilter(r);
        f.addresses = null;
        List<Integer> only = r.qIds("filter[id][]");
        List<Integer> selected = r.qIds("filter[selected][]");
        String q = Objects.requireNonNullElse(r.q("q[fullAddress]"), "").trim().toLowerCase(Locale.ROOT);
        List<Model.Address> all = facet(f, s -> Collections.singletonList(m.address(s.addressId))).stream()
                .filter(a -> only == null || only.contains(a.id))
                .filter(a -> selected == null || !selected.contains(a.id))
                .filter(a -> json.fullAddress(a).toLowerCase(Locale.ROOT).contains(q))
                .sorted(Comparator.comparing(json::fullAddress)).collect(Collectors.toList());
        List<JsonObject> result = page(r, all).stream().map(json::address).collect(Collectors.toList());
        return Json.list(all.size(), result);
    }

    // ---- routes on the map ----

    private static Double coordinate(String text, double max) {
        try {
            double v = Double.parseDouble(text);
            return Double.isFinite(v) && Math.abs(v) <= max ? v : null;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * ApiDirections in Google's shape: status OK with one route whose single leg has one step per
     * straight piece from the origin, through the waypoints of a seeded route whose ends lie within
     * 30 km of origin and destination (either way round), to the destination. ZERO_RESULTS when
     * origin or destination is missing or not a coordinate.
     */
    private Object directions(Request r) {
        Double oLat = coordinate(r.bodyString("originLat"), 90), oLng = coordinate(r.bodyString("originLng"), 180);
        Double dLat = coordinate(r.bodyString("destinationLat"), 90), dLng = coordinate(r.bodyString("destinationLng"), 180);
        if (oLat == null || oLng == null || dLat == null || dLng == null) {
            return Json.obj("directions", Json.obj("status", "ZERO_RESULTS", "routes", new JsonArray()), "code", null, "message", null);
        }
        List<double[]> points = new ArrayList<>();
        points.add(new double[] {oLat, oLng});
        Model.Route via = null;
        double best = Double.POSITIVE_INFINITY;
        List<double[]> viaPoints = List.of();
        for (Model.Route route : m.seed.routes) {
            if (route.waypoints.size() < 2) {
                continue;
            }
            List<double[]> wp = route.waypoints;
            for (boolean reversed : new boolean[] {false, true}) {
                double[] start = reversed ? wp.get(wp.size() - 1) : wp.get(0);
                double[] end = reversed ? wp.get(0) : wp.get(wp.size() - 1);
                double ds = Geo.distance(oLat, oLng, start[0], start[1]);
                double de = Geo.distance(dLat, dLng, end[0], end[1]);
                if (ds <= ROUTE_MATCH_M && de <= ROUTE_MATCH_M && ds + de < best) {
                    best = ds + de;
                    via = route;
                    viaPoints = new ArrayList<>(wp);
                    if (reversed) {
                        Collections.reverse(viaPoints);
                    }
                }
            }
        }
        points.addAll(viaPoints);
        points.add(new double[] {dLat, dLng});
        JsonArray steps = new JsonArray();
        long total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            long metres = Math.round(Geo.distance(a[0], a[1], b[0], b[1]));
            total += metres;
            steps.add(Json.obj("distance", distance(metres),
                    "start_location", Json.obj("lat", a[0], "lng", a[1]),
                    "end_location", Json.obj("lat", b[0], "lng", b[1]),
                    "polyline", Json.obj("points", Geo.encodePolyline(List.of(a, b))),
                    "travel_mode", "DRIVING"));
        }
        JsonObject leg = Json.obj("distance", distance(total),
                "start_location", Json.obj("lat", oLat, "lng", oLng),
                "end_location", Json.obj("lat", dLat, "lng", dLng), "steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = Json.obj("summary", via == null ? "" : via.name, "legs", legs,
                "overview_polyline", Json.obj("points", Geo.encodePolyline(points)));
        JsonArray routes = new JsonArray();
        routes.add(route);
        return Json.obj("directions", Json.obj("status", "OK", "routes", routes), "code", null, "message", null);
    }

    private static JsonObject distance(long metres) {
        return Json.obj("text", String.format(Locale.ROOT, "%.1f km", metres / 1000.0), "value", metres);
    }

    /** A GeoPoint of the body: {lat, lng}, {latitude, longitude} or [lat, lng]. */
    private static double[] point(JsonElement e) {
        try {
            if (e.isJsonArray()) {
                return new double[] {e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()};
            }
            JsonObject o = e.getAsJsonObject();
            JsonElement lat = o.has("lat") ? o.get("lat") : o.get("latitude");
            JsonElement lng = o.has("lng") ? o.get("lng") : o.has("lon") ? o.get("lon") : o.get("longitude");
            return new double[] {lat.getAsDouble(), lng.getAsDouble()};
        } catch (RuntimeException ex) {
            throw ApiError.badRequest("A route point must have lat and lng: " + e);
        }
    }

    /**
     * ClusterStationListApi of the stations within `range` km of the route (body {range, route});
     * query filter[crtMap], filter[acceptedCards][], location[lat/lng]. Ordered along the route.
     */
    private Object routeStations(Request r) {
        Integer range = r.bodyInt("range");
        if (range == null || range < 0) {
            throw ApiError.badRequest("range (km) is required");
        }
        List<double[]> route = new ArrayList<>();
        if (r.body.has("route") && r.body.get("route").isJsonArray()) {
            r.body.getAsJsonArray("route").forEach(e -> route.add(point(e)));
        }
        Filter f = filter(r, "filter[acceptedCards][]");
        f.rangeKm = null;
        List<Station> near = new ArrayList<>();
        Map<Station, double[]> where = new LinkedHashMap<>();
        for (Station s : m.seed.stations) {
            double[] nearest = Geo.nearestOnRoute(s.lat, s.lng, route);
            if (f.test(s) && nearest[1] <= range * 1000.0) {
                near.add(s);
                double[] from = route.get((int) nearest[0]);
                where.put(s, new double[] {nearest[0], Geo.distance(from[0], from[1], s.lat, s.lng)});
            }
        }
        near.sort(Comparator.comparingDouble((Station s) -> where.get(s)[0]).thenComparingDouble(s -> where.get(s)[1]));
        JsonArray stations = new JsonArray();
        near.forEach(s -> stations.add(json.station(s, f.lat, f.lng)));
        return Json.obj("stations", stations, "clusters", new JsonArray());
    }
}
