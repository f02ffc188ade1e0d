// A stand-in for the astrology API the app calls at MyConfig.API_URL (astroapi/v1/...): a request without
// Basic credentials gets 401 with a challenge, then USER_ID:API_KEY is accepted. Numerology is computed
// for real (radical = digit sum of the birth day, destiny = digit sum of the whole date, name number =
// Pythagorean letter values a=1..i=9, j=1..r=9, s=1..z=8; each reduced to one digit). No ephemeris: the
// rest follows simple stated rules from date, time (less tzone) and place:
// - days d since 2000-01-01 12:00 UT; mean longitudes at J2000 plus mean daily motion (Sun 280.46 +
//   0.9856474 d, Moon 218.316 + 13.176396 d, the planets likewise, as seen from the Sun), made sidereal
//   by subtracting 24 degrees; ascendant = Sun + 15 degrees per hour of local solar time after 6:00;
// - sign = longitude / 30, nakshatra = Moon / 13.33, charan = quarter of it, tithi = (Moon - Sun) / 12,
//   karan = (Moon - Sun) / 6, yog = (Sun + Moon) / 13.33; houses count signs from the ascendant;
// - varna and tatva by the Moon sign's element, gan = nakshatra mod 3, nadi zigzags over nakshatras,
//   yoni = nakshatra mod 14, yunja = nakshatra / 9, paya by Moon sign - ascendant sign mod 4;
// - sunrise and sunset from the sunrise equation (declination 23.44 sin(2 pi (day of year - 81) / 365))
//   around local noon 12 + tzone - lon / 15; vedic ones 2 minutes inside; chaughadiya: eight equal
//   parts of day and of night, starting from the weekday's muhurta (day: weekday * 3 mod 7 in the list
//   below, step 1; night: day start + 5, step 5);
// - ashtakoot points by the usual kootas from the two Moon signs and nakshatras (see match());
// - daily readings pick from short phrase lists by sign or nakshatra and today's day of year.
// No reply holds five spaces in a row (Numerology splits on them).
// stub/astro/next?name=&status=&body= makes the next call to that endpoint answer with that status and text
// (as the API does when it fails or changes the shape of a reply).
package com.dorviRio.stubs;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.dorviRio.stubs.Req.map;

/**
 * Routes every astrology endpoint through api(), which checks the Basic header, then serves and
 * removes any reply queued for that name in the shared next map, and only otherwise builds the
 * answer. Because the override is removed on use, it answers one authorised call, whichever client
 * makes it. Birth turns one person's prefixed form fields into longitudes and sign, nakshatra and
 * day indices once. chart, details, panchang, chaughadiya, match and the reports then only index
 * the name tables with those values. Numbers does the same for the numerology endpoints.
 */
public class AstroApi {

