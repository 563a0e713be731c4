/*
 * Serves DICOM and pathology listings, slice images and file uploads from records in the shared
 * state. register binds the four routes, and scope then picks the records of one order or one
 * hospital. slices expands each series seed into named slices, and pixels samples each slice's
 * values in HU from phantom rather than reading them from stored image files. storedOnce renders
 * thumbnails, DSA frames and slide pictures once per key and then reuses the stored URL for as
 * long as this object lives. To draw localizer lines, the code projects a slice's four corners
 * onto the scout's plane and keeps the two that are farthest apart.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * The DICOM endpoints on the API stand-in: the DICOM listing of a hospital or an order (listmenu), a
 * folder's studies (listall), the localizer lines of a study (localizer), the DICOM image service
 * (querydicom: a slice rendered as a PNG at the asked window, or its pixels as the JSON the app
 * parses), the pathology listings and the file upload. Folders are the "dicom" table and pathology
 * cases the "pathology" table; a series is seeded as its geometry (first slice's position, step,
 * orientation, spacing, size) and its slices are sampled from a synthetic chest phantom in HU.
 */
public class DicomApi implements ApiModule {
    private static final String QUERY = ApiServer.DICOM + "/service/querydicom";

    /** Generated pictures and videos (thumbnails, slides, DSA runs), stored once, by name. */
    private final Map<String, String> stored = new HashMap<>();

    @Override
    public void register(ApiServer server) {
        server.route(ApiServer.DICOM + "/api/dicom", true, this::dicom);
        server.route(ApiServer.DICOM + "/api/pathology", true, this::pathology);
        server.rawRoute(QUERY, false, this::queryDicom);
        server.rawRoute(ApiServer.ORDER + "/file/file_upload", true, this::upload);
    }

    // ---- the DICOM listing ----

    private Object dicom(Call call) {
        String action = call.require("action");
        List<JsonObject> folders = scope(call, "dicom");
        switch (action) {
            case "listmenu":
                JsonObject menu = new JsonObject();
                menu.addProperty("hospital", hospitalName(call, folders));
                JsonArray list = new JsonArray();
                for (JsonObject folder : folders) list.add(homeItem(call, folder));
                menu.add("list", list);
                return menu;
            case "listall":
                return detail(call, folder(folders, call.require("path")));
            case "localizer":
                return localizers(folder(folders, call.require("path")), call.require("studyid"));
            default:
                throw new ApiError(400, "不支持的操作：" + action);
        }
    }

