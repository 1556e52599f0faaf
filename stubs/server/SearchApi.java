// Stands in for the server's search API: goods of data/goods.json whose name holds the keyword, 10 a page.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class SearchApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("search", "goods", r -> {
            String keyword = String.valueOf(r.get("keyword"));
            JSONArray found = new JSONArray();
            for (Object o : s.data("goods").getJSONArray("list")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("name").contains(keyword)) {
                    JSONObject item = new JSONObject();
                    item.put("id", g.getIntValue("id"));
                    for (String k : new String[]{"name", "buy_count", "current_price", "origin_price", "is_presell"}) {
                        item.put(k, g.get(k));
                    }
                    item.put("f_icon", System.getProperty("o2o.server") + g.getString("icon"));
                    found.add(item);
                }
            }
            int page = Math.max(1, r.get("page") == null ? 1 : Integer.parseInt(r.get("page"))), total = (found.size() + 9) / 10;
            JSONObject reply = Server.ok(found.isEmpty() ? "没有找到相关商品" : null);
            reply.put("deal_list", found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10)));
            JSONObject p = new JSONObject();
            p.put("page", page);
            p.put("page_total", Math.max(total, 1));
            reply.put("page", p);
            reply.put("page_title", "搜索");
            return reply;
        });
    }
}
