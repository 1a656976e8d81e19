/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): the
 * refuel endpoints — products, limits and pumps of a station, the transaction's state machine
 * from arrival to completion, cancel and void, the transaction lists and the receipt.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import server.Model.Driver;
import server.Model.Line;
import server.Model.Product;
import server.Model.Station;
import server.Model.Transaction;
import server.Model.Truck;

/**
 * Refuel handlers. A transaction moves
 * arrived (confirm-arrival) → fillup_confirmed (the pump is released: on the 2nd
 * check-transaction-fillup poll) → the pump runs (on the 1st is-transaction-processing poll after
 * the release; each product gets the driver's remaining limit) → completed for a PREPAID station,
 * processed for a POSTPAID one → confirm-transaction → completed at an automatic station, else
 * driver_accepted → completed on the next GET transactions/{id}. Limits are charged on completion.
 * A remote request (waiting) goes straight to confirm-transaction or transaction/cancel.
 */
final class RefuelHandlers {

    private final Model m;
    private final Json json;

    RefuelHandlers(Model m, Json json) {
        this.m = m;
        this.json = json;
    }

    void register(StubServer s) {
        s.on("POST", "get-products", true, this::products);
        s.on("POST", "get-limits", true, this::limits);
        s.on("GET", "get-pump/{stationId}/{productId}", true, this::pumps);
        s.on("POST", "confirm-arrival", true, this::confirmArrival);
        s.on("POST", "check-transaction-fillup", true, this::checkFillup);
        s.on("POST", "is-transaction-processing", true, this::processing);
        s.on("POST", "confirm-transaction", true, this::confirmTransaction);
        s.on("GET", "transactions/waiting/count", true,
                r -> new StubServer.Bare(Json.obj("count", waiting(r.driver).size())));
        s.on("GET", "transactions/waiting", true, r -> list(r, waiting(r.driver)));
        s.on("GET", "transactions", true, r -> list(r, m.seed.transactions.stream()
                .filter(t -> t.driverId == r.driver.id && !t.status.equals("waiting")).collect(Collectors.toList())));
        s.on("GET", "transactions/{transactionId}", true, this::transaction);
        s.on("POST", "transaction/void/{transactionId}", true, r -> end(r, own(r, r.pathInt("transactionId")), "voided"));
        s.on("POST", "transaction/cancel/{id}", true, r -> end(r, own(r, r.pathInt("id")), "canceled"));
        s.on("POST", "cancel-flow", true, this::cancelFlow);
        s.on("GET", "receipt/html/{transactionId}", true, this::receipt);
    }

    // ---- refuel checks ----

    /**
     * The checks before a refuel, in this order: 1127 unknown or out-of-service station, 1139
     * blocked account, 1 driver without the ROLE_REFUEL role, 920 station not a refuel partner,
     * 1113 no mobile payment there (pay with the card), 907 no truck, 908 truck without a card,
     * 1142 truck in another driver's refuel.
     */
    private Station refuelStation(Request r, Integer stationId) {
        Driver d = r.driver;
        if (stationId == null) {
            throw ApiError.badRequest("stationId is required");
        }
        Station s = m.station(stationId);
        if (s == null) {
            throw new ApiError(404, ApiError.ERROR_FILLING_STATION, "No filling station with id " + stationId);
        }
        if (s.outOfService) {
            throw ApiError.conflict(ApiError.ERROR_FILLING_STATION, s.name + " is out of service");
        }
        if (d.blocked) {
            throw ApiError.forbidden(ApiError.ACCOUNT_IS_BLOCKED, "Your account is blocked");
        }
        if (d.roleSets.stream().noneMatch(roles -> roles.contains("ROLE_REFUEL"))) {
            throw ApiError.forbidden(ApiError.TRANSACTION_IS_NOT_ALLOWED, "You may not refuel through the app");
        }
        if (!s.crtPartner) {
            throw ApiError.forbidden(ApiError.TRANSACTION_NOT_ALLOWED, "Refuelling through the app is not possible at " + s.name);
        }
        if (!s.mobilePayments) {
            throw ApiError.forbidden(ApiError.PAY_WITH_CARD, "Please pay with your fuel card at " + s.name);
        }
        Truck t = m.truck(d.currentTruckId);
        if (t == null) {
            throw ApiError.forbidden(ApiError.NOT_ASSIGNED_TRUCK, "No truck is assigned to you");
        }
        if (t.cardNumber == null) {
            throw ApiError.forbidden(ApiError.CARD_NOT_ASSIGNED_TO_TRUCK, "Truck " + t.licensePlate + " has no fuel card");
        }
        if (m.truckInProgress(t, d)) {
            throw ApiError.conflict(ApiError.TRUCK_IN_PROGRESS, "Truck " + t.licensePlate + " is being refuelled by another driver");
        }
        return s;
    }

