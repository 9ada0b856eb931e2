// Stand-in web methods of the upload and download screens (see AsmxServer): Photoloaddetail, Uploadphoto,
// loaddocument, Documententry, deletedocument, jobfordocument, JobDocument. The files they name are kept in
// table uploadedfiles (name, base64 data) and served as they are at files.asmx/<name>, with Content-Length.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.SUCCESS_NEET;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.row;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

class DocumentMethods {

    /** The URLs the app takes for "file not available" (GalleryLinearAdapter, GalleryLinearDocAdapter). */
    static final String NO_PHOTO = "http://203.0.113.10/appwebservice/Profileimage/nf.jpg";
    static final String NO_DOC_IMAGE = "http://203.0.113.10/files/Documentimage/nf.jpg";

    static void register(AsmxServer s) {
        for (Map<String, String> file : s.table("uploadedfiles")) {
            serve(s, file.get("name"), file.get("data"));
        }
        s.register(SUCCESS_NEET, "Photoloaddetail", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> type : s.table("phototypes")) {
                Map<String, String> photo = photo(s, form.get("userid"), type.get("typeid"));
                rows.add(row("photo", photo == null ? NO_PHOTO : url(s, photo.get("photo")), "type", type.get("type"), "typeid", type.get("typeid")));
            }
            return ok(rows);
        });
        s.register(SUCCESS_NEET, "Uploadphoto", form -> {
            if (s.find("phototypes", "typeid", form.get("typeid")) == null || empty(form.get("photo"))) {
                return fail("Photo not uploaded", "Please select a photo type and a photo");
            }
            Map<String, String> photo = photo(s, form.get("userid"), form.get("typeid"));
            if (photo == null) {
                photo = row("userid", form.get("userid"), "typeid", form.get("typeid"));
                s.table("photos").add(photo);
            }
            String name = store(s, "photo_" + form.get("userid") + "_" + form.get("typeid") + "_" + s.table("uploadedfiles").size() + ".jpg", form.get("photo"));
            photo.put("photo", name);
            return done("Photo uploaded successfully", "photo", url(s, name));
        });
        s.register(SUCCESS_NEET, "loaddocument", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> doc : s.where("documents", "userid", form.get("userid"))) {
                rows.add(row("sno", doc.get("sno"), "documenttype", doc.get("documenttype"), "documentname", url(s, doc.get("documentname")),
                        "documentdate", doc.get("documentdate"), "jpgdocument", empty(doc.get("jpgdocument")) ? NO_DOC_IMAGE : url(s, doc.get("jpgdocument"))));
            }
            return rows.isEmpty() ? fail("No document found") : ok(rows);
        });
        s.register(SUCCESS_NEET, "Documententry", form -> {
            if (empty(form.get("documenttype")) || empty(form.get("document"))) {
                return fail("Document not uploaded", "Please enter the document name and choose a file");
            }
            String name = store(s, "doc_" + s.table("uploadedfiles").size() + "_" + form.get("filename"), form.get("document"));
            boolean image = name.toLowerCase().matches(".*\\.(jpg|jpeg|png)");
            s.insert("documents", "sno", row("userid", form.get("userid"), "documenttype", form.get("documenttype"), "documentname", name,
                    "documentdate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()), "jpgdocument", image ? name : ""));
            return done("Document uploaded successfully");
        });
        s.register(SUCCESS_NEET, "deletedocument", form -> {
            for (Map<String, String> doc : s.where("documents", "userid", form.get("userid"))) {
                if (doc.get("sno").equals(form.get("sno"))) {
                    s.table("documents").remove(doc);
                    return done("Deleted", "result", "Document deleted successfully");
                }
            }
            return fail("Not deleted", "Document not found");
        });
        s.register(SUCCESS_NEET, "jobfordocument", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> job : s.where("job_applied", "userid", form.get("userid"))) { // the jobs applied for (JobMethods' feepaid)
                rows.add(row("sno", String.valueOf(rows.size() + 1), "rid", job.get("rid"), "jobtitle", s.find("jobs", "jobid", job.get("jobid")).get("jobtitle"),
                        "applydate", job.get("applydate")));
            }
            return rows.isEmpty() ? fail("No applied job found") : ok(rows);
        });
        s.register(SUCCESS_NEET, "JobDocument", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> file : s.where("applicationfiles", "rid", form.get("rid"))) {
                rows.add(row("photo", url(s, file.get("photo")), "type", file.get("type")));
            }
            return rows.isEmpty() ? fail("No document found") : ok(rows);
        });
    }

    private static Map<String, String> photo(AsmxServer s, String userid, String typeid) {
        for (Map<String, String> photo : s.where("photos", "userid", userid)) {
            if (photo.get("typeid").equals(typeid)) {
                return photo;
            }
        }
        return null;
    }

    /** Keeps a posted file (base64) in uploadedfiles and serves it; returns its name. */
    static String store(AsmxServer s, String name, String base64) {
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        s.table("uploadedfiles").add(row("name", name, "data", base64));
        serve(s, name, base64);
        return name;
    }

    private static void serve(AsmxServer s, String name, String base64) {
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        s.register("files", name, form -> new String(bytes, StandardCharsets.ISO_8859_1));
    }

    /** The URL of a stored file; a full URL stays as it is. */
    static String url(AsmxServer s, String name) {
        return name.startsWith("http") ? name : s.base("files") + "/" + name;
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
