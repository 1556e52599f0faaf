// Stands in for the server's home page API: adverts, menus and headlines of data/index.json, and the
// local/liked goods that it lists by id, filled from the goods in data("goods").
package server;

import static server.Server.abs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class IndexApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("index", "index", r -> {
            JSONObject index = s.data("index");
            JSONObject reply = Server.ok(null);
            for (String k : new String[]{"advs", "indexs", "article"}) {
                JSONArray items = (JSONArray) index.getJSONArray(k).clone();
                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = (JSONObject) items.getJSONObject(i).clone();
                    item.put("img", abs(item.getString("img")));
                    items.set(i, item);
                }
                reply.put(k, items);
            }
            reply.put("tuan_list", goods(s, index.getJSONArray("local")));
            reply.put("deal_list", goods(s, index.getJSONArray("like")));
            return reply;
        });
    }

    /** The goods of ids (those still in data("goods")) as the home cells read them. */
    private static JSONArray goods(Server s, JSONArray ids) {
        JSONArray cells = new JSONArray();
        for (Object id : ids) {
            for (Object o : s.data("goods").getJSONArray("list")) {
                JSONObject g = (JSONObject) o;
                if (id.equals(g.get("id"))) {
                    JSONObject cell = new JSONObject();
                    for (String k : new String[]{"id", "name", "current_price", "buy_count"}) {
                        cell.put(k, g.get(k));
                    }
                    cell.put("f_icon_v1", abs(g.getString("icon")));
                    cell.put("is_presell", g.getOrDefault("is_presell", "0"));
                    cells.add(cell);
                }
            }
        }
        return cells;
    }
}
