// Stands in for the server's search API: goods of data/goods.json whose name holds the keyword, 10 a page.
package server;

import static server.Server.abs;
import static server.Server.num;
import static server.Server.obj;
import static server.Server.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class SearchApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("search", "goods", r -> {
            JSONArray found = new JSONArray();
            for (Object o : s.data("goods").getJSONArray("list")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("name").contains(String.valueOf(r.get("keyword")))) {
                    JSONObject item = pick(g, "name", "buy_count", "current_price", "origin_price", "is_presell");
                    item.put("id", g.getIntValue("id"));
                    item.put("f_icon", abs(g.getString("icon")));
                    found.add(item);
                }
            }
            int page = Math.max(1, num(r.get("page")));
            JSONObject reply = Server.ok(found.isEmpty() ? "没有找到相关商品" : null);
            reply.put("deal_list", found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10)));
            reply.put("page", obj("page", page, "page_total", Math.max(1, (found.size() + 9) / 10)));
            reply.put("page_title", "搜索");
            return reply;
        });
    }
}
