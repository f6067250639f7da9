package stubserver;

/**
 * A refused request: answered with the HTTP status and the error body the app parses,
 * {"ResponseStatus":{"ErrorCode":code,"Message":message}}.
 */
final class ApiError extends RuntimeException {
    final int httpStatus;
    final String code;

    ApiError(int httpStatus, String code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }

    /** Error codes the stand-in answers with (the README lists them). */
    static final String BAD_SIGNATURE = "1";
    static final String USER_UNKNOWN = "8";
    static final String WRONG_PIN = "10";
    static final String WRONG_GROUP_CODE = "11";
    static final String BAD_REQUEST = "12";
    static final String NOT_FOUND = "13";
    static final String CANNOT_ACTIVATE = "20";
    static final String NOT_ENOUGH_POINTS = "30";
    static final String RECEIVER_NOT_MEMBER = "31";
    static final String UNKNOWN_RECEIPT = "40";
    static final String UNKNOWN_RATING = "50";
    static final String MASTER_CONSENT_MISSING = "48";

    static ApiError badRequest(String message) {
        return new ApiError(400, BAD_REQUEST, message);
    }

    static ApiError unknownUser() {
        return new ApiError(400, USER_UNKNOWN, "The user is not known");
    }
}
