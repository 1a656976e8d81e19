/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): turns
 * the model into the JSON payloads the app reads. Keys are the app's @SerializedName values, else
 * its Kotlin property names (data/network/model/pojo, request, responce).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import server.Model.Driver;
import server.Model.Line;
import server.Model.Route;
import server.Model.Station;
import server.Model.Stop;
import server.Model.Transaction;
import server.Model.Truck;

/** Payload builders, one per pojo of the app. */
final class Json {

    private final Model m;

    Json(Model m) {
        this.m = m;
    }

    /** A JSON object from key/value pairs; values may be null, JsonElement, Number, Boolean or String. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], value(kv[i + 1]));
        }
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new com.google.gson.JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new com.google.gson.JsonPrimitive((Boolean) v);
        }
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A list payload (ListStations, ListTrucksApi, ApiListAddresses ...): count, result, code, message. */
    static JsonObject list(int count, Collection<? extends JsonElement> items) {
        return obj("count", count, "result", array(items), "code", null, "message", null);
    }

    // ---- stations and their facets ----

    /** StationApi; distance in whole metres from (lat, lng) when both are given. */
    JsonObject station(Station s, Double lat, Double lng) {
        Model.Address a = m.address(s.addressId);
        Model.Network n = m.network(s.networkId);
        Long distance = lat == null || lng == null ? null : Math.round(Geo.distance(lat, lng, s.lat, s.lng));
        int pumpCount = (int) s.pumps.values().stream().flatMap(List::stream).distinct().count();
        return obj("id", s.id, "name", s.name,
                "address", a == null ? null : a.street,
                "city", a == null ? null : a.city,
                "country", a == null ? null : country(m.country(a.countryId)),
                "email", s.email, "phone", s.phone, "pumpCount", pumpCount,
                "automatic", s.automatic, "outOfService", s.outOfService,
                "coordinates", plain(s.lat) + " " + plain(s.lng),
                "photo", s.photo,
                "fillingStationNetwork", n == null ? null : network(n),
                "crtPartner", s.crtPartner, "crtMap", s.crtMap,
                "acceptedCards", array(s.cards.stream().map(m::card).filter(c -> c != null)
                        .map(this::card).collect(Collectors.toList())),
                "useInGo", s.useInGo, "distance", distance,
                "isMobilePaymentsAvailable", s.mobilePayments);
    }

    static String plain(double v) {
        return java.math.BigDecimal.valueOf(v).toPlainString();
    }

    JsonObject country(Model.Country c) {
        return c == null ? null : obj("id", c.id, "name", c.name, "iso", c.iso);
    }

    JsonObject network(Model.Network n) {
        return obj("id", n.id, "name", n.name, "photo", n.photo);
    }

    JsonObject card(Model.Card c) {
        return obj("id", c.id, "name", c.name, "pictureUrl", c.pictureUrl);
    }

    JsonObject address(Model.Address a) {
        return obj("id", a.id, "fullAddress", fullAddress(a));
    }

    String fullAddress(Model.Address a) {
        Model.Country c = m.country(a.countryId);
        return a.street + ", " + a.postcode + " " + a.city + (c == null ? "" : ", " + c.name);
    }

    // ---- people and trucks ----

    /** DriverApi */
    JsonObject driver(Driver d) {
        if (d == null) {
            return null;
        }
        Model.Company c = m.company(d.companyId);
        return obj("id", d.id, "firstName", d.firstName, "lastName", d.lastName, "nickname", d.nickname,
                "phone", d.phone, "company", c == null ? null : obj("name", c.name));
    }

    /** TruckApi, with claimAllowed as seen by the given driver. */
    JsonObject truck(Truck t, Driver viewer) {
        if (t == null) {
            return null;
        }
        Driver holder = m.holderOf(t);
        boolean claimAllowed = t.claimAllowed && (holder == null || viewer == null || holder.id == viewer.id);
        return obj("id", t.id, "licensePlate", t.licensePlate, "brand", t.brand, "model", t.model,
                "euroClass", t.euroClass, "axes", t.axes, "mass", t.mass,
                "fillToleranceHigh", t.fillToleranceHigh, "fillToleranceLow", t.fillToleranceLow,
                "card", t.cardNumber == null ? null : obj("cardNumber", t.cardNumber),
                "currentDriver", driver(holder), "code", null, "message", null,
                "claimAllowed", claimAllowed);
    }