    /** Products the station sells and the driver has a limit left for (kept to productIds if given); else 1140. */
    private List<Product> allowedProducts(Driver d, Station s, List<Integer> productIds) {
        List<Product> out = new ArrayList<>();
        for (String id : s.prices.keySet()) {
            Product p = m.product(Integer.parseInt(id));
            if (p != null && m.mayTake(d, p.id) && (productIds == null || productIds.contains(p.id))) {
                out.add(p);
            }
        }
        if (out.isEmpty()) {
            throw ApiError.forbidden(ApiError.NO_LIMITS, "You have no limit left for the products of " + s.name);
        }
        return out;
    }

    private static List<Integer> ids(Request r, String name) {
        if (!r.body.has(name) || !r.body.get(name).isJsonArray()) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        r.body.getAsJsonArray(name).forEach(e -> ids.add(e.getAsInt()));
        return ids.isEmpty() ? null : ids;
    }

    private JsonArray limitRows(Driver d, List<Product> products) {
        JsonArray row = new JsonArray();
        products.forEach(p -> row.add(json.productLimit(p, m.limit(d, p.id))));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    /** ProductLimitsApi {type: the station's PREPAID/POSTPAID, limits: [[ProductLimitApi]]}. */
    private Object products(Request r) {
        Station s = refuelStation(r, r.bodyInt("stationId"));
        return Json.obj("type", s.type, "limits", limitRows(r.driver, allowedProducts(r.driver, s, ids(r, "productIds"))));
    }

    /** OutputLimitApi {station, transaction: the driver's ongoing one or null, limits: [[LimitApi]]}. */
    private Object limits(Request r) {
        Station s = refuelStation(r, r.bodyInt("stationId"));
        Transaction ongoing = m.ongoingOf(r.driver);
        return Json.obj("station", json.station(s, null, null),
                "transaction", ongoing == null ? null : json.transaction(ongoing),
                "limits", limitRows(r.driver, allowedProducts(r.driver, s, ids(r, "productIds"))));
    }

    /** The station's pumps that dispense the product and are not busy with an ongoing refuel. */
    private Object pumps(Request r) {
        Station s = m.station(r.pathInt("stationId"));
        if (s == null) {
            throw new ApiError(404, ApiError.ERROR_FILLING_STATION, "No filling station with id " + r.path("stationId"));
        }
        List<Integer> pumps = s.pumps.getOrDefault(String.valueOf(r.pathInt("productId")), List.of());
        JsonArray out = new JsonArray();
        pumps.stream().filter(p -> !m.pumpBusy(s, p)).sorted().forEach(out::add);
        return out;
    }

    /**
     * Body {stationId, selectedPump, productIds}: the refuel checks, then 1114 when the driver has
     * an ongoing transaction or the pump is busy, 1144 when a remote request for this station waits, 1127 when the pump does not dispense a chosen
     * product (without productIds: the allowed products this pump dispenses). Answers OutputConfirmApi {id, currentStatusTitle, allowCancel, createdAt}.
     */
    private Object confirmArrival(Request r) {
        Station s = refuelStation(r, r.bodyInt("stationId"));
        Integer pump = r.bodyInt("selectedPump");
        if (pump == null || pump <= 0) {
            throw ApiError.badRequest("selectedPump is required");
        }
        Transaction ongoing = m.ongoingOf(r.driver);
        if (ongoing != null) {
            throw ApiError.conflict(ApiError.TRX_IS_ALREADY_STARTED, "Transaction " + ongoing.id + " is already started");
        }
        for (Transaction w : waiting(r.driver)) {
            if (w.stationId == s.id) {
                throw ApiError.conflict(ApiError.HAVE_PENDING_TRANSACTION,
                        "Refuel request " + w.id + " for " + s.name + " is waiting: confirm or deny it first");
            }
        }
        List<Integer> chosen = ids(r, "productIds");
        List<Product> products = allowedProducts(r.driver, s, chosen);
        if (chosen == null) {
            // no choice sent: the allowed products that this pump dispenses
            products.removeIf(p -> !s.pumps.getOrDefault(String.valueOf(p.id), List.of()).contains(pump));
            if (products.isEmpty()) {
                throw ApiError.conflict(ApiError.ERROR_FILLING_STATION, "Pump " + pump + " at " + s.name + " has none of your products");
            }
        }
        for (Product p : products) {
            if (!s.pumps.getOrDefault(String.valueOf(p.id), List.of()).contains(pump)) {
                throw ApiError.conflict(ApiError.ERROR_FILLING_STATION, "Pump " + pump + " at " + s.name + " does not dispense " + p.productName);
            }
        }
        if (m.pumpBusy(s, pump)) {
            throw ApiError.conflict(ApiError.TRX_IS_ALREADY_STARTED, "Pump " + pump + " at " + s.name + " is busy");
        }
        Transaction t = m.newTransaction(r.driver, s, pump, products.stream().map(p -> p.id).collect(Collectors.toList()));
        return Json.obj("id", t.id, "currentStatusTitle", Model.STATES.get(t.status),
                "allowCancel", Model.allowCancel(t), "createdAt", t.createdAt);
    }

    // ---- transaction state ----

    /** The driver's own transaction; 920 for an unknown id or another driver's transaction. */
    private Transaction own(Request r, Integer id) {
        if (id == null) {
            throw ApiError.badRequest("transactionId is required");
        }
        Transaction t = m.transaction(id);
        if (t == null || t.driverId != r.driver.id) {
            throw new ApiError(404, ApiError.TRANSACTION_NOT_ALLOWED, "No transaction " + id + " of yours");
        }
        return t;
    }

    /** 923 canceled or voided, 924 rejected, 1145 canceled by the fleet manager (with the manager's message). */
    private static void failIfClosed(Transaction t) {
        switch (t.status) {
            case "canceled":
            case "voided":
                throw ApiError.conflict(ApiError.CANCELED_TRANSACTION, "Transaction " + t.id + " is canceled");
            case "rejected":
                throw ApiError.conflict(ApiError.TRX_REJECTED, "Transaction " + t.id + " was rejected");
            case "canceled_by_manager":
                throw ApiError.conflict(ApiError.CANCELED_TRANSACTION_BY_MANAGER,
                        Objects.requireNonNullElse(t.managerMessage, "Transaction " + t.id + " was canceled by your manager"));
            default:
        }
    }

    /** The remaining limit of the transaction's first product (null when unlimited). */
    private Double allowedQuantity(Transaction t) {
        if (t.products.isEmpty()) {
            return null;
        }
        Double left = m.limit(m.driver(t.driverId), t.products.get(0).productId);
        return left == null || left < 0 ? null : left;
    }

    /** CheckTransactionApi; the pump is released on the fillupPollsNeeded-th poll (default 2nd). */
    private Object checkFillup(Request r) {
        Transaction t = own(r, r.bodyInt("transactionId"));
        failIfClosed(t);
        if (t.status.equals("arrived") && ++t.fillupPolls >= m.fillupPollsNeeded) {
            m.setStatus(t, "fillup_confirmed");
        }
        boolean confirmed = !t.status.equals("arrived") && !t.status.equals("waiting");
        return Json.obj("fillupConfirmed", confirmed, "allowCancel", Model.allowCancel(t), "allowedQuantity", allowedQuantity(t));
    }

    /**
     * ListTransactions: empty result and null count until the pump has run (the
     * processingPollsNeeded-th poll after the release, default the 1st), then the transaction.
     */
    private Object processing(Request r) {
        Transaction t = own(r, r.bodyInt("transactionId"));
        failIfClosed(t);
        if (t.status.equals("fillup_confirmed") && ++t.processingPolls >= m.processingPollsNeeded) {
            m.runPump(t);
            if (t.prepaid) {
                t.products.forEach(l -> l.approvedQuantity = l.quantity);
                complete(t);
            } else {
                m.setStatus(t, "processed");
            }
        }
        boolean ready = !t.status.equals("arrived") && !t.status.equals("fillup_confirmed");
        JsonArray result = new JsonArray();
        if (ready) {
            result.add(json.transaction(t));
        }
        return Json.obj("count", ready ? 1 : null, "allowedQuantity", allowedQuantity(t),
                "allowCancel", Model.allowCancel(t), "result", result, "code", null, "message", null);
    }

    private void complete(Transaction t) {
        m.setStatus(t, "completed");
        m.deductLimits(t);
    }

    private static double percent(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The body product for a line: same line id, else same product id. */
    private static JsonObject bodyLine(Request r, Line l) {
        if (!r.body.has("products") || !r.body.get("products").isJsonArray()) {
            return null;
        }
        JsonObject byProduct = null;
        for (JsonElement e : r.body.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && !o.get("id").isJsonNull() && o.get("id").getAsInt() == l.id) {
                return o;
            }
            if (o.has("product") && !o.get("product").isJsonNull() && o.get("product").getAsInt() == l.productId) {
                byProduct = o;
            }
        }
        return byProduct;
    }

    private static Double bodyQuantity(JsonObject o) {
        return o == null || !o.has("quantity") || o.get("quantity").isJsonNull() ? null : o.get("quantity").getAsDouble();
    }

    /**
     * Body {transactionId, products}. A processed refuel: each confirmed quantity must lie within
     * the truck's fill tolerances (fillToleranceLow/High %) of the pump's, else the transaction is
     * rejected (924). A waiting request: each quantity must be above 0 and within the limit (1140).
     * Then completed at an automatic station, else driver_accepted. 922 when already confirmed,
     * 1137 before the pump has run.
     */
    private Object confirmTransaction(Request r) {
        Transaction t = own(r, r.bodyInt("transactionId"));
        failIfClosed(t);
        Driver d = r.driver;
        switch (t.status) {
            case "completed":
            case "driver_accepted":
                throw ApiError.conflict(ApiError.CONFIRMED_TRANSACTION, "Transaction " + t.id + " is already confirmed");
            case "arrived":
            case "fillup_confirmed":
                throw ApiError.conflict(ApiError.NO_SUCCESSFUL_REFUEL, "The pump has not reported a refuel for transaction " + t.id + " yet");
            case "processed": {
                Truck truck = m.truck(t.truckId);
                double low = truck == null ? 0 : percent(truck.fillToleranceLow);
                double high = truck == null ? 0 : percent(truck.fillToleranceHigh);
                for (Line l : t.products) {
                    Double q = bodyQuantity(bodyLine(r, l));
                    double pumped = l.quantity == null ? 0 : l.quantity;
                    if (q != null && (q < pumped * (1 - low / 100) - 0.005 || q > pumped * (1 + high / 100) + 0.005)) {
                        m.setStatus(t, "rejected");
                        throw ApiError.conflict(ApiError.TRX_REJECTED, String.format(Locale.ROOT,
                                "Confirmed %.2f of %s differs from the pump's %.2f", q, m.product(l.productId).productName, pumped));
                    }
                    l.approvedQuantity = q != null ? Model.round2(q) : l.quantity;
                }
                break;
            }
            case "waiting": {
                for (Line l : t.products) {
                    Double q = bodyQuantity(bodyLine(r, l));
                    double wanted = q != null ? q : l.quantity == null ? 0 : l.quantity;
                    Double left = m.limit(d, l.productId);
                    if (wanted <= 0 || left == null || left >= 0 && wanted > left + 0.005) {
                        throw ApiError.forbidden(ApiError.NO_LIMITS, String.format(Locale.ROOT,
                                "%.2f of %s is beyond your limit", wanted, m.product(l.productId).productName));
                    }
                    l.quantity = Model.round2(wanted);
                    l.approvedQuantity = l.quantity;
                }
                if (t.truckId == null) {
                    t.truckId = d.currentTruckId;
                }
                break;
            }
            default:
                throw ApiError.conflict(ApiError.TRANSACTION_IS_NOT_ALLOWED, "Transaction " + t.id + " cannot be confirmed");
        }
        Station s = m.station(t.stationId);
        if (s != null && s.automatic) {
            complete(t);
        } else {
            m.setStatus(t, "driver_accepted");
        }
        return json.transaction(t);
    }

    /** The transaction; a driver_accepted one is approved by the station (completed) on this read. */
    private Object transaction(Request r) {
        Transaction t = own(r, r.pathInt("transactionId"));
        if (t.status.equals("driver_accepted")) {
            complete(t);
        }
        return json.transaction(t);
    }

    /**
     * Cancel (transaction/cancel) and void: possible while waiting or arrived; 1114 once the pump
     * is released, 922 when confirmed, 923 when already canceled, 924 rejected, 1145 by manager.
     */
    private Object end(Request r, Transaction t, String status) {
        failIfClosed(t);
        if (t.status.equals("completed") || t.status.equals("driver_accepted")) {
            throw ApiError.conflict(ApiError.CONFIRMED_TRANSACTION, "Transaction " + t.id + " is already confirmed");
        }
        if (!Model.allowCancel(t)) {
            throw ApiError.conflict(ApiError.TRX_IS_ALREADY_STARTED, "The pump is released; transaction " + t.id + " can no longer be canceled");
        }
        m.setStatus(t, status);
        return null;
    }

    /** Ends the refuel flow: voids the driver's ongoing transaction while that is still possible. */
    private Object cancelFlow(Request r) {
        Transaction t = m.ongoingOf(r.driver);
        if (t != null && Model.allowCancel(t)) {
            m.setStatus(t, "voided");
        }
        return null;
    }

    // ---- lists and receipt ----

    private List<Transaction> waiting(Driver d) {
        return m.seed.transactions.stream()
                .filter(t -> d.allowWaitingTransaction && t.driverId == d.id && t.status.equals("waiting"))
                .collect(Collectors.toList());
    }

    /** ListTransactions sorted by orderBy[createdAt] (ASC or DESC, default DESC), paged by offset/limit. */
    private Object list(Request r, List<Transaction> all) {
        Comparator<Transaction> byDate = Comparator.comparing((Transaction t) -> t.createdAt).thenComparingInt(t -> t.id);
        all.sort("ASC".equalsIgnoreCase(r.q("orderBy[createdAt]")) ? byDate : byDate.reversed());
        int offset = Objects.requireNonNullElse(r.qInt("offset"), 0);
        Integer limit = r.qInt("limit");
        if (offset < 0 || limit != null && limit < 0) {
            throw ApiError.badRequest("offset and limit must not be negative");
        }
        JsonArray result = new JsonArray();
        all.stream().skip(offset).limit(limit == null ? Long.MAX_VALUE : limit).forEach(t -> result.add(json.transaction(t)));
        return Json.obj("count", all.size(), "allowedQuantity", null, "allowCancel", false,
                "result", result, "code", null, "message", null);
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The receipt of a completed transaction as HTML; 1137 for one that is not completed. */
    private Object receipt(Request r) {
        Transaction t = own(r, r.pathInt("transactionId"));
        if (!t.status.equals("completed")) {
            throw ApiError.conflict(ApiError.NO_SUCCESSFUL_REFUEL, "Transaction " + t.id + " is not completed; there is no receipt");
        }
        Station s = m.station(t.stationId);
        Model.Address a = m.address(s.addressId);
        Driver d = m.driver(t.driverId);
        Truck truck = m.truck(t.truckId);
        String card = truck == null || truck.cardNumber == null ? "—"
                : "*" + truck.cardNumber.replace(" ", "").substring(Math.max(0, truck.cardNumber.replace(" ", "").length() - 4));
        StringBuilder rows = new StringBuilder();
        double total = 0;
        for (Line l : t.products) {
            Product p = m.product(l.productId);
            double q = l.approvedQuantity != null ? l.approvedQuantity : l.quantity == null ? 0 : l.quantity;
            double price = l.pricePerUnit == null ? 0 : l.pricePerUnit;
            double sum = Model.round2(q * price);
            total += sum;
            rows.append(String.format(Locale.ROOT, "<tr><td>%s</td><td>%.2f %s</td><td>%.3f %s</td><td>%.2f %s</td></tr>%n",
                    esc(p.productName), q, esc(p.measurementUnit), price, esc(s.currency), sum, esc(s.currency)));
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Receipt " + t.id + "</title></head><body>\n"
                + "<h2>Receipt #" + t.id + "</h2>\n"
                + "<p>" + esc(s.name) + "<br>" + (a == null ? "" : esc(json.fullAddress(a))) + "</p>\n"
                + "<p>Date: " + esc(t.statusDate.replace('T', ' ')) + "<br>Driver: " + esc(d.firstName + " " + d.lastName)
                + "<br>Truck: " + esc(truck == null ? "—" : truck.licensePlate) + "<br>Card: " + esc(card)
                + "<br>Pump: " + esc(t.pump) + "</p>\n"
                + "<table><tr><th>Product</th><th>Quantity</th><th>Price</th><th>Total</th></tr>\n" + rows + "</table>\n"
                + String.format(Locale.ROOT, "<p><b>Total: %.2f %s</b></p>%n", Model.round2(total), esc(s.currency))
                + "</body></html>\n";
    }
}
