// Stands in for the server's init API: the app settings of data/init.json.
package server;

import static server.Server.abs;

import com.alibaba.fastjson.JSONObject;

class InitApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("init", "index", r -> {
            JSONObject reply = Server.ok(null);
            reply.putAll(s.data("init"));
            reply.put("start_page", abs(reply.getJSONArray("start_page"), "img"));
            return reply;
        });
    }
}
