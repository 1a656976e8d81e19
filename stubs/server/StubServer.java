/*
 * Stand-in for the app's backend server (https://backend.example/api/, not reachable here): a small
 * HTTP server on the JDK's com.sun.net.httpserver that answers the app's /api/driver-app/... calls
 * (contract: the app's api/DriverApi2.kt) from an in-memory model seeded by server/seed.json.
 * Tests and the app's run command start it in-process; it also runs by itself (main).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stub backend. Every answer is the envelope {"status":"SUCCESS","requestId":…,"output":…}
 * (transactions/waiting/count answers a bare {"count":N}); errors are non-2xx answers with
 * {"status":"ERROR","requestId":…,"output":{"code":N,"message":…}}. Requests are served one at a
 * time against the model.
 */
public final class StubServer {

    static final String PREFIX = "/api/driver-app/";

    /** Computes a request's output (or throws ApiError). */
    interface Handler {
        Object handle(Request request);
    }

    /** An answer sent as it is, without the envelope. */
    static final class Bare {
        final JsonElement json;

        Bare(JsonElement json) {
            this.json = json;
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Model model;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> accessLog = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;

    private StubServer(int port) throws IOException {
        model = Model.load();
        Json json = new Json(model);
        new AccountHandlers(model, json).register(this);
        new StationHandlers(model, json).register(this);
        new RefuelHandlers(model, json).register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free localhost port. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts a server on the given localhost port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stub server on port " + port, e);
        }
    }

    /** The app's base URL for this server: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server on args[0] or 8080 until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing ----

    /** Registers an endpoint; pattern is relative to /api/driver-app/, {name} matches a segment. */
    void on(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString();
        int status;
        JsonElement answer;
        try {
            Object output;
            synchronized (model) {
                URI uri = exchange.getRequestURI();
                String path = uri.getPath().startsWith(PREFIX) ? uri.getPath().substring(PREFIX.length()) : uri.getPath();
                accessLog.add(exchange.getRequestMethod() + " " + path + (uri.getQuery() == null ? "" : "?" + uri.getQuery())
                        + " (x-locale " + exchange.getRequestHeaders().getFirst("x-locale") + ")");
                output = dispatch(exchange);
            }
            status = 200;
            answer = output instanceof Bare ? ((Bare) output).json
                    : Json.obj("status", "SUCCESS", "requestId", requestId, "output", output);
        } catch (ApiError e) {
            status = e.httpStatus;
            answer = error("ERROR", requestId, e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error("EXCEPTION", requestId, 500, "Internal error: " + e);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String status, String requestId, int code, String message) {
        return Json.obj("status", status, "requestId", requestId, "output", Json.obj("code", code, "message", message));
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(PREFIX)) {
            throw ApiError.notFound("No such endpoint: " + path);
        }
        String[] raw = path.substring(PREFIX.length()).split("/");
        List<String> segments = new ArrayList<>();
        for (String s : raw) {
            segments.add(Request.decode(s));
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!matches(route.pattern, segments)) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                continue;
            }
            Request request = new Request(exchange, segments);
            for (int i = 0; i < route.pattern.length; i++) {
                if (route.pattern[i].startsWith("{")) {
                    request.pathParams.put(route.pattern[i].substring(1, route.pattern[i].length() - 1), segments.get(i));
                }
            }
            authenticate(request, route.auth);
            return route.handler.handle(request);
        }
        if (pathKnown) {
            throw new ApiError(405, ApiError.BAD_REQUEST, exchange.getRequestMethod() + " is not allowed on " + path);
        }
        throw ApiError.notFound("No such endpoint: " + path);
    }

