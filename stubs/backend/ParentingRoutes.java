/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's parenting screens — the article list
 * (all or one category, paged) and the banner above it.
 * State under "parenting" in seed.json:
 *   articles: the articles, newest first (id, title, ftitle, titlepic, titleurl, classname, classid, onclick, newspath).
 *   banner:   the ids of the articles shown in the banner, in order.
 * Saving an article (addArticleCollection / getArticleCollection) is answered by MineRoutes, which finds the article
 * here by its id.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ParentingRoutes {

    private ParentingRoutes() {
    }

    static void register(final BackendServer s) {
        // one page of the articles (pageindex from 0), of one category (classid) or of all when classid is empty
        s.route("getCmsResourceArticleList.action", req -> {
            int page;
            int size;
            try {
                page = Integer.parseInt(req.p("pageindex"));
                size = Integer.parseInt(req.p("pagesize"));
            } catch (NumberFormatException e) {
                return fail();
            }
            if (page < 0 || size <= 0) {
                return fail();
            }
            JsonArray matching = new JsonArray();
            for (JsonElement e : table(s, "articles")) {
                if (req.p("classid").isEmpty() || str(e.getAsJsonObject(), "classid").equals(req.p("classid"))) {
                    matching.add(e);
                }
            }
            JsonArray message = new JsonArray();
            for (int i = page * size; i < Math.min(matching.size(), (page + 1) * size); i++) {
                message.add(matching.get(i));
            }
            JsonObject r = new JsonObject();
            r.addProperty("result", "success");
            r.addProperty("allpagesize", (matching.size() + size - 1) / size);
            r.add("message", message);
            return r;
        });

        // the banner's articles
        s.route("getCmsResourceArticleimg.action", req -> {
            JsonArray message = new JsonArray();
            for (JsonElement id : table(s, "banner")) {
                for (JsonElement e : table(s, "articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(a, "id").equals(id.getAsString())) {
                        JsonObject b = new JsonObject();
                        for (String key : new String[]{"id", "title", "ftitle", "titlepic", "titleurl"}) {
                            b.add(key, a.get(key));
                        }
                        message.add(b);
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("result", "success");
            r.add("message", message);
            return r;
        });
    }

    private static JsonObject fail() {
        JsonObject r = new JsonObject();
        r.addProperty("result", "fail");
        return r;
    }

    private static JsonArray table(BackendServer s, String name) {
        JsonObject area = s.db().getAsJsonObject("parenting");
        if (area == null) {
            area = new JsonObject();
            s.db().add("parenting", area);
        }
        if (!area.has(name)) {
            area.add(name, new JsonArray());
        }
        return area.getAsJsonArray(name);
    }
}
