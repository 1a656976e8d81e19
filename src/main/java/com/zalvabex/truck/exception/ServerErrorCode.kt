/*
 * Maps the numeric codes in server error responses to named constants. Every code listed here is
 * distinct, so looking one up matches at most one entry. UNDEFINED uses -1, and every other entry
 * is positive.
 */
package com.zalvabex.truck.exception

enum class ServerErrorCode(val code: Int) {
    UNDEFINED(-1),
    TRANSACTION_IS_NOT_ALLOWED(1),
    BAD_AUTHENTICATION_TOKEN(101),
    APP_VERSION_MISMATCH(103),
    UNRECOGNIZED_DEVICE(104),
    ACCESS_DENIED(401),
    NO_APP_VERSION_FOUND(404),
    NOT_ASSIGNED_TRUCK(907),
    CARD_NOT_ASSIGNED_TO_TRUCK(908),
    TRANSACTION_NOT_ALLOWED(920),
    CONFIRMED_TRANSACTION(922),
    CANCELED_TRANSACTION(923),
    TRX_REJECTED(924),
    PAY_WITH_CARD(1113),
    TRX_IS_ALREADY_STARTED(1114),
    NEW_VERSION_IS_AVAILABLE(1115),
    NO_SUCH_TRUCK_PLATE(1117),
    ERROR_FILLING_STATION(1127),
    NO_SUCCESSFUL_REFUEL(1137),
    ACCOUNT_IS_BLOCKED(1139),
    NO_LIMITS(1140),
    TRUCK_IN_PROGRESS(1142),
    HAVE_PENDING_TRANSACTION(1144),
    CANCELED_TRANSACTION_BY_MANAGER(1145);

}