    /** The records of an order (orderid, when given), else of a hospital (hospitalid). */
    private static List<JsonObject> scope(Call call, String table) {
        String orderId = call.param("orderid");
        String hospitalId = call.param("hospitalid");
        if (isEmpty(orderId) && isEmpty(hospitalId)) throw new ApiError(400, "缺少参数：orderid 或 hospitalid");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : call.state.table(table)) {
            boolean mine = isEmpty(orderId)
                    ? hospitalId.equals(text(record, "hospitalid"))
                    : record.has("orderids") && contains(record.getAsJsonArray("orderids"), orderId);
            if (mine) records.add(record);
        }
        return records;
    }

    private static String hospitalName(Call call, List<JsonObject> records) {
        String hospitalId = records.isEmpty() ? call.param("hospitalid") : text(records.get(0), "hospitalid");
        JsonObject hospital = hospitalId == null ? null : call.state.find("hospitals", "hospitalid", hospitalId);
        return hospital == null ? "" : text(hospital, "name");
    }

    private static JsonObject folder(List<JsonObject> folders, String name) {
        for (JsonObject folder : folders) {
            if (name.equals(text(folder, "name"))) return folder;
        }
        throw new ApiError(404, "影像不存在：" + name);
    }

    private JsonObject homeItem(Call call, JsonObject folder) {
        JsonObject item = new JsonObject();
        item.addProperty("name", text(folder, "name"));
        JsonArray studies = new JsonArray();
        String thumbnail = null;
        for (JsonElement s : folder.getAsJsonArray("studies")) {
            JsonObject study = s.getAsJsonObject();
            studies.add(text(study, "studydesc"));
            if (thumbnail == null) thumbnail = seriesThumbnail(call, folder, study.getAsJsonArray("series").get(0).getAsJsonObject());
        }
        item.addProperty("url", thumbnail);
        item.add("study", studies);
        return item;
    }

    private JsonObject detail(Call call, JsonObject folder) {
        JsonObject detail = new JsonObject();
        detail.addProperty("hospital", hospitalName(call, Collections.singletonList(folder)));
        for (String field : new String[]{"patient", "patientsex", "patientage", "dicomdir"}) {
            detail.addProperty(field, text(folder, field));
        }
        JsonArray studies = new JsonArray();
        for (JsonElement s : folder.getAsJsonArray("studies")) {
            JsonObject seed = s.getAsJsonObject();
            JsonObject study = new JsonObject();
            for (String field : new String[]{"studyid", "studyinstanceid", "studydesc", "studydate"}) {
                study.addProperty(field, text(seed, field));
            }
            study.addProperty("havedcm", seed.get("havedcm").getAsInt());
            if (seed.has("localizer")) study.addProperty("localizername", text(seed.getAsJsonObject("localizer"), "name"));
            JsonArray series = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("series")) series.add(series(call, folder, e.getAsJsonObject()));
            study.add("series", series);
            studies.add(study);
        }
        detail.add("study", studies);
        return detail;
    }

    private JsonObject series(Call call, JsonObject folder, JsonObject seed) {
        JsonObject series = new JsonObject();
        series.addProperty("seriesid", seed.get("seriesid").getAsInt());
        series.addProperty("thumbnail", seriesThumbnail(call, folder, seed));
        if (seed.has("videos")) {
            JsonArray videos = new JsonArray();
            for (JsonElement name : seed.getAsJsonArray("videos")) {
                JsonObject video = new JsonObject();
                video.addProperty("name", storedOnce(call, text(folder, "dicomdir") + name.getAsString(), () -> name.getAsString().getBytes(StandardCharsets.UTF_8), "mp4"));
                videos.add(video);
            }
            series.add("video", videos);
            return series;
        }
        series.addProperty("ww", seed.get("ww").getAsInt());
        series.addProperty("wl", seed.get("wl").getAsInt());
        JsonArray dcm = new JsonArray();
        JsonArray dcmlist = new JsonArray();
        for (Slice slice : slices(seed)) {
            dcm.add(slice.name);
            JsonObject space = new JsonObject();
            space.addProperty("name", slice.name);
            space.addProperty("position", join(slice.origin));
            space.addProperty("pixelSpacing", join(new double[]{slice.spacing, slice.spacing}));
            space.addProperty("orientation", join(new double[]{slice.row[0], slice.row[1], slice.row[2], slice.col[0], slice.col[1], slice.col[2]}));
            dcmlist.add(space);
        }
        series.add("dcm", dcm);
        series.add("dcmlist", dcmlist);
        return series;
    }

    /** A series' picture: its middle slice at its own window; a DSA run's, a drawn vessel. */
    private String seriesThumbnail(Call call, JsonObject folder, JsonObject seed) {
        if (seed.has("videos")) {
            return storedOnce(call, text(folder, "dicomdir") + "dsa" + seed.get("seriesid"), () -> png(vessel(64)), "png");
        }
        List<Slice> slices = slices(seed);
        Slice middle = slices.get(slices.size() / 2);
        return call.server.baseUrl() + QUERY + "?action=thumbnail&path=" + text(folder, "dicomdir") + "&name=" + middle.name
                + "&width=" + middle.ww + "&center=" + middle.wl;
    }

    /**
     * Where each slice of the study lies on its localizer image: the slice's rectangle projected
     * onto the localizer's plane, in the localizer's pixels, from one end to the other. Slices
     * parallel to the localizer do not cross it and have no line.
     */
    private static JsonArray localizers(JsonObject folder, String studyKey) {
        JsonObject study = null;
        for (JsonElement s : folder.getAsJsonArray("studies")) {
            JsonObject candidate = s.getAsJsonObject();
            boolean byLocalizer = candidate.has("localizer") && studyKey.equals(text(candidate.getAsJsonObject("localizer"), "name"));
            if (byLocalizer || studyKey.equals(text(candidate, "studyid"))) study = candidate;
        }
        if (study == null) throw new ApiError(404, "检查不存在：" + studyKey);
        JsonArray result = new JsonArray();
        if (!study.has("localizer")) return result;
        Slice scout = slice(study.getAsJsonObject("localizer"), text(study.getAsJsonObject("localizer"), "name"));
        double[] scoutNormal = cross(scout.row, scout.col);
        for (JsonElement e : study.getAsJsonArray("series")) {
            JsonObject seed = e.getAsJsonObject();
            if (seed.has("videos")) continue;
            for (Slice slice : slices(seed)) {
                JsonObject line = new JsonObject();
                line.addProperty("name", slice.name);
                JsonArray lines = new JsonArray();
                if (Math.abs(dot(cross(slice.row, slice.col), scoutNormal)) < 0.99) lines.add(projection(slice, scout));
                line.add("result", lines);
                result.add(line);
            }
        }
        return result;
    }

    private static JsonObject projection(Slice slice, Slice scout) {
        double[][] corners = new double[4][];
        int i = 0;
        for (int a = 0; a < 2; a++) {
            for (int b = 0; b < 2; b++) {
                double[] p = slice.at(a * (slice.cols - 1), b * (slice.rows - 1));
                double[] d = {p[0] - scout.origin[0], p[1] - scout.origin[1], p[2] - scout.origin[2]};
                corners[i++] = new double[]{dot(d, scout.row) / scout.spacing, dot(d, scout.col) / scout.spacing};
            }
        }
        double[] start = corners[0];
        double[] end = corners[0];
        double longest = -1;
        for (double[] p : corners) {
            for (double[] q : corners) {
                double length = Math.hypot(p[0] - q[0], p[1] - q[1]);
                if (length > longest) {
                    longest = length;
                    start = p;
                    end = q;
                }
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("start", String.format(Locale.US, "%.1f,%.1f", start[0], start[1]));
        line.addProperty("end", String.format(Locale.US, "%.1f,%.1f", end[0], end[1]));
        return line;
    }

    // ---- the DICOM image service ----

    /**
     * action=thumbnail: the slice as a PNG, pixel values windowed to 0..255 at width/center (the
     * slice's own window when width is 0); action=dcm: {"data": the slice's pixels and tags}.
     */
    private Object queryDicom(Call call) {
        String path = call.require("path");
        String name = call.require("name");
        Slice slice = null;
        for (JsonObject folder : call.state.table("dicom")) {
            if (path.equals(text(folder, "dicomdir"))) slice = find(folder, name);
        }
        if (slice == null) throw new ApiError(404, "文件不存在：" + path + name);
        int[] pixels = slice.pixels();
        switch (call.require("action")) {
            case "thumbnail":
                int width = (int) number(call, "width", 0);
                int center = (int) number(call, "center", 0);
                if (width <= 0) {
                    width = slice.ww;
                    center = slice.wl;
                }
                return new ApiServer.Raw(200, png(window(slice, pixels, width, center)), "image/png");
            case "dcm":
                return new ApiServer.Raw(200, dcmJson(slice, pixels).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            default:
                throw new ApiError(400, "不支持的操作");
        }
    }

    private static Slice find(JsonObject folder, String name) {
        for (JsonElement s : folder.getAsJsonArray("studies")) {
            JsonObject study = s.getAsJsonObject();
            if (study.has("localizer") && name.equals(text(study.getAsJsonObject("localizer"), "name"))) {
                return slice(study.getAsJsonObject("localizer"), name);
            }
            for (JsonElement e : study.getAsJsonArray("series")) {
                if (e.getAsJsonObject().has("videos")) continue;
                for (Slice slice : slices(e.getAsJsonObject())) {
                    if (slice.name.equals(name)) return slice;
                }
            }
        }
        return null;
    }

    /** Grey levels: below center - width/2 black, above center + width/2 white, linear between. */
    private static BufferedImage window(Slice slice, int[] pixels, int width, int center) {
        BufferedImage image = new BufferedImage(slice.cols, slice.rows, BufferedImage.TYPE_BYTE_GRAY);
        double low = center - width / 2.0;
        for (int y = 0; y < slice.rows; y++) {
            for (int x = 0; x < slice.cols; x++) {
                int grey = (int) Math.round((pixels[y * slice.cols + x] - low) * 255.0 / width);
                grey = Math.max(0, Math.min(255, grey));
                image.getRaster().setSample(x, y, 0, grey);
            }
        }
        return image;
    }

    private static String dcmJson(Slice slice, int[] pixels) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < pixels.length; i++) {
            min = Math.min(min, pixels[i]);
            max = Math.max(max, pixels[i]);
            data.append(i == 0 ? "" : ",").append(pixels[i]);
        }
        // Only the window, the pixel range, the size and the spacing come from the slice here.
        // Bits allocated, signedness, planar configuration, samples per pixel and bwReverse are
        // always written as fixed values, whereas a DICOM file carries each of them in its own
        // tags.
        return "{\"data\":{\"ww\":" + slice.ww + ",\"wl\":" + slice.wl + ",\"minPixel\":" + min + ",\"maxPixel\":" + max
                + ",\"width\":" + slice.cols + ",\"height\":" + slice.rows + ",\"planarConfiguration\":0"
                + ",\"bitsAllocated\":16,\"samplesPerPixel\":1,\"bwReverse\":false,\"signedImg\":true"
                + ",\"pixelSpacingX\":" + slice.spacing + ",\"pixelSpacingY\":" + slice.spacing
                + ",\"pixelData\":[" + data + "]}}";
    }

    // ---- pathology ----

    /**
     * listmenu: the cases of the scope, or with path the slide groups of that case; listall with
     * path: the slides of a group, for the slide viewer.
     */
    private Object pathology(Call call) {
        List<JsonObject> cases = scope(call, "pathology");
        String path = call.param("path");
        switch (call.require("action")) {
            case "listmenu":
                JsonObject menu = new JsonObject();
                menu.addProperty("hospital", hospitalName(call, cases));
                JsonArray list = new JsonArray();
                if (isEmpty(path)) {
                    for (JsonObject record : cases) {
                        int count = 0;
                        for (JsonElement g : record.getAsJsonArray("groups")) count += g.getAsJsonObject().get("slides").getAsInt();
                        list.add(group(text(record, "name"), slideUrl(call, text(record, "name"), 0), count));
                    }
                } else {
                    for (JsonElement g : folder(cases, path).getAsJsonArray("groups")) {
                        String name = text(g.getAsJsonObject(), "name");
                        list.add(group(name, slideUrl(call, name, 0), g.getAsJsonObject().get("slides").getAsInt()));
                    }
                }
                menu.add("list", list);
                return menu;
            case "listall":
                if (isEmpty(path)) throw new ApiError(400, "缺少参数：path");
                for (JsonObject record : cases) {
                    for (JsonElement g : record.getAsJsonArray("groups")) {
                        if (!path.equals(text(g.getAsJsonObject(), "name"))) continue;
                        JsonObject detail = new JsonObject();
                        detail.addProperty("hospital", hospitalName(call, cases));
                        detail.addProperty("name", path);
                        JsonArray slides = new JsonArray();
                        for (int i = 0; i < g.getAsJsonObject().get("slides").getAsInt(); i++) slides.add(slideUrl(call, path, i));
                        detail.add("list", slides);
                        return detail;
                    }
                }
                throw new ApiError(404, "病理切片不存在：" + path);
            default:
                throw new ApiError(400, "不支持的操作");
        }
    }

    private static JsonObject group(String name, String url, int count) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("url", url);
        group.addProperty("count", count);
        return group;
    }

    private String slideUrl(Call call, String group, int index) {
        return storedOnce(call, "slide:" + group + index, () -> png(tissue(96, group.hashCode() + index)), "png");
    }

    // ---- upload ----

    /** Keeps the request's body as the named file; the reply (not enveloped) gives its URL as the key. */
    private Object upload(Call call) {
        String name = call.require("file_name");
        if (call.raw.length == 0) throw new ApiError(400, "文件为空");
        int dot = name.lastIndexOf('.');
        String url = call.server.storeFile(call.raw, dot < 0 ? "bin" : name.substring(dot + 1));
        call.server.log("upload " + name + " (" + call.raw.length + " bytes) by " + call.param("login_name") + " -> " + url);
        JsonObject reply = new JsonObject();
        reply.addProperty("file_key", url);
        reply.addProperty("time", System.currentTimeMillis() / 1000);
        return new ApiServer.Raw(200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    // ---- series geometry and the phantom ----

    /** One image: its file name, where its first pixel lies, its row and column directions, size, spacing, window. */
    static class Slice {
        String name;
        double[] origin;
        double[] row;
        double[] col;
        int rows;
        int cols;
        double spacing;
        int ww;
        int wl;

        /** The patient position (mm) of pixel (x, y). */
        double[] at(double x, double y) {
            double[] p = new double[3];
            for (int i = 0; i < 3; i++) p[i] = origin[i] + x * spacing * row[i] + y * spacing * col[i];
            return p;
        }

        /** HU values row by row, sampled from the phantom. */
        int[] pixels() {
            int[] pixels = new int[rows * cols];
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) pixels[y * cols + x] = phantom(at(x, y));
            }
            return pixels;
        }
    }

    static List<Slice> slices(JsonObject series) {
        List<Slice> slices = new ArrayList<>();
        double[] step = vector(series, "step");
        for (int i = 0; i < series.get("count").getAsInt(); i++) {
            slices.add(slice(series, String.format("%s%03d.dcm", text(series, "prefix"), i + 1)));
            double[] origin = slices.get(i).origin;
            for (int k = 0; k < 3; k++) origin[k] += i * step[k];
        }
        return slices;
    }

    private static Slice slice(JsonObject seed, String name) {
        Slice slice = new Slice();
        slice.name = name;
        slice.origin = vector(seed, "origin");
        slice.row = vector(seed, "row");
        slice.col = vector(seed, "col");
        // Every slice here is square, and one spacing serves both axes, whereas a DICOM image may
        // have different row and column counts and gives two pixel spacings.
        slice.rows = slice.cols = seed.get("size").getAsInt();
        slice.spacing = seed.get("spacing").getAsDouble();
        slice.ww = seed.get("ww").getAsInt();
        slice.wl = seed.get("wl").getAsInt();
        return slice;
    }

    /**
     * A chest in HU, centred at the origin (x left-right, y front-back, z feet-head, mm): air
     * around an elliptic body of soft tissue, two lungs, the spine, the heart and a nodule in the
     * right lung, with a little fixed noise.
     */
    static int phantom(double[] p) {
        double x = p[0], y = p[1], z = p[2];
        int noise = (int) (Math.floorMod((long) (Math.floor(x) * 73856093L) ^ (long) (Math.floor(y) * 19349663L) ^ (long) (Math.floor(z) * 83492791L), 17L)) - 8;
        if (Math.abs(z) > 150 || sq(x / 140) + sq(y / 100) > 1) return -1000;
        if (sq((x - 55) / 12) + sq((y + 20) / 12) + sq((z - 30) / 12) <= 1) return 55 + noise;
        if (sq(x / 15) + sq((y - 70) / 15) <= 1) return 700 + noise;
        if (sq((x + 20) / 45) + sq((y - 10) / 40) + sq((z + 20) / 40) <= 1) return 45 + noise;
        if (z > -100 && z < 120 && (sq((Math.abs(x) - 60) / 45) + sq((y + 10) / 60) <= 1)) return -850 + noise;
        return 40 + noise;
    }

    /** A DSA frame: a dark field with a bright winding vessel. */
    private static BufferedImage vessel(int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < size; y++) {
            int centre = (int) (size / 2 + size / 5 * Math.sin(y * 6.0 / size));
            for (int x = 0; x < size; x++) image.getRaster().setSample(x, y, 0, Math.abs(x - centre) < 3 ? 230 : 40);
        }
        return image;
    }

    /** A slide: pink tissue with purple nuclei, laid out by the seed. */
    private static BufferedImage tissue(int size, int seed) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean nucleus = Math.floorMod((x / 6) * 31 + (y / 6) * 17 + seed, 7) == 0 && (x % 6) > 1 && (y % 6) > 1;
                image.setRGB(x, y, nucleus ? 0x5B2C83 : 0xF2B8C6);
            }
        }
        return image;
    }

    // ---- helpers ----

    private String storedOnce(Call call, String key, Supplier<byte[]> content, String extension) {
        String url = stored.get(key);
        if (url == null) {
            url = call.server.storeFile(content.get(), extension);
            stored.put(key, url);
        }
        return url;
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** DICOM's multi-valued form: the values separated by "\". */
    private static String join(double[] values) {
        StringBuilder text = new StringBuilder();
        for (double v : values) text.append(text.length() == 0 ? "" : "\\").append(v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
        return text.toString();
    }

    private static double[] vector(JsonObject seed, String field) {
        JsonArray array = seed.getAsJsonArray(field);
        double[] v = new double[array.size()];
        for (int i = 0; i < v.length; i++) v[i] = array.get(i).getAsDouble();
        return v;
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static double sq(double v) {
        return v * v;
    }

    private static long number(Call call, String name, long fallback) {
        String value = call.param(name);
        if (isEmpty(value)) return fallback;
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误：" + name);
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) return true;
        }
        return false;
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