    private static boolean matches(String[] pattern, List<String> segments) {
        if (pattern.length != segments.size()) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].startsWith("{") && !pattern[i].equals(segments.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves x-auth-token to its driver (an empty or unknown token is no driver) and keeps the
     * x-push-token on that driver. Endpoints that need a driver answer 101 without one.
     */
    private void authenticate(Request request, boolean required) {
        request.driver = model.sessionDriver(request.header("x-auth-token"));
        if (request.driver == null && required) {
            throw new ApiError(401, ApiError.BAD_AUTHENTICATION_TOKEN, "Bad authentication token");
        }
        String push = request.header("x-push-token");
        if (request.driver != null && push != null && !push.isEmpty()) {
            request.driver.pushToken = push;
        }
    }

    // ---- accessors for tests: rules the app cannot drive by itself ----

    /**
     * The access log, oldest first: method, path below /api/driver-app/ with the decoded query and
     * the x-locale header, e.g. "GET stations?offset=0&limit=50&location[lat]=54.7 (x-locale en)".
     */
    public List<String> requests() {
        synchronized (model) {
            return new ArrayList<>(accessLog);
        }
    }

    private Model.Driver driver(String username) {
        Model.Driver d = model.driverByUsername(username);
        if (d == null) {
            throw new IllegalArgumentException("no driver " + username + " in seed.json");
        }
        return d;
    }

    /** The 4-digit SMS code last sent to the driver (login from an unknown device, resend-sms), or null. */
    public String lastSmsCode(String username) {
        synchronized (model) {
            return driver(username).smsCode;
        }
    }

    /** The last x-push-token the driver's app sent, or null. */
    public String pushToken(String username) {
        synchronized (model) {
            return driver(username).pushToken;
        }
    }

    /** The token last sent for a plate by plate-token, or null. */
    public String lastPlateToken(String plate) {
        synchronized (model) {
            return model.plateTokens.get(Model.normalisePlate(plate));
        }
    }

    /** Opens a session as a login would (no password or device check) and returns its token. */
    public String sessionToken(String username) {
        synchronized (model) {
            return model.openSession(driver(username));
        }
    }

    /** Marks a device token as verified for the driver, as a successful SMS verification would. */
    public void addDevice(String username, String deviceToken) {
        synchronized (model) {
            Model.Driver d = driver(username);
            if (!d.devices.contains(deviceToken)) {
                d.devices.add(deviceToken);
            }
        }
    }

    public void setBlocked(String username, boolean blocked) {
        synchronized (model) {
            driver(username).blocked = blocked;
        }
    }

    /** Sets the minimum and latest version of every app name in the seed. */
    public void setAppVersions(int minimum, int latest) {
        synchronized (model) {
            for (Model.App app : model.seed.apps) {
                app.minimumVersion = minimum;
                app.latestVersion = latest;
            }
        }
    }

    public int minimumAppVersion() {
        synchronized (model) {
            return model.seed.apps.get(0).minimumVersion;
        }
    }

    public int latestAppVersion() {
        synchronized (model) {
            return model.seed.apps.get(0).latestVersion;
        }
    }

    /** The app names app-version knows (the {app} path segment). */
    public List<String> appNames() {
        synchronized (model) {
            List<String> names = new ArrayList<>();
            model.seed.apps.forEach(a -> names.add(a.name));
            return names;
        }
    }

    /** Makes the truck the driver's current one (null: none), as claim/release would. */
    public void assignTruck(String username, Integer truckId) {
        synchronized (model) {
            if (truckId != null && model.truck(truckId) == null) {
                throw new IllegalArgumentException("no truck " + truckId);
            }
            driver(username).currentTruckId = truckId;
        }
    }

    public Integer currentTruckId(String username) {
        synchronized (model) {
            return driver(username).currentTruckId;
        }
    }

    /** Marks a truck as busy with another driver's refuel (answers 1142 TRUCK_IN_PROGRESS). */
    public void setTruckBusy(int truckId, boolean busy) {
        synchronized (model) {
            model.truck(truckId).busy = busy;
        }
    }

    /** The driver's remaining litres of a product (-1 = unlimited, null = none). */
    public Double limit(String username, int productId) {
        synchronized (model) {
            return model.limit(driver(username), productId);
        }
    }

    /** Sets the remaining litres (-1 = unlimited, null = removes the product from the driver's limits). */
    public void setLimit(String username, int productId, Double litres) {
        synchronized (model) {
            if (litres == null) {
                driver(username).limits.remove(String.valueOf(productId));
            } else {
                driver(username).limits.put(String.valueOf(productId), litres);
            }
        }
    }

    /** A transaction's state name (see Model.STATES), or null when there is none with that id. */
    public String transactionState(int transactionId) {
        synchronized (model) {
            Model.Transaction t = model.transaction(transactionId);
            return t == null ? null : t.status;
        }
    }

    /** The id of the driver's ongoing transaction, or null. */
    public Integer ongoingTransactionId(String username) {
        synchronized (model) {
            Model.Transaction t = model.ongoingOf(driver(username));
            return t == null ? null : t.id;
        }
    }

    /** The fleet manager cancels a transaction: its next poll answers 1145 with this message. */
    public void cancelByManager(int transactionId, String message) {
        synchronized (model) {
            Model.Transaction t = model.transaction(transactionId);
            model.setStatus(t, "canceled_by_manager");
            t.managerMessage = message;
        }
    }

    /** The fleet manager asks the driver to refuel litres of a product at a station: a waiting transaction; its id. */
    public int requestRefuel(String username, int stationId, int productId, double litres) {
        synchronized (model) {
            Model.Transaction t = model.newTransaction(driver(username), model.station(stationId), 0, List.of(productId));
            t.pump = null;
            t.products.get(0).quantity = litres;
            model.setStatus(t, "waiting");
            return t.id;
        }
    }

    /** check-transaction-fillup polls after which the pump is released (default 2). */
    public void setFillupPolls(int polls) {
        synchronized (model) {
            model.fillupPollsNeeded = polls;
        }
    }

    /** is-transaction-processing polls after the release on which the pump has run (default 1). */
    public void setProcessingPolls(int polls) {
        synchronized (model) {
            model.processingPollsNeeded = polls;
        }
    }

    /** The station's pumps that dispense the product (a station with more pumps than its seed). */
    public void setPumps(int stationId, int productId, List<Integer> pumps) {
        synchronized (model) {
            model.station(stationId).pumps.put(String.valueOf(productId), new ArrayList<>(pumps));
        }
    }

    /** At most this many litres per product from the pump (null: the whole remaining limit). */
    public void setPumpFillCap(Double litres) {
        synchronized (model) {
            model.pumpFillCap = litres;
        }
    }

    /** A route's status: template, assigned, active or completed. */
    public String routeStatus(int routeId) {
        synchronized (model) {
            return model.route(routeId).status;
        }
    }

    public void setRouteStatus(int routeId, String status) {
        synchronized (model) {
            if (!Arrays.asList("template", "assigned", "active", "completed").contains(status)) {
                throw new IllegalArgumentException("unknown route status " + status);
            }
            model.route(routeId).status = status;
        }
    }
}
