// Stand-in web methods of the image screens (see AsmxServer), on hugel.asmx: ListofImage, FilerImagedata,
// ImageDetail, saveimage (ExecutiveName is TaskMethods'). Table "images" holds every key the screens read
// (Sno, imageid, Imagepath, posteddate, time, posttime, location, title, postedby, latitude, longitude) plus
// Assigntoid (the executive it is filed under), userid and compid. saveimage writes the posted picture
// (base64 "image") to a file and stores its file: URL as Imagepath, which Picasso loads, with the poster's last
// tracked place; a seeded Imagepath is a bare name, answered as the URL of a small picture the server draws for it.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.HUGEL;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.pick;
import static com.welvodex.stub.AsmxServer.row;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class ImageMethods {

    static final String[] LIST_KEYS = {"Sno", "imageid", "Imagepath", "posteddate", "time", "postedby"};
    static final String[] DETAIL_KEYS = {"imageid", "Imagepath", "posteddate", "posttime", "location", "title", "postedby", "latitude", "longitude"};

    static void register(AsmxServer s) {
        s.register(HUGEL, "ListofImage", form -> ok(images(s, form, false)));
        s.register(HUGEL, "FilerImagedata", form -> ok(images(s, form, "Yes".equals(form.get("datetype")))));
        s.register(HUGEL, "ImageDetail", form -> {
            Map<String, String> image = s.find("images", "imageid", form.get("imageid"));
            if (image == null || !image.get("compid").equals(form.get("compid"))) {
                return fail("Image not found");
            }
            return ok(List.of(url(pick(image, DETAIL_KEYS))));
        });
        s.register(HUGEL, "saveimage", form -> {
            Map<String, String> user = s.find("users", "userid", form.get("userid"));
            String image = form.getOrDefault("image", "");
            if (user == null || image.isEmpty()) {
                return fail("Please take a photo first");
            }
            String time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date());
            // the app posts no place with the picture: the poster's last position from the Dashboard's UserLocationTracking
            List<Map<String, String>> tracked = s.where("locations", "userid", user.get("userid"));
            Map<String, String> place = tracked.isEmpty() ? row() : tracked.get(tracked.size() - 1);
            Map<String, String> row = s.insert("images", "imageid", row("posteddate", form.get("Duedate"),
                    "time", time, "posttime", time, "location", place.get("location"), "title", form.get("TaskName"),
                    "postedby", user.get("name"), "latitude", place.get("latitude"), "longitude", place.get("logitude"),
                    "Assigntoid", form.get("Assigntoid"), "userid", user.get("userid"), "compid", form.get("compid")));
            row.put("Sno", row.get("imageid"));
            try {
                File file = File.createTempFile("image" + row.get("imageid") + "_", ".jpg");
                Files.write(file.toPath(), Base64.getMimeDecoder().decode(image));
                row.put("Imagepath", file.toURI().toString().replace("file:/", "file:///"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return done("Image saved successfully");
        });
    }

    /** The company's images (all for an admin, else the user's own), of one executive unless "0"/none, between two dates if asked. */
    static List<Map<String, String>> images(AsmxServer s, Map<String, String> form, boolean dates) {
        Map<String, String> user = s.find("users", "userid", form.get("userid"));
        String exec = form.get("executiveid");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> i : s.where("images", "compid", form.get("compid"))) {
            boolean mine = user != null && ("Admin".equals(user.get("usertype")) || user.get("userid").equals(i.get("userid")));
            boolean ofExec = exec == null || exec.isEmpty() || exec.equals("0") || exec.equals(i.get("Assigntoid"));
            boolean inDates = !dates || (i.get("posteddate").compareTo(form.get("fromdate")) >= 0
                    && i.get("posteddate").compareTo(form.get("toidate")) <= 0);
            if (mine && ofExec && inDates) {
                out.add(url(pick(i, LIST_KEYS)));
            }
        }
        return out;
    }

    /** Answers a seeded bare picture name as the file: URL of a small picture drawn for it. */
    static Map<String, String> url(Map<String, String> row) {
        String path = row.get("Imagepath");
        if (!path.contains(":")) {
            File file = new File(System.getProperty("java.io.tmpdir"), "seed_" + path);
            try {
                if (!file.exists()) {
                    ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            row.put("Imagepath", file.toURI().toString().replace("file:/", "file:///"));
        }
        return row;
    }
}
