/*
 * DealerServer: a stand-in for the dealer app's backend, for local runs and tests. It answers the calls listed in
 * ../shared/API.md from in-memory records seeded at start (dealers, states and cities, brands and models, years,
 * live auctions, one-click-buy offers, orders with RC details, terms), and every reply is computed from those
 * records and the request. One-time codes are random, kept per mobile and printed on System.out (there is no SMS).
 *
 * Run:   java stubs/DealerServer.java [port]          (default 8080, bound to 127.0.0.1)
 * Tests: DealerServer s = DealerServer.start(0); ... s.port() ... s.otp(mobile) ... s.stop();
 *
 * Calls are routed on the last path segment X of the URL, so both /4wheelsdrive_dev/4wheels_api/Wheeldrive_api/X
 * and /api/X work. Parameters come as a form body (application/x-www-form-urlencoded, UTF-8); a query string is
 * read too. Any GET under /img/ returns one small placeholder PNG. JDK only; kept to Java 8 language and APIs
 * because the project's Maven build compiles this file as a test source with release 8.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class DealerServer {

    /** The seeded dealer. */
    public static final String DEALER_ID = "2";
    public static final String DEALER_EMAIL = "dealer@example.com";
    /** The stand-in dealer's password. */
    public static final String DEALER_PASSWORD = "9876543210";
    public static final String DEALER_MOBILE = "9123456780";
    /** A second seeded dealer, the rival who holds the highest bid on cars 1 and 3 at start. */
    public static final String OTHER_DEALER_ID = "1";
    /** The kinds of upload, named by their calls. */
    public static final List<String> UPLOAD_KINDS =
            Collections.unmodifiableList(Arrays.asList("UploadPan", "UploadAddress", "UploadCard", "UploadSelfie", "UploadBusiness"));

    // ---- records (public so tests can read them; change them only through the server's calls) ----

    public static final class Dealer {
        public final String id;
        public String name, email, password, mobile, account = "", ifsc = "", secondary = "", salesRep = "", state, city;
        public int accountBalance, depositPending, creditLimit;
        public final TreeSet<Integer> states = new TreeSet<>();   // ids of the states the dealer trades in
        Dealer(String id, String name, String email, String password, String mobile, String state, String city) {
            this.id = id; this.name = name; this.email = email; this.password = password; this.mobile = mobile;
            this.state = state; this.city = city;
        }
    }
    public static final class Car {
        public final String id, bidId, apptId, name, model, year, fuel, ownership, reg, insType, city;
        public final int km, fairValue, transCharges;
        public final long endAt;                                  // epoch ms the auction ends; 0 = not in auction
        public int highestBid;                                    // 0 = no bid yet
        public String highestBidder = "";
        public final List<String> highlights;
        public final Map<String, String> documents = new LinkedHashMap<>(), exterior = new LinkedHashMap<>(),
                interior = new LinkedHashMap<>();
        public final Map<Integer, List<String>> pictures = new LinkedHashMap<>(); // type -> captions
        Car(String id, String name, String model, String year, String fuel, String ownership, int km, String reg,
            String insType, String city, int fairValue, int transCharges, long endAt, List<String> highlights) {
            this.id = id; this.bidId = String.valueOf(200 + Integer.parseInt(id)); this.apptId = "APT" + (10470 + Integer.parseInt(id));
            this.name = name; this.model = model; this.year = year; this.fuel = fuel; this.ownership = ownership;
            this.km = km; this.reg = reg; this.insType = insType; this.city = city; this.fairValue = fairValue;
            this.transCharges = transCharges; this.endAt = endAt; this.highlights = highlights;
        }
    }
    public static final class Offer {                             // a one-click-buy offer
        public final String ocbId, carId;
        public final int demand;
        public String boughtBy;                                   // null while on offer
        Offer(String ocbId, String carId, int demand) { this.ocbId = ocbId; this.carId = carId; this.demand = demand; }
    }
    public static final class Order {
        public final String orderId, dealerId, carId;
        public final int price, total, rcHold;
        public int payPending;
        public String rcDate, nocDate, deliveryDate, nextForfeiture;
        Order(String orderId, String dealerId, String carId, int price, int total, int rcHold) {
            this.orderId = orderId; this.dealerId = dealerId; this.carId = carId; this.price = price; this.total = total;
            this.payPending = total; this.rcHold = rcHold;
        }
    }
    public static final class Requirement {
        public final String user, brand, model, year, fuel;
        Requirement(String user, String brand, String model, String year, String fuel) {
            this.user = user; this.brand = brand; this.model = model; this.year = year; this.fuel = fuel;
        }
    }

    // ---- state ----

    private static final byte[] PNG = png(8, 8, 0x2E7D32);
    /** RequirementFragment's fuel codes. */
    private static final Map<Integer, String> FUELS = new HashMap<>();
    static { FUELS.put(2, "Petrol"); FUELS.put(1, "Diesel"); FUELS.put(3, "CNG"); }
    private final HttpServer server;
    private final long startedAt = System.currentTimeMillis();
    private final Random random = new Random();
    private final Map<String, Dealer> dealers = new LinkedHashMap<>();
    private final Map<String, Car> cars = new LinkedHashMap<>();
    private final Map<String, Offer> offers = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Map<String, Integer>> bids = new HashMap<>();   // dealer -> car -> that dealer's bid
    private final Map<String, byte[]> uploads = new HashMap<>();            // dealer + "/" + kind -> bytes
    private final List<Requirement> requirements = new ArrayList<>();
    private final Map<String, String> pendingOtps = new HashMap<>(), lastOtps = new HashMap<>();
    private final Map<Integer, String> states = new LinkedHashMap<>(), brands = new LinkedHashMap<>(),
            years = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, String>> cities = new LinkedHashMap<>();  // state -> city id -> name
    private final Map<Integer, List<String>> models = new LinkedHashMap<>();         // brand -> model names
    private final List<String[]> terms = new ArrayList<>();
    private int nextDealer = 3, nextOrder = 2;
    private String base;                    // http://HOST of the request being answered

    private DealerServer(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(null);             // one dispatcher thread; handle() is synchronized as well
        server.start();
    }

    public static DealerServer start(int port) throws IOException { return new DealerServer(port); }
    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        DealerServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Dealer stand-in backend on http://127.0.0.1:" + s.port()
                + "  (dealer " + DEALER_EMAIL + " / " + DEALER_PASSWORD + ", mobile " + DEALER_MOBILE + ")");
    }

    // ---- read access for tests ----

    /** The last one-time code issued for this mobile (even if already used), or null. */
    public synchronized String otp(String mobile) { return lastOtps.get(mobile); }
    public synchronized Dealer dealer(String id) { return dealers.get(id); }
    public synchronized Dealer dealerByMobile(String mobile) { return byMobile(mobile); }
    public synchronized List<Dealer> dealers() { return new ArrayList<>(dealers.values()); }
    public synchronized Car car(String carId) { return cars.get(carId); }
    public synchronized List<Car> cars() { return new ArrayList<>(cars.values()); }
    public synchronized List<Offer> offers() { return new ArrayList<>(offers.values()); }
    /** The dealer's bids: car id -> amount. */
    public synchronized Map<String, Integer> bids(String dealerId) {
        Map<String, Integer> m = bids.get(dealerId);
        return m == null ? new LinkedHashMap<String, Integer>() : new LinkedHashMap<>(m);
    }
    public synchronized List<Order> orders(String dealerId) {
        List<Order> r = new ArrayList<>();
        for (Order o : orders) if (o.dealerId.equals(dealerId)) r.add(o);
        return r;
    }
    /** Bytes uploaded by a dealer; kind is the call's name, one of UPLOAD_KINDS (e.g. "UploadPan"). */
    public synchronized byte[] upload(String dealerId, String kind) { return uploads.get(dealerId + "/" + kind); }
    public synchronized List<Requirement> requirements(String dealerId) {
        List<Requirement> r = new ArrayList<>();
        for (Requirement q : requirements) if (q.user.equals(dealerId)) r.add(q);
        return r;
    }
    /** Ids of the states the dealer trades in (DealerState / DealerStateUpdate). */
    public synchronized List<Integer> dealerStates(String dealerId) {
        Dealer d = dealers.get(dealerId);
        return d == null ? new ArrayList<Integer>() : new ArrayList<>(d.states);
    }

    // ---- seed ----

    private void seed() {
        String[][] st = {{"Delhi", "New Delhi", "Dwarka"}, {"Maharashtra", "Mumbai", "Pune", "Nagpur"},
                {"Karnataka", "Bengaluru", "Mysuru"}, {"Tamil Nadu", "Chennai", "Coimbatore"},
                {"Uttar Pradesh", "Lucknow", "Noida"}, {"Gujarat", "Ahmedabad", "Surat"},
                {"Rajasthan", "Jaipur", "Udaipur"}, {"Goa"}};                   // Goa: no cities
        int cityId = 1;
        for (int i = 0; i < st.length; i++) {
            states.put(i + 1, st[i][0]);
            Map<Integer, String> cs = new LinkedHashMap<>();
            for (int j = 1; j < st[i].length; j++) cs.put(cityId++, st[i][j]);
            cities.put(i + 1, cs);
        }
        String[][] bm = {{"Maruti", "Swift", "Baleno", "Dzire"}, {"Hyundai", "i20", "Creta", "Verna"},
                {"Honda", "City", "Amaze"}, {"Toyota", "Innova", "Fortuner"}, {"Tata", "Nexon", "Tiago"}};
        for (int i = 0; i < bm.length; i++) {
            brands.put(i + 1, bm[i][0]);
            models.put(i + 1, Arrays.asList(bm[i]).subList(1, bm[i].length));
        }
        for (int y = 2012; y <= 2020; y++) years.put(y - 2011, String.valueOf(y));

        Dealer other = new Dealer(OTHER_DEALER_ID, "Sharma Auto Traders", "other@example.com", "9988776655",
                "9811111111", "Maharashtra", "Pune");
        other.states.add(2);
        Dealer me = new Dealer(DEALER_ID, "Arjun Motors", DEALER_EMAIL, DEALER_PASSWORD, DEALER_MOBILE, "Delhi", "New Delhi");
        me.account = "501002345678"; me.ifsc = "HDFC0001234"; me.secondary = "9000000001"; me.salesRep = "Neha Verma";
        me.accountBalance = 150000; me.depositPending = 25000; me.creditLimit = 1000000;
        me.states.addAll(Arrays.asList(1, 5));
        dealers.put(other.id, other);
        dealers.put(me.id, me);

        long h = 3600_000L;
        // live auctions: cars 1-4
        addCar("1", "Maruti Swift", "VXI", "2017", "Petrol", "1st Owner", 42000, "DL3CAB1234", "Comprehensive", "New Delhi",
                385000, 6500, startedAt + 3 * h, "Dent on rear bumper", "Single owner", "Service history available");
        addCar("2", "Hyundai Creta", "SX 1.6 CRDi", "2018", "Diesel", "1st Owner", 61000, "MH12DE4321", "Zero Dep", "Pune",
                980000, 8500, startedAt + 5 * h, "Scratch on left door", "Sunroof", "New tyres");
        addCar("3", "Honda City", "V MT", "2016", "Petrol", "2nd Owner", 78000, "KA05MN7788", "Third Party", "Bengaluru",
                520000, 7000, startedAt + 8 * h, "Repainted front fender", "Keyless entry", "Rear camera");
        addCar("4", "Maruti Baleno", "Alpha", "2019", "Petrol", "1st Owner", 23000, "UP32KL5566", "Comprehensive", "Lucknow",
                640000, 6500, startedAt + 12 * h, "Minor scuff on right quarter", "Alloy wheels", "Under warranty");
        cars.get("1").highestBid = 310000; cars.get("1").highestBidder = OTHER_DEALER_ID;
        cars.get("3").highestBid = 480000; cars.get("3").highestBidder = OTHER_DEALER_ID;
        bids.put(OTHER_DEALER_ID, new LinkedHashMap<String, Integer>());
        bids.get(OTHER_DEALER_ID).put("1", 310000);
        bids.get(OTHER_DEALER_ID).put("3", 480000);
        // one-click-buy offers: cars 5-7
        addCar("5", "Toyota Innova", "Crysta 2.4 GX", "2017", "Diesel", "1st Owner", 92000, "GJ01RT9090", "Comprehensive",
                "Ahmedabad", 1350000, 9500, 0, "Rear bumper dent", "7 seater", "Captain seats");
        addCar("6", "Tata Nexon", "XZ Plus", "2019", "Petrol", "1st Owner", 31000, "RJ14CD3030", "Zero Dep", "Jaipur",
                720000, 7000, 0, "Bonnet stone chips", "Touchscreen", "5 star safety");
        addCar("7", "Hyundai i20", "Asta 1.2", "2015", "Petrol", "2nd Owner", 67000, "TN09BX2211", "Third Party", "Chennai",
                410000, 6000, 0, "Scratch on boot lid", "Music system", "Fog lamps");
        offers.put("1", new Offer("1", "5", 1290000));
        offers.put("2", new Offer("2", "6", 695000));
        offers.put("3", new Offer("3", "7", 395000));
        // the seeded dealer's order with its RC: car 8
        addCar("8", "Honda Amaze", "S MT", "2018", "Petrol", "1st Owner", 45000, "DL8CAF6677", "Comprehensive", "New Delhi",
                560000, 6500, 0, "Rear bumper scratch", "Touchscreen", "Single owner");
        Order o = new Order("1", DEALER_ID, "8", 545000, 545000 + 6500, 15000);
        o.payPending = 50000;
        o.rcDate = date(-10); o.nocDate = date(-8); o.deliveryDate = date(-14); o.nextForfeiture = date(20);
        orders.add(o);

        terms.add(new String[]{"Bidding", "A bid is binding once placed. The highest bid when the auction ends wins the car."});
        terms.add(new String[]{"Payment", "The full amount is due within 3 working days of winning or buying a car."});
        terms.add(new String[]{"RC transfer", "An RC hold amount is kept until the RC and NOC are transferred, then refunded."});
        terms.add(new String[]{"Cancellation", "A cancelled purchase forfeits the transaction charges."});
    }

    private void addCar(String id, String name, String model, String year, String fuel, String owner, int km, String reg,
                        String ins, String city, int fair, int trans, long endAt, String damage, String... highlights) {
        Car c = new Car(id, name, model, year, fuel, owner, km, reg, ins, city, fair, trans, endAt, Arrays.asList(highlights));
        int n = Integer.parseInt(id);
        put(c.documents, "mfg", String.format("%02d/%s", 1 + n % 12, year), "chassis", "MA" + reg.substring(0, 2) + "X" + (48210 + 37 * n),
                "cng_lpg", fuel.equals("CNG") ? "Yes" : "No", "insurance_exp", date(40 * n),
                "reg_date", String.format("%02d-%02d-%s", 1 + n * 3 % 28, 1 + n % 12, year), "rc_avail", "Yes",
                "rc_cond", n % 3 == 0 ? "Duplicate" : "Original", "rto", reg.substring(0, 4), "pollution_upto", date(25 * n));
        put(c.exterior, "roof", "OK", "dicky", n % 2 == 0 ? "OK" : "Scratched", "quarter_lhs", damage, "quarter_rhs", "OK",
                "fender_lhs", n % 3 == 0 ? "Repainted" : "OK", "fender_rhs", "OK", "driveaxle", "No noise",
                "tyre", (40 + 10 * (n % 6)) + "% tread left");
        put(c.interior, "Music System/Electrical", n % 2 == 0 ? "Working" : "Touchscreen not working", "Steering", "Smooth",
                "Suspension", n % 3 == 0 ? "Noise at front left" : "OK");
        c.pictures.put(1, Arrays.asList("Front", "Rear", "Left side", "Right side"));     // exterior
        c.pictures.put(2, Arrays.asList("Dashboard", "Front seats", "Rear seats"));       // interior
        c.pictures.put(3, Arrays.asList("Engine bay", "Engine number"));                  // engine
        c.pictures.put(4, Arrays.asList(damage));                                         // damages
        cars.put(id, c);
    }

    private static void put(Map<String, String> m, String... kv) { for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]); }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) { send(ex, "image/png", PNG); return; }   // any picture: the placeholder
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            String call = path.replaceAll("/+$", "");
            call = call.substring(call.lastIndexOf('/') + 1);                                // the call: the last segment
            Map<String, Object> reply;
            try {
                reply = answer(call, p);
            } catch (Refused r) {
                reply = fail(r.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("Server error: " + e);
            }
            send(ex, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---- the calls ----

    /** A call refused: answered as {success:0, message}. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Refused(String message) { super(message, null, false, false); }
    }
    private static void check(boolean ok, String message) { if (!ok) throw new Refused(message); }
    private static <T> T need(T record, String message) { check(record != null, message); return record; }

    private Map<String, Object> answer(String call, Map<String, String> q) {
        P p = new P(q);
        switch (call) {
            case "login": {
                for (Dealer d : dealers.values())
                    if (d.email.equalsIgnoreCase(p.s("email")) && d.password != null && d.password.equals(p.s("password"))) {
                        return ok("message", "Login successful", "id", d.id);
                    }
                return fail("Invalid email or password");
            }
            case "GetOtp": {
                String mobile = p.s("mobile");
                check(!mobile.isEmpty(), "Please enter mobile number");
                issueOtp(mobile);
                Dealer d = byMobile(mobile);
                if (d == null) return ok("message", "OTP sent to " + mobile);     // unknown: the app goes on to register
                return obj("success", 0, "message", "Welcome back " + d.name + ", enter the OTP sent to " + mobile, "user_name", d.name);
            }
            case "LoginByOtp": {
                Dealer d = need(byMobile(p.s("mobile")), "No dealer with this mobile number");
                check(useOtp(d.mobile, p.s("otp")), "Wrong OTP");
                return ok("message", "Login successful", "id", d.id);
            }
            case "StateList":
                return ok("message", "State List", "data", rows(states, "id", "state"));
            case "CityList": {
                Map<Integer, String> cs = cities.get(p.i("state_id"));
                check(cs != null && !cs.isEmpty(), "No city found for this state");
                return ok("message", "City List", "data", rows(cs, "id", "city"));
            }
            case "registration": {
                String name = p.s("name"), email = p.s("email"), mobile = p.s("mobile");
                check(!name.isEmpty() && !email.isEmpty() && !mobile.isEmpty() && !p.s("otp").isEmpty(), "Please fill all the fields");
                check(byMobile(mobile) == null, "This mobile number is already registered");
                for (Dealer d : dealers.values()) check(!d.email.equalsIgnoreCase(email), "This email is already registered");
                check(useOtp(mobile, p.s("otp")), "Wrong OTP");
                Dealer d = new Dealer(String.valueOf(nextDealer++), name, email, null, mobile, p.s("state"), p.s("city"));
                for (Map.Entry<Integer, String> e : states.entrySet()) if (e.getValue().equalsIgnoreCase(d.state)) d.states.add(e.getKey());
                dealers.put(d.id, d);
                return ok("message", "You have successfully registered", "data", obj("user_id", d.id));
            }
            case "ForgotPass":
                issueOtp(need(byMobile(p.s("mobile")), "This mobile number is not registered").mobile);
                return ok("message", "OTP sent to your mobile number");
            case "ResetPassword": {
                Dealer d = need(byMobile(p.s("mobile")), "This mobile number is not registered");
                check(!p.s("password").isEmpty(), "Please enter a password");
                check(useOtp(d.mobile, p.s("otp")), "Wrong OTP");
                d.password = p.s("password");
                return ok("message", "Password changed successfully");
            }
            case "ProfileDetails": {
                Dealer d = need(dealers.get(p.s("id")), "Dealer not found");
                return ok("message", "Found", "data", obj("id", d.id, "name", d.name, "email", d.email, "account", d.account,
                        "ifsc", d.ifsc, "mobile_no", d.mobile, "secondary", d.secondary, "sales_rep", d.salesRep));
            }
            case "ProfileUpdate": {
                Dealer d = need(dealers.get(p.s("id")), "Dealer not found"), owner = byMobile(p.s("mobile_no"));
                check(owner == null || owner == d, "This mobile number belongs to another dealer");
                d.name = p.s("name", d.name); d.email = p.s("email", d.email); d.account = p.s("account", d.account);
                d.ifsc = p.s("ifsc", d.ifsc); d.secondary = p.s("secondary", d.secondary);
                d.salesRep = p.s("sales_rep", d.salesRep); d.mobile = p.s("mobile_no", d.mobile);
                return ok("message", "Success");
            }
            case "DealerState": {
                Dealer d = dealers.get(p.s("user"));
                List<Object> data = new ArrayList<>();
                for (Map.Entry<Integer, String> e : states.entrySet())
                    data.add(obj("state", e.getValue(), "state_id", e.getKey(), "user", d != null && d.states.contains(e.getKey()) ? d.id : ""));
                return ok("message", "Found", "data", data);
            }
            case "DealerStateUpdate": {
                Dealer d = need(dealers.get(p.s("user")), "Dealer not found");
                d.states.clear();
                for (String s : p.s("state").split(",")) if (states.containsKey(toInt(s))) d.states.add(toInt(s));
                return ok("message", "Dealership states updated");
            }
            case "carDetail":
            case "LiveSearch": {
                String user = call.equals("carDetail") ? p.s("id") : p.s("user"), kw = p.s("keyword").trim().toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<>();
                for (Car c : cars.values())
                    if (live(c) && (c.name.toLowerCase(Locale.ROOT).contains(kw) || c.model.toLowerCase(Locale.ROOT).contains(kw)))
                        list.add(carJson(c, user, false));
                return ok("message", "Found", "cars", list);
            }
            case "CarFullDetail": {
                Car c = need(cars.containsKey(p.s("car")) ? cars.get(p.s("car")) : byBidId(p.s("bid")), "Car not found");
                return ok("message", "List found", "cars", Collections.singletonList(carJson(c, p.s("id"), true)));
            }
            case "Bid": {
                Dealer d = need(dealers.get(p.s("id")), "Dealer not found");
                Car c = need(byBidId(p.s("bid")), "Auction not found");
                check(live(c), "This auction has ended");
                Integer amount = toInt(p.s("amnt"));
                check(amount != null && amount > c.highestBid, "Bid must be above Rs. " + c.highestBid);
                c.highestBid = amount;
                c.highestBidder = d.id;
                if (!bids.containsKey(d.id)) bids.put(d.id, new LinkedHashMap<String, Integer>());
                bids.get(d.id).put(c.id, amount);
                return ok("message", "Bid Placed");
            }
            case "CarDocument":
            case "CarExt":
            case "CarInt": {
                Car c = need(cars.get(p.s("car")), "Car not found");
                return ok("message", "Found", "data", call.equals("CarDocument") ? c.documents : call.equals("CarExt") ? c.exterior : c.interior);
            }
            case "CarExtImage": {
                Car c = need(cars.get(p.s("car")), "Car not found");
                List<String> captions = need(c.pictures.get(p.i("type")), "Unknown picture type");
                List<Object> images = new ArrayList<>();
                for (int i = 0; i < captions.size(); i++)
                    images.add(obj("image", img("car" + c.id + "_" + p.i("type") + "_" + (i + 1)), "caption", captions.get(i)));
                return ok("message", "Found", "images", images);
            }
            case "OCB": {
                List<Object> list = new ArrayList<>();
                for (Offer o : offers.values())
                    if (o.boughtBy == null) list.add(with(carBase(cars.get(o.carId)), "ocb_id", o.ocbId, "demand", String.valueOf(o.demand)));
                return ok("message", list.size() + " offers", "cars", list);
            }
            case "OCBDetail": {
                Offer o = need(offers.get(p.s("ocb")), "Offer not found");
                Car c = cars.get(o.carId);
                return ok("message", "List found", "cars", Collections.singletonList(with(carBase(c), "ocb", o.ocbId,
                        "demand", String.valueOf(o.demand), "trans_charges", String.valueOf(c.transCharges), "video", video(c),
                        "highlights", c.highlights)));
            }
            case "OCBBuy": {
                Dealer d = need(dealers.get(p.s("user")), "Dealer not found");
                Offer o = need(offers.get(p.s("ocb")), "Offer not found");
                check(o.boughtBy == null, "This car is already sold");
                o.boughtBy = d.id;
                Order order = new Order(String.valueOf(nextOrder++), d.id, o.carId, o.demand, o.demand + cars.get(o.carId).transCharges, 15000);
                order.rcDate = "Pending"; order.nocDate = "Pending"; order.deliveryDate = date(3); order.nextForfeiture = date(33);
                orders.add(order);
                return ok("message", "Found");                       // the app closes the offer on "Found"
            }
            case "MyCar": {
                List<Object> list = new ArrayList<>();
                for (String carId : bids(p.s("user")).keySet()) list.add(carJson(cars.get(carId), p.s("user"), false));
                check(!list.isEmpty(), "No car found");
                return ok("message", "Found", "cars", list);
            }
            case "GetOrders": {
                Dealer d = need(dealers.get(p.s("user")), "Dealer not found");
                List<Object> list = new ArrayList<>();
                int pending = 0;
                for (Order o : orders(d.id)) {
                    pending += o.payPending;
                    list.add(with(orderRow(o), "total_amnt", String.valueOf(o.total), "Pay_pending", String.valueOf(o.payPending)));
                }
                return ok("message", "Found", "orders", list, "Total_pay", String.valueOf(pending),
                        "Ac_bal", String.valueOf(d.accountBalance), "Deposit_pending", String.valueOf(d.depositPending),
                        "Avail_cred_lim", String.valueOf(Math.max(0, d.creditLimit - pending)));
            }
            case "GetRC": {
                List<Object> list = new ArrayList<>();
                for (Order o : orders(p.s("user")))
                    list.add(with(orderRow(o), "RC_hold_amnt", String.valueOf(o.rcHold),
                            "RC_img", img("rc_" + o.orderId), "NOC_img", img("noc_" + o.orderId)));
                return ok("message", "Found", "orders", list);
            }
            case "GetRCDetails": {
                Order o = null;
                for (Order each : orders)
                    if (each.orderId.equals(p.s("id")) && (p.s("user").isEmpty() || each.dealerId.equals(p.s("user")))) o = each;
                need(o, "Order not found");
                return ok("message", "RC details found", "data", Collections.singletonList(with(carBase(cars.get(o.carId)),
                        "order_id", o.orderId, "my_bid", String.valueOf(o.price), "rc_date", o.rcDate, "noc_date", o.nocDate,
                        "refund_amnt", String.valueOf(o.rcHold), "devilery_date", o.deliveryDate, "next_forfieture", o.nextForfeiture,
                        "rc_image", img("rc_" + o.orderId), "noc_image", img("noc_" + o.orderId))));
            }
            case "YearList":
                return ok("message", "Found", "data", rows(years, "id", "year_name", "status", 1));
            case "BrandList":
                return ok("message", "Found", "data", rows(brands, "id", "name", "status", "1"));
            case "ModelList": {
                List<Object> data = new ArrayList<>();
                for (String m : need(models.get(p.i("brand")), "No model found for this brand"))
                    data.add(obj("brand_id", p.i("brand"), "model_name", m, "status", "1"));
                return ok("message", "Found", "data", data);
            }
            case "PartnerReq":
                need(dealers.get(p.s("user")), "Dealer not found");
                check(!p.s("brand").isEmpty() && !p.s("model").isEmpty() && !p.s("year").isEmpty(), "Please select brand, model and year");
                requirements.add(new Requirement(p.s("user"), p.s("brand"), p.s("model"), p.s("year"), p.s("fuel")));
                return ok("message", "Requirement saved");     // not "Found": the app then closes the screen
            case "GetMyReq": {
                List<Object> data = new ArrayList<>();
                for (Requirement r : requirements(p.s("user")))
                    data.add(obj("brand", names(r.brand, brands), "model", r.model, "year", names(r.year, years), "fuel", names(r.fuel, FUELS)));
                return ok("message", "Found", "data", data);
            }
            case "TermsCond": {
                List<Object> data = new ArrayList<>();
                for (String[] t : terms) data.add(obj("heading", t[0], "description", t[1]));
                return ok("message", "Found", "data", data);
            }
            case "UploadPan": case "UploadAddress": case "UploadCard": case "UploadSelfie": case "UploadBusiness": {
                Dealer d = need(dealers.get(p.s("user")), "Dealer not found");
                String b64 = p.s("image").replace(' ', '+');          // a '+' sent unescaped arrives as a space
                check(!b64.trim().isEmpty(), "Please select an image");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(b64);      // MIME: Android's Base64.DEFAULT breaks lines
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                check(bytes.length > 0, "The image is empty or not valid Base64");
                uploads.put(d.id + "/" + call, bytes);
                return ok("message", "Document uploaded successfully");
            }
            default:
                return fail("Unknown call");
        }
    }

    // ---- helpers for the calls ----

    private Map<String, Object> carJson(Car c, String user, boolean full) {
        Integer myBid = bids(user).get(c.id);
        Map<String, Object> m = with(carBase(c), "bid_id", c.bidId,
                "highest_bid", full ? (Object) c.highestBid : String.valueOf(c.highestBid),     // full: an int
                "my_bid", myBid == null ? "0" : String.valueOf(myBid), "end_time", Math.max(0L, c.endAt - System.currentTimeMillis()));
        return full ? with(m, "trans_charges", String.valueOf(c.transCharges), "highlights", c.highlights, "video", video(c)) : m;
    }

    /** The fields every reply about a car shares. */
    private Map<String, Object> carBase(Car c) {
        return obj("car_id", c.id, "appt_id", c.apptId, "image", img("car" + c.id), "car_name", c.name, "car_model", c.model,
                "year", c.year, "fuel", c.fuel, "ownership", c.ownership, "km_driven", String.valueOf(c.km), "car_reg", c.reg,
                "ins_type", c.insType, "center_city", c.city, "fair_mark_val", String.valueOf(c.fairValue));
    }

    /** The fields GetOrders and GetRC share. */
    private Map<String, Object> orderRow(Order o) {
        Car c = cars.get(o.carId);
        return obj("order_id", o.orderId, "car_id", c.id, "image", img("car" + c.id), "Appt ID", c.apptId,
                "model", c.name + " " + c.model, "year", c.year, "fuel", c.fuel);
    }

    /** One row per entry: {idKey: key, nameKey: value, extra...}. */
    private static List<Object> rows(Map<Integer, String> m, String idKey, String nameKey, Object... extra) {
        List<Object> r = new ArrayList<>();
        for (Map.Entry<Integer, String> e : m.entrySet()) r.add(with(obj(idKey, e.getKey(), nameKey, e.getValue()), extra));
        return r;
    }

    /** "7,8" as the names of those ids in m ("2018,2019"); empty parts skipped. */
    private static String names(String ids, Map<Integer, String> m) {
        StringBuilder r = new StringBuilder();
        for (String id : ids.split(",")) if (m.containsKey(toInt(id))) r.append(r.length() > 0 ? "," : "").append(m.get(toInt(id)));
        return r.toString();
    }

    private boolean live(Car c) { return c.endAt > System.currentTimeMillis(); }
    private Car byBidId(String bidId) {
        for (Car c : cars.values()) if (c.endAt > 0 && c.bidId.equals(bidId)) return c;
        return null;
    }

    private Dealer byMobile(String mobile) {
        for (Dealer d : dealers.values()) if (d.mobile != null && d.mobile.equals(mobile)) return d;
        return null;
    }

    private void issueOtp(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        pendingOtps.put(mobile, code);
        lastOtps.put(mobile, code);
        System.out.println("[DealerServer] OTP for " + mobile + ": " + code);
    }

    /** True when code is the pending code for mobile; a code works once. */
    private boolean useOtp(String mobile, String code) {
        if (code.isEmpty() || !code.equals(pendingOtps.get(mobile))) return false;
        pendingOtps.remove(mobile);
        return true;
    }

    private String img(String name) { return base + "/img/" + name + ".png"; }
    private String video(Car c) { return base + "/video/car" + c.id + ".mp4"; }   // not served: a path for the player

    private String date(int daysFromStart) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date(startedAt + daysFromStart * 86_400_000L));
    }

    private static Integer toInt(String s) {
        try { return Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** Request parameters: missing ones read as "" (s) or -1 (i). */
    private static final class P {
        final Map<String, String> q;
        P(Map<String, String> q) { this.q = q; }
        String s(String k) { return s(k, ""); }
        String s(String k, String dflt) { String v = q.get(k); return v == null ? dflt : v; }
        int i(String k) { Integer v = toInt(s(k)); return v == null ? -1 : v; }
    }

    // ---- a tiny JSON writer ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> with(Map<String, Object> m, Object... kv) { m.putAll(obj(kv)); return m; }
    private static Map<String, Object> ok(Object... kv) { return with(obj("success", 1), kv); }
    private static Map<String, Object> fail(String message) { return obj("success", 0, "message", message); }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (v instanceof Collection) {
            String sep = "[";
            for (Object o : (Collection<?>) v) { sb.append(sep); write(sb, o); sep = ","; }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else {
            String s = v.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            sb.append('"');
        }
    }

    // ---- the placeholder picture: a solid-colour RGB PNG ----

    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);                                     // filter: none
                for (int x = 0; x < w; x++) { raw.write(rgb >> 16 & 255); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { dz.write(raw.toByteArray()); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(o, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});   // w, h < 256; 8-bit RGB
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length); o.write(t); o.write(data); o.writeInt((int) crc.getValue());
    }
}
