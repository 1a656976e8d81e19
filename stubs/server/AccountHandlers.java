/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): the
 * account endpoints — login with the device check, SMS verification, profile, password, app
 * version and app data, legal pages, trucks, plate tokens and routes.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.Model.Driver;
import server.Model.Route;
import server.Model.Truck;

/** Handlers of the driver's session, profile, trucks and routes. */
final class AccountHandlers {

    /** The app's own password rule (validation/InputValidator): 6+ characters, a digit and a letter. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*\\w[^0-9]).{6,}$");
    private static final List<String> ROUTE_ORDER = List.of("active", "assigned", "completed");

    private final Model m;
    private final Json json;

    AccountHandlers(Model m, Json json) {
        this.m = m;
        this.json = json;
    }

    void register(StubServer s) {
        s.on("POST", "login", false, this::login);
        s.on("POST", "device-verification/verify", false, this::verifyDevice);
        s.on("POST", "register/resend-sms", false, this::resendSms);
        s.on("GET", "me", true, r -> json.me(r.driver));
        s.on("POST", "me/password-change", true, this::changePassword);
        s.on("POST", "logout", true, this::logout);
        s.on("GET", "app-version/{app}/{version}", false, this::appVersion);
        s.on("GET", "app-data", false, this::appData);
        s.on("GET", "page/terms-and-conditions-crt-partner", false, r -> page(r, "terms-and-conditions-crt-partner"));
        s.on("GET", "page/privacy-and-policy-crt-partner", false, r -> page(r, "privacy-and-policy-crt-partner"));
        s.on("GET", "trucks", true, this::trucks);
        s.on("POST", "trucks/claim/{truckId}", true, this::claimTruck);
        s.on("POST", "trucks/release/{truckId}", true, this::releaseTruck);
        s.on("POST", "plate-token", false, this::plateToken);
        s.on("GET", "routes", true, this::routes);
        s.on("GET", "active-route", true, this::activeRoute);
        s.on("GET", "check-route", true, this::checkRoute);
        s.on("POST", "activate-route/{routeId}/{driverId}", true, this::activateRoute);
    }

    // ---- session ----

    /**
     * Form fields username and password. Wrong credentials: 400; blocked account: 1139; a device
     * token (x-device-token) the driver has not verified: a new SMS code and 104.
     */
    private Object login(Request r) {
        String username = r.formField("username") != null ? r.formField("username") : r.bodyString("username");
        String password = r.formField("password") != null ? r.formField("password") : r.bodyString("password");
        if (username == null || username.isBlank() || password == null || password.isEmpty()) {
            throw ApiError.badRequest("Username and password are required");
        }
        Driver d = m.driverByUsername(username);
        if (d == null || !d.password.equals(password)) {
            throw ApiError.badRequest("Wrong username or password");
        }
        if (d.blocked) {
            throw ApiError.forbidden(ApiError.ACCOUNT_IS_BLOCKED, "The account of " + d.username + " is blocked");
        }
        String device = r.header("x-device-token");
        if (device == null || !d.devices.contains(device)) {
            m.newSmsCode(d);
            throw ApiError.forbidden(ApiError.UNRECOGNIZED_DEVICE,
                    "Unrecognized device: a confirmation code was sent by SMS to " + d.phone);
        }
        String push = r.header("x-push-token");
        if (push != null && !push.isEmpty()) {
            d.pushToken = push;
        }
        return json.login(d, m.openSession(d));
    }

    /** Body {code, username}; the code must be the last one sent; the x-device-token becomes known. */
    private Object verifyDevice(Request r) {
        Driver d = m.driverByUsername(r.bodyString("username"));
        if (d == null) {
            throw ApiError.badRequest("Unknown user " + r.bodyString("username"));
        }
        String device = r.header("x-device-token");
        if (device == null || device.isEmpty()) {
            throw ApiError.badRequest("The x-device-token header is required");
        }
        String code = r.bodyString("code");
        if (d.smsCode == null || d.smsCodeUsed || code == null || !d.smsCode.equals(code.trim())) {
            throw ApiError.badRequest("Wrong confirmation code");
        }
        d.smsCodeUsed = true;
        if (!d.devices.contains(device)) {
            d.devices.add(device);
        }
        return null;
    }

