/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): the
 * in-memory model it answers from, seeded by server/seed.json, and the rules that belong to the
 * data (sessions, devices, limits, truck holders, transaction states).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** The backend's data: the seed's entities plus sessions and transactions made at run time. */
final class Model {

    /** Transaction states (the status "name" the app receives) and their pretty names. */
    static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("waiting", "Waiting for driver");
        STATES.put("arrived", "Arrival confirmed");
        STATES.put("fillup_confirmed", "Pump released");
        STATES.put("processed", "Waiting for confirmation");
        STATES.put("driver_accepted", "Accepted by driver");
        STATES.put("completed", "Completed");
        STATES.put("rejected", "Rejected");
        STATES.put("canceled", "Canceled");
        STATES.put("voided", "Voided");
        STATES.put("canceled_by_manager", "Canceled by manager");
    }

    /** Litres a pump gives for a product whose limit is unlimited (limit value -1). */
    static final double UNLIMITED_FILL = 500.0;

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);

    // ---- seed entities (field names are the seed's keys) ----

    static final class App {
        String name;
        int minimumVersion;
        int latestVersion;
    }

    static final class Page {
        String title;
        String text;
    }

    static final class Company {
        int id;
        String name;
    }

    static final class Driver {
        int id;
        String username, password, firstName, lastName, nickname, phone;
        int companyId;
        boolean allowRemoteTransaction, allowRefuelWithPermission, allowWaitingTransaction,
                allowWithSMSAuthentication, blocked;
        List<List<String>> roleSets = new ArrayList<>();
        /** Device tokens (x-device-token) this driver has verified by SMS code. */
        List<String> devices = new ArrayList<>();
        Integer currentTruckId;
        /** Remaining litres per product id; -1 means unlimited. */
        Map<String, Double> limits = new LinkedHashMap<>();
        transient String pushToken;
        /** The last SMS code sent, and whether a verification has used it up. */
        transient String smsCode;
        transient boolean smsCodeUsed;
    }

    static final class Truck {
        int id;
        String licensePlate, brand, model, euroClass, axes, mass, fillToleranceHigh, fillToleranceLow;
        String cardNumber;
        boolean claimAllowed;
        int companyId;
        /** Set by a test: the truck is busy with another driver's refuel. */
        transient boolean busy;
    }

    static final class Card {
        int id;
        String name, pictureUrl;
    }

    static final class Network {
        int id;
        String name, photo;
    }

    static final class Country {
        int id;
        String name, iso;
    }

    static final class Address {
        int id;
        String street, postcode, city;
        int countryId;
    }

    static final class Colour {
        String border, inside, font;
    }

    static final class Product {
        int id;
        String productName, productSymbol, productNativeCode, provider, tag, measurementUnit;
        boolean isFuel, isAdblue;
        Colour colour;
    }

    static final class Station {
        int id;
        String name, email, phone, photo;
        int addressId, networkId;
        double lat, lng;
        boolean automatic, outOfService, crtPartner, crtMap, useInGo, mobilePayments;
        /** "PREPAID" or "POSTPAID" (get-products type). */
        String type;
        String currency;
        List<Integer> cards = new ArrayList<>();
        /** Price per unit by product id. */
        Map<String, Double> prices = new LinkedHashMap<>();
        /** Pump numbers by product id. */
        Map<String, List<Integer>> pumps = new LinkedHashMap<>();
    }

    static final class Stop {
        int id, stationId;
        String selectedPump;
        boolean allowedLess, locked, automaticDeparture, inService;
    }

    static final class Route {
        int id;
        String name, status, author, creationDate, startDate, actualStartDate, assignedDate;
        String sum, distance, liters, averagePrice;
        Integer driverId, truckId;
        List<Stop> stops = new ArrayList<>();
        /** The route's course as {lat, lng} points, start to end (used by directions). */
        List<double[]> waypoints = new ArrayList<>();
    }

    static final class Line {
        int id, productId;
        /** Litres given by the pump (or requested, for a waiting transaction); null until then. */
        Double quantity;
        Double approvedQuantity;
        Double pricePerUnit;
    }

    static final class Transaction {
        int id, driverId, stationId;
        Integer truckId, pump, routeStopId;
        String status, createdAt, statusDate;
        boolean prepaid;
        List<Line> products = new ArrayList<>();
        String managerMessage;
        transient int fillupPolls, processingPolls;
    }

    static final class Seed {
        String supportPhone;
        List<App> apps = new ArrayList<>();
        Map<String, Map<String, Page>> pages = new LinkedHashMap<>();
        List<Company> companies = new ArrayList<>();
        List<Driver> drivers = new ArrayList<>();
        List<Truck> trucks = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Network> networks = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Station> stations = new ArrayList<>();
        List<Route> routes = new ArrayList<>();
        List<Transaction> transactions = new ArrayList<>();
    }

    final Seed seed;
    /** Session token → driver id. */
    final Map<String, Integer> sessions = new HashMap<>();
    /** Normalised plate → last plate token sent for it. */
    final Map<String, String> plateTokens = new HashMap<>();
    /** check-transaction-fillup polls after which the pump is released (default 2). */
    int fillupPollsNeeded = 2;
    /** is-transaction-processing polls after the release on which the pump has run (default 1). */
    int processingPollsNeeded = 1;
    /** When set, the pump gives at most this many litres per product (else the whole limit). */
    Double pumpFillCap;
    private final SecureRandom random = new SecureRandom();
    private int nextTransactionId;
    private int nextLineId;

    private Model(Seed seed) {
        this.seed = seed;
        for (Transaction t : seed.transactions) {
            nextTransactionId = Math.max(nextTransactionId, t.id);
            for (Line l : t.products) {
                nextLineId = Math.max(nextLineId, l.id);
            }
        }
        nextTransactionId++;
        nextLineId++;
    }

    /** Loads the seed from the class path (/server/seed.json), else from stubs/server/seed.json. */
    static Model load() {
        try (InputStream in = openSeed(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            return new Model(new Gson().fromJson(json, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub server's seed.json", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/server/seed.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs", "server", "seed.json"));
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DATE);
    }

    // ---- look-ups ----

    Driver driver(int id) {
        return seed.drivers.stream().filter(d -> d.id == id).findFirst().orElse(null);
    }

    Driver driverByUsername(String username) {
        return seed.drivers.stream().filter(d -> d.username.equalsIgnoreCase(username == null ? "" : username.trim()))
                .findFirst().orElse(null);
    }

    Truck truck(Integer id) {
        return id == null ? null : seed.trucks.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    Station station(Integer id) {
        return id == null ? null : seed.stations.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    Product product(int id) {
        return seed.products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Address address(int id) {
        return seed.addresses.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    Country country(int id) {
        return seed.countries.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Network network(int id) {
        return seed.networks.stream().filter(n -> n.id == id).findFirst().orElse(null);
    }

    Card card(int id) {
        return seed.cards.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Company company(int id) {
        return seed.companies.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Route route(int id) {
        return seed.routes.stream().filter(r -> r.id == id).findFirst().orElse(null);
    }

    Transaction transaction(int id) {
        return seed.transactions.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    App app(String name) {
        return seed.apps.stream().filter(a -> a.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    int countryOf(Station s) {
        Address a = address(s.addressId);
        return a == null ? 0 : a.countryId;
    }

    /** The driver whose current truck this is, or null. */
    Driver holderOf(Truck truck) {
        return seed.drivers.stream().filter(d -> d.currentTruckId != null && d.currentTruckId == truck.id)
                .findFirst().orElse(null);
    }

    // ---- sessions and devices ----

    String openSession(Driver d) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, d.id);
        return token;
    }

    Driver sessionDriver(String token) {
        Integer id = token == null || token.isEmpty() ? null : sessions.get(token);
        return id == null ? null : driver(id);
    }

    void closeSessions(Driver d) {
        sessions.values().removeIf(id -> id == d.id);
    }

    /** A new 4-digit code, kept on the driver until it is used. */
    String newSmsCode(Driver d) {
        d.smsCode = String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
        d.smsCodeUsed = false;
        return d.smsCode;
    }

    String newPlateToken(String plate) {
        String token = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        plateTokens.put(normalisePlate(plate), token);
        return token;
    }

    static String normalisePlate(String plate) {
        return plate == null ? "" : plate.replaceAll("[\\s-]", "").toUpperCase(Locale.ROOT);
    }

    // ---- limits ----

    /** Remaining litres of the product for the driver: null = no limit at all for it, -1 = unlimited. */
    Double limit(Driver d, int productId) {
        return d.limits.get(String.valueOf(productId));
    }

    /** Whether the driver may take this product: it has a limit entry that is unlimited or above 0. */
    boolean mayTake(Driver d, int productId) {
        Double l = limit(d, productId);
        return l != null && (l < 0 || l > 0);
    }

    void deductLimits(Transaction t) {
        Driver d = driver(t.driverId);
        for (Line l : t.products) {
            Double left = limit(d, l.productId);
            double used = l.approvedQuantity != null ? l.approvedQuantity : l.quantity == null ? 0 : l.quantity;
            if (left != null && left >= 0) {
                d.limits.put(String.valueOf(l.productId), round2(Math.max(0, left - used)));
            }
        }
    }

    // ---- transactions ----

    static boolean isOngoing(Transaction t) {
        return t.status.equals("arrived") || t.status.equals("fillup_confirmed")
                || t.status.equals("processed") || t.status.equals("driver_accepted");
    }

    /** Cancel and void are possible until the pump is released. */
    static boolean allowCancel(Transaction t) {
        return t.status.equals("waiting") || t.status.equals("arrived");
    }

    Transaction ongoingOf(Driver d) {
        return seed.transactions.stream().filter(t -> t.driverId == d.id && isOngoing(t)).findFirst().orElse(null);
    }

    /** Busy: set so by a test, or the truck of another driver's ongoing refuel. */
    boolean truckInProgress(Truck truck, Driver forDriver) {
        if (truck == null) {
            return false;
        }
        return truck.busy || seed.transactions.stream().anyMatch(t -> isOngoing(t) && t.truckId != null
                && t.truckId == truck.id && t.driverId != forDriver.id);
    }

    boolean pumpBusy(Station s, int pump) {
        return seed.transactions.stream().anyMatch(t -> isOngoing(t) && t.stationId == s.id
                && t.pump != null && t.pump == pump);
    }

    Transaction newTransaction(Driver d, Station s, int pump, List<Integer> productIds) {
        Transaction t = new Transaction();
        t.id = nextTransactionId++;
        t.driverId = d.id;
        t.truckId = d.currentTruckId;
        t.stationId = s.id;
        t.pump = pump;
        t.prepaid = "PREPAID".equalsIgnoreCase(s.type);
        t.createdAt = now();
        t.routeStopId = activeStopAt(d, s);
        for (int productId : productIds) {
            Line l = new Line();
            l.id = nextLineId++;
            l.productId = productId;
            l.pricePerUnit = s.prices.get(String.valueOf(productId));
            t.products.add(l);
        }
        setStatus(t, "arrived");
        seed.transactions.add(t);
        return t;
    }

    void setStatus(Transaction t, String status) {
        t.status = status;
        t.statusDate = now();
    }

    /** The pump has run: each product gets its remaining limit (or the test's cap, if lower). */
    void runPump(Transaction t) {
        Driver d = driver(t.driverId);
        for (Line l : t.products) {
            Double left = limit(d, l.productId);
            double fill = left == null ? 0 : left < 0 ? UNLIMITED_FILL : left;
            if (pumpFillCap != null) {
                fill = Math.min(fill, pumpFillCap);
            }
            l.quantity = round2(fill);
        }
    }

    Integer activeStopAt(Driver d, Station s) {
        for (Route r : seed.routes) {
            if ("active".equals(r.status) && r.driverId != null && r.driverId == d.id) {
                for (Stop stop : r.stops) {
                    if (stop.stationId == s.id) {
                        return stop.id;
                    }
                }
            }
        }
        return null;
    }

    /** The stop with this id and the route that holds it, or null. */
    Object[] stop(int stopId) {
        for (Route r : seed.routes) {
            for (Stop s : r.stops) {
                if (s.id == stopId) {
                    return new Object[] {r, s};
                }
            }
        }
        return null;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