    JsonArray roleSets(Driver d) {
        return array(d.roleSets.stream().map(roles -> obj("roles", array(roles.stream()
                .map(Json::value).collect(Collectors.toList())))).collect(Collectors.toList()));
    }

    /** UserApi (/me) */
    JsonObject me(Driver d) {
        Model.Company c = m.company(d.companyId);
        return obj("id", d.id, "firstName", d.firstName, "lastName", d.lastName, "nickname", d.nickname,
                "phone", d.phone, "company", c == null ? null : obj("name", c.name),
                "currentTruck", truck(m.truck(d.currentTruckId), d),
                "user", obj("allowRemoteTransaction", d.allowRemoteTransaction,
                        "allowRefuelWithPermission", d.allowRefuelWithPermission,
                        "allowWaitingTransaction", d.allowWaitingTransaction,
                        "allowWithSMSAuthentication", d.allowWithSMSAuthentication,
                        "roleSets", roleSets(d)),
                "code", null, "message", null);
    }

    /** ApiLogin with its ApiUser */
    JsonObject login(Driver d, String token) {
        return obj("id", d.id, "token", token, "activated", true,
                "user", obj("driver", driver(d), "roleSets", roleSets(d),
                        "allowRemoteTransaction", d.allowRemoteTransaction,
                        "allowRefuelWithPermission", d.allowRefuelWithPermission,
                        "allowWaitingTransaction", d.allowWaitingTransaction,
                        "allowWithSMSAuthentication", d.allowWithSMSAuthentication));
    }

    // ---- routes ----

    static JsonObject status(String name, String prettyName) {
        return obj("name", name, "prettyName", prettyName);
    }

    /** RouteApi; its stops carry a shallow copy of the route (id, name, status, truck, driver). */
    JsonObject route(Route r, Double lat, Double lng) {
        JsonObject shallow = routeHead(r);
        JsonArray stops = array(r.stops.stream().map(s -> routeStation(s, shallow, lat, lng)).collect(Collectors.toList()));
        JsonObject o = routeHead(r);
        o.add("routeStations", stops);
        return o;
    }

    private JsonObject routeHead(Route r) {
        Driver d = r.driverId == null ? null : m.driver(r.driverId);
        return obj("id", r.id, "name", r.name, "sum", r.sum, "distance", r.distance, "liters", r.liters,
                "averagePrice", r.averagePrice, "creationDate", r.creationDate, "startDate", r.startDate,
                "actualStartDate", r.actualStartDate, "assignedDate", r.assignedDate,
                "status", status(r.status, capitalise(r.status)),
                "availableStatuses", array(nextStatuses(r.status).stream().map(Json::value).collect(Collectors.toList())),
                "author", r.author, "truck", truck(m.truck(r.truckId), d), "driver", driver(d),
                "code", null, "message", null);
    }

    static List<String> nextStatuses(String status) {
        switch (status) {
            case "template": return List.of("assigned");
            case "assigned": return List.of("active");
            case "active": return List.of("completed");
            default: return List.of();
        }
    }