    /** Body {username}: sends a new code. */
    private Object resendSms(Request r) {
        Driver d = m.driverByUsername(r.bodyString("username"));
        if (d == null) {
            throw ApiError.badRequest("Unknown user " + r.bodyString("username"));
        }
        m.newSmsCode(d);
        return null;
    }

    /** Body {currentPassword, password, password_repeat}; closes the driver's sessions and opens a new one. */
    private Object changePassword(Request r) {
        Driver d = r.driver;
        String current = r.bodyString("currentPassword");
        String password = r.bodyString("password");
        if (current == null || !current.equals(d.password)) {
            throw ApiError.badRequest("The current password is wrong");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw ApiError.badRequest("The new password needs at least 6 characters with a letter and a digit");
        }
        if (!password.equals(r.bodyString("password_repeat"))) {
            throw ApiError.badRequest("The new passwords do not match");
        }
        d.password = password;
        m.closeSessions(d);
        return json.login(d, m.openSession(d));
    }

    private Object logout(Request r) {
        m.sessions.remove(r.header("x-auth-token"));
        return null;
    }

    // ---- app ----

    /**
     * 404 unknown app; 103 version below the minimum; 1142 the logged-in driver's truck is in
     * progress; 1115 version below the latest; else {app, version: latest}.
     */
    private Object appVersion(Request r) {
        Model.App app = m.app(r.path("app"));
        if (app == null) {
            throw new ApiError(404, ApiError.NO_APP_VERSION_FOUND, "No version found for app " + r.path("app"));
        }
        int version;
        try {
            version = Integer.parseInt(r.path("version").trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("'" + r.path("version") + "' is not a version number");
        }
        if (version < app.minimumVersion) {
            throw new ApiError(426, ApiError.APP_VERSION_MISMATCH,
                    "Version " + version + " is no longer supported; please update the app");
        }
        if (r.driver != null && m.truckInProgress(m.truck(r.driver.currentTruckId), r.driver)) {
            throw ApiError.conflict(ApiError.TRUCK_IN_PROGRESS,
                    "Truck " + m.truck(r.driver.currentTruckId).licensePlate + " is being refuelled by another driver");
        }
        if (version < app.latestVersion) {
            throw ApiError.conflict(ApiError.NEW_VERSION_IS_AVAILABLE, "Version " + app.latestVersion + " is available");
        }
        return Json.obj("app", app.name, "version", String.valueOf(app.latestVersion));
    }

    /** ApiSupportData: the support phone and the logged-in driver's ongoing transaction (or null). */
    private Object appData(Request r) {
        Model.Transaction ongoing = r.driver == null ? null : m.ongoingOf(r.driver);
        return Json.obj("support_phone", m.seed.supportPhone,
                "transaction", ongoing == null ? null : json.ongoing(ongoing), "code", null, "message", null);
    }

    /** ApiTermsConditions in the x-locale language when the seed has it, else English. */
    private Object page(Request r, String slug) {
        Map<String, Model.Page> byLocale = m.seed.pages.get(slug);
        String locale = r.header("x-locale");
        Model.Page p = locale != null && byLocale.containsKey(locale) ? byLocale.get(locale) : byLocale.get("en");
        return Json.obj("title", p.title, "text", p.text, "code", null, "message", null);
    }

    // ---- trucks ----

    /** The trucks of the driver's company; claimAllowed is false for a truck another driver holds. */
    private Object trucks(Request r) {
        List<JsonObject> trucks = m.seed.trucks.stream().filter(t -> t.companyId == r.driver.companyId)
                .sorted(Comparator.comparingInt(t -> t.id)).map(t -> json.truck(t, r.driver)).collect(Collectors.toList());
        return Json.list(trucks.size(), trucks);
    }

    private Truck companyTruck(Request r) {
        Truck t = m.truck(r.pathInt("truckId"));
        if (t == null || t.companyId != r.driver.companyId) {
            throw new ApiError(404, ApiError.NO_SUCH_TRUCK_PLATE, "No truck with id " + r.path("truckId"));
        }
        return t;
    }

    /** 1117 unknown truck; 1142 in progress; 907 not claimable or held by another driver. */
    private Object claimTruck(Request r) {
        Truck t = companyTruck(r);
        if (m.truckInProgress(t, r.driver)) {
            throw ApiError.conflict(ApiError.TRUCK_IN_PROGRESS, "Truck " + t.licensePlate + " is being refuelled by another driver");
        }
        Driver holder = m.holderOf(t);
        if (!t.claimAllowed) {
            throw ApiError.forbidden(ApiError.NOT_ASSIGNED_TRUCK, "Truck " + t.licensePlate + " may not be claimed");
        }
        if (holder != null && holder.id != r.driver.id) {
            throw ApiError.conflict(ApiError.NOT_ASSIGNED_TRUCK,
                    "Truck " + t.licensePlate + " is used by " + holder.firstName + " " + holder.lastName);
        }
        r.driver.currentTruckId = t.id;
        return json.truck(t, r.driver);
    }

    /** 907 when the truck is not the driver's current one. */
    private Object releaseTruck(Request r) {
        Truck t = companyTruck(r);
        if (r.driver.currentTruckId == null || r.driver.currentTruckId != t.id) {
            throw ApiError.conflict(ApiError.NOT_ASSIGNED_TRUCK, "Truck " + t.licensePlate + " is not your current truck");
        }
        r.driver.currentTruckId = null;
        return json.truck(t, r.driver);
    }

    /** Body {truck: plate}: 1117 for an unknown plate, else a token is sent to the fleet manager. */
    private Object plateToken(Request r) {
        String plate = r.bodyString("truck");
        if (plate == null || plate.isBlank()) {
            throw ApiError.badRequest("The licence plate is required");
        }
        boolean known = m.seed.trucks.stream().anyMatch(t -> Model.normalisePlate(t.licensePlate).equals(Model.normalisePlate(plate)));
        if (!known) {
            throw new ApiError(404, ApiError.NO_SUCH_TRUCK_PLATE, "No truck with licence plate " + plate);
        }
        m.newPlateToken(plate);
        return null;
    }

    // ---- routes ----

    private List<Route> routesOf(Driver d) {
        return m.seed.routes.stream().filter(rt -> rt.driverId != null && rt.driverId == d.id && !"template".equals(rt.status))
                .sorted(Comparator.comparingInt((Route rt) -> ROUTE_ORDER.indexOf(rt.status)).thenComparingInt(rt -> rt.id))
                .collect(Collectors.toList());
    }

    private Route activeOf(Driver d) {
        return routesOf(d).stream().filter(rt -> "active".equals(rt.status)).findFirst().orElse(null);
    }

    /** ListRoutes: the driver's routes, active first, then assigned and completed. */
    private Object routes(Request r) {
        Double lat = r.qDouble("location[lat]"), lng = r.qDouble("location[lng]");
        List<JsonObject> routes = routesOf(r.driver).stream().map(rt -> json.route(rt, lat, lng)).collect(Collectors.toList());
        return Json.list(routes.size(), routes);
    }

    /** RouteApi of the active route, or null output when there is none. */
    private Object activeRoute(Request r) {
        Route active = activeOf(r.driver);
        return active == null ? null : json.route(active, r.qDouble("location[lat]"), r.qDouble("location[lng]"));
    }

    /** ActiveRouteApi: count of active routes and the truck of the active route (else the current truck). */
    private Object checkRoute(Request r) {
        Route active = activeOf(r.driver);
        Truck truck = m.truck(active != null && active.truckId != null ? active.truckId : r.driver.currentTruckId);
        return Json.obj("count", active == null ? 0 : 1, "truck", json.truck(truck, r.driver), "code", null, "message", null);
    }

    /**
     * Only the driver's own assigned route, for himself (401 otherwise); it becomes active, an
     * earlier active route goes back to assigned, and its truck becomes the driver's truck.
     */
    private Object activateRoute(Request r) {
        Route route = m.route(r.pathInt("routeId"));
        if (route == null) {
            throw ApiError.notFound("No route with id " + r.path("routeId"));
        }
        if (r.pathInt("driverId") != r.driver.id || route.driverId == null || route.driverId != r.driver.id) {
            throw ApiError.forbidden(ApiError.ACCESS_DENIED, "Route " + route.id + " is not assigned to you");
        }
        if ("assigned".equals(route.status)) {
            for (Route other : routesOf(r.driver)) {
                if ("active".equals(other.status)) {
                    other.status = "assigned";
                }
            }
            route.status = "active";
            route.actualStartDate = Model.now();
            if (route.truckId != null) {
                r.driver.currentTruckId = route.truckId;
            }
        } else if (!"active".equals(route.status)) {
            throw ApiError.badRequest("Route " + route.id + " is " + route.status + " and cannot be activated");
        }
        return json.route(route, null, null);
    }
}