    /** The account the API accepts (MyConfig.USER_ID / API_KEY). */
    static final String USER_ID = "600001", API_KEY = "astro-api-key";

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] LORDS = {"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus", "Mars",
            "Jupiter", "Saturn", "Saturn", "Jupiter"};
    static final String[] VASHYA = {"Chatushpad", "Chatushpad", "Manav", "Jalchar", "Vanchar", "Manav", "Manav",
            "Keet", "Manav", "Jalchar", "Manav", "Jalchar"};
    static final String[] NAKSHATRAS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra",
            "Punarvasu", "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra",
            "Swati", "Vishakha", "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana",
            "Dhanishta", "Shatabhisha", "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"};
    static final String[] NAK_LORDS = {"Ketu", "Venus", "Sun", "Moon", "Mars", "Rahu", "Jupiter", "Saturn", "Mercury"};
    static final String[] YOGS = {"Vishkumbha", "Priti", "Ayushman", "Saubhagya", "Shobhana", "Atiganda", "Sukarma",
            "Dhriti", "Shula", "Ganda", "Vriddhi", "Dhruva", "Vyaghata", "Harshana", "Vajra", "Siddhi", "Vyatipata",
            "Variyana", "Parigha", "Shiva", "Siddha", "Sadhya", "Shubha", "Shukla", "Brahma", "Indra", "Vaidhriti"};
    static final String[] TITHIS = {"Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami", "Shashthi", "Saptami",
            "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi", "Chaturdashi", "Purnima"};
    static final String[] KARANS = {"Bava", "Balava", "Kaulava", "Taitila", "Gara", "Vanija", "Vishti"};
    static final String[] YONIS = {"Ashwa", "Gaja", "Mesha", "Sarpa", "Shwan", "Marjar", "Mushak", "Gau", "Mahish",
            "Vyaghra", "Mriga", "Vanar", "Nakul", "Simha"};
    static final String[] ELEMENTS = {"Fire", "Earth", "Air", "Water"};
    static final String[] VARNAS = {"Kshatriya", "Vaishya", "Shudra", "Brahmin"};
    static final String[] MUHURTAS = {"Udveg", "Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog"};
    static final String[] PLANETS = {"Su", "Mo", "Ma", "Me", "Ve", "Ju", "Sa", "Ra", "Ke"};
    /** J2000 mean longitude and daily motion of PLANETS (Ketu = Rahu + 180). */
    static final double[][] MOTION = {{280.46, 0.9856474}, {218.316, 13.176396}, {355.45, 0.52403},
            {252.25, 4.09233}, {181.98, 1.60213}, {34.40, 0.08309}, {50.08, 0.03346}, {125.04, -0.052954}};
    /** Per radical number 1-9: ruler, colour, day, god, mantra, metal, stone, substone, direction. */
    static final String[][] NUMBERS = {
            {"Sun", "Golden", "Sunday", "Surya", "Om Suryaya Namah", "Gold", "Ruby", "Red Garnet", "East"},
            {"Moon", "White", "Monday", "Shiva", "Om Chandraya Namah", "Silver", "Pearl", "Moonstone", "North-West"},
            {"Jupiter", "Yellow", "Thursday", "Vishnu", "Om Gurave Namah", "Gold", "Yellow Sapphire", "Topaz", "North-East"},
            {"Rahu", "Blue", "Saturday", "Durga", "Om Rahave Namah", "Lead", "Hessonite", "Zircon", "South-West"},
            {"Mercury", "Green", "Wednesday", "Ganesha", "Om Budhaya Namah", "Bronze", "Emerald", "Peridot", "North"},
            {"Venus", "Pink", "Friday", "Lakshmi", "Om Shukraya Namah", "Silver", "Diamond", "White Sapphire", "South-East"},
            {"Ketu", "Grey", "Tuesday", "Ganesha", "Om Ketave Namah", "Mixed metal", "Cat's Eye", "Tiger's Eye", "North-East"},
            {"Saturn", "Black", "Saturday", "Hanuman", "Om Shanaye Namah", "Iron", "Blue Sapphire", "Amethyst", "West"},
            {"Mars", "Red", "Tuesday", "Hanuman", "Om Bhaumaya Namah", "Copper", "Red Coral", "Carnelian", "South"}};
    static final String[] CATEGORIES = {"health", "emotions", "profession", "luck", "personal_life", "travel"};
    static final String[][] PHRASES = {
            {"Rest well and keep meals light today.", "Your energy is high; use it for exercise.",
                    "Mind your back and posture at work.", "A short walk clears a tired head."},
            {"You feel calm and settled.", "Small things may irritate you; breathe before you answer.",
                    "An old memory brings a warm mood.", "You are more sensitive than usual."},
            {"A pending task finally moves forward.", "Colleagues value your advice today.",
                    "Avoid signing papers in a hurry.", "A new idea deserves a careful plan."},
            {"Luck favours patient steps.", "A chance meeting turns out useful.",
                    "Do not rely on luck for money matters.", "Small wins add up by evening."},
            {"Family time brings joy.", "Say clearly what you need from your partner.",
                    "A friend asks for your help.", "Plan something together for the weekend."},
            {"Short trips go smoothly.", "Check your tickets and timings twice.",
                    "A journey for work pays off.", "Better to stay close to home today."}};
    static final String[] DAILY = {"A day to begin something new and lead.", "Work with others; patience pays.",
            "Express yourself; ideas flow easily.", "Steady work and order bring results.",
            "Expect change and movement; stay flexible.", "Care for home and family comes first.",
            "Reflect and study; keep plans to yourself.", "Money and business matters go well.",
            "Finish what is pending and let go of the old."};

    /** The next reply of an endpoint, set by stub/astro/next: status and text. */
    static final Map<String, String[]> next = new ConcurrentHashMap<>();

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("stub/astro/next", req -> {
            next.put(req.get("name"), new String[]{req.get("status"), req.get("body")});
            req.text(200, "ok");
        });
        api(routes, "horo_chart/D1", req -> req.json(chart(new Birth(req, ""))));
        api(routes, "astro_details", req -> req.json(details(new Birth(req, ""))));
        api(routes, "basic_panchang", req -> req.json(panchang(new Birth(req, ""))));
        api(routes, "chaughadiya_muhurta", req -> req.json(map("chaughadiya", chaughadiya(new Birth(req, "")))));
        api(routes, "match_ashtakoot_points", req -> req.json(match(new Birth(req, "m_"), new Birth(req, "f_"))));
        api(routes, "match_astro_details", req -> req.json(map("male_astro_details", details(new Birth(req, "m_")),
                "female_astro_details", details(new Birth(req, "f_")))));
        api(routes, "general_ascendant_report", req -> req.json(map("asc_report", ascendantReport(new Birth(req, "")))));
        api(routes, "daily_nakshatra_prediction", req -> {
            Birth b = new Birth(req, "");
            req.json(map("birth_moon_sign", SIGNS[b.moonSign], "birth_moon_nakshatra", NAKSHATRAS[b.nak],
                    "prediction", reading(b.nak + today(5.5).getDayOfYear())));
        });
        for (int i = 0; i < 12; i++) {
            final int sign = i;
            api(routes, "sun_sign_prediction/daily/" + SIGNS[i], req -> {
                LocalDate day = today(num(req.get("tzone"), 5.5));
                req.json(map("sun_sign", SIGNS[sign], "prediction_date", day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear(),
                        "prediction", reading(sign * 5 + day.getDayOfYear())));
            });
        }
        api(routes, "numero_table", req -> req.json(new Numbers(req).table()));
        api(routes, "numero_report", req -> req.json(new Numbers(req).report("report")));
        api(routes, "numero_fasts_report", req -> req.json(new Numbers(req).report("fasts")));
        api(routes, "numero_fav_time", req -> req.json(new Numbers(req).report("time")));
        api(routes, "numero_place_vastu", req -> req.json(new Numbers(req).report("vastu")));
        api(routes, "numero_fav_lord", req -> req.json(new Numbers(req).report("lord")));
        api(routes, "numero_fav_mantra", req -> req.json(new Numbers(req).report("mantra")));
        api(routes, "numero_prediction/daily", req -> req.json(new Numbers(req).daily()));
    }

    /** Registers the endpoint behind the Basic-auth check. */
    private static void api(Map<String, BackendServer.Route> routes, String name, BackendServer.Route route) {
        String expected = "Basic " + Base64.getEncoder().encodeToString((USER_ID + ":" + API_KEY).getBytes(StandardCharsets.UTF_8));
        routes.put("astroapi/v1/" + name, req -> {
            if (!expected.equals(req.ex.getRequestHeaders().getFirst("Authorization"))) {
                req.ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"astroapi\"");
                req.text(401, "Unauthorized");
            } else if (next.containsKey(name)) {
                String[] reply = next.remove(name);
                req.text(Integer.parseInt(reply[0]), reply[1]);
            } else {
                route.handle(req);
            }
        });
    }

    /** One person's birth data (form fields with the prefix) and what the rules derive from it. */
    static class Birth {
        final LocalDate date;
        final double hour, lat, lon, tz, sun, moon, asc;
        final int moonSign, ascSign, nak, charan, tithi, karan, yog;

        Birth(Req req, String p) {
            date = LocalDate.of((int) num(req.get(p + "year"), 0), (int) num(req.get(p + "month"), 0), (int) num(req.get(p + "day"), 0));
            hour = num(req.get(p + "hour"), 0) + num(req.get(p + "min"), 0) / 60;
            lat = num(req.get(p + "lat"), 0);
            lon = num(req.get(p + "lon"), 0);
            tz = num(req.get(p + "tzone"), 5.5);
            sun = longitude(0);
            moon = longitude(1);
            asc = norm(sun + 15 * (hour - tz + lon / 15 - 6));
            moonSign = (int) (moon / 30);
            ascSign = (int) (asc / 30);
            nak = (int) (moon * 27 / 360);
            charan = (int) (moon * 108 / 360) % 4 + 1;
            tithi = (int) (norm(moon - sun) / 12);
            karan = (int) (norm(moon - sun) / 6);
            yog = (int) (norm(sun + moon) * 27 / 360);
        }

        /** Sidereal mean longitude of PLANETS[i]. */
        double longitude(int i) {
            double d = date.toEpochDay() - 10957 + (hour - tz) / 24 - 0.5;
            double[] m = MOTION[i == 8 ? 7 : i];
            return norm(m[0] + m[1] * d - 24 + (i == 8 ? 180 : 0));
        }

        /** Local clock hours of sunrise (sign -1) or sunset (+1). */
        double sun(int sign) {
            double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (date.getDayOfYear() - 81) / 365));
            double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
            // Unlike a real almanac, this leaves out atmospheric refraction, the size of the Sun's
            // disc and the equation of time, so its times can be several minutes off. Where the
            // Sun never rises or never sets, the clamp makes the day 0 or 24 hours long.
            return 12 + tz - lon / 15 + sign * Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
        }
    }

    static List<Map<String, Object>> chart(Birth b) {
        List<Map<String, Object>> houses = new ArrayList<>();
        for (int h = 0; h < 12; h++) {
            int sign = (b.ascSign + h) % 12;
            List<String> planets = new ArrayList<>();
            for (int i = 0; i < PLANETS.length; i++) {
                if ((int) (b.longitude(i) / 30) == sign) {
                    planets.add(PLANETS[i]);
                }
            }
            houses.add(map("sign", sign + 1, "planet_small", planets));
        }
        return houses;
    }

    static Map<String, Object> details(Birth b) {
        int p = b.nak % 6;
        return map("ascendant", SIGNS[b.ascSign], "ascendant_lord", LORDS[b.ascSign], "Varna", VARNAS[b.moonSign % 4],
                "Vashya", VASHYA[b.moonSign], "Yoni", YONIS[b.nak % 14], "Gan", new String[]{"Dev", "Manushya", "Rakshasa"}[b.nak % 3],
                "Nadi", new String[]{"Adi", "Madhya", "Antya"}[p < 3 ? p : 5 - p], "SignLord", LORDS[b.moonSign],
                "sign", SIGNS[b.moonSign], "Naksahtra", NAKSHATRAS[b.nak], "NaksahtraLord", NAK_LORDS[b.nak % 9],
                "Charan", b.charan, "Karan", karan(b.karan), "Yog", YOGS[b.yog], "Tithi", tithi(b.tithi),
                "yunja", new String[]{"Purva", "Madhya", "Para"}[b.nak / 9], "tatva", ELEMENTS[b.moonSign % 4],
                "name_alphabet", String.valueOf("ABCDGHJKLMNPRSTV".charAt((b.nak * 4 + b.charan - 1) % 16)),
                "paya", new String[]{"Gold", "Silver", "Copper", "Iron"}[(b.moonSign - b.ascSign + 12) % 4]);
    }

    static Map<String, Object> panchang(Birth b) {
        return map("day", b.date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                "tithi", tithi(b.tithi), "nakshatra", NAKSHATRAS[b.nak], "yog", YOGS[b.yog], "karan", karan(b.karan),
                "sunrise", clock(b.sun(-1)), "sunset", clock(b.sun(1)),
                "vedic_sunrise", clock(b.sun(-1) + 2 / 60.0), "vedic_sunset", clock(b.sun(1) - 2 / 60.0));
    }

    static Map<String, Object> chaughadiya(Birth b) {
        double rise = b.sun(-1), set = b.sun(1), night = 24 - (set - rise);
        int start = b.date.getDayOfWeek().getValue() % 7 * 3 % 7;
        List<Map<String, Object>> day = new ArrayList<>(), nightList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            day.add(map("muhurta", MUHURTAS[(start + i) % 7],
                    "time", clock(rise + i * (set - rise) / 8) + " - " + clock(rise + (i + 1) * (set - rise) / 8)));
            nightList.add(map("muhurta", MUHURTAS[(start + 5 + 5 * i) % 7],
                    "time", clock(set + i * night / 8) + " - " + clock(set + (i + 1) * night / 8)));
        }
        return map("day", day, "night", nightList);
    }

    /** The eight kootas from the two Moon signs and nakshatras. */
    static Map<String, Object> match(Birth m, Birth f) {
        int[] varnaRank = {3, 2, 1, 4};
        int pm = m.nak % 6, pf = f.nak % 6, bhakut = (f.moonSign - m.moonSign + 12) % 12 + 1;
        double[][] kootas = {
                {1, varnaRank[m.moonSign % 4] >= varnaRank[f.moonSign % 4] ? 1 : 0},
                {2, VASHYA[m.moonSign].equals(VASHYA[f.moonSign]) ? 2 : 1},
                {3, 1.5 * (goodTara(m.nak, f.nak) + goodTara(f.nak, m.nak))},
                {4, m.nak % 14 == f.nak % 14 ? 4 : 2},
                {5, LORDS[m.moonSign].equals(LORDS[f.moonSign]) ? 5 : m.moonSign % 4 == f.moonSign % 4 ? 4 : 1},
                {6, new int[]{6, 3, 0}[Math.abs(m.nak % 3 - f.nak % 3)]},
                {7, Arrays.asList(2, 12, 5, 9, 6, 8).contains(bhakut) ? 0 : 7},
                {8, (pm < 3 ? pm : 5 - pm) == (pf < 3 ? pf : 5 - pf) ? 0 : 8}};
        String[] names = {"varna", "vashya", "tara", "yoni", "maitri", "gan", "bhakut", "nadi"};
        Map<String, Object> reply = map();
        double total = 0;
        for (int i = 0; i < 8; i++) {
            reply.put(names[i], map("total_points", points(kootas[i][0]), "received_points", points(kootas[i][1])));
            total += kootas[i][1];
        }
        reply.put("total", map("total_points", 36, "received_points", points(total), "minimum_required", 18));
        reply.put("conclusion", map("status", total >= 18, "report", "The couple scores " + points(total)
                + " of 36 points (18 needed): " + (total >= 18 ? "a good match." : "not recommended.")));
        return reply;
    }

    static Map<String, Object> ascendantReport(Birth b) {
        String[] element = {"bold and full of energy", "steady and practical", "curious and sociable", "sensitive and caring"};
        String[] mode = {"quick to start new things", "loyal and persistent", "adaptable and restless"};
        return map("ascendant", SIGNS[b.ascSign], "report", SIGNS[b.ascSign] + " rises at your birth, ruled by "
                + LORDS[b.ascSign] + ". Element " + ELEMENTS[b.ascSign % 4] + ": you come across as "
                + element[b.ascSign % 4] + ", and " + mode[b.ascSign % 3] + ".");
    }

    /** The day's reading for a seed (sign or nakshatra plus day of year). */
    static Map<String, Object> reading(int seed) {
        Map<String, Object> prediction = map();
        for (int c = 0; c < CATEGORIES.length; c++) {
            prediction.put(CATEGORIES[c], PHRASES[c][(seed + c * 3) % PHRASES[c].length]);
        }
        return prediction;
    }

    /** Numerology from the form's day, month, year and name. */
    static class Numbers {
        final String name, day;
        final int radical, destiny, nameNumber;
        final String[] row;

        Numbers(Req req) {
            name = req.get("name");
            day = req.get("day");
            radical = reduce(digits(day));
            destiny = reduce(digits(day + req.get("month") + req.get("year")));
            int letters = 0;
            for (char c : name.toLowerCase().toCharArray()) {
                if (c >= 'a' && c <= 'z') {
                    letters += (c - 'a') % 9 + 1;
                }
            }
            nameNumber = reduce(letters);
            row = NUMBERS[radical - 1];
        }

        Map<String, Object> table() {
            Set<Integer> friendly = new LinkedHashSet<>(), evil = new LinkedHashSet<>(), neutral = new LinkedHashSet<>();
            friendly.add(radical);
            friendly.add(destiny);
            friendly.add(reduce(10 - radical == 0 ? 9 : 10 - radical));
            for (int n : new int[]{reduce(radical + 4), reduce(radical + 5)}) {
                if (!friendly.contains(n)) {
                    evil.add(n);
                }
            }
            for (int n = 1; n <= 9; n++) {
                if (!friendly.contains(n) && !evil.contains(n)) {
                    neutral.add(n);
                }
            }
            return map("name", name, "name_number", nameNumber, "radical_number", radical, "destiny_number", destiny,
                    "radical_ruler", row[0], "friendly_num", join(friendly), "evil_num", join(evil), "neutral_num", join(neutral),
                    "fav_color", row[1], "fav_day", row[2], "fav_god", row[3], "fav_mantra", row[4], "fav_metal", row[5],
                    "fav_stone", row[6], "fav_substone", row[7]);
        }

        Map<String, Object> report(String kind) {
            switch (kind) {
                case "report":
                    return map("title", "Radical number " + radical, "description", "Born on day " + day + ", your radical number is "
                            + radical + ", ruled by " + row[0] + ". Your date adds up to destiny number " + destiny
                            + ", and the letters of " + name + " to name number " + nameNumber + ".");
                case "fasts":
                    return map("title", "Fasts", "description", "Fast on " + row[2] + ", the day of " + row[0]
                            + ", the ruler of your number " + radical + ".");
                case "time":
                    StringBuilder dates = new StringBuilder();
                    for (int d = radical; d <= 31; d += 9) {
                        dates.append(dates.length() == 0 ? "" : ", ").append(d);
                    }
                    return map("title", "Favourable time", "description", "The dates " + dates + " of each month, above all when one falls on a "
                            + row[2] + "; begin important work in the first hour after sunrise.");
                case "vastu":
                    return map("title", "Place vastu", "description", "A home or office facing " + row[8] + " suits number " + radical
                            + " (" + row[0] + "); door numbers adding up to " + radical + " or " + destiny + " are lucky.");
                case "lord":
                    return map("title", "Favourable lord", "description", "Worship " + row[3] + ", for " + row[0]
                            + " rules your number " + radical + ".");
                default:
                    return map("title", "Favourable mantra", "description", "Chant " + row[4] + " 108 times on " + row[2] + " mornings.");
            }
        }

        /** Personal day number = radical plus today's date digits, reduced. */
        Map<String, Object> daily() {
            LocalDate today = LocalDate.now();
            int personal = reduce(radical + digits(today.getDayOfMonth() + "" + today.getMonthValue() + today.getYear()));
            return map("prediction", DAILY[personal - 1], "lucky_number", String.valueOf(reduce(personal + destiny)));
        }
    }

    static int goodTara(int from, int to) {
        int t = ((to - from + 27) % 27) % 9 + 1;
        return t == 3 || t == 5 || t == 7 ? 0 : 1;
    }

    static String tithi(int t) {
        return (t < 15 ? "Shukla " : "Krishna ") + (t == 29 ? "Amavasya" : TITHIS[t % 15]);
    }

    static String karan(int k) {
        return k == 0 ? "Kimstughna" : k >= 57 ? new String[]{"Shakuni", "Chatushpada", "Naga"}[k - 57] : KARANS[(k - 1) % 7];
    }

    static int digits(String s) {
        int sum = 0;
        for (char c : s.toCharArray()) {
            if (Character.isDigit(c)) {
                sum += c - '0';
            }
        }
        return sum;
    }

    static int reduce(int n) {
        while (n > 9) {
            n = digits(String.valueOf(n));
        }
        return n;
    }

    static String join(Set<Integer> numbers) {
        StringBuilder s = new StringBuilder();
        for (int n : numbers) {
            s.append(s.length() == 0 ? "" : ", ").append(n);
        }
        return s.toString();
    }

    /** Whole numbers as integers (7, not 7.0). */
    static Object points(double v) {
        return v == Math.floor(v) ? (Object) (int) v : v;
    }

    static double num(String s, double fallback) {
        return s.isEmpty() ? fallback : Double.parseDouble(s);
    }

    static double norm(double degrees) {
        return (degrees % 360 + 360) % 360;
    }

    static LocalDate today(double tzone) {
        return LocalDate.now(ZoneOffset.ofTotalSeconds((int) (tzone * 3600)));
    }

    /** Clock hours as HH:mm:ss (wrapped to a day). */
    static String clock(double hours) {
        int s = (int) Math.round((hours % 24 + 24) % 24 * 3600) % 86400;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
