/*
 * Holds an in-memory loyalty-program model, seeded from the JSON files in the data directory, and
 * answers each API call from it. dispatch matches the HTTP method and path, builds a signature
 * string from body or query fields (an absent or null value is written as "null") for the supplied
 * check, and then calls one handler that reads and changes the per-user records. Handlers look
 * users up through knownUser or member. These throw ApiError for a missing, unknown or replaced
 * id, and member also throws for an unregistered user or one whose current mandatory consent
 * versions are not all given. Times come from the replaceable clock, and relative URLs are made
 * absolute with the current base URL, so setClock and setBaseUrl affect the answers that use them
 * from then on. The public test hooks read and change the same state, and each translation change
 * moves the served modification time at least one second later.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

/**
 * In-memory state of the stand-in server and the answers to each call, computed from that state
 * and the request. Seeded from the JSON files in the data directory. All methods synchronize on
 * this object.
 */
public final class StubState {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Duration PIN_RESEND_WAIT = Duration.ofSeconds(60);

    static {
        // the images are drawn off screen; no display is needed
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private final Path dataDir;
    private final Consumer<String> log;
    private final SecureRandom random = new SecureRandom();
    private Clock clock = Clock.systemUTC();
    private String baseUrl = "http://127.0.0.1/";
    private int counter = 1000;

    // seed (mutable through the test hooks)
    private final JsonArray consents;
    private final JsonArray groups;
    private final JsonObject content;
    private final JsonObject storesSeed;
    private final ZoneId storeZone;
    private final JsonObject pointsSeed;
    private final JsonObject receiptsSeed;
    private final JsonObject ratingsSeed;
    private final JsonObject shopSeed;
    private final JsonObject servicesSeed;
    private JsonObject translations;
    private Instant translationsModified;

    // state
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Pin> pins = new HashMap<>();
    private final Map<String, String> lastPinByMsn = new HashMap<>();
    private final Map<Long, int[]> likeCounters = new HashMap<>();
    private final Map<Long, List<StoreRating>> storeRatings = new HashMap<>();
    private final Map<String, JsonObject> usageByTransRef = new HashMap<>();
    private final List<JsonObject> smsSent = new ArrayList<>();

    StubState(Path dataDir, Consumer<String> log) {
        this.dataDir = dataDir;
        this.log = log;
        consents = read("consents.json").getAsJsonArray("Consents");
        groups = read("groups.json").getAsJsonArray("Groups");
        content = read("content.json");
        storesSeed = read("stores.json");
        storeZone = ZoneId.of(str(storesSeed, "TimeZone", "Europe/Riga"));
        pointsSeed = read("points.json");
        receiptsSeed = read("receipts.json");
        ratingsSeed = read("ratings.json");
        shopSeed = read("shop.json");
        servicesSeed = read("services.json");
        translations = loadTranslations();
        translationsModified = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        Instant now = clock.instant();
        for (JsonElement e : storesSeed.getAsJsonArray("Stores")) {
            JsonObject s = e.getAsJsonObject();
            List<StoreRating> list = new ArrayList<>();
            if (s.has("Ratings")) {
                for (JsonElement r : s.getAsJsonArray("Ratings")) {
                    JsonObject ro = r.getAsJsonObject();
                    list.add(new StoreRating(ro.get("Rating").getAsInt(), now.minus(Duration.ofDays(ro.get("DaysAgo").getAsLong()))));
                }
            }
            storeRatings.put(s.get("Id").getAsLong(), list);
        }
        for (JsonElement e : read("users.json").getAsJsonArray("Users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User(u.get("UserId").getAsString(), "seed-device", str(u, "Culture", "lv"));
            user.dateOfBirth = str(u, "DateOfBirth", null);
            register(user, u.get("Msn").getAsString(), u.getAsJsonArray("ApprovedConsents"));
            for (JsonElement g : u.getAsJsonArray("Groups")) user.groups.put(g.getAsString(), true);
            users.put(user.id, user);
        }
    }

    // =================================================================== test hooks

    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    synchronized void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public synchronized String pinFor(String msn) {
        return lastPinByMsn.get(digits(msn));
    }

    public synchronized String userIdForMsn(String msn) {
        User u = registeredByMsn(msn);
        return u == null ? null : u.id;
    }

    public synchronized JsonObject userJson(String userId) {
        User u = users.get(userId);
        return u == null ? null : userModel(u);
    }

    /** Registers a user with this phone number, all mandatory consents given; returns the user id. */
    public synchronized String addRegisteredUser(String msn, String culture) {
        User u = new User(newUserId(), "test-device", culture);
        JsonArray approved = new JsonArray();
        for (JsonElement c : consents) {
            if (c.getAsJsonObject().get("Mandatory").getAsBoolean()) approved.add(currentVersion(c.getAsJsonObject()).get("Id"));
        }
        User old = registeredByMsn(msn);
        if (old != null) old.replacedBy = u.id;
        register(u, msn, approved);
        users.put(u.id, u);
        return u.id;
    }

    /** Gives (true) or withdraws (false) a consent's current version for a user. */
    public synchronized void setConsentGiven(String userId, String consentName, boolean given) {
        User u = requireUser(userId);
        JsonObject c = consentByName(consentName);
        if (given) {
            u.approved.put(consentName, currentVersion(c).get("Id").getAsLong());
            u.revoked.remove(consentName);
        } else {
            u.approved.remove(consentName);
        }
    }

    /** Publishes a new version of a consent: users who gave an older one must renew it. Returns the new version id. */
    public synchronized long publishConsentVersion(String consentName, String title, String description) {
        JsonObject c = consentByName(consentName);
        JsonObject v = currentVersion(c).deepCopy();
        long id = v.get("Id").getAsLong() + 1;
        v.addProperty("Id", id);
        v.addProperty("Version", (c.getAsJsonArray("Versions").size() + 1) + ".0");
        if (title != null) v.addProperty("Title", title);
        if (description != null) v.addProperty("Description", description);
        v.addProperty("ChangeText", "Version " + v.get("Version").getAsString());
        c.getAsJsonArray("Versions").add(v);
        return id;
    }

    /** Renames a section (its Id as in the app's Sections). */
    public synchronized void setSectionName(long sectionId, String name) {
        section(sectionId).addProperty("Name", name);
    }

    /** Adds a content item (ContentModel keys, plus the seed keys of content.json) to a section. */
    public synchronized void addContent(long sectionId, JsonObject item) {
        section(sectionId).getAsJsonArray("Content").add(item.deepCopy());
    }

    public synchronized void removeContent(long contentId) {
        for (JsonElement s : content.getAsJsonArray("Sections")) {
            JsonArray items = s.getAsJsonObject().getAsJsonArray("Content");
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).getAsJsonObject().get("ContentId").getAsLong() == contentId) items.remove(i);
            }
        }
    }

    /** Adds a points log entry (Type Earned, Used or Expired; change signed). */
    public synchronized void addPoints(String userId, double change, String type, String description) {
        requireUser(userId).points.add(new PointsEntry(clock.instant(), change, 0, type, description, clock.instant().plus(Duration.ofDays(365))));
    }

    /** Adds a pending coffee rating for a store; returns its RatingId. */
    public synchronized long addPendingRating(String userId, long storeId, int categoryId) {
        User u = requireUser(userId);
        Pending p = new Pending(++counter, categoryId, storeId, clock.instant().plus(Duration.ofHours(48)));
        u.pending.add(p);
        return p.ratingId;
    }

    /** Changes one text of the translation file (language key as in the file, e.g. "lv" or "default"). */
    public synchronized void setTranslationText(String lang, String key, String value) {
        JsonObject pack = translations.getAsJsonObject(lang);
        if (pack == null) {
            pack = new JsonObject();
            pack.addProperty("title", lang);
            pack.add("texts", new JsonObject());
            translations.add(lang, pack);
        }
        if (!pack.has("texts")) pack.add("texts", new JsonObject());
        pack.getAsJsonObject("texts").addProperty(key, value);
        touchTranslations();
    }

    /** Replaces the whole translation file. */
    public synchronized void setTranslations(JsonObject file) {
        translations = file.deepCopy();
        touchTranslations();
    }

    public synchronized JsonObject translations() {
        return translations.deepCopy();
    }

    /** Device tokens the user's devices registered (device id -> token). */
    public synchronized Map<String, String> deviceTokens(String userId) {
        return new LinkedHashMap<>(requireUser(userId).devices);
    }

    /** Shares, referrals, receipt forwards, redemptions, SMS: what the server was asked to do. */
    public synchronized List<JsonObject> shares(String userId) {
        return copy(requireUser(userId).shares);
    }

    public synchronized List<JsonObject> referrals(String userId) {
        return copy(requireUser(userId).referrals);
    }

    public synchronized List<JsonObject> receiptForwards(String userId) {
        return copy(requireUser(userId).forwards);
    }

    public synchronized List<JsonObject> sms() {
        return copy(smsSent);
    }

    public synchronized double pointsBalance(String userId) {
        return balance(requireUser(userId), null);
    }

    // =================================================================== dispatch

    /** Answers one API call; null when no call matches the method and path. */
    synchronized Answer dispatch(LoyaltyServer.Request r, LoyaltyServer.SignatureCheck sig) {
        List<String> s = r.segments;
        String m = r.method;
        String p = r.path;
        if (m.equals("POST") && p.equals("initialize")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "DeviceId"));
            return ok(initialize(b));
        }
        if (m.equals("GET") && p.equals("languages")) {
            sig.check(r, "");
            return ok(languages());
        }
        if (m.equals("POST") && p.equals("device")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "DeviceId") + f(b, "UserId") + f(b, "DeviceToken") + f(b, "MSN") + f(b, "Language")
                    + f(b, "DeviceType") + f(b, "AppVersion"));
            return ok(registerDevice(b));
        }
        if (m.equals("POST") && p.equals("pin")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "Msn"));
            return ok(sendPin(b));
        }
        if (p.equals("user")) {
            if (m.equals("POST")) {
                JsonObject b = r.obj();
                sig.check(r, f(b, "UserId") + f(b, "Pin"));
                return ok(registerUser(b));
            }
            if (m.equals("GET")) {
                sig.check(r, q(r, "userId"));
                return ok(userModel(knownUser(r.q("userId"))));
            }
            if (m.equals("PUT")) {
                JsonObject b = r.obj();
                sig.check(r, f(b, "UserId"));
                return ok(updateUser(b));
            }
        }
        if (m.equals("GET") && p.equals("validReferral")) {
            sig.check(r, q(r, "userId") + q(r, "msn"));
            return checkReferral(r.q("userId"), r.q("msn"));
        }
        if (m.equals("POST") && p.equals("referral")) {
            sig.check(r, q(r, "userId") + q(r, "msn"));
            return ok(refer(r.q("userId"), r.q("msn")));
        }
        if (m.equals("GET") && p.equals("receipts")) {
            sig.check(r, q(r, "UserId"));
            return ok(receipts(member(r.q("UserId")), r.q("DateFrom")));
        }
        if (m.equals("POST") && p.equals("receipts/forward")) {
            JsonObject b = r.obj();
            StringBuilder ids = new StringBuilder();
            if (b.has("ReceiptIds") && b.get("ReceiptIds").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("ReceiptIds")) ids.append(e.isJsonNull() ? "null" : e.getAsString());
            }
            sig.check(r, f(b, "UserId") + ids + f(b, "MediaType"));
            return ok(forwardReceipts(b));
        }
        if (m.equals("GET") && p.equals("subscription-identifiers")) {
            sig.check(r, q(r, "UserId") + q(r, "ContentId"));
            return ok(subscriptionIdentifiers(member(r.q("UserId"))));
        }
        if (m.equals("GET") && p.equals("content")) {
            sig.check(r, q(r, "UserId"));
            return ok(contentFor(member(r.q("UserId"))));
        }
        if (m.equals("GET") && p.equals("preview")) {
            sig.check(r, "");
            return ok(contentFor(null));
        }
        if (m.equals("PUT") && p.equals("content/togglestate")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "ContentId"));
            return ok(toggle(b));
        }
        if (m.equals("PUT") && s.size() == 3 && s.get(0).equals("content") && s.get(2).equals("like")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "ContentId"));
            return ok(like(parseLong(s.get(1), "ContentId"), b));
        }
        if (m.equals("POST") && s.size() == 5 && s.get(0).equals("content") && s.get(1).equals("coupons") && s.get(3).equals("stamps")
                && s.get(4).equals("share")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "ContentId"));
            return ok(shareStamps(parseLong(s.get(2), "ContentId"), b));
        }
        if (m.equals("GET") && p.equals("upselling-options")) {
            sig.check(r, q(r, "UserId") + q(r, "ContentId"));
            member(r.q("UserId"));
            return ok(upselling());
        }
        if (m.equals("GET") && p.equals("payment/configuration")) {
            sig.check(r, q(r, "UserId"));
            member(r.q("UserId"));
            return ok(paymentConfiguration());
        }
        if (s.size() >= 3 && s.get(0).equals("points-program") && m.equals("GET")) {
            String userId = s.get(1);
            sig.check(r, userId);
            User u = member(userId);
            String rest = String.join("/", s.subList(2, s.size()));
            if (rest.equals("history/points")) return ok(pointsHistory(u, r.q("PeriodType"), r.q("PeriodsNumber")));
            if (rest.equals("log/points")) return ok(pointsLog(u));
            if (rest.equals("tier-status")) return ok(tierStatus(u));
            return null;
        }
        if (m.equals("POST") && p.equals("points-program/points/share")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "PointsAmount"));
            return ok(sharePoints(b));
        }
        if (m.equals("GET") && p.equals("shopoffers")) {
            sig.check(r, q(r, "UserId"));
            return ok(shopOffers(member(r.q("UserId"))));
        }
        if (m.equals("GET") && p.equals("stores")) {
            sig.check(r, "");
            return ok(stores());
        }
        if (m.equals("GET") && p.equals("shopcategories")) {
            sig.check(r, "");
            return ok(shopCategories());
        }
        if (m.equals("POST") && p.equals("processshopbasket")) {
            JsonObject b = r.obj();
            String storeId = b.has("StoreId") && !b.get("StoreId").isJsonNull() ? b.get("StoreId").getAsString() : "";
            sig.check(r, f(b, "UserId") + storeId + f(b, "PaymentProviderId") + f(b, "TotalBasketValue"));
            return ok(processBasket(b));
        }
        if (m.equals("POST") && p.equals("share")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "ContentId"));
            return ok(shareContent(b));
        }
        if (m.equals("POST") && p.equals("rating")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "RatingId") + f(b, "Rating"));
            return ok(submitRating(b));
        }
        if (m.equals("GET") && p.equals("ratings/categories")) {
            sig.check(r, q(r, "userId"));
            return ok(ratingCategories(member(r.q("userId"))));
        }
        if (m.equals("GET") && p.equals("ratings/statistics")) {
            sig.check(r, "");
            return ok(ratingStatistics());
        }
        if (m.equals("GET") && p.equals("ratings/statistics/store")) {
            sig.check(r, q(r, "storeId"));
            return ok(storeStatistics(parseLong(r.q("storeId"), "storeId")));
        }
        if (m.equals("POST") && s.size() == 3 && s.get(0).equals("promo-codes") && s.get(2).equals("verify")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + s.get(1) + f(b, "ShopOfferId"));
            return ok(verifyPromo(s.get(1), b));
        }
        if (m.equals("POST") && p.equals("code/usage")) {
            JsonObject b = r.obj();
            sig.check(r, f(b, "UserId") + f(b, "TransRef") + f(b, "Code"));
            return ok(usageCode(b));
        }
        if (m.equals("GET") && p.equals("narvesen-latvia/e-tickets/authorize")) {
            sig.check(r, q(r, "userid"));
            return ok(authorize(member(r.q("userid"))));
        }
        return null;
    }

    // =================================================================== users, PIN, consents

    private JsonObject initialize(JsonObject b) {
        String deviceId = str(b, "DeviceId", null);
        if (deviceId == null || deviceId.isBlank()) throw ApiError.badRequest("DeviceId is required");
        User u = new User(newUserId(), deviceId, str(b, "Culture", "lv"));
        users.put(u.id, u);
        JsonObject out = new JsonObject();
        out.add("Consents", consentsFor(u));
        out.addProperty("UserId", u.id);
        return out;
    }

    private JsonObject sendPin(JsonObject b) {
        User u = knownUser(str(b, "UserId", null));
        String msn = str(b, "Msn", null);
        String d = digits(msn);
        if (d.length() < 7 || d.length() > 15) throw ApiError.badRequest("Invalid phone number");
        Instant now = clock.instant();
        Pin old = pins.get(u.id);
        JsonObject out = new JsonObject();
        if (old != null && old.msnDigits.equals(d) && Duration.between(old.sentAt, now).compareTo(PIN_RESEND_WAIT) < 0) {
            out.addProperty("Status", "PinOnItsWay");
            return out;
        }
        String pin = String.format("%04d", random.nextInt(10000));
        pins.put(u.id, new Pin(pin, d, msn, now));
        lastPinByMsn.put(d, pin);
        u.pendingMsn = msn;
        log.accept("PIN for " + msn + ": " + pin);
        out.addProperty("Status", "SmsSent");
        return out;
    }

    private JsonObject registerUser(JsonObject b) {
        User u = knownUser(str(b, "UserId", null));
        String msn = str(b, "Msn", null);
        Pin pin = pins.get(u.id);
        String given = str(b, "Pin", "");
        if (pin == null || msn == null || !pin.msnDigits.equals(digits(msn)) || !pin.pin.equals(given.trim())) {
            throw new ApiError(400, ApiError.WRONG_PIN, "Wrong PIN");
        }
        pins.remove(u.id);
        User old = registeredByMsn(msn);
        if (old != null && old != u) {
            // the same phone number on a new device: the account moves to this user id
            u.takeOver(old);
            old.replacedBy = u.id;
            u.registered = true;
            u.msn = msn;
        } else {
            register(u, msn, new JsonArray());
        }
        if (b.has("DateOfBirth") && !b.get("DateOfBirth").isJsonNull()) u.dateOfBirth = b.get("DateOfBirth").getAsString();
        if (b.has("Culture") && !b.get("Culture").isJsonNull()) u.culture = b.get("Culture").getAsString();
        applyConsents(u, b.get("ApprovedConsents"), null);
        if (b.has("SelectedPreferredStores")) u.selectedStores = longs(b.get("SelectedPreferredStores"));
        log.accept("Registered user " + u.id + " with " + msn);
        return userModel(u);
    }

    /** Marks a user registered and gives it what a new member starts with. */
    private void register(User u, String msn, JsonArray approvedConsents) {
        u.registered = true;
        u.msn = msn;
        u.registeredAt = clock.instant();
        for (JsonElement g : groups) {
            JsonObject go = g.getAsJsonObject();
            u.groups.put(go.get("GroupId").getAsString(), go.has("DefaultMember") && go.get("DefaultMember").getAsBoolean());
        }
        for (JsonElement e : pointsSeed.getAsJsonArray("NewUserLog")) {
            JsonObject o = e.getAsJsonObject();
            Instant at = u.registeredAt.minus(Duration.ofDays(o.get("DaysAgo").getAsLong()));
            u.points.add(new PointsEntry(at, o.get("PointsChange").getAsDouble(), num(o, "BonusPoints", 0), o.get("Type").getAsString(),
                    o.get("Description").getAsString(), at.plus(Duration.ofDays((long) num(o, "ExpiresInDays", 365)))));
        }
        int n = 0;
        for (JsonElement e : receiptsSeed.getAsJsonArray("NewUserReceipts")) {
            JsonObject o = e.getAsJsonObject();
            Receipt rc = new Receipt(u.id.substring(0, Math.min(8, u.id.length())) + "-R" + (++n),
                    u.registeredAt.minus(Duration.ofDays(o.get("DaysAgo").getAsLong())), o.get("StoreId").getAsLong(), o.getAsJsonArray("Lines"));
            u.receipts.add(rc);
        }
        for (JsonElement e : ratingsSeed.getAsJsonArray("NewUserPending")) {
            JsonObject o = e.getAsJsonObject();
            u.pending.add(new Pending(++counter, o.get("CategoryId").getAsInt(), o.get("StoreId").getAsLong(),
                    u.registeredAt.plus(Duration.ofHours(o.get("TtlHours").getAsLong()))));
        }
        applyConsents(u, approvedConsents, null);
    }

    private JsonObject updateUser(JsonObject b) {
        User u = knownUser(str(b, "UserId", null));
        // the four PUT user bodies: each field present is applied
        if (b.has("UserGroups") && b.get("UserGroups").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("UserGroups")) {
                JsonObject g = e.getAsJsonObject();
                String id = str(g, "GroupId", "");
                JsonObject group = groupById(id);
                if (group == null) throw new ApiError(400, ApiError.NOT_FOUND, "Unknown group " + id);
                boolean member = Boolean.parseBoolean(str(g, "IsUserMember", "false"));
                String configurable = str(group, "UserConfigurable", "");
                if (configurable.isEmpty()) throw ApiError.badRequest("The group " + id + " cannot be changed");
                if (member && configurable.equals("CodeConfigurable")
                        && !str(group, "ActivationCode", "").equals(str(g, "UserCode", "").trim())) {
                    throw new ApiError(400, ApiError.WRONG_GROUP_CODE, "Wrong activation code");
                }
                u.groups.put(id, member);
            }
        }
        applyConsents(u, b.get("ApprovedConsents"), b.get("RevokedConsents"));
        if (has(b, "Culture")) u.culture = b.get("Culture").getAsString();
        if (has(b, "DateOfBirth")) u.dateOfBirth = b.get("DateOfBirth").getAsString();
        if (has(b, "Name")) u.name = b.get("Name").getAsString();
        if (has(b, "Gender")) u.gender = b.get("Gender").getAsString();
        if (has(b, "Emails") && b.get("Emails").isJsonArray()) {
            List<String> emails = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("Emails")) if (!e.isJsonNull()) emails.add(e.getAsString());
            u.emails = emails;
        }
        if (has(b, "SelectedPreferredStores")) u.selectedStores = longs(b.get("SelectedPreferredStores"));
        if (has(b, "PlateNumber")) u.plateNumber = b.getAsJsonObject("PlateNumber").deepCopy();
        if (has(b, "ExternalIdentifiers")) u.externalIdentifiers = b.getAsJsonArray("ExternalIdentifiers").deepCopy();
        return userModel(u);
    }

    /** Applies approved and revoked consent version ids. */
    private void applyConsents(User u, JsonElement approved, JsonElement revoked) {
        if (approved != null && approved.isJsonArray()) {
            for (JsonElement e : approved.getAsJsonArray()) {
                if (e.isJsonNull()) continue;
                JsonObject c = consentByVersion(e.getAsLong());
                if (c == null) throw ApiError.badRequest("Unknown consent version " + e.getAsString());
                String name = c.get("Name").getAsString();
                u.approved.put(name, e.getAsLong());
                u.revoked.remove(name);
            }
        }
        if (revoked != null && revoked.isJsonArray()) {
            for (JsonElement e : revoked.getAsJsonArray()) {
                if (e.isJsonNull()) continue;
                JsonObject c = consentByVersion(e.getAsLong());
                if (c == null) throw ApiError.badRequest("Unknown consent version " + e.getAsString());
                String name = c.get("Name").getAsString();
                u.approved.remove(name);
                u.revoked.add(name);
            }
        }
    }

    private JsonObject registerDevice(JsonObject b) {
        User u = knownUser(str(b, "UserId", null));
        String deviceId = str(b, "DeviceId", "");
        String token = str(b, "DeviceToken", "");
        JsonObject out = new JsonObject();
        if (token.isBlank()) {
            u.devices.remove(deviceId);
            out.addProperty("Registered", false);
        } else {
            u.devices.put(deviceId, token);
            out.addProperty("Registered", true);
        }
        if (has(b, "Language")) u.culture = b.get("Language").getAsString();
        out.addProperty("DeviceId", deviceId);
        out.addProperty("UserId", u.id);
        return out;
    }

    private JsonObject userModel(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", u.id);
        o.addProperty("Msn", u.msn != null ? u.msn : u.pendingMsn);
        o.addProperty("Name", u.name);
        o.addProperty("Surname", (String) null);
        o.addProperty("Address", (String) null);
        o.addProperty("DeviceId", u.deviceId);
        o.addProperty("PostCode", (String) null);
        o.addProperty("City", (String) null);
        JsonArray emails = new JsonArray();
        u.emails.forEach(emails::add);
        o.add("Emails", emails);
        o.addProperty("DateOfBirth", u.dateOfBirth);
        o.addProperty("Gender", u.gender);
        JsonArray selected = new JsonArray();
        u.selectedStores.forEach(selected::add);
        o.add("PreferredStores", selected.deepCopy());
        o.add("SelectedPreferredStores", selected);
        JsonArray gs = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject go = g.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("GroupId", go.get("GroupId").getAsString());
            m.addProperty("GroupDescription", str(go, "GroupDescription", null));
            m.addProperty("IsUserMember", u.groups.getOrDefault(go.get("GroupId").getAsString(), false));
            m.addProperty("UserConfigurable", str(go, "UserConfigurable", ""));
            gs.add(m);
        }
        o.add("UserGroups", gs);
        o.add("PaymentMethods", new JsonArray());
        o.addProperty("Culture", u.culture);
        o.add("Consents", consentsFor(u));
        o.addProperty("UserMyPage", abs("/pages/my-page.html?user=" + u.id));
        o.add("PlateNumber", u.plateNumber == null ? JsonNull.INSTANCE : u.plateNumber.deepCopy());
        o.add("ExternalIdentifiers", u.externalIdentifiers.deepCopy());
        return o;
    }

    private JsonArray consentsFor(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : consents) {
            JsonObject c = e.getAsJsonObject();
            String name = c.get("Name").getAsString();
            JsonObject current = currentVersion(c);
            Long approvedId = u.approved.get(name);
            String state;
            if (approvedId != null && approvedId == current.get("Id").getAsLong()) state = "ConsentGiven";
            else if (approvedId != null) state = "ConsentRenewalRequired";
            else if (u.revoked.contains(name)) state = "ConsentRevoked";
            else state = "NoConsent";
            JsonObject situation = new JsonObject();
            JsonArray log = new JsonArray();
            JsonObject lastApproved = null;
            for (JsonElement v : c.getAsJsonArray("Versions")) {
                JsonObject vo = v.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.addProperty("Id", vo.get("Id").getAsLong());
                entry.addProperty("Text", str(vo, "ChangeText", null));
                entry.addProperty("Version", vo.get("Version").getAsString());
                log.add(entry);
                if (approvedId != null && approvedId == vo.get("Id").getAsLong()) lastApproved = versionModel(vo);
            }
            situation.add("ChangeLog", log);
            situation.add("CurrentVersion", versionModel(current));
            situation.add("LastApproved", lastApproved == null ? JsonNull.INSTANCE : lastApproved);
            situation.addProperty("Mandatory", c.get("Mandatory").getAsBoolean());
            situation.addProperty("Name", name);
            situation.addProperty("State", state);
            out.add(situation);
        }
        return out;
    }

    private static JsonObject versionModel(JsonObject v) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"Id", "Title", "Version", "Description", "DefaultState", "MinimumAge", "MinimumAgeText",
                "PrivacyPolicy", "RevokeWarningText"}) {
            if (v.has(k)) o.add(k, v.get(k));
        }
        return o;
    }

    private boolean masterGiven(User u) {
        for (JsonElement e : consents) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("Mandatory").getAsBoolean()) continue;
            Long id = u.approved.get(c.get("Name").getAsString());
            if (id == null || id != currentVersion(c).get("Id").getAsLong()) return false;
        }
        return true;
    }

    // =================================================================== referral

    private Answer checkReferral(String userId, String msn) {
        User u = member(userId);
        if (digits(msn).length() < 7) throw ApiError.badRequest("Invalid phone number");
        if (registeredByMsn(msn) != null) {
            return new Answer(204, null);
        }
        String link = abs(str(servicesSeed, "ReferralLink", "/pages/join.html")) + "?ref=" + u.id;
        String template = str(servicesSeed, "ReferralTemplate", "{link}").replace("{msn}", u.msn).replace("{link}", link);
        JsonObject out = new JsonObject();
        out.addProperty("SmsTemplate", template);
        return ok(out);
    }

    private JsonObject refer(String userId, String msn) {
        User u = member(userId);
        if (digits(msn).length() < 7) throw ApiError.badRequest("Invalid phone number");
        JsonObject rec = new JsonObject();
        rec.addProperty("Msn", msn);
        rec.addProperty("Timestamp", ISO.format(clock.instant()));
        rec.addProperty("AlreadyMember", registeredByMsn(msn) != null);
        u.referrals.add(rec);
        JsonObject out = new JsonObject();
        out.addProperty("Status", "Referred");
        out.addProperty("Msn", msn);
        out.addProperty("Referrals", u.referrals.size());
        return out;
    }

    // =================================================================== content

    private JsonObject contentFor(User u) {
        JsonArray sections = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("Sections")) {
            JsonObject seed = e.getAsJsonObject();
            if (u == null && !(seed.has("Public") && seed.get("Public").getAsBoolean())) continue;
            JsonObject s = new JsonObject();
            long id = seed.get("Id").getAsLong();
            s.addProperty("Id", id);
            s.addProperty("Name", seed.get("Name").getAsString());
            JsonArray items = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("Content")) items.add(contentModel(c.getAsJsonObject(), u));
            if (u != null && id == 8 && content.has("PointsCard")) items.add(pointsCard(u));
            s.add("Content", items);
            sections.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("Sections", sections);
        return out;
    }

    private JsonObject contentModel(JsonObject seed, User u) {
        JsonObject o = new JsonObject();
        long contentId = seed.get("ContentId").getAsLong();
        o.addProperty("ScheduleId", (int) num(seed, "ScheduleId", 0));
        o.addProperty("ContentId", contentId);
        for (String k : new String[]{"TopImageUrl", "ThumbUrl", "ContentUrl"}) {
            if (has(seed, k)) o.addProperty(k, abs(seed.get(k).getAsString()));
        }
        for (String k : new String[]{"BarcodeUrl", "BackUrl"}) o.addProperty(k, abs(str(seed, k, "")));
        for (String k : new String[]{"TopText", "BarcodeNumber", "BottomText", "BackgroundColour", "Type", "RatingsCategory", "ShareType",
                "AdditionalInfo1", "AdditionalInfo2", "AdditionalInfo3", "Description", "SubText", "DescriptionMarkup"}) {
            o.addProperty(k, str(seed, k, ""));
        }
        // images in the markup are served by the stand-in too
        o.addProperty("DescriptionMarkup", str(seed, "DescriptionMarkup", "").replace("src=\"/", "src=\"" + abs("/")));
        Instant now = clock.instant();
        o.addProperty("ExpiryDate", ISO.format(now.plus(Duration.ofDays((long) num(seed, "ExpiresInDays", 30)))));
        o.addProperty("IssueDate", ISO.format(now.minus(Duration.ofDays((long) num(seed, "IssuedDaysAgo", 0)))));
        o.add("ValidForStoreTags", has(seed, "ValidForStoreTags") ? seed.get("ValidForStoreTags").deepCopy() : new JsonArray());
        if (has(seed, "Activated")) {
            boolean activated = seed.get("Activated").getAsBoolean();
            if (u != null && u.activated.containsKey(contentId)) activated = u.activated.get(contentId);
            o.addProperty("Activated", activated);
        }
        o.addProperty("IsPointsCard", seed.has("IsPointsCard") && seed.get("IsPointsCard").getAsBoolean());
        o.addProperty("IsSubscription", seed.has("IsSubscription") && seed.get("IsSubscription").getAsBoolean());
        o.addProperty("Featured", seed.has("Featured") && seed.get("Featured").getAsBoolean());
        o.addProperty("New", seed.has("New") && seed.get("New").getAsBoolean());
        int[] counters = likeCounters.get(contentId);
        if (counters != null) {
            JsonObject lc = new JsonObject();
            lc.addProperty("Likes", counters[0]);
            lc.addProperty("Dislikes", counters[1]);
            o.add("LikeCounters", lc);
        }
        o.add("TagsData", has(seed, "TagsData") ? seed.get("TagsData").deepCopy() : new JsonArray());
        if (has(seed, "AvailableStamps")) {
            int stamps = (int) num(seed, "AvailableStamps", 0);
            if (u != null && u.stamps.containsKey(contentId)) stamps = u.stamps.get(contentId);
            o.addProperty("AvailableStamps", stamps);
        }
        o.addProperty("GiftCardBalance", num(seed, "GiftCardBalance", 0));
        if (u != null && u.likes.containsKey(contentId)) o.addProperty("Like", u.likes.get(contentId));
        return o;
    }

    private JsonObject pointsCard(User u) {
        JsonObject seed = content.getAsJsonObject("PointsCard").deepCopy();
        String card = loyaltyCard(u);
        seed.addProperty("BarcodeNumber", card);
        seed.addProperty("BottomText", card);
        seed.addProperty("IsPointsCard", true);
        JsonObject o = contentModel(seed, u);
        o.addProperty("GiftCardBalance", balance(u, null));
        o.addProperty("SubText", String.valueOf((long) balance(u, null)));
        return o;
    }

    private static String loyaltyCard(User u) {
        String h = LoyaltyServer.sha256(u.msn == null ? u.id : digits(u.msn));
        StringBuilder sb = new StringBuilder("2900");
        for (int i = 0; sb.length() < 13; i++) sb.append(Character.digit(h.charAt(i), 16) % 10);
        return sb.toString();
    }

    private JsonObject toggle(JsonObject b) {
        User u = member(str(b, "UserId", null));
        JsonObject seed = contentSeed(b.get("ContentId"));
        long contentId = seed.get("ContentId").getAsLong();
        if (!has(seed, "Activated")) throw new ApiError(400, ApiError.CANNOT_ACTIVATE, "This content cannot be activated");
        boolean current = u.activated.containsKey(contentId) ? u.activated.get(contentId) : seed.get("Activated").getAsBoolean();
        u.activated.put(contentId, !current);
        JsonObject out = new JsonObject();
        out.add("Content", contentModel(seed, u));
        return out;
    }

    private JsonObject like(long pathContentId, JsonObject b) {
        User u = member(str(b, "UserId", null));
        JsonObject seed = contentSeed(new JsonPrimitive(pathContentId));
        Boolean like = has(b, "Like") ? b.get("Like").getAsBoolean() : null;
        Boolean before = u.likes.get(pathContentId);
        int[] counters = likeCounters.computeIfAbsent(pathContentId, k -> new int[2]);
        if (before != null) counters[before ? 0 : 1]--;
        if (like != null) {
            counters[like ? 0 : 1]++;
            u.likes.put(pathContentId, like);
        } else {
            u.likes.remove(pathContentId);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ContentId", String.valueOf(pathContentId));
        out.addProperty("ScheduleId", (int) num(seed, "ScheduleId", 0));
        out.addProperty("Like", like);
        return out;
    }

    private JsonObject shareContent(JsonObject b) {
        User u = member(str(b, "UserId", null));
        JsonObject seed = contentSeed(b.get("ContentId"));
        String friend = str(b, "FriendUserRef", "");
        JsonObject out = new JsonObject();
        JsonObject rec = new JsonObject();
        rec.addProperty("ContentId", seed.get("ContentId").getAsLong());
        rec.addProperty("ScheduleId", (int) num(b, "ScheduleId", 0));
        rec.addProperty("FriendUserRef", friend);
        rec.addProperty("Timestamp", ISO.format(clock.instant()));
        String shareType = str(seed, "ShareType", "None");
        User friendUser = registeredByMsn(friend);
        if (digits(friend).length() < 7) {
            out.addProperty("ResultCode", "CouldNotShare");
            out.addProperty("ResultMessage", "Invalid phone number");
        } else if (friendUser == u) {
            out.addProperty("ResultCode", "CouldNotShare");
            out.addProperty("ResultMessage", "You cannot share with yourself");
        } else if (shareType.equals("None")) {
            out.addProperty("ResultCode", "CouldNotShare");
            out.addProperty("ResultMessage", "This content cannot be shared");
        } else if (shareType.equals("Url")) {
            String link = abs(str(seed, "ContentUrl", "/pages/content-" + seed.get("ContentId").getAsLong() + ".html")) + "?ref=" + u.id;
            out.addProperty("ResultCode", "SharedByUrl");
            out.addProperty("Message", link);
            out.addProperty("ResultMessage", "Share this link");
        } else if (friendUser != null) {
            out.addProperty("ResultCode", "SharedByApp");
            out.addProperty("ResultMessage", "Shared in the app");
        } else {
            String text = u.msn + " shared \"" + str(seed, "TopText", "") + "\" with you: " + abs("/pages/join.html") + "?ref=" + u.id;
            sms(friend, text);
            out.addProperty("ResultCode", "SharedOnSms");
            out.addProperty("Message", text);
            out.addProperty("ResultMessage", "Sent by SMS");
        }
        rec.addProperty("ResultCode", out.get("ResultCode").getAsString());
        u.shares.add(rec);
        return out;
    }

    private JsonObject shareStamps(long pathContentId, JsonObject b) {
        User u = member(str(b, "UserId", null));
        JsonObject seed = contentSeed(new JsonPrimitive(pathContentId));
        if (!has(seed, "AvailableStamps")) throw ApiError.badRequest("This content has no stamps");
        int available = u.stamps.containsKey(pathContentId) ? u.stamps.get(pathContentId) : (int) num(seed, "AvailableStamps", 0);
        int count = (int) num(b, "StampsCount", 0);
        String friend = str(b, "FriendUserRef", "");
        if (count <= 0 || count > available) throw ApiError.badRequest("Not enough stamps");
        if (digits(friend).length() < 7) throw ApiError.badRequest("Invalid phone number");
        u.stamps.put(pathContentId, available - count);
        User f = registeredByMsn(friend);
        if (f != null) {
            int fa = f.stamps.containsKey(pathContentId) ? f.stamps.get(pathContentId) : (int) num(seed, "AvailableStamps", 0);
            f.stamps.put(pathContentId, fa + count);
        } else {
            sms(friend, u.msn + " gave you " + count + " stamps: " + abs("/pages/join.html") + "?ref=" + u.id);
        }
        JsonObject rec = b.deepCopy();
        rec.addProperty("Kind", "Stamps");
        u.shares.add(rec);
        JsonObject out = new JsonObject();
        out.addProperty("ResultCode", f != null ? "SharedByApp" : "SharedOnSms");
        out.addProperty("AvailableStamps", available - count);
        return out;
    }

    private JsonObject usageCode(JsonObject b) {
        User u = member(str(b, "UserId", null));
        String transRef = str(b, "TransRef", "");
        if (!transRef.isEmpty() && usageByTransRef.containsKey(u.id + "|" + transRef)) {
            return usageByTransRef.get(u.id + "|" + transRef).deepCopy();
        }
        String code = str(b, "Code", "");
        String normalized = code.replaceAll("\\s", "");
        JsonObject out = new JsonObject();
        out.addProperty("LiquidLogRef", "LL" + (++counter));
        out.addProperty("Timestamp", ISO.format(clock.instant()));
        JsonObject found = null;
        if (!normalized.isEmpty()) {
            for (JsonElement s : content.getAsJsonArray("Sections")) {
                for (JsonElement c : s.getAsJsonObject().getAsJsonArray("Content")) {
                    JsonObject co = c.getAsJsonObject();
                    if (str(co, "BottomText", "").replaceAll("\\s", "").equalsIgnoreCase(normalized)
                            || str(co, "BarcodeNumber", "").replaceAll("\\s", "").equalsIgnoreCase(normalized)) {
                        found = co;
                    }
                }
            }
        }
        if (found == null) {
            out.addProperty("UniqueCode", "");
            out.addProperty("RejectCode", normalized.isEmpty() ? "InvalidCode" : "UnknownCode");
            out.addProperty("RejectMessage", normalized.isEmpty() ? "No code given" : "Unknown code " + code);
        } else {
            long contentId = found.get("ContentId").getAsLong();
            int used = u.uses.getOrDefault(contentId, 0);
            boolean limited = has(found, "Uses");
            if (limited && used >= found.get("Uses").getAsInt()) {
                out.addProperty("UniqueCode", "");
                out.addProperty("RejectCode", "CodeUsedUp");
                out.addProperty("RejectMessage", "This code has already been used");
            } else {
                u.uses.put(contentId, used + 1);
                String unique = LoyaltyServer.sha256(u.id + "|" + contentId + "|" + (used + 1)).replaceAll("[^0-9]", "");
                unique = (unique + "000000000000").substring(0, 12);
                out.addProperty("UniqueCode", unique);
                out.addProperty("Value", str(found, "TopText", ""));
                out.addProperty("SuccessCode", "Accepted");
                out.addProperty("SuccessMessage", limited
                        ? "Code accepted (" + (found.get("Uses").getAsInt() - used - 1) + " uses left)" : "Code accepted");
            }
        }
        if (!transRef.isEmpty()) usageByTransRef.put(u.id + "|" + transRef, out.deepCopy());
        return out;
    }

    // =================================================================== stores and ratings

    private JsonObject stores() {
        JsonArray list = new JsonArray();
        for (JsonElement e : storesSeed.getAsJsonArray("Stores")) list.add(storeModel(e.getAsJsonObject()));
        JsonObject out = new JsonObject();
        out.add("Stores", list);
        return out;
    }

    private JsonObject storeModel(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", s.get("Id").getAsLong());
        o.addProperty("ExternalId", (long) num(s, "ExternalId", 0));
        for (String k : new String[]{"Name", "ShortName", "Address", "Telephone"}) o.addProperty(k, str(s, k, ""));
        o.addProperty("Latitude", s.get("Latitude").getAsFloat());
        o.addProperty("Longitude", s.get("Longitude").getAsFloat());
        o.addProperty("CurrentState", storeState(s));
        for (String k : new String[]{"TagIds", "Metadata", "Note", "Zip", "City"}) {
            if (has(s, k)) o.addProperty(k, s.get(k).getAsString());
        }
        o.addProperty("Logo", abs("/images/store-logo-" + s.get("Id").getAsLong() + ".png"));
        if (s.has("OpeningHours")) o.add("OpeningHours", s.get("OpeningHours").deepCopy());
        return o;
    }

    /** The fixed state, or Open / Closed from today's hours at the time of the request. */
    private String storeState(JsonObject s) {
        if (has(s, "State")) return s.get("State").getAsString();
        if (!s.has("OpeningHours") || !s.get("OpeningHours").isJsonArray()) return "Closed";
        ZonedDateTime now = ZonedDateTime.now(clock).withZoneSameInstant(storeZone);
        JsonArray hours = s.getAsJsonArray("OpeningHours");
        int minute = now.getHour() * 60 + now.getMinute();
        int today = now.getDayOfWeek().getValue() - 1;
        int[] t = range(hours, today);
        if (t != null) {
            if (t[1] > t[0] && minute >= t[0] && minute < t[1]) return "Open";
            if (t[1] <= t[0] && minute >= t[0]) return "Open";
        }
        int[] y = range(hours, (today + 6) % 7);
        if (y != null && y[1] <= y[0] && minute < y[1]) return "Open";
        return "Closed";
    }

    private static int[] range(JsonArray hours, int day) {
        if (day >= hours.size() || hours.get(day).isJsonNull()) return null;
        String[] parts = hours.get(day).getAsString().trim().split("\\s*-\\s*");
        if (parts.length != 2) return null;
        return new int[]{minutes(parts[0]), minutes(parts[1])};
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    private JsonObject storeSeed(long storeId) {
        for (JsonElement e : storesSeed.getAsJsonArray("Stores")) {
            if (e.getAsJsonObject().get("Id").getAsLong() == storeId) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject ratingCategories(User u) {
        JsonArray list = new JsonArray();
        Instant now = clock.instant();
        u.pending.removeIf(p -> p.timeToLive.isBefore(now));
        for (JsonElement e : ratingsSeed.getAsJsonArray("Categories")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("Id").getAsInt();
            int every = c.get("RewardEvery").getAsInt();
            int since = u.ratingsSinceReward.getOrDefault(id, 0);
            JsonObject o = new JsonObject();
            o.addProperty("Id", id);
            o.addProperty("Name", c.get("Name").getAsString());
            o.addProperty("RatingsSinceReward", since);
            o.addProperty("RatingsUntilReward", every - since);
            int pendingCount = 0;
            Pending first = null;
            for (Pending p : u.pending) {
                if (p.categoryId != id) continue;
                pendingCount++;
                if (first == null) first = p;
            }
            o.addProperty("RatingsPending", pendingCount);
            if (first != null) {
                JsonObject pr = new JsonObject();
                pr.addProperty("RatingId", first.ratingId);
                pr.addProperty("TimeToLive", ISO.format(first.timeToLive));
                JsonObject st = new JsonObject();
                st.addProperty("Id", first.storeId);
                JsonObject seed = storeSeed(first.storeId);
                st.addProperty("Name", seed == null ? "" : str(seed, "Name", ""));
                pr.add("Store", st);
                o.add("PendingRating", pr);
            }
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Categories", list);
        return out;
    }

    private JsonObject submitRating(JsonObject b) {
        User u = member(str(b, "UserId", null));
        long ratingId = (long) num(b, "RatingId", -1);
        int rating = (int) num(b, "Rating", 0);
        Instant now = clock.instant();
        Pending pending = null;
        for (Pending p : u.pending) if (p.ratingId == ratingId && !p.timeToLive.isBefore(now)) pending = p;
        if (pending == null) throw new ApiError(400, ApiError.UNKNOWN_RATING, "No pending rating " + ratingId);
        if (rating < 1 || rating > 5) throw ApiError.badRequest("A rating is 1 to 5");
        u.pending.remove(pending);
        storeRatings.computeIfAbsent(pending.storeId, k -> new ArrayList<>()).add(new StoreRating(rating, now));
        int every = 1;
        for (JsonElement e : ratingsSeed.getAsJsonArray("Categories")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == pending.categoryId) every = e.getAsJsonObject().get("RewardEvery").getAsInt();
        }
        int since = u.ratingsSinceReward.getOrDefault(pending.categoryId, 0) + 1;
        boolean bonus = since >= every;
        u.ratingsSinceReward.put(pending.categoryId, bonus ? 0 : since);
        if (bonus) u.points.add(new PointsEntry(now, 10, 0, "Earned", "Rating reward", now.plus(Duration.ofDays(365))));
        JsonObject out = new JsonObject();
        out.addProperty("Bonus", bonus);
        out.addProperty("Backlog", u.pending.size());
        return out;
    }

    private JsonArray ratingStatistics() {
        JsonArray list = new JsonArray();
        for (JsonElement e : storesSeed.getAsJsonArray("Stores")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = statisticsBase(s);
            o.addProperty("Latitude", s.get("Latitude").getAsFloat());
            o.addProperty("Longitude", s.get("Longitude").getAsFloat());
            o.addProperty("Address", str(s, "Address", null));
            list.add(o);
        }
        return list;
    }

    private JsonObject storeStatistics(long storeId) {
        JsonObject s = storeSeed(storeId);
        if (s == null) throw new ApiError(400, ApiError.NOT_FOUND, "Unknown store " + storeId);
        JsonObject o = statisticsBase(s);
        JsonArray weeks = new JsonArray();
        ZonedDateTime now = ZonedDateTime.now(clock).withZoneSameInstant(storeZone);
        LocalDate monday = now.toLocalDate().minusDays(now.getDayOfWeek().getValue() - 1L);
        // newest week first, as StoreRatingsActivity reads them (it drops the current week)
        for (int w = 0; w <= 7; w++) {
            LocalDate from = monday.minusWeeks(w);
            Instant a = from.atStartOfDay(storeZone).toInstant();
            Instant z = from.plusWeeks(1).atStartOfDay(storeZone).toInstant();
            int count = 0;
            double sum = 0;
            for (StoreRating r : storeRatings.getOrDefault(storeId, List.of())) {
                if (!r.at.isBefore(a) && r.at.isBefore(z)) {
                    count++;
                    sum += r.rating;
                }
            }
            JsonObject wk = new JsonObject();
            wk.addProperty("AvgRating", count == 0 ? 0.0 : round2(sum / count));
            wk.addProperty("Count", count);
            wk.addProperty("WeekNr", from.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            weeks.add(wk);
        }
        o.add("WeekRatings", weeks);
        return o;
    }

    private JsonObject statisticsBase(JsonObject s) {
        long id = s.get("Id").getAsLong();
        Instant twoMonths = clock.instant().minus(Duration.ofDays(61));
        int total = 0;
        int recent = 0;
        double sum = 0;
        double recentSum = 0;
        for (StoreRating r : storeRatings.getOrDefault(id, List.of())) {
            total++;
            sum += r.rating;
            if (r.at.isAfter(twoMonths)) {
                recent++;
                recentSum += r.rating;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("StoreId", id);
        o.addProperty("StoreName", str(s, "Name", ""));
        o.addProperty("Av2MonthRating", recent == 0 ? 0.0 : round2(recentSum / recent));
        o.addProperty("Tot2MonthRatings", recent);
        o.addProperty("AvRating", total == 0 ? 0.0 : round2(sum / total));
        o.addProperty("TotRatings", total);
        return o;
    }

    // =================================================================== points

    private double balance(User u, Instant until) {
        double b = 0;
        for (PointsEntry p : u.points) if (until == null || p.timestamp.isBefore(until)) b += p.change + p.bonus;
        return b;
    }

    private JsonObject pointsLog(User u) {
        List<PointsEntry> sorted = new ArrayList<>(u.points);
        sorted.sort((a, b) -> b.timestamp.compareTo(a.timestamp));
        JsonArray list = new JsonArray();
        for (PointsEntry p : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("Timestamp", ISO.format(p.timestamp));
            o.addProperty("PointsChange", p.change);
            o.addProperty("BonusPoints", p.bonus);
            o.addProperty("ExpirationDate", p.expires == null ? null : ISO.format(p.expires));
            o.addProperty("Type", p.type);
            o.addProperty("Description", p.description);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("LogData", list);
        return out;
    }

    private JsonObject pointsHistory(User u, String periodType, String periodsNumber) {
        String type = periodType == null ? "Months" : periodType;
        if (!type.equals("Months")) throw ApiError.badRequest("Unknown PeriodType " + type);
        int n = 12;
        if (periodsNumber != null) {
            try {
                n = Integer.parseInt(periodsNumber);
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("PeriodsNumber must be a number");
            }
        }
        JsonArray list = new JsonArray();
        LocalDate first = LocalDate.now(clock.withZone(ZoneOffset.UTC)).withDayOfMonth(1);
        for (int i = 0; i < Math.max(0, n); i++) {
            LocalDate start = first.minusMonths(i);
            Instant a = start.atStartOfDay(ZoneOffset.UTC).toInstant();
            Instant z = start.plusMonths(1).atStartOfDay(ZoneOffset.UTC).toInstant();
            double earned = 0;
            double used = 0;
            double expired = 0;
            for (PointsEntry p : u.points) {
                if (p.timestamp.isBefore(a) || !p.timestamp.isBefore(z)) continue;
                double v = p.change + p.bonus;
                if (p.type.equals("Used")) used += Math.abs(v);
                else if (p.type.equals("Expired")) expired += Math.abs(v);
                else earned += v;
            }
            JsonObject o = new JsonObject();
            o.addProperty("PeriodType", type);
            o.addProperty("PointsBalance", (int) Math.round(balance(u, z)));
            o.addProperty("Timestamp", ISO.format(a));
            o.addProperty("Earned", (int) Math.round(earned));
            o.addProperty("Used", (int) Math.round(used));
            o.addProperty("Expired", (int) Math.round(expired));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Data", list);
        return out;
    }

    private JsonObject tierStatus(User u) {
        int days = (int) num(pointsSeed, "RollingDaysPeriod", 365);
        Instant from = clock.instant().minus(Duration.ofDays(days));
        double earned = 0;
        for (PointsEntry p : u.points) {
            if (p.type.equals("Earned") && p.timestamp.isAfter(from)) earned += p.change + p.bonus;
        }
        JsonObject current = null;
        JsonObject next = null;
        for (JsonElement e : pointsSeed.getAsJsonArray("Tiers")) {
            JsonObject t = e.getAsJsonObject();
            if (earned >= t.get("RequiredPoints").getAsDouble()) current = t;
            else if (next == null) next = t;
        }
        JsonObject o = new JsonObject();
        o.addProperty("CurrentTierName", current == null ? "" : current.get("Name").getAsString());
        o.addProperty("CurrentTierId", current == null ? 0 : current.get("Id").getAsInt());
        o.addProperty("NextTierId", next == null ? 0 : next.get("Id").getAsInt());
        o.addProperty("NextTierName", next == null ? "" : next.get("Name").getAsString());
        o.addProperty("RollingDaysPeriod", days);
        JsonArray conditions = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("ConditionType", "EarnedPoints");
        c.addProperty("RequiredValue", next == null ? (current == null ? 0.0 : current.get("RequiredPoints").getAsDouble())
                : next.get("RequiredPoints").getAsDouble());
        c.addProperty("CurrentValue", earned);
        conditions.add(c);
        o.add("Conditions", conditions);
        return o;
    }

    private JsonObject sharePoints(JsonObject b) {
        User u = member(str(b, "UserId", null));
        int amount = (int) num(b, "PointsAmount", 0);
        String friend = str(b, "FriendUserRef", "");
        if (amount <= 0 || amount > balance(u, null)) throw new ApiError(400, ApiError.NOT_ENOUGH_POINTS, "Not enough points");
        User f = registeredByMsn(friend);
        if (f == null || f == u) throw new ApiError(400, ApiError.RECEIVER_NOT_MEMBER, "The receiver is not a member");
        Instant now = clock.instant();
        u.points.add(new PointsEntry(now, -amount, 0, "Used", "Shared with " + friend, null));
        f.points.add(new PointsEntry(now, amount, 0, "Earned", "Received from " + u.msn, now.plus(Duration.ofDays(365))));
        JsonObject out = new JsonObject();
        out.addProperty("PointsAmount", amount);
        out.addProperty("PointsBalance", balance(u, null));
        return out;
    }

    // =================================================================== receipts

    private JsonObject receipts(User u, String dateFrom) {
        Instant from = null;
        if (dateFrom != null && !dateFrom.isBlank()) {
            try {
                from = LocalDate.parse(dateFrom.substring(0, Math.min(10, dateFrom.length()))).atStartOfDay(storeZone).toInstant();
            } catch (RuntimeException e) {
                throw ApiError.badRequest("DateFrom must be yyyy-MM-dd");
            }
        }
        List<Receipt> sorted = new ArrayList<>(u.receipts);
        sorted.sort((a, b) -> b.at.compareTo(a.at));
        JsonArray list = new JsonArray();
        for (Receipt r : sorted) {
            if (from != null && r.at.isBefore(from)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ReceiptId", r.id);
            o.addProperty("Format", "Json");
            o.addProperty("Receipt", LoyaltyServer.GSON.toJson(receiptData(u, r)));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Receipts", list);
        return out;
    }

    private JsonObject receiptData(User u, Receipt r) {
        String currency = str(receiptsSeed, "Currency", "EUR");
        JsonArray lines = new JsonArray();
        double total = 0;
        double tax = 0;
        for (JsonElement e : r.lines) {
            JsonObject l = e.getAsJsonObject();
            double qty = num(l, "Quantity", 1);
            double price = num(l, "SalesPrice", 0);
            double line = round2(qty * price);
            int pct = (int) num(l, "TaxPercentage", 0);
            double lineTax = round2(line - line / (1 + pct / 100.0));
            total += line;
            tax += lineTax;
            JsonObject o = new JsonObject();
            o.addProperty("Description", str(l, "Description", ""));
            o.addProperty("EAN", str(l, "EAN", null));
            o.addProperty("Quantity", qty);
            o.addProperty("Unit", "pcs");
            o.addProperty("SalesPrice", price);
            o.addProperty("TotalLinePrice", line);
            o.addProperty("Rebate", 0.0);
            o.addProperty("Tender", 0.0);
            o.addProperty("RebatedPrice", line);
            o.addProperty("TaxAmount", lineTax);
            o.addProperty("TaxPercentage", pct);
            lines.add(o);
        }
        total = round2(total);
        JsonObject store = new JsonObject();
        JsonObject seed = storeSeed(r.storeId);
        store.addProperty("StoreId", String.valueOf(r.storeId));
        store.addProperty("ExternalStoreId", seed == null ? null : String.valueOf((long) num(seed, "ExternalId", 0)));
        store.addProperty("StoreName", seed == null ? null : str(seed, "Name", null));
        store.addProperty("POSId", "1");
        store.addProperty("EmployeeId", 1L);
        JsonObject payment = new JsonObject();
        payment.addProperty("type", "card");
        payment.addProperty("amount", total);
        payment.addProperty("tip_amount", 0.0);
        payment.addProperty("processing_fee", 0);
        payment.addProperty("currency", currency);
        JsonArray payments = new JsonArray();
        payments.add(payment);
        JsonObject customer = new JsonObject();
        customer.addProperty("id", u.id);
        customer.addProperty("loyalty_id", loyaltyCard(u));
        customer.addProperty("msn", u.msn);
        JsonObject o = new JsonObject();
        o.addProperty("ReceiptId", r.id);
        o.addProperty("SubTotal", total);
        o.addProperty("RebateOnSubTotal", 0.0);
        o.addProperty("TenderOnSubTotal", 0.0);
        o.addProperty("TaxSetupId", 0.0);
        o.addProperty("TaxAmount", round2(tax));
        o.addProperty("TotalToPay", total);
        o.addProperty("Currency", currency);
        o.addProperty("TransactionDateTime", LOCAL.format(r.at.atZone(storeZone)));
        o.add("Store", store);
        o.add("Saleslines", lines);
        o.add("Payments", payments);
        o.add("Customer", customer);
        return o;
    }

    private JsonObject forwardReceipts(JsonObject b) {
        User u = member(str(b, "UserId", null));
        String media = str(b, "MediaType", "");
        if (!media.equals("Email")) throw ApiError.badRequest("Unknown MediaType " + media);
        JsonArray ids = b.has("ReceiptIds") && b.get("ReceiptIds").isJsonArray() ? b.getAsJsonArray("ReceiptIds") : new JsonArray();
        if (ids.size() == 0) throw ApiError.badRequest("No receipts given");
        for (JsonElement e : ids) {
            boolean mine = false;
            for (Receipt r : u.receipts) if (r.id.equals(e.getAsString())) mine = true;
            if (!mine) throw new ApiError(400, ApiError.UNKNOWN_RECEIPT, "Unknown receipt " + e.getAsString());
        }
        JsonObject rec = new JsonObject();
        rec.add("ReceiptIds", ids.deepCopy());
        rec.addProperty("MediaType", media);
        rec.addProperty("To", u.emails.isEmpty() ? null : u.emails.get(0));
        rec.addProperty("Timestamp", ISO.format(clock.instant()));
        u.forwards.add(rec);
        JsonObject out = new JsonObject();
        out.addProperty("Forwarded", ids.size());
        out.addProperty("MediaType", media);
        return out;
    }

    // =================================================================== shop and services

    private JsonObject shopOffers(User u) {
        JsonArray cats = new JsonArray();
        for (JsonElement e : shopSeed.getAsJsonArray("Categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.get("Id").getAsLong());
            o.addProperty("Name", c.get("Name").getAsString());
            JsonArray offers = new JsonArray();
            for (JsonElement x : c.getAsJsonArray("ShopOffers")) offers.add(shopOffer(x.getAsJsonObject(), u));
            o.add("ShopOffers", offers);
            o.addProperty("OfferTokensExpiration", ISO.format(clock.instant().plus(Duration.ofHours((long) num(c, "OfferTokensExpiresInHours", 2)))));
            cats.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Categories", cats);
        return out;
    }

    private JsonObject shopOffer(JsonObject x, User u) {
        JsonObject o = new JsonObject();
        int id = x.get("ShopOfferId").getAsInt();
        o.addProperty("ShopOfferId", id);
        o.addProperty("PaymentProviderId", str(x, "PaymentProviderId", ""));
        o.addProperty("MaximumAmount", (int) num(x, "MaximumAmount", 1));
        o.addProperty("ThumbUrl", abs(str(x, "ThumbUrl", "")));
        o.addProperty("Url", abs(str(x, "Url", "")));
        for (String k : new String[]{"BackgroundColour", "Type", "Description", "Currency", "ProductDescription",
                "PurchaseConfirmationDescription", "PurchaseConfirmationMessage", "HasAvailablePromoCodes"}) {
            o.addProperty(k, str(x, k, ""));
        }
        o.addProperty("ExpiryDate", ISO.format(clock.instant().plus(Duration.ofDays((long) num(x, "ExpiresInDays", 30)))));
        double price = num(x, "RetailPrice", 0);
        double taxFactor = 1 + num(x, "TaxPercentage", 0) / 100.0;
        double personal = personalPrice(x);
        o.addProperty("RetailPrice", price);
        o.addProperty("RetailPriceWithoutTax", round2(price / taxFactor));
        o.addProperty("PersonalCalculatedPrice", personal);
        o.addProperty("PersonalCalculatedPriceWithoutTax", round2(personal / taxFactor));
        o.addProperty("OfferToken", LoyaltyServer.sha256(u.id + "|" + id).substring(0, 16));
        o.addProperty("OfferInstanceId", id + "-" + u.id);
        return o;
    }

    private static double personalPrice(JsonObject x) {
        return round2(num(x, "RetailPrice", 0) * (1 - num(x, "PersonalDiscount", 0)));
    }

    private JsonObject shopOfferSeed(int id) {
        for (JsonElement e : shopSeed.getAsJsonArray("Categories")) {
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("ShopOffers")) {
                if (x.getAsJsonObject().get("ShopOfferId").getAsInt() == id) return x.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject promoSeed(String code) {
        for (JsonElement e : shopSeed.getAsJsonArray("PromoCodes")) {
            if (e.getAsJsonObject().get("Code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject shopCategories() {
        JsonArray cats = new JsonArray();
        for (JsonElement e : shopSeed.getAsJsonArray("Categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("CategoryId", c.get("Id").getAsLong());
            o.addProperty("CategoryName", c.get("Name").getAsString());
            JsonObject names = new JsonObject();
            names.addProperty("DefaultData", c.get("Name").getAsString());
            o.add("NameCultureData", names);
            cats.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Categories", cats);
        return out;
    }

    private JsonObject verifyPromo(String code, JsonObject b) {
        User u = member(str(b, "UserId", null));
        int offerId = (int) num(b, "ShopOfferId", -1);
        JsonObject promo = promoSeed(code);
        JsonObject offer = shopOfferSeed(offerId);
        JsonObject out = new JsonObject();
        if (promo == null || offer == null || promo.get("ShopOfferId").getAsInt() != offerId) {
            out.addProperty("IsValidPromoCode", false);
            out.addProperty("RejectCode", "InvalidPromoCode");
            out.addProperty("RejectMessage", "The promo code is not valid for this offer");
            return out;
        }
        out.addProperty("IsValidPromoCode", true);
        out.addProperty("PromoCodeId", "promo-" + promo.get("Code").getAsString() + "-" + u.id);
        out.addProperty("RebatedPrice", round2(personalPrice(offer) * (1 - num(promo, "Rebate", 0))));
        out.addProperty("SuccessMessage", "Promo code applied");
        return out;
    }

    private JsonObject processBasket(JsonObject b) {
        User u = member(str(b, "UserId", null));
        JsonObject out = new JsonObject();
        out.addProperty("TransactionId", "T" + (++counter));
        out.addProperty("Timestamp", ISO.format(clock.instant()));
        double total = 0;
        String provider = str(b, "PaymentProviderId", "");
        JsonArray lines = b.has("ShopOffers") && b.get("ShopOffers").isJsonArray() ? b.getAsJsonArray("ShopOffers") : new JsonArray();
        String reject = lines.size() == 0 ? "The basket is empty" : null;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String instance = str(l, "OfferInstanceId", "");
            JsonObject offer = null;
            if (instance.endsWith("-" + u.id)) {
                try {
                    offer = shopOfferSeed(Integer.parseInt(instance.substring(0, instance.indexOf('-'))));
                } catch (RuntimeException ignored) {
                    offer = null;
                }
            }
            int amount = (int) num(l, "Amount", 0);
            if (offer == null) {
                reject = "Unknown offer " + instance;
                break;
            }
            if (amount < 1 || amount > num(offer, "MaximumAmount", 1)) {
                reject = "Amount not allowed for " + instance;
                break;
            }
            if (!str(offer, "PaymentProviderId", "").equals(provider)) {
                reject = "Payment provider not allowed";
                break;
            }
            double price = personalPrice(offer);
            String promoId = str(l, "OfferPromoCodeId", null);
            if (promoId != null) {
                for (JsonElement pe : shopSeed.getAsJsonArray("PromoCodes")) {
                    JsonObject pc = pe.getAsJsonObject();
                    if (promoId.equals("promo-" + pc.get("Code").getAsString() + "-" + u.id)) price = round2(price * (1 - num(pc, "Rebate", 0)));
                }
            }
            total += price * amount;
        }
        if (reject == null && Math.abs(round2(total) - num(b, "TotalBasketValue", -1)) > 0.005) {
            reject = "The basket total should be " + round2(total);
        }
        if (reject != null) {
            out.addProperty("RejectCode", "BasketRejected");
            out.addProperty("RejectMessage", reject);
        } else {
            out.addProperty("SuccessCode", "Paid");
            out.addProperty("SuccessMessage", "Paid " + round2(total));
        }
        return out;
    }

    private JsonObject paymentConfiguration() {
        JsonArray list = new JsonArray();
        for (JsonElement e : shopSeed.getAsJsonArray("PaymentConfigurations")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("Url", abs(str(o, "Url", "")));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("PaymentConfigurations", list);
        return out;
    }

    private JsonArray upselling() {
        JsonArray list = new JsonArray();
        for (JsonElement e : shopSeed.getAsJsonArray("UpsellingOptions")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Id", (int) num(s, "Id", 0));
            o.addProperty("MachineProgramId", (int) num(s, "MachineProgramId", 0));
            o.addProperty("Name", str(s, "Name", ""));
            double price = num(s, "Price", 0);
            o.addProperty("Price", price);
            o.addProperty("PriceWithoutTax", round2(price / (1 + num(s, "TaxPercentage", 0) / 100.0)));
            o.addProperty("UpsellingConfirmationMessage", str(s, "UpsellingConfirmationMessage", null));
            list.add(o);
        }
        return list;
    }

    private JsonObject subscriptionIdentifiers(User u) {
        JsonObject out = new JsonObject();
        JsonArray ids = new JsonArray();
        if (u.plateNumber != null && has(u.plateNumber, "PlateNumber")) {
            JsonObject i = new JsonObject();
            i.addProperty("Identifier", u.plateNumber.get("PlateNumber").getAsString());
            i.addProperty("Title", str(u.plateNumber, "Title", null));
            ids.add(i);
        }
        out.addProperty("AddSubscriptionIdentifierMessage", ids.size() == 0 ? "Add a plate number" : null);
        out.add("Identifiers", ids);
        out.addProperty("CanAddIdentifier", ids.size() == 0);
        return out;
    }

    private JsonObject authorize(User u) {
        String key = str(servicesSeed, "ApplicationKey", "");
        String number = digits(u.msn);
        number = number.substring(Math.max(0, number.length() - 8));
        JsonObject out = new JsonObject();
        out.addProperty("Hash", LoyaltyServer.sha256(number + key + u.id));
        out.addProperty("ApplicationKey", key);
        return out;
    }

    private JsonObject languages() {
        JsonObject langs = new JsonObject();
        for (Map.Entry<String, JsonElement> e : translations.entrySet()) {
            if (e.getKey().equals("default") || !e.getValue().isJsonObject()) continue;
            langs.addProperty(e.getKey(), str(e.getValue().getAsJsonObject(), "title", e.getKey()));
        }
        JsonObject out = new JsonObject();
        out.add("Languages", langs);
        return out;
    }

    // =================================================================== translations, images, pages

    /** The translation file as served: bytes, ETag and time of the last change. */
    static final class TranslationFile {
        final byte[] bytes;
        final String etag;
        final Instant modified;

        TranslationFile(byte[] bytes, String etag, Instant modified) {
            this.bytes = bytes;
            this.etag = etag;
            this.modified = modified;
        }
    }

    synchronized TranslationFile translationFile() {
        JsonObject served = translations.deepCopy();
        for (Map.Entry<String, JsonElement> lang : served.entrySet()) {
            if (!lang.getValue().isJsonObject()) continue;
            for (String part : new String[]{"links", "icons"}) {
                JsonElement map = lang.getValue().getAsJsonObject().get(part);
                if (map == null || !map.isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> kv : map.getAsJsonObject().entrySet()) {
                    if (kv.getValue().isJsonPrimitive()) kv.setValue(new JsonPrimitive(abs(kv.getValue().getAsString())));
                }
            }
        }
        byte[] bytes = LoyaltyServer.GSON.toJson(served).getBytes(StandardCharsets.UTF_8);
        String etag = "\"" + LoyaltyServer.sha256(new String(bytes, StandardCharsets.UTF_8)).substring(0, 16) + "\"";
        return new TranslationFile(bytes, etag, translationsModified);
    }

    private void touchTranslations() {
        Instant next = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        translationsModified = next.isAfter(translationsModified) ? next : translationsModified.plusSeconds(1);
    }

    /** The app's bundled file (if there) as the base, with data/translations.json laid over it. */
    private JsonObject loadTranslations() {
        JsonObject own = read("translations.json");
        own.remove("Comment");
        Path bundled = Paths.get("src/main/assets/narvesenLatvia.json");
        if (!Files.isRegularFile(bundled)) return own;
        JsonObject base;
        try {
            base = JsonParser.parseString(Files.readString(bundled)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return own;
        }
        for (Map.Entry<String, JsonElement> lang : own.entrySet()) {
            if (!lang.getValue().isJsonObject()) continue;
            JsonObject target = base.has(lang.getKey()) && base.get(lang.getKey()).isJsonObject()
                    ? base.getAsJsonObject(lang.getKey()) : new JsonObject();
            for (Map.Entry<String, JsonElement> part : lang.getValue().getAsJsonObject().entrySet()) {
                if (part.getValue().isJsonObject() && target.has(part.getKey()) && target.get(part.getKey()).isJsonObject()) {
                    JsonObject t = target.getAsJsonObject(part.getKey());
                    for (Map.Entry<String, JsonElement> kv : part.getValue().getAsJsonObject().entrySet()) t.add(kv.getKey(), kv.getValue());
                } else if (!target.has(part.getKey()) || !part.getKey().equals("title")) {
                    target.add(part.getKey(), part.getValue());
                }
            }
            base.add(lang.getKey(), target);
        }
        return base;
    }

    /** A small PNG for any image URL, coloured from its name. */
    byte[] image(String name) {
        int rgb = LoyaltyServer.sha256(name).hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillRect(8, 28, 48, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A plain page for any /pages/ URL, naming the content it stands for. */
    synchronized String page(String path, Map<String, String> query) {
        String title = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        for (JsonElement s : content.getAsJsonArray("Sections")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("Content")) {
                JsonObject co = c.getAsJsonObject();
                if (("/" + path).equals(str(co, "ContentUrl", ""))) title = str(co, "TopText", title);
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(query.toString()) + "</p></body></html>";
    }

    // =================================================================== helpers

    private User knownUser(String userId) {
        if (userId == null) throw ApiError.badRequest("UserId is required");
        User u = users.get(userId);
        if (u == null || u.replacedBy != null) throw ApiError.unknownUser();
        return u;
    }

    /** A registered user whose mandatory consents are given (else "8" or "48"). */
    private User member(String userId) {
        User u = knownUser(userId);
        if (!u.registered) throw ApiError.unknownUser();
        if (!masterGiven(u)) throw new ApiError(400, ApiError.MASTER_CONSENT_MISSING, "The terms of use must be accepted");
        return u;
    }

    private User requireUser(String userId) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("No user " + userId);
        return u;
    }

    private User registeredByMsn(String msn) {
        String d = digits(msn);
        if (d.isEmpty()) return null;
        for (User u : users.values()) {
            if (u.registered && u.replacedBy == null && u.msn != null && digits(u.msn).equals(d)) return u;
        }
        return null;
    }

    private JsonObject consentByName(String name) {
        for (JsonElement e : consents) if (e.getAsJsonObject().get("Name").getAsString().equals(name)) return e.getAsJsonObject();
        throw new IllegalArgumentException("No consent " + name);
    }

    private JsonObject consentByVersion(long id) {
        for (JsonElement e : consents) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("Versions")) {
                if (v.getAsJsonObject().get("Id").getAsLong() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject currentVersion(JsonObject consent) {
        JsonArray versions = consent.getAsJsonArray("Versions");
        return versions.get(versions.size() - 1).getAsJsonObject();
    }

    private JsonObject groupById(String id) {
        for (JsonElement g : groups) if (g.getAsJsonObject().get("GroupId").getAsString().equals(id)) return g.getAsJsonObject();
        return null;
    }

    private JsonObject section(long id) {
        for (JsonElement e : content.getAsJsonArray("Sections")) {
            if (e.getAsJsonObject().get("Id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("No section " + id);
    }

    private JsonObject contentSeed(JsonElement contentId) {
        if (contentId == null || contentId.isJsonNull()) throw ApiError.badRequest("ContentId is required");
        long id = contentId.getAsLong();
        for (JsonElement s : content.getAsJsonArray("Sections")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("Content")) {
                if (c.getAsJsonObject().get("ContentId").getAsLong() == id) return c.getAsJsonObject();
            }
        }
        throw new ApiError(400, ApiError.NOT_FOUND, "Unknown content " + id);
    }

    private void sms(String msn, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("To", msn);
        o.addProperty("Text", text);
        o.addProperty("Timestamp", ISO.format(clock.instant()));
        smsSent.add(o);
        log.accept("SMS to " + msn + ": " + text);
    }

    private String newUserId() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String abs(String url) {
        if (url == null || url.isEmpty() || !url.startsWith("/")) return url;
        return baseUrl.replaceAll("/+$", "") + url;
    }

    private JsonObject read(String name) {
        Path file = dataDir.resolve(name);
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read seed file " + file.toAbsolutePath(), e);
        }
    }

    /** A body field as the app's Kotlin string concatenation writes it: absent or null is "null". */
    private static String f(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull()) return "null";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String q(LoyaltyServer.Request r, String key) {
        String v = r.q(key);
        return v == null ? "null" : v;
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static String str(JsonObject o, String key, String fallback) {
        return has(o, key) ? o.get(key).getAsString() : fallback;
    }

    private static double num(JsonObject o, String key, double fallback) {
        return has(o, key) ? o.get(key).getAsDouble() : fallback;
    }

    private static long parseLong(String s, String name) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            throw ApiError.badRequest(name + " must be a number");
        }
    }

    private static List<Long> longs(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsLong());
        } else {
            for (String part : e.getAsString().split("[,;\\s]+")) {
                if (!part.isEmpty()) out.add(parseLong(part, "SelectedPreferredStores"));
            }
        }
        return out;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    private static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    /** An answer: status and JSON body (null = no body). */
    static final class Answer {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    // =================================================================== records

    private static final class User {
        final String id;
        final String deviceId;
        String culture;
        boolean registered;
        String msn;
        String pendingMsn;
        String replacedBy;
        Instant registeredAt;
        String dateOfBirth;
        String name;
        String gender;
        List<String> emails = new ArrayList<>();
        List<Long> selectedStores = new ArrayList<>();
        Map<String, Boolean> groups = new LinkedHashMap<>();
        Map<String, Long> approved = new LinkedHashMap<>();
        Set<String> revoked = new LinkedHashSet<>();
        JsonObject plateNumber;
        JsonArray externalIdentifiers = new JsonArray();
        Map<String, String> devices = new LinkedHashMap<>();
        Map<Long, Boolean> activated = new HashMap<>();
        Map<Long, Boolean> likes = new HashMap<>();
        Map<Long, Integer> uses = new HashMap<>();
        Map<Long, Integer> stamps = new HashMap<>();
        Map<Integer, Integer> ratingsSinceReward = new HashMap<>();
        List<PointsEntry> points = new ArrayList<>();
        List<Receipt> receipts = new ArrayList<>();
        List<Pending> pending = new ArrayList<>();
        List<JsonObject> shares = new ArrayList<>();
        List<JsonObject> referrals = new ArrayList<>();
        List<JsonObject> forwards = new ArrayList<>();

        User(String id, String deviceId, String culture) {
            this.id = id;
            this.deviceId = deviceId;
            this.culture = culture;
        }

        /** The account of the same phone number moves to this user id. */
        void takeOver(User old) {
            registeredAt = old.registeredAt;
            dateOfBirth = old.dateOfBirth;
            name = old.name;
            gender = old.gender;
            emails = old.emails;
            selectedStores = old.selectedStores;
            groups = old.groups;
            approved = old.approved;
            revoked = old.revoked;
            plateNumber = old.plateNumber;
            externalIdentifiers = old.externalIdentifiers;
            activated = old.activated;
            likes = old.likes;
            uses = old.uses;
            stamps = old.stamps;
            ratingsSinceReward = old.ratingsSinceReward;
            points = old.points;
            receipts = old.receipts;
            pending = old.pending;
            shares = old.shares;
            referrals = old.referrals;
            forwards = old.forwards;
        }
    }

    private static final class Pin {
        final String pin;
        final String msnDigits;
        final String msn;
        final Instant sentAt;

        Pin(String pin, String msnDigits, String msn, Instant sentAt) {
            this.pin = pin;
            this.msnDigits = msnDigits;
            this.msn = msn;
            this.sentAt = sentAt;
        }
    }

    private static final class PointsEntry {
        final Instant timestamp;
        final double change;
        final double bonus;
        final String type;
        final String description;
        final Instant expires;

        PointsEntry(Instant timestamp, double change, double bonus, String type, String description, Instant expires) {
            this.timestamp = timestamp;
            this.change = change;
            this.bonus = bonus;
            this.type = type;
            this.description = description;
            this.expires = expires;
        }
    }

    private static final class Receipt {
        final String id;
        final Instant at;
        final long storeId;
        final JsonArray lines;

        Receipt(String id, Instant at, long storeId, JsonArray lines) {
            this.id = id;
            this.at = at;
            this.storeId = storeId;
            this.lines = lines;
        }
    }

    private static final class Pending {
        final long ratingId;
        final int categoryId;
        final long storeId;
        final Instant timeToLive;

        Pending(long ratingId, int categoryId, long storeId, Instant timeToLive) {
            this.ratingId = ratingId;
            this.categoryId = categoryId;
            this.storeId = storeId;
            this.timeToLive = timeToLive;
        }
    }

    private static final class StoreRating {
        final int rating;
        final Instant at;

        StoreRating(int rating, Instant at) {
            this.rating = rating;
            this.at = at;
        }
    }
}
