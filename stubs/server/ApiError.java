/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): a
 * business or request error, sent as a non-2xx response with the error envelope
 * {"status":"ERROR","requestId":"…","output":{"code":N,"message":"…"}}.
 */
package server;

/** An error answer: the HTTP status, the body code (ServerErrorCode values) and a message. */
public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    // Body codes used by the stub. The refuel and truck codes are those of the app's
    // exception/ServerErrorCode.kt; 400 is the stub's own code for a malformed or unknown request.
    public static final int BAD_REQUEST = 400;
    public static final int TRANSACTION_IS_NOT_ALLOWED = 1;
    public static final int BAD_AUTHENTICATION_TOKEN = 101;
    public static final int APP_VERSION_MISMATCH = 103;
    public static final int UNRECOGNIZED_DEVICE = 104;
    public static final int ACCESS_DENIED = 401;
    public static final int NO_APP_VERSION_FOUND = 404;
    public static final int NOT_ASSIGNED_TRUCK = 907;
    public static final int CARD_NOT_ASSIGNED_TO_TRUCK = 908;
    public static final int TRANSACTION_NOT_ALLOWED = 920;
    public static final int CONFIRMED_TRANSACTION = 922;
    public static final int CANCELED_TRANSACTION = 923;
    public static final int TRX_REJECTED = 924;
    public static final int PAY_WITH_CARD = 1113;
    public static final int TRX_IS_ALREADY_STARTED = 1114;
    public static final int NEW_VERSION_IS_AVAILABLE = 1115;
    public static final int NO_SUCH_TRUCK_PLATE = 1117;
    public static final int ERROR_FILLING_STATION = 1127;
    public static final int NO_SUCCESSFUL_REFUEL = 1137;
    public static final int ACCOUNT_IS_BLOCKED = 1139;
    public static final int NO_LIMITS = 1140;
    public static final int TRUCK_IN_PROGRESS = 1142;
    public static final int HAVE_PENDING_TRANSACTION = 1144;
    public static final int CANCELED_TRANSACTION_BY_MANAGER = 1145;

    public final int httpStatus;
    public final int code;

    public ApiError(int httpStatus, int code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, BAD_REQUEST, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, BAD_REQUEST, message);
    }

    static ApiError forbidden(int code, String message) {
        return new ApiError(403, code, message);
    }

    static ApiError conflict(int code, String message) {
        return new ApiError(409, code, message);
    }
}