    static String capitalise(String s) {
        return s == null || s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** RouteStationApi */
    JsonObject routeStation(Stop s, JsonObject route, Double lat, Double lng) {
        Station st = m.station(s.stationId);
        return obj("id", s.id, "allowedLess", s.allowedLess, "station", st == null ? null : station(st, lat, lng),
                "locked", s.locked, "selectedPump", s.selectedPump, "automaticDeparture", s.automaticDeparture,
                "inService", s.inService, "route", route);
    }

    // ---- products and transactions ----

    /** ProductApi */
    JsonObject product(Model.Product p) {
        return obj("id", p.id, "productName", p.productName, "productSymbol", p.productSymbol,
                "productNativeCode", p.productNativeCode, "provider", p.provider,
                "tag", obj("isFuel", p.isFuel, "isAdblue", p.isAdblue));
    }

    /**
     * ProductLimitApi (get-products) and LimitApi (get-limits): the tag holds the product under
     * "product" (TagApi's key) and, for a LimitApi tag class without that key, "productApi".
     */
    JsonObject productLimit(Model.Product p, Double limit) {
        JsonObject productJson = product(p);
        Model.Colour c = p.colour;
        return obj("tag", obj("isFuel", p.isFuel, "isAdblue", p.isAdblue, "name", p.tag,
                        "product", productJson, "productApi", productJson),
                "colour", c == null ? null : obj("border", c.border, "inside", c.inside, "font", c.font),
                "limited", limit != null && limit >= 0,
                "measurementUnit", p.measurementUnit,
                "allowedQuantity", limit == null || limit < 0 ? null : limit);
    }

    /** ProductPurchaseApi */
    JsonObject purchase(Line l, Station s) {
        Model.Product p = m.product(l.productId);
        Double total = l.quantity == null || l.pricePerUnit == null ? null
                : Model.round2((l.approvedQuantity != null ? l.approvedQuantity : l.quantity) * l.pricePerUnit);
        return obj("id", l.id, "quantity", l.quantity, "approvedQuantity", l.approvedQuantity,
                "pricePerUnit", l.pricePerUnit, "totalPrice", total,
                "measurementUnit", p == null ? null : p.measurementUnit,
                "currency", s == null ? null : s.currency, "product", p == null ? null : product(p));
    }

    /** CurrentStatus */
    JsonObject currentStatus(Transaction t) {
        Station s = m.station(t.stationId);
        return obj("products", array(t.products.stream().map(l -> purchase(l, s)).collect(Collectors.toList())),
                "statusTypeApi", status(t.status, Model.STATES.get(t.status)),
                "date", t.statusDate);
    }

    /** RoutelessStationApi, for a transaction that is not at a stop of a route. */
    JsonObject routelessStation(Transaction t) {
        Station s = m.station(t.stationId);
        Driver d = m.driver(t.driverId);
        return obj("id", t.id, "station", s == null ? null : station(s, null, null), "selectedPump", t.pump,
                "routelessStationId", t.id, "truck", truck(m.truck(t.truckId), d), "driver", driver(d),
                "inService", s != null && !s.outOfService);
    }

    private JsonObject transactionRouteStation(Transaction t) {
        Object[] found = t.routeStopId == null ? null : m.stop(t.routeStopId);
        if (found == null) {
            return null;
        }
        Route r = (Route) found[0];
        return routeStation((Stop) found[1], routeHead(r), null, null);
    }

    /** TransactionApi; it also serves as ConfirmStatusType (its currentStatus key). */
    JsonObject transaction(Transaction t) {
        Truck truck = m.truck(t.truckId);
        JsonObject routeStation = transactionRouteStation(t);
        return obj("id", t.id, "fuelQty", quantity(t, true), "adblueQty", quantity(t, false),
                "currentStatus", currentStatus(t), "currentStatusTitle", Model.STATES.get(t.status),
                "createdAt", t.createdAt,
                "card", truck == null || truck.cardNumber == null ? null : obj("cardNumber", truck.cardNumber),
                "routelessStation", routeStation == null ? routelessStation(t) : null,
                "routeStation", routeStation, "selectedPump", t.pump,
                "showExtended", !t.status.equals("waiting"), "code", null, "message", null);
    }

    private Double quantity(Transaction t, boolean fuel) {
        return t.products.stream().filter(l -> {
            Model.Product p = m.product(l.productId);
            return p != null && (fuel ? p.isFuel : p.isAdblue) && l.quantity != null;
        }).map(l -> l.quantity).findFirst().orElse(null);
    }

    /** OngoingTransactionApi (app-data); type 1 = prepaid, 0 = post-paid. */
    JsonObject ongoing(Transaction t) {
        Driver d = m.driver(t.driverId);
        JsonObject routeStation = transactionRouteStation(t);
        boolean activeRoute = m.seed.routes.stream().anyMatch(r -> "active".equals(r.status)
                && r.driverId != null && r.driverId == d.id);
        return obj("id", t.id, "selectedPump", t.pump, "currentStatus", currentStatus(t),
                "routeStation", routeStation, "routelessStation", routeStation == null ? routelessStation(t) : null,
                "products", array(t.products.stream().map(l -> productLimit(m.product(l.productId), m.limit(d, l.productId)))
                        .collect(Collectors.toList())),
                "type", t.prepaid ? 1 : 0, "integrationType", false, "activeRoute", activeRoute,
                "allowCancel", Model.allowCancel(t), "code", null, "message", null);
    }
}
